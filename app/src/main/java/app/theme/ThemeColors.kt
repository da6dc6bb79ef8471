package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color definitions for the UI theme, written in Kotlin from app/theme/ThemeColors.java in the
 * holding folder (Compose colours are inline values Java cannot build).
 */
object ThemeColors {
    val Primary = Color(0xFF3DDC97)
    val Secondary = Color(0xFF24A873)
    val Error = Color(0xFFFF3D8D)
    val Background = Color(0xFF2DD4FF)
    val Surface = Color(0xFF408CFF)
    val OnPrimary = Color(0xFF0E1116)
    val OnSecondary = Color(0xFF080A0E)
    val OnError = Color(0xFF171C24)
    val OnBackground = Color(0xFF1D2430)
    val OnSurface = Color(0xFF252F3E)
    val Outline = Color(0xFF2C3747)
    val Warning = Color(0xFFF4F7FA)
    val Success = Color(0xFF98A5B5)
    val Info = Color(0xFFFF5E6C)
    val Highlight = Color(0xFFFFB84D)

    val GradientColors = listOf(
        Primary,
        Color(0xFFBDF43A),
        Color(0xFFFFD84D),
        Color(0xFFFF9F1C),
        Error,
        Background,
        Surface,
        Color(0xFFA970FF),
    )

    val AccentColors = listOf(
        Color(0xFFF6F7F8),
        Color(0xFFB8C0C9),
        Color(0xFF737E8B),
    )
}
