/*
 * Robolectric and Compose tests that launch MainActivity and then replace its content with
 * MainContent. The tab state is captured in fields, so tests can switch screens directly and check
 * the labels shown and how back navigation unwinds. A control-plane fixture is created for each
 * test instance and closed after each test. showTabs must run before anything reads tab or
 * previous.
 */
package app.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.theme.ThemeDefaults
import com.obsatix.vpn.MainActivity
import com.obsatix.vpn.data.ControlPlaneFixture
import com.obsatix.vpn.data.VpnLogger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity's tabs: the dashboard first, LOGS and system back. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /**
     * An empty rule fits because Robolectric launches the activity; the rule is used only to find
     * nodes and wait for idle.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val controlPlane = ControlPlaneFixture()

    /**
     * Both are assigned during composition in showTabs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tab: MutableState<MainTab>
    private lateinit var previous: MutableState<MainTab>

    @After
    fun stop() = controlPlane.close()

    /** Launches MainActivity, checks it shows the dashboard, then holds its tab state. */
    private fun showTabs(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This checks the activity's own dashboard before its content is replaced.
        rule.onNodeWithText("ChameleON").assertIsDisplayed()
        activity.setContent {
            ThemeDefaults.RenderButton {
                tab = rememberTabState()
                // The previous tab starts at CONNECT.
                previous = rememberSaveable { mutableStateOf(MainTab.CONNECT) }
                MainContent(activity, tab, previous)
            }
        }
        return activity
    }

    @Test
    fun logsTabShowsLoggedEntryCopiesItAndBackReturnsToConnect() {
        showTabs()
        // The entry is logged before switching so the logs screen lists it.
        VpnLogger.logInfo("MainTabsTest", "tunnel test entry")
        // runOnIdle changes state on the UI thread once composition has settled; index 2 is
        // expected to bring up the screen titled Журнал.
        rule.runOnIdle { TabSelectAction(tab, 2).invoke() }
        rule.onNodeWithText("Журнал").assertIsDisplayed()
        rule.onNodeWithText("tunnel test entry").assertIsDisplayed()

        rule.onNodeWithContentDescription("Копировать").performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied text uses the "LEVEL tag: message" form; it is also the failure message.
        assertTrue(copied, copied.contains("INFO MainTabsTest: tunnel test entry"))

        // System back from the logs screen must land on the dashboard, not close the activity.
        Espresso.pressBack()
        rule.onNodeWithText("ChameleON").assertIsDisplayed()
    }

    @Test
    fun backFromAppsReturnsToTheTabThatOpenedIt() {
        val activity = showTabs()
        // Index 0 is expected to open the screen titled Приложения.
        rule.runOnIdle { NavigateAction(activity, previous, tab, 0).invoke() }
        rule.onNodeWithText("Приложения").assertIsDisplayed()
        Espresso.pressBack()
        // The first back lands on Маршруты and a second back on the dashboard, so back moves one
        // screen at a time.
        rule.onNodeWithText("Маршруты").assertIsDisplayed()
        Espresso.pressBack()
        rule.onNodeWithText("ChameleON").assertIsDisplayed()
    }
}
