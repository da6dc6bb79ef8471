package com.obsatix.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.theme.ThemeDefaults
import app.ui.MainTab
import app.ui.MainContent
import app.ui.rememberTabState
import com.obsatix.vpn.data.ControlPlaneFixture
import com.obsatix.vpn.data.VpnLogger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): ChameleonApp starts under Robolectric with the control-plane
 * stand-in running and the app's settings pointing at it, the UI is drawn, and a PNG of the first
 * screen and of each tab is written to app/target/screenshots/, its path printed.
 *
 * MainActivity is launched as the launcher starts it; for the tabs its composition root is shown
 * again with the tab state held here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreenshotsTest {
    @Test
    fun drawsTheFirstScreenAndEachTab() {
        assertTrue(RuntimeEnvironment.getApplication() is ChameleonApp)
        ControlPlaneFixture().use { controlPlane ->
            // a device registration against the stand-in, so the LOGS tab shows the client's entries
            kotlinx.coroutines.runBlocking { controlPlane.client.registerDevice(controlPlane.store) }
            VpnLogger.logInfo("Start", "screenshots of the first screen and each tab")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            write(activity, "first-screen")
            lateinit var tab: MutableState<MainTab>
            activity.setContent {
                ThemeDefaults.RenderButton {
                    tab = rememberTabState()
                    val previous = rememberSaveable { mutableStateOf(MainTab.CONNECT) }
                    MainContent(activity, tab, previous)
                }
            }
            ShadowLooper.idleMainLooper()
            for (each in MainTab.entries) {
                tab.value = each
                write(activity, "tab-" + each.name.lowercase())
            }
        }
    }

    private fun write(activity: MainActivity, name: String) {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("basedir", "."), "target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + out.absolutePath)
    }
}
