/*
 * Dispatches one two-argument callback type over fixed bodies: each public static instance is
 * built once with an id from 0 to 22, and invoke switches on that id, so the instances share one
 * method and differ only by id. The first argument is cast to Composer and the second is read as a
 * Number whose low two bits decide whether a body runs or only L() is called. Ids 0 to 21 have
 * their own cases, and 22 reaches the default. Cases 9 and 21 build a vector image on first use
 * and keep it in a static field. Cases 4 and 12 bracket their child calls between U() and p(true).
 */
package app.ui2;

import h2.Function2;
import i2.Intrinsics;
import J.Composer;
import J.ComposerImpl;
import U1.Unit;
import java.util.ArrayList;

/**
 * Composable-лямбды экранов: {@code id} выбирает тело в {@link #invoke}.
 */
public final class ScreenLambdas implements Function2 {

    /**
     * Each id here must match a case label in invoke. An id without a label, such as 22 for
     * shareLabel, runs the default body, so adding a case 22 would change what shareLabel does.
     */
    public static final ScreenLambdas headerText = new ScreenLambdas(0);
    public static final ScreenLambdas footerText = new ScreenLambdas(1);
    public static final ScreenLambdas spacerLambda = new ScreenLambdas(2);
    public static final ScreenLambdas backButton = new ScreenLambdas(3);
    public static final ScreenLambdas settingsRow = new ScreenLambdas(4);
    public static final ScreenLambdas labelText = new ScreenLambdas(5);
    public static final ScreenLambdas emptyText = new ScreenLambdas(6);
    public static final ScreenLambdas placeholderIcon = new ScreenLambdas(7);
    public static final ScreenLambdas cancelText = new ScreenLambdas(8);
    public static final ScreenLambdas deleteIcon = new ScreenLambdas(9);
    public static final ScreenLambdas subtitleRow = new ScreenLambdas(10);
    public static final ScreenLambdas closeButton = new ScreenLambdas(11);
    public static final ScreenLambdas detailsRow = new ScreenLambdas(12);
    public static final ScreenLambdas logLabel = new ScreenLambdas(13);
    public static final ScreenLambdas headingText = new ScreenLambdas(14);
    public static final ScreenLambdas dialogText = new ScreenLambdas(15);

    public static final ScreenLambdas captionText = new ScreenLambdas(16);

    public static final ScreenLambdas secondaryCaption = new ScreenLambdas(17);

    public static final ScreenLambdas bodyText = new ScreenLambdas(18);

    public static final ScreenLambdas journalTitle = new ScreenLambdas(19);

    public static final ScreenLambdas backLabel = new ScreenLambdas(20);

    public static final ScreenLambdas copyIcon = new ScreenLambdas(21);

    public static final ScreenLambdas shareLabel = new ScreenLambdas(22);

    /**
     * Read only by the switch in invoke, and final, so an instance always runs the same body.
     */
    public final int id;

