/*
 * Builds a color scheme and a set of five shapes once, when the class loads. RenderButton passes
 * both to A0_2.a along with TypographyDefaults.typography and the caller's content. The static
 * block gathers colors from ThemeColors, from literals passed to m0_2.d, and from fields of b_2,
 * then hands them by position to the I_2 constructor. Because RenderButton reads the two static
 * fields, they are always set before it runs; the JVM initializes the class on first use.
 */
package app.theme;

import G.A0_2;
import G.I_2;
import G.K_2;
import G.m1_2;

import I.b_2;

import J.B0_2;
import J.h1_2;
import J.m_2;
import J.q_2;

import graphics.canvas.m0_2;

import x.e_2;

import app.ui2.L_2;

public abstract class ThemeDefaults {

    public static final I_2 colorScheme;

    public static final m1_2 buttonShapes;

    static {
        long tColor1 = ThemeColors.Primary;
        long tColor2 = m0_2.d(4278457101L);
        long tColor3 = m0_2.d(4279385133L);
        long tColor4 = m0_2.d(4290640093L);
        long tColor5 = ThemeColors.Secondary;
        long tColor6 = m0_2.d(4278457101L);
        long tColor7 = m0_2.d(4279711276L);
        long tColor8 = m0_2.d(4291426019L);
        long tColor9 = ThemeColors.Background;
        long tColor10 = m0_2.d(4278194711L);
        long tColor11 = m0_2.d(4279580745L);
        long tColor12 = m0_2.d(4291621887L);
        long tColor13 = ThemeColors.OnPrimary;
        long tColor14 = ThemeColors.OnError;
        long tColor15 = ThemeColors.OnBackground;
        long tColor16 = ThemeColors.Warning;
        long tColor17 = ThemeColors.Success;
        long tColor18 = ThemeColors.Outline;
        long tColor19 = m0_2.d(4280429368L);
        long tColor20 = ThemeColors.Info;
        long tColor21 = m0_2.d(4280353030L);
        long tColor22 = m0_2.d(4283046177L);
        long tColor23 = m0_2.d(4294957533L);
        // Value is read but not used further.
        h1_2 unusedValue = K_2.a;
        long tColor24 = b_2.b;
        long tColor25 = b_2.c;
        long tColor26 = b_2.a;
        long tColor27 = b_2.d;
        long tColor28 = b_2.e;
        long tColor29 = b_2.f;
        long tColor30 = b_2.g;
        long tColor31 = b_2.h;
        long tColor32 = b_2.i;
        long tColor33 = b_2.j;
        long tColor34 = b_2.k;

        // The arguments are positional, and some values repeat. tColor16 (Warning) fills the 15th
        // and 17th slots, tColor1 (Primary) fills the 1st and 20th, and tColor2 and tColor6 come
        // from the same literal. Reordering these locals would change which slot gets which color
        // without any compile error.
        colorScheme = new I_2(tColor1, tColor2, tColor3, tColor4, tColor24, tColor5, tColor6, tColor7,
                tColor8, tColor9, tColor10, tColor11, tColor12, tColor13, tColor16, tColor14,
                tColor16, tColor15, tColor17, tColor1, tColor25, tColor26, tColor20, tColor21,
                tColor22, tColor23, tColor18, tColor19, tColor27, tColor28, tColor34, tColor29,
                tColor30, tColor31, tColor32, tColor33);

        // The five shapes come from e_2.a with ascending arguments 8, 12, 18, 28 and 36.
        buttonShapes = new m1_2(e_2.a(8),
                e_2.a(12),
                e_2.a(18),
                e_2.a(28),
                e_2.a(36));
    }

    // ---------------------------
    // Wraps content with this theme's color scheme, shapes and typography
    // ---------------------------
    public static final void RenderButton(R.a content, m_2 composer, int $changed) {
        q_2 $composer = (q_2) composer;

        $composer.S(1824153145);

        int $dirty = $changed;
        // If either bit of mask 6 is already set in $changed, $dirty keeps those bits as given.
        // With $changed = 0, $dirty becomes 4 when h(content) returns true and 2 otherwise.
        if (($changed & 6) == 0) {
            $dirty |= $composer.h(content) ? 4 : 2;
        }

        // A0_2.a is skipped only when the low two bits of $dirty equal 2 and x() returns true.
        // With $dirty = 4, 4 & 3 = 0, so the call always runs; with $dirty = 2, it runs only if
        // x() returns false.
        if (($dirty & 3) != 2 || !$composer.x()) {
            // The last argument shifts $dirty up nine bits, masks it with 7168 and ORs in 438. For
            // example, $dirty = 4 gives 2048 | 438 = 2486, and $dirty = 2 gives 1024 | 438 = 1462.
            A0_2.a(colorScheme, buttonShapes, TypographyDefaults.typography, content, $composer, $dirty << 9 & 7168 | 438);
        } else {
            $composer.L();
        }

        B0_2 $composer2 = $composer.r();
        if ($composer2 != null) {
            // The stored L_2 keeps the original $changed, not $dirty, together with the constant 2
            // and the same content.
            $composer2.d = new L_2($changed, 2, content);
        }
    }
}
