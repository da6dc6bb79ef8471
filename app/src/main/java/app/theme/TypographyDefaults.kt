/*
 * Defines the app's Material 3 type scale: a private helper turns size, weight, letter spacing and
 * line height into a TextStyle, and typography passes those styles to Typography by role.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's type scale, from app/theme/TypographyDefaults.java in the holding folder. */
object TypographyDefaults {
    /**
     * Every style shares this family, so changing it changes the whole scale.
     */
    private val family = FontFamily.Default

    /**
     * Size, spacing and line height all become sp. For example, style(16, FontWeight.Medium, 0.1,
     * 22) gives 16sp text, 0.1sp spacing and 22sp lines. Negative spacing, used only by the larger
     * sizes, draws letters closer.
     */
    private fun style(size: Int, weight: FontWeight, spacing: Double, lineHeight: Int) =
        TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = family, letterSpacing = spacing.sp, lineHeight = lineHeight.sp)

    /** displayLarge and displayMedium keep the library defaults; the thirteen others are set. */
    val typography = Typography(
        displaySmall = style(38, FontWeight.Bold, -0.8, 42),
        headlineLarge = style(32, FontWeight.Bold, -0.5, 38),
        headlineMedium = style(26, FontWeight.SemiBold, -0.3, 32),
        headlineSmall = style(22, FontWeight.SemiBold, 0.0, 28),
        titleLarge = style(20, FontWeight.SemiBold, 0.0, 26),
        titleMedium = style(16, FontWeight.Medium, 0.1, 22),
        titleSmall = style(14, FontWeight.Medium, 0.1, 20),
        bodyLarge = style(16, FontWeight.Normal, 0.1, 24),
        bodyMedium = style(14, FontWeight.Normal, 0.15, 21),
        bodySmall = style(12, FontWeight.Normal, 0.2, 18),
        labelLarge = style(14, FontWeight.SemiBold, 0.2, 20),
        labelMedium = style(12, FontWeight.Medium, 0.35, 16),
        labelSmall = style(11, FontWeight.Medium, 0.4, 15),
    )
}
