/*
 * Serves as one function object for many single-argument actions: h(arg) switches on caseIndex,
 * casts arg and the inherited L to the types that case expects, and returns either the shared
 * U1.F_2.a value or a result specific to that case. The cases write packet bytes, validate
 * community domains and queue them for sync, drop routed flows, pass errors and envelopes to their
 * services, normalize hosts, probe a URL, and parse deep links. The remaining cases handle UI
 * work: moving focus and turning key events into text or editing commands. caseIndex is fixed at
 * construction, so each instance performs one action, and a caseIndex that does not match the
 * supplied objects throws ClassCastException.
 */
package app.vpn;

import J.A0_2;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.CommunityDomainSubmitter;
import com.obsatix.vpn.data.ConnectionRegistry;
import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.DeepLinkParser;
import com.obsatix.vpn.data.LoadState;
import com.obsatix.vpn.data.OrchestratorClient;
import com.obsatix.vpn.data.SyncSubmittedDomainsCoroutine;
import com.obsatix.vpn.data.model.BypassListEnvelope;
import com.obsatix.vpn.data.model.P2pPolicyEnvelope;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import java.util.List;
import java.util.Locale;

import app.bypass.FlowKey;
import app.bypass.HostNormalizer;
import app.bypass.RouteCache;
import app.bypass.TrafficRouter;
import app.ui2.EmailBindCoroutine;
import app.ui2.EmailValidateCoroutine;
import app.ui2.InviteType;
import app.ui2.InviteViewModel2;
import app.ui2.MainViewModel;
import app.ui2.MainViewModel2;

import app.ui2.I1_2;

import app.core.C_2;
import app.core.j0_2;
import app.core.w0;
import app.core.x0_2;

public final class ActionHandler extends i2.n_2 implements h2.c_2 {
    /**
     * Selects the branch of h. Any value other than 0 through 9, 18 or 19 falls to the key-event
     * default branch.
     */
    public final int caseIndex;

    /**
     * The arguments are passed to the superclass in a different order than they are received
     * (arity, flags, ownerClass, receiver, name, signature), and index is kept here only.
     */
    public ActionHandler(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int index) {
        super(arity, flags, ownerClass, receiver, name, signature);
        this.caseIndex = index;
    }

