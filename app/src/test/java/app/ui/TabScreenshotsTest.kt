package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.theme.ThemeDefaults
import com.obsatix.vpn.data.VpnLogger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Draws each tab of the tab host to app/target/screenshots/<tab>.png and prints the paths. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class TabScreenshotsTest {
    @Test
    fun drawsEachTab() {
        VpnLogger.logInfo("Screenshots", "log entry shown on the LOGS tab")
        VpnLogger.logWarning("Screenshots", "a warning entry")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var tab: MutableState<MainTab>
        activity.setContent {
            ThemeDefaults.RenderButton {
                tab = rememberTabState()
                val previous = rememberSaveable { mutableStateOf(MainTab.CONNECT) }
                MainTabs(tab, previous)
            }
        }
        for (each in MainTab.entries) {
            tab.value = each
            ShadowLooper.idleMainLooper()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("basedir", "."), "target/screenshots/tab-" + each.name.lowercase() + ".png")
            out.parentFile!!.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: " + out.absolutePath)
        }
    }
}
