/*
 * Defines the theme's named colors as static long constants, each produced by passing a fixed
 * number to m0_2.d, plus two ordered lists of A_2 wrappers. GradientColors reuses several named
 * constants, so changing Primary, Error, Background or Surface also changes that list.
 * ThemeDefaults reads these constants when it builds its color scheme.
 */
package app.theme;

import V1.r_2;

import graphics.canvas.A_2;
import graphics.canvas.m0_2;

import java.util.List;

/**
 * Color definitions for the UI theme.
 *
 * <p>All colors are stored as packed color longs.</p>
 */
public abstract class ThemeColors {
    public static final long Primary = m0_2.d(4282244247L);
    public static final long Secondary = m0_2.d(4280592499L);
    public static final long Error = m0_2.d(4294917517L);
    public static final long Background = m0_2.d(4281193727L);
    public static final long Surface = m0_2.d(4282420479L);
    public static final long OnPrimary = m0_2.d(4279111958L);
    public static final long OnSecondary = m0_2.d(4278716942L);
    public static final long OnError = m0_2.d(4279704612L);
    public static final long OnBackground = m0_2.d(4280099888L);
    public static final long OnSurface = m0_2.d(4280627006L);
    public static final long Outline = m0_2.d(4281087815L);
    public static final long Warning = m0_2.d(4294244346L);
    public static final long Success = m0_2.d(4288193973L);
    public static final long Info = m0_2.d(4294925932L);
    public static final long Highlight = m0_2.d(4294948941L);

    /**
     * Eight entries in fixed order: Primary, three literal colors, Error, Background, Surface and
     * one more literal. The named constants must stay declared above this field, because static
     * fields initialize in textual order and a forward reference by simple name does not compile.
     */
    public static final List GradientColors = r_2.x0(new A_2[]{
            new A_2(Primary),
            new A_2(m0_2.d(4290638906L)),
            new A_2(m0_2.d(4294957133L)),
            new A_2(m0_2.d(4294942492L)),
            new A_2(Error),
            new A_2(Background),
            new A_2(Surface),
            new A_2(m0_2.d(4289294591L))
    });

    /**
     * Three literal colors only, none of them shared with the named constants above.
     */
    public static final List AccentColors = r_2.x0(new A_2[]{
            new A_2(m0_2.d(4294375416L)),
            new A_2(m0_2.d(4290298057L)),
            new A_2(m0_2.d(4285759115L))
    });
}