    /**
     * Public, so any id can be passed. Values outside 0 to 21, such as 22, 23 or -1, all run the
     * default case.
     */
    public ScreenLambdas(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Computed on every call, but only cases 4 and 12 use it, passing it to s.t_2.a with the
        // arrangement s.k_2.c.
        V.e_2 horizontalAlignment = V.b_2.m;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0: {
                // Every case uses this guard. changed & 3 keeps the two low bits: changed = 2 or 6
                // gives 2, and if x() then returns true the else branch calls L() and skips the
                // body. changed = 0, 1 or 3 gives another value and runs the body. The ||
                // short-circuits, so x() is read only when the bits equal 2.
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Passes the string t1 returns for this id to G.A1_2.b, with every other
                    // optional argument left at zero, null or false.
                    G.A1_2.b(W2.q_2.t1(2131361808, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 1: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131361802, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 2: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // This is the only G.h0_2.a call here that passes a modifier, c_2.h(Companion,
                    // 40), in the third position. The second argument is null, whereas cases 3 and
                    // 11 pass a t1 string there.
                    G.h0_2.a(m0.f_2.Q(), null, androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 40), 0L, composer, 432, 8);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 3: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Same call as case 11: m0.f_2.R() with the string for id 2131362015.
                    G.h0_2.a(m0.f_2.R(), W2.q_2.t1(2131362015, composer), null, 0L, composer, 0, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 4: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // companion is used twice: for the padded modifier below, and again for the
                    // size 4 passed to s.c_2.b between the two texts.
                    V.l_2 companion = V.o_2.Companion;
                    V.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.f(companion, 16);
                    s.d_2 arrangement = s.k_2.c;
                    V.c_2.Companion.getClass();
                    s.v_2 measurePolicy = s.t_2.a(arrangement, horizontalAlignment, composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The key hash is read before U() is called, and the comparison further down
                    // uses this saved value rather than one read after the open.
                    int keyHash = composerImpl.P;
                    J.v0_2 localMap = composerImpl.m();
                    V.o_2 materializedModifier = V.a.d(composer, paddedModifier);
                    u0.k_2.Companion.getClass();
                    u0.i_2 nodeFactory = u0.j_2.b;
                    // U() opens the bracket. The O flag then picks between l(nodeFactory) and
                    // d0(). The matching close is p(true) at the end of this case.
                    composerImpl.U();
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.d0();
                    }
                    // The P calls and the conditional v call write measure policy, local map, key
                    // hash and modifier in this order, after the open and before any child call.
                    // New child content belongs after the modifier write.
                    J.d_2.P(composer, u0.j_2.f, measurePolicy);
                    J.d_2.P(composer, u0.j_2.e, localMap);
                    u0.h_2 setKeyHash = u0.j_2.g;
                    // v runs when O is set, or when G() returns something not equal to the saved
                    // keyHash. A call where G() already equals keyHash and O is clear skips it.
                    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), keyHash)) {
                        B.l_2.v(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    J.d_2.P(composer, u0.j_2.d, materializedModifier);
                    String title = W2.q_2.t1(2131361800, composer);
                    I0.r_2.Companion.getClass();
                    I0.r_2 fontWeight = I0.r_2.P;
                    // This local is read with k() once per text, so both texts take field d of the
                    // returned G.I_2.
                    J.h1_2 colorSchemeLocal = G.K_2.a;
                    // The first text gets the weight I0.r_2.P and a different flag integer. The
                    // second text leaves its weight argument null.
                    G.A1_2.b(title, null, ((G.I_2) composerImpl.k(colorSchemeLocal)).d, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                    s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(companion, 4));
                    G.A1_2.b(W2.q_2.t1(2131361799, composer), null, ((G.I_2) composerImpl.k(colorSchemeLocal)).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    // Closes the bracket opened by U() above. It must come after both texts and
                    // the spacer between them.
                    composerImpl.p(true);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 5: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Unlike most text cases, this one passes the same b_2.f(…, 16) modifier as
                    // case 4's paddedModifier, plus field z of the G.I_2 read via k(G.K_2.a).
                    G.A1_2.b(W2.q_2.t1(2131361795, composer), androidx.compose.foundation.layout.b_2.f(V.o_2.Companion, 16), ((G.I_2) ((ComposerImpl) composer).k(G.K_2.a)).z, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 6: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131361804, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 7: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Same call as case 15, with a null second argument and the flag 48.
                    G.h0_2.a(V1.D.T(), null, null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 8: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131362053, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 9: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // k2.a.M serves as a cache. While it is null the image is built below and
                    // stored; once it is set, every later call skips the build and reuses it.
                    i0.g_2 cachedDeleteIcon = k2.a.M;
                    if (cachedDeleteIcon == null) {
                        // Fixed inputs to the builder: the name string, four 24.0f values and a
                        // trailing 96 passed as is.
                        i0.e_2 builder = new i0.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = i0.H_2.a;
                        graphics.canvas.A_2.Companion.getClass();
                        long color = graphics.canvas.A_2.b;
                        c0.u0_2 fill = new c0.u0_2(color);
                        c0.w0.Companion.getClass();
                        c0.y0_2.Companion.getClass();
                        // The point values are literal floats. The calls on path, together with
                        // the two entries added straight to path.K, make up the node list handed
                        // to i0.e_2.a.
                        I2.x_2 path = new I2.x_2(2);
                        path.j(6.0f, 19.0f);
                        path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.g(8.0f);
                        path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.n(7.0f);
                        // nodes is the path's own list, so each i0.m_2 added here lands between
                        // the path's other entries in call order. Moving an add changes its
                        // position in the list.
                        ArrayList nodes = path.K;
                        nodes.add(new i0.m_2(6.0f));
                        path.o(12.0f);
                        path.d();
                        path.j(19.0f, 4.0f);
                        path.g(-3.5f);
                        path.i(-1.0f, -1.0f);
                        path.g(-5.0f);
                        path.i(-1.0f, 1.0f);
                        nodes.add(new i0.m_2(5.0f));
                        path.o(2.0f);
                        path.g(14.0f);
                        path.n(4.0f);
                        path.d();
                        // Adds the finished node list and the fill to the builder before b()
                        // produces the image that gets cached.
                        i0.e_2.a(builder, nodes, fill);
                        // Sets the static field and the local in one step, so the null check above
                        // sees a value on the next call.
                        cachedDeleteIcon = k2.a.M = builder.b();
                    }
                    // Runs on every non-skipped call, whether the image was just built or read
                    // from the cache.
                    G.h0_2.a(cachedDeleteIcon, W2.q_2.t1(2131362018, composer), null, 0L, composer, 0, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 10: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Joins two t1 strings with a middle dot between spaces. For example, results
                    // "A" and "B" give "A · B". t1 is called once per id on each run.
                    G.A1_2.b(W2.q_2.t1(2131362054, composer) + " \u00b7 " + W2.q_2.t1(2131362043, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 11: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.h0_2.a(m0.f_2.R(), W2.q_2.t1(2131362015, composer), null, 0L, composer, 0, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 12: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Same structure as case 4, with different string ids. Only the second text
                    // differs: it also passes field k of the G.I1_2 read via k(G.J1_2.a), with a
                    // different final integer.
                    V.l_2 companion = V.o_2.Companion;
                    V.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.f(companion, 16);
                    s.d_2 arrangement = s.k_2.c;
                    V.c_2.Companion.getClass();
                    s.v_2 measurePolicy = s.t_2.a(arrangement, horizontalAlignment, composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int keyHash = composerImpl.P;
                    J.v0_2 localMap = composerImpl.m();
                    V.o_2 materializedModifier = V.a.d(composer, paddedModifier);
                    u0.k_2.Companion.getClass();
                    u0.i_2 nodeFactory = u0.j_2.b;
                    composerImpl.U();
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.d0();
                    }
                    J.d_2.P(composer, u0.j_2.f, measurePolicy);
                    J.d_2.P(composer, u0.j_2.e, localMap);
                    u0.h_2 setKeyHash = u0.j_2.g;
                    if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), keyHash)) {
                        B.l_2.v(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    J.d_2.P(composer, u0.j_2.d, materializedModifier);
                    String title = W2.q_2.t1(2131362036, composer);
                    I0.r_2.Companion.getClass();
                    I0.r_2 fontWeight = I0.r_2.P;
                    J.h1_2 colorSchemeLocal = G.K_2.a;
                    G.A1_2.b(title, null, ((G.I_2) composerImpl.k(colorSchemeLocal)).d, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                    s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(companion, 4));
                    G.A1_2.b(W2.q_2.t1(2131362035, composer), null, ((G.I_2) composerImpl.k(colorSchemeLocal)).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(G.J1_2.a)).k, composer, 0, 0, 65530);
                    composerImpl.p(true);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 13: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131362019, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 14: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131362040, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 15: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Identical to case 7.
                    G.h0_2.a(V1.D.T(), null, null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 16: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131361927, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 17: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131361881, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 18: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.A1_2.b(W2.q_2.t1(2131361877, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 19: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Uses a literal string instead of t1, and passes 6 where the t1-based text
                    // cases pass 0 in the same position.
                    G.A1_2.b("Журнал", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 20: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // Uses the same first argument as cases 3 and 11, but with a literal second
                    // string and the flag 48.
                    G.h0_2.a(m0.f_2.R(), "Назад", null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            case 21: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    // IconCache.contentCopy caches this image the same way k2.a.M does in case 9:
                    // it is built only while the field is null.
                    i0.g_2 cachedIcon = IconCache.contentCopy;
                    if (cachedIcon == null) {
                        i0.e_2 builder = new i0.e_2("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = i0.H_2.a;
                        graphics.canvas.A_2.Companion.getClass();
                        long color = graphics.canvas.A_2.b;
                        c0.u0_2 fill = new c0.u0_2(color);
                        c0.w0.Companion.getClass();
                        c0.y0_2.Companion.getClass();
                        I2.x_2 path = new I2.x_2(2);
                        path.j(16.0f, 1.0f);
                        path.h(4.0f, 1.0f);
                        path.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.o(14.0f);
                        path.g(2.0f);
                        path.h(4.0f, 3.0f);
                        path.g(12.0f);
                        path.h(16.0f, 1.0f);
                        path.d();
                        path.j(19.0f, 5.0f);
                        path.h(8.0f, 5.0f);
                        path.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.o(14.0f);
                        path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.g(11.0f);
                        path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.h(21.0f, 7.0f);
                        path.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.d();
                        path.j(19.0f, 21.0f);
                        path.h(8.0f, 21.0f);
                        path.h(8.0f, 7.0f);
                        path.g(11.0f);
                        path.o(14.0f);
                        path.d();
                        // Here path.K is passed directly, since nothing is added to it outside the
                        // path calls.
                        i0.e_2.a(builder, path.K, fill);
                        cachedIcon = IconCache.contentCopy = builder.b();
                    }
                    // Runs on every non-skipped call, using the cached or freshly built image and
                    // a literal string.
                    G.h0_2.a(cachedIcon, "Копировать", null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
            // Reached by id 22 and by any id with no label above. It calls G.h0_2.a with
            // m0.f_2.V() and a literal string.
            default: {
                if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) composer).x()) {
                    G.h0_2.a(m0.f_2.V(), "Поделиться", null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).L();
                }
                return unit;
            }
        }
    }
}
