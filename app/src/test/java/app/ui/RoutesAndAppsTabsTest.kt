/*
 * Drives MainActivity's real tab content under Robolectric and checks both what the ROUTES and
 * apps screens show and what the app stored. showTabs builds and resumes the activity, then
 * replaces its content with MainContent; the tab state is captured during that composition, so
 * showTabs must run before any test writes `tab.value`. Tab switches are made inside `runOnIdle`,
 * and results that arrive asynchronously are polled with `waitUntil`. Stored state is read back
 * through NetworkHelper and EndpointRepository, built on the activity's application context. Each
 * test gets its own control-plane fixture, closed after the test.
 */
package app.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import app.theme.ThemeDefaults
import codec.NetworkHelper
import com.obsatix.vpn.MainActivity
import com.obsatix.vpn.data.ControlPlaneFixture
import com.obsatix.vpn.data.DomainEncoder
import com.obsatix.vpn.data.EndpointRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ROUTES and APPS tabs of MainActivity, with their view models and stores. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class RoutesAndAppsTabsTest {
    /**
     * An empty compose rule hosts no activity of its own; it finds the composition that showTabs
     * sets on the activity built there.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh fixture, which
     * `stop` then closes.
     */
    private val controlPlane = ControlPlaneFixture()
    /**
     * Assigned only inside the composition in showTabs, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tab: MutableState<MainTab>
    private lateinit var context: Context

    @After
    fun stop() = controlPlane.close()

    /**
     * `setup()` takes the activity through create, start and resume before `setContent` replaces
     * whatever it composed itself.
     */
    private fun showTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        context = activity.application
        activity.setContent {
            ThemeDefaults.RenderButton {
                tab = rememberTabState()
                // The previously shown tab starts as CONNECT and survives recreation through
                // rememberSaveable.
                val previous = rememberSaveable { mutableStateOf(MainTab.CONNECT) }
                MainContent(activity, tab, previous)
            }
        }
    }

    /**
     * Polls the semantics tree for up to 10 seconds until at least one node carries the text,
     * because the added or rejected entry appears only after the action has been processed.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun addingADomainShowsAndStoresItABadOneShowsItsErrorRemovingClearsIt() {
        showTabs()
        // The write goes through `runOnIdle` so it happens on the UI thread once composition is
        // idle.
        rule.runOnIdle { tab.value = MainTab.ROUTES }
        rule.onNodeWithText("Маршруты").assertIsDisplayed()

        rule.onNodeWithText("Домен").performTextInput(" Example.ORG. ")
        rule.onNodeWithText("Добавить").performClick()
        waitForText("example.org")
        rule.onNodeWithText("Добавлено").assertIsDisplayed()
        rule.onNodeWithText("Домен · Мой список").assertIsDisplayed()
        // The signed list's routes from the stand-in show the same status.
        rule.onAllNodesWithText("Применится при подключении").onFirst().assertIsDisplayed()
        // The stored list must hold exactly one encoded entry for the normalised name; this is
        // polled because storing can finish after the UI updates.
        rule.waitUntil(10_000) { NetworkHelper(context).localDomains() == listOf(DomainEncoder("example.org")) }

        // The field is not cleared first, so this relies on the field being emptied after the
        // successful add; the same name then hits the duplicate check.
        rule.onNodeWithText("Домен").performTextInput("example.org")
        rule.onNodeWithText("Добавить").performClick()
        waitForText("Уже есть в списке")

        // A CIDR is refused: the service takes local entries as domain rules only.
        rule.onNodeWithText("Домен").performTextClearance()
        rule.onNodeWithText("Домен").performTextInput("203.0.113.0/24")
        rule.onNodeWithText("Добавить").performClick()
        waitForText("Это не домен")
        // Neither the duplicate nor the CIDR reached the store: it still holds only the first
        // domain.
        assertEquals(1, NetworkHelper(context).localDomains().size)

        // `onNodeWithContentDescription` fails when more than one node matches, so the single
        // local entry must be the only node with this description.
        rule.onNodeWithContentDescription("Удалить").performClick()
        // Removal is checked in the UI and, on the next line, in the store, each awaited
        // separately.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("example.org")).fetchSemanticsNodes().isEmpty() }
        rule.waitUntil(10_000) { NetworkHelper(context).localDomains().isEmpty() }
    }

    @Test
    fun switchingAnAppOnStoresItAndTheRoutesSummaryCountsIt() {
        // Installed before the activity starts, so the app list the screen loads already includes
        // it.
        installLauncherApp("org.example.mail", "Почта")
        showTabs()
        rule.runOnIdle { tab.value = MainTab.ROUTES }
        // Matched as a substring because only the selected-app count at the start of the summary
        // is checked.
        rule.onNodeWithText("Приложений в VPN: 0 ·", substring = true).assertIsDisplayed()
        rule.onNodeWithText("Выбрать приложения").performClick()

        waitForText("Почта")
        rule.onNodeWithText("Выбрано: 0").assertIsDisplayed()
        // `onNode` needs exactly one match, which holds because only one launchable app is
        // installed.
        rule.onNode(isToggleable()).performClick()
        waitForText("Выбрано: 1")
        // The selection is persisted as exactly this one package name.
        assertEquals(setOf("org.example.mail"), EndpointRepository(context).currentState().selectedPackages)

        // Leaving ROUTES and returning makes the tab compose again, so its summary reads the count
        // stored by the selection.
        rule.runOnIdle { tab.value = MainTab.CONNECT }
        rule.runOnIdle { tab.value = MainTab.ROUTES }
        rule.onNodeWithText("Приложений в VPN: 1 ·", substring = true).assertIsDisplayed()
    }

    /** A launchable app with the INTERNET permission in Robolectric's package manager. */
    private fun installLauncherApp(packageName: String, label: String) {
        // The application context shares the package manager that the activity queries, so the
        // shadow's installs are visible to it.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val packageManager = shadowOf(context.packageManager)
        val info = PackageInfo()
        info.packageName = packageName
        info.applicationInfo = ApplicationInfo().also {
            it.packageName = packageName
            it.uid = 10123
            it.nonLocalizedLabel = label
        }
        // The package requests INTERNET and the matching flag marks it granted.
        info.requestedPermissions = arrayOf(Manifest.permission.INTERNET)
        info.requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        packageManager.installPackage(info)
        // A MAIN/LAUNCHER intent filter on an activity of the package makes it appear in
        // launcher-intent queries.
        val main = ComponentName(packageName, "$packageName.Main")
        packageManager.addActivityIfNotPresent(main)
        packageManager.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).also { it.addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}
