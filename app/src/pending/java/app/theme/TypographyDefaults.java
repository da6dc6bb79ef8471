/*
 * Builds one typography object at class load from thirteen X_2 text styles. All of them share the
 * font family from g_2.b and pass 0L first. The size arguments given to I1_2.J range from 38 down
 * to 11, though not strictly in order. The styles go by position into G.I1_2 with a trailing 3,
 * and ThemeDefaults.RenderButton reads the result.
 */
package app.theme;

import D0.X_2;

import I0.g_2;
import I0.r_2;
import I0.t_2;

import app.ui2.I1_2;

public abstract class TypographyDefaults {

    public static final G.I1_2 typography;

    static {

        // All thirteen styles share this one font family, so replacing it here changes every style
        // at once.
        t_2 fontFamilys = g_2.b;

        X_2 tTextStyle1 = new X_2(0L, I1_2.J(38), r_2.Q, fontFamilys, I1_2.I(-0.8), 0,
                I1_2.J(42), 16645977);
        X_2 tTextStyle2 = new X_2(0L, I1_2.J(32), r_2.Q, fontFamilys, I1_2.I(-0.5), 0,
                I1_2.J(38), 16645977);
        X_2 tTextStyle3 = new X_2(0L, I1_2.J(26), r_2.P, fontFamilys, I1_2.I(-0.3), 0,
                I1_2.J(32), 16645977);
        // Styles 4 and 5 are the only ones that pass 0L in the fifth position instead of an I1_2.I
        // value. They are also the only ones whose last argument is 16646105 rather than 16645977.
        X_2 tTextStyle4 = new X_2(0L, I1_2.J(22), r_2.P, fontFamilys, 0L, 0,
                I1_2.J(28), 16646105);
        X_2 tTextStyle5 = new X_2(0L, I1_2.J(20), r_2.P, fontFamilys, 0L, 0,
                I1_2.J(26), 16646105);
        X_2 tTextStyle6 = new X_2(0L, I1_2.J(16), r_2.O, fontFamilys, I1_2.I(0.1), 0,
                I1_2.J(22), 16645977);
        X_2 tTextStyle7 = new X_2(0L, I1_2.J(14), r_2.O, fontFamilys, I1_2.I(0.1), 0,
                I1_2.J(20), 16645977);
        X_2 tTextStyle8 = new X_2(0L, I1_2.J(16), r_2.M, fontFamilys, I1_2.I(0.1), 0,
                I1_2.J(24), 16645977);
        X_2 tTextStyle9 = new X_2(0L, I1_2.J(14), r_2.M, fontFamilys, I1_2.I(0.15), 0,
                I1_2.J(21), 16645977);
        X_2 tTextStyle10 = new X_2(0L, I1_2.J(12), r_2.M, fontFamilys, I1_2.I(0.2), 0,
                I1_2.J(18), 16645977);
        X_2 tTextStyle11 = new X_2(0L, I1_2.J(14), r_2.P, fontFamilys, I1_2.I(0.2), 0,
                I1_2.J(20), 16645977);
        X_2 tTextStyle12 = new X_2(0L, I1_2.J(12), r_2.O, fontFamilys, I1_2.I(0.35), 0,
                I1_2.J(16), 16645977);
        X_2 tTextStyle13 = new X_2(0L, I1_2.J(11), r_2.O, fontFamilys, I1_2.I(0.4), 0,
                I1_2.J(15), 16645977);

        // The order of the thirteen styles decides which slot of G.I1_2 each one fills, so
        // inserting or moving a style shifts every style after it.
        typography = new G.I1_2(tTextStyle1, tTextStyle2, tTextStyle3, tTextStyle4, tTextStyle5, tTextStyle6,
                tTextStyle7, tTextStyle8, tTextStyle9, tTextStyle10, tTextStyle11, tTextStyle12, tTextStyle13, 3);

    }

}
