/*
 * Builds the Material 3 theme the app wraps its content in: a dark colour scheme, a shape scale
 * and the type scale from TypographyDefaults, which RenderButton combines in one MaterialTheme
 * call. The values are created once, when the object is first used, and every caller shares them.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The app theme (dark colour scheme, shapes, typography), from app/theme/ThemeDefaults.java in the
 * holding folder. Colours are passed by the positions the decompiled ColorScheme call uses.
 */
object ThemeDefaults {
    /**
     * Roles take ThemeColors entries by value, not by matching name. For example, background takes
     * ThemeColors.OnPrimary, surface takes ThemeColors.OnError and error takes ThemeColors.Info.
     * Any role not passed here keeps darkColorScheme's default.
     */
    val colorScheme = darkColorScheme(
        primary = ThemeColors.Primary,
        onPrimary = Color(0xFF04130D),
        primaryContainer = Color(0xFF123C2D),
        onPrimaryContainer = Color(0xFFBDF8DD),
        secondary = ThemeColors.Secondary,
        onSecondary = Color(0xFF04130D),
        secondaryContainer = Color(0xFF17362C),
        onSecondaryContainer = Color(0xFFC9F6E3),
        tertiary = ThemeColors.Background,
        onTertiary = Color(0xFF001217),
        tertiaryContainer = Color(0xFF153849),
        onTertiaryContainer = Color(0xFFCCF3FF),
        background = ThemeColors.OnPrimary,
        onBackground = ThemeColors.Warning,
        surface = ThemeColors.OnError,
        onSurface = ThemeColors.Warning,
        surfaceVariant = ThemeColors.OnBackground,
        onSurfaceVariant = ThemeColors.Success,
        surfaceTint = ThemeColors.Primary,
        error = ThemeColors.Info,
        onError = Color(0xFF210106),
        errorContainer = Color(0xFF4A1921),
        onErrorContainer = Color(0xFFFFD9DD),
        outline = ThemeColors.Outline,
        outlineVariant = Color(0xFF222B38),
    )

    /**
     * This is the theme's whole shape scale, so every component that reads MaterialTheme.shapes
     * gets these radii, not only buttons; corners grow from 8 dp to 36 dp.
     */
    val buttonShapes = Shapes(
        extraSmall = RoundedCornerShape(8.dp),
        small = RoundedCornerShape(12.dp),
        medium = RoundedCornerShape(18.dp),
        large = RoundedCornerShape(28.dp),
        extraLarge = RoundedCornerShape(36.dp),
    )

    /** Wraps content with this theme's colour scheme, shapes and typography. */
    @Composable
    fun RenderButton(content: @Composable () -> Unit) {
        // Arguments go by position in the order colorScheme, shapes, typography, content, and the
        // content is composed inside this theme.
        MaterialTheme(colorScheme, buttonShapes, TypographyDefaults.typography, content)
    }
}
