package app.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.theme.ThemeDefaults
import com.obsatix.vpn.data.VpnLogger
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tab host alone: a plain Application, as the tabs need none of ChameleonApp's startup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainTabsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var tab: MutableState<MainTab>
    private lateinit var previous: MutableState<MainTab>

    private fun showTabs() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ThemeDefaults.RenderButton {
                tab = rememberTabState()
                previous = rememberSaveable { mutableStateOf(MainTab.CONNECT) }
                MainTabs(tab, previous)
            }
        }
    }

    @Test
    fun logsTabShowsLoggedEntryCopiesItAndBackReturnsToConnect() {
        showTabs()
        rule.onNodeWithText("ChameleON").assertIsDisplayed()

        VpnLogger.logInfo("MainTabsTest", "tunnel test entry")
        rule.runOnIdle { TabSelectAction(tab, 2).invoke() }
        rule.onNodeWithText("Журнал").assertIsDisplayed()
        rule.onNodeWithText("tunnel test entry").assertIsDisplayed()

        rule.onNodeWithContentDescription("Копировать").performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied, copied.contains("INFO MainTabsTest: tunnel test entry"))

        Espresso.pressBack()
        rule.onNodeWithText("ChameleON").assertIsDisplayed()
    }

    @Test
    fun backFromAppsReturnsToTheTabThatOpenedIt() {
        showTabs()
        rule.runOnIdle {
            // what NavigateAction kind 0 does from ROUTES, without its view-model call
            previous.value = MainTab.ROUTES
            tab.value = MainTab.APPS
        }
        rule.onNodeWithText("Приложения").assertIsDisplayed()
        Espresso.pressBack()
        rule.onNodeWithText("Маршруты").assertIsDisplayed()
        Espresso.pressBack()
        rule.onNodeWithText("ChameleON").assertIsDisplayed()
    }
}
