package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.obsatix.vpn.data.ClientLogEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The LOGS tab's non-drawing parts: the text form of an entry (LogEntryFormatter refers to
 * renderEntry), the copy and share actions of its top bar, and the copy icon the decompiled
 * ScreenLambdas builds from path data (the core icon set has none).
 */
object LogScreen {
    /** "<time> <level> <tag>: <message>", e.g. "09:05:03.042 INFO vpn: connected". */
    @JvmStatic
    fun renderEntry(entry: ClientLogEntry): String {
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(entry.timestampMs))
        return time + " " + entry.level + " " + entry.tag + ": " + entry.message
    }

    /** The time, level and tag line shown above each message. */
    @JvmStatic
    fun headerLine(entry: ClientLogEntry): String {
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(entry.timestampMs))
        return time + " " + entry.level + " " + entry.tag
    }

    @JvmStatic
    fun renderAll(entries: List<ClientLogEntry>): String = entries.joinToString("\n") { renderEntry(it) }

    /** Puts the whole log on the clipboard under [title]. */
    @JvmStatic
    fun copy(context: Context, title: String, entries: List<ClientLogEntry>) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(title, renderAll(entries)))
    }

    /** Sends the whole log as plain text through the system share sheet. */
    @JvmStatic
    fun share(context: Context, title: String, entries: List<ClientLogEntry>) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, renderAll(entries))
        val chooser = Intent.createChooser(send, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    val contentCopy: ImageVector by lazy {
        ImageVector.Builder("Filled.ContentCopy", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(16f, 1f)
            lineTo(4f, 1f)
            curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            verticalLineToRelative(14f)
            horizontalLineToRelative(2f)
            lineTo(4f, 3f)
            horizontalLineToRelative(12f)
            lineTo(16f, 1f)
            close()
            moveTo(19f, 5f)
            lineTo(8f, 5f)
            curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            verticalLineToRelative(14f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(11f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            lineTo(21f, 7f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            close()
            moveTo(19f, 21f)
            lineTo(8f, 21f)
            lineTo(8f, 7f)
            horizontalLineToRelative(11f)
            verticalLineToRelative(14f)
            close()
        }.build()
    }
}