    @Override
    public final Object h(Object arg) {
        // These two locals are shared across cases: handled becomes the Boolean result of cases 6,
        // 19 and the default branch, and bounds is used only by case 19.
        boolean handled = false;
        Rect bounds = null;
        switch (caseIndex) {
            // Hands the byte array to the TunWriter held in L unchanged and returns U1.F_2.a.
            case 0: {
                byte[] bytes = (byte[]) arg;
                i2.q_2.e(bytes, "");
                ((TunWriter) L).write(bytes);
                return U1.F_2.a;
            }
            case 1: {
                String domain = (String) arg;
                i2.q_2.e(domain, "");
                CommunityDomainSubmitter submitter = (CommunityDomainSubmitter) L;
                submitter.getClass();
                CommunityDomainSubmitter.Companion.getClass();
                // The domain is lower-cased with Locale.ROOT so the result does not depend on the
                // device language. trimmed keeps any wildcard prefix for the checks below, while
                // candidate is the part that gets validated.
                String lowered = q2.n_2.L0(domain).toString().toLowerCase(Locale.ROOT);
                i2.q_2.d(lowered, "toLowerCase(...)");
                String trimmed = q2.n_2.C0(lowered, ".");
                String candidate = q2.n_2.B0(trimmed, "*.");
                // Accept only host names (optionally with a leading wildcard); IPv4 literals are rejected
                outer: {
                    invalid: {
                        // The candidate moves on only when trimmed either lacks the "*" prefix or
                        // has the full "*." prefix, q2.n_2.m0 holds for '.', the length is at most
                        // 253, and m0 fails for ':'. Otherwise control drops to the null
                        // assignment below.
                        if ((!q2.u_2.h0(trimmed, "*", false) || q2.u_2.h0(trimmed, "*.", false))
                            && q2.n_2.m0(candidate, '.') && candidate.length() <= 253 && !q2.n_2.m0(candidate, ':')) {
                            List parts = q2.n_2.E0(candidate, new char[]{}, 0, 6);
                            numeric:
                            {
                                // This check applies only when E0 yields exactly four parts, and
                                // it rejects the candidate if every part is all digits within the
                                // octet range. For parts 10, 0, 0 and 1 the loop completes and
                                // breaks to invalid. For parts 10, 0, 0 and x, the non-digit x
                                // breaks numeric, and the label rules decide instead.
                                if (parts.size() == 4) {
                                    if (parts.isEmpty()) {
                                        break invalid;
                                    }
                                    octetLoop:
                                    for (String part : (List<String>) parts) {
                                        // j0 may return null. A null octet, a non-digit character
                                        // or an empty part each end the check through break
                                        // numeric, so the candidate is not treated as a numeric
                                        // address.
                                        Integer octet = q2.u_2.j0(part);
                                        if (part.length() > 0) {
                                            int index = 0;
                                            while (true) {
                                                if (index >= part.length()) {
                                                    if (octet != null) {
                                                        n2.c_2 range = new n2.f_2(0, 255, 1);
                                                        int intValue = octet;
                                                        // A value in range continues with the next part.
                                                        // Only when all four parts pass does the loop finish
                                                        // and reach break invalid.
                                                        if (intValue >= 0 && intValue <= range.L) {
                                                            continue octetLoop;
                                                        }
                                                    }
                                                    break;
                                                }
                                                if (!Character.isDigit(part.charAt(index))) {
                                                    break;
                                                }
                                                index++;
                                            }
                                        }
                                        break numeric;
                                    }
                                    break invalid;
                                }
                            }
                            // Each label must be 1 to 63 characters long. The characters returned
                            // by p0 and w0 must be letters or digits, and every character must be
                            // a letter, digit or hyphen and no higher than 127.
                            List labels = q2.n_2.E0(candidate, new char[]{}, 0, 6);
                            if (!labels.isEmpty()) {
                                for (String part : (List<String>) labels) {
                                    if (part.length() == 0 || part.length() > 63 ||
                                        !Character.isLetterOrDigit(q2.n_2.p0(part)) ||
                                        !Character.isLetterOrDigit(q2.n_2.w0(part))) {
                                        break invalid;
                                    }
                                    for (int index = 0; index < part.length(); index++) {
                                        char ch = part.charAt(index);
                                        if (!Character.isLetterOrDigit(ch) && ch != '-') {
                                            break invalid;
                                        }
                                    }
                                    // Character.isLetterOrDigit accepts non-ASCII letters, so this
                                    // second pass is what limits labels to ASCII.
                                    for (int index = 0; index < part.length(); index++) {
                                        if (part.charAt(index) > 127) {
                                            break invalid;
                                        }
                                    }
                                }
                            }
                            // Validation ran on the stripped candidate. The "*." prefix is added
                            // back so the queued value keeps the wildcard the user gave.
                            if (q2.u_2.h0(trimmed, "*.", false)) {
                                candidate = "*.".concat(candidate);
                            }
                            break outer;
                        }
                    }
                    // Reached from every break invalid and from a failed prefix or length test. A
                    // null candidate skips the queue entirely.
                    candidate = null;
                }
                if (candidate != null) {
                    // Both sets and the job reference are changed only under submitter.lock. A
                    // domain already submitted, or one already pending (add returns false),
                    // changes nothing, so submitting the same domain twice starts no second sync.
                    synchronized (submitter.lock) {
                        if (!submitter.submittedDomains.contains(candidate) && submitter.pendingDomains.add(candidate)) {
                            // An earlier sync job is cancelled with a(null) before a new
                            // SyncSubmittedDomainsCoroutine is launched in submitter.scope, so
                            // only the newest job is referenced.
                            t2.Y_2 running = submitter.job;
                            if (running != null) {
                                running.a(null);
                            }
                            submitter.job = t2.v_2.q(submitter.scope, null, null,
                                new SyncSubmittedDomainsCoroutine(submitter, null), 3);
                        }
                    }
                }
                return U1.F_2.a;
            }
            case 2: {
                FlowKey key = (FlowKey) arg;
                i2.q_2.e(key, "");
                TrafficRouter router = (TrafficRouter) L;
                router.getClass();
                RouteCache lock;
                // The route entry is removed while holding the cache's own monitor. The flows
                // entry is removed after that lock is released.
                RouteCache cache = lock = router.routeCache;
                synchronized (lock) {
                    cache.routes.remove(key);
                }
                router.flows.remove(key);
                return U1.F_2.a;
            }
            // The error is passed as-is to ChameleonVpnService.handleError for the service held in
            // L.
            case 3: {
                Throwable error = (Throwable) arg;
                i2.q_2.e(error, "");
                ChameleonVpnService.handleError((ChameleonVpnService) L, error);
                return U1.F_2.a;
            }
            // Returns the host lower-cased with Locale.ROOT and passed through L0 and then M0 with
            // '.'. This string is the result of the call, not U1.F_2.a.
            case 4: {
                String host = (String) arg;
                i2.q_2.e(host, "");
                ((HostNormalizer) L).getClass();
                String trimmed = q2.n_2.L0(host).toString();
                Locale locale = Locale.ROOT;
                i2.q_2.d(locale, "ROOT");
                String lower = trimmed.toLowerCase(locale);
                i2.q_2.d(lower, "toLowerCase(...)");
                return q2.n_2.M0(lower, '.');
            }
            case 5: {
                BypassListEnvelope envelope = (BypassListEnvelope) arg;
                i2.q_2.e(envelope, "");
                ((OrchestratorClient) L).verifyBypassList(envelope);
                return U1.F_2.a;
            }
            // Builds a GET request for url and runs it on the client held lazily by
            // ConnectionRegistry. The result is true only if execution and W2.b_2.s both complete,
            // and any Exception yields false.
            case 6: {
                String url = (String) arg;
                i2.q_2.e(url, "");
                ((ConnectionRegistry) L).getClass();
                D0.t_2 builder = new D0.t_2(3);
                builder.r(url);
                builder.m("GET", null);
                M1.p_2 request = builder.e();
                try {
                    I2.O_2 client = (I2.O_2) ConnectionRegistry.lazyInstance.getValue();
                    client.getClass();
                    W2.b_2.s(new M2.h_2(client, request).e(), null);
                    handled = true;
                } catch (Exception error) {
                }
                return handled;
            }
            // Unlike the other cases, the link is not checked with i2.q_2.e. It goes straight to
            // DeepLinkParser.parseDeepLink, and that call's result is returned.
            case 7: {
                String link = (String) arg;
                ((DeepLinkParser) L).getClass();
                return DeepLinkParser.parseDeepLink(link);
            }
            case 8: {
                P2pPolicyEnvelope envelope = (P2pPolicyEnvelope) arg;
                i2.q_2.e(envelope, "");
                ((OrchestratorClient) L).verifyP2pPolicy(envelope);
                return U1.F_2.a;
            }
            // The Throwable is handed to l on the t2.U_2 held in L, with no null check here.
            case 9: {
                Throwable error = (Throwable) arg;
                ((t2.U_2) L).l(error);
                return U1.F_2.a;
            }
            // The action is added to Z0 through b only when i reports false for it.
            case 18: {
                h2.a action = (h2.a) arg;
                L.d_2 callbacks = ((v0.A_2) L).Z0;
                if (!callbacks.i(action)) {
                    callbacks.b(action);
                }
                return U1.F_2.a;
            }
            case 19: {
                int direction = ((a0.c_2) arg).a;
                v0.A_2 host = (v0.A_2) L;
                host.getClass();
                a0.c_2.Companion.getClass();
                // Directions 7 and 8 skip the search entirely and return false.
                if (!a0.c_2.a(direction, 7) && !a0.c_2.a(direction, 8)) {
                    // A direction that W2.b_2.T cannot convert into the int used by FocusFinder
                    // throws instead of returning false.
                    Number mapped = W2.b_2.T(direction);
                    if (mapped == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int intValue = mapped.intValue();
                    b0.g_2 root = host.v();
                    if (root != null) {
                        bounds = c0.m0_2.u(root);
                    }
                    FocusFinder instance = FocusFinder.getInstance();
                    View next;
                    // When the root yields bounds, the search starts from that rectangle.
                    // Otherwise it starts from the view that currently holds focus inside host,
                    // and the result comes from W2.b_2.O on the next view found.
                    if (bounds == null) {
                        next = instance.findNextFocus(host, host.findFocus(), intValue);
                    } else {
                        next = instance.findNextFocusFromRect(host, bounds, intValue);
                    }
                    if (next != null) {
                        handled = W2.b_2.O(next, intValue, bounds);
                    }
                }
                return handled;
            }
            // Turns a key event either into typed text or into an editing command. It returns true
            // only when the text was committed or the command left the flag set.
            default: {
                KeyEvent event = ((m0.c_2) arg).a;
                j0_2 keyHandler = (j0_2) L;
                keyHandler.getClass();
                J0.a keyText;
                // Only ACTION_DOWN (0) events whose character is not an ISO control produce text.
                // Every other event goes to the command path.
                if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
                    C_2 state = keyHandler.i;
                    state.getClass();
                    int unicodeChar = event.getUnicodeChar();
                    Integer codePoint;
                    // A dead key is remembered and combined with the next typed character
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        // The COMBINING_ACCENT bit is cleared, and the accent is kept in state.a.
                        // A dead-key press yields no code point, so it falls to the command path.
                        state.a = unicodeChar & Integer.MAX_VALUE;
                        codePoint = null;
                    } else {
                        Integer deadKey = state.a;
                        if (deadKey != null) {
                            state.a = null;
                            // The stored accent is consumed whether or not it combines. If
                            // getDeadChar returns 0 (for example, an accent that cannot combine
                            // with the letter), the plain typed character is used instead.
                            int deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        String text = new StringBuilder().appendCodePoint(intValue).toString();
                        keyText = new J0.a(text, 1);
                    } else {
                        keyText = null;
                    }
                } else {
                    keyText = null;
                }
                C.l0_2 sink = keyHandler.f;
                boolean enabled = keyHandler.d;
                // Text is committed only when d is set, and committing clears sink.a. A printable
                // key with d unset returns false and is not tried as a command.
                if (keyText != null) {
                    if (enabled) {
                        keyHandler.a(I1_2.T(keyText));
                        sink.a = null;
                        handled = true;
                    }
                } else {
                    // Commands are looked up only when m0.e_2.a accepts the modifier state for 2,
                    // and a command value of 0 means the key is not handled.
                    int modifiers = m0.f_2.Y(event);
                    m0.e_2.Companion.getClass();
                    if (m0.e_2.a(modifiers, 2)) {
                        int command = keyHandler.j.m(event);
                        if (command != 0) {
                            int mode;
                            // Commands mapped to mode 0 run even when d is unset, while mode 1
                            // commands need d.
                            switch (command) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                    mode = 0;
                                    break;
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                case 44:
                                case 45:
                                case 46:
                                case 47:
                                case 48:
                                    mode = 1;
                                    break;
                                default:
                                    // Any command value not listed above throws here rather than
                                    // being ignored.
                                    throw null;
                            }
                            if (mode == 0 || enabled) {
                                i2.y_2 flag = new i2.y_2();
                                // The flag starts as true and is passed to A0_2 along with the
                                // command, so it becomes the result unless dispatching clears it.
                                flag.K = true;
                                A0_2 dispatch = new A0_2(command, keyHandler, flag);
                                w0 config = keyHandler.a.d();
                                J0.G_2 current = keyHandler.c;
                                J0.x_2 gate = keyHandler.g;
                                C.l_2 request = new C.Z_2(current, gate, config, sink);
                                dispatch.h(request);
                                // A new state is built with G_2.a and pushed through k.h only when
                                // the request's f or g differs from the current state's b or a,
                                // which avoids emitting an unchanged state.
                                if (!D0.V_2.a(request.f, current.b) ||
                                    !i2.q_2.a(request.g, current.a)) {
                                    long position = request.f;
                                    J0.G_2 updated = J0.G_2.a(current, request.g, position, 4);
                                    keyHandler.k.h(updated);
                                }
                                x0_2 handle = keyHandler.h;
                                // When h is present, its f is set to true after every dispatched
                                // command, whether or not the state changed.
                                if (handle != null) {
                                    handle.f = true;
                                }
                                handled = flag.K;
                            }
                        }
                    }
                }
                return handled;
            }
        }
    }
}
