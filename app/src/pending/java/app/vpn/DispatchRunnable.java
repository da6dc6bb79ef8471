/*
 * Runs one of several unrelated deferred actions, chosen by the integer type tag given at
 * construction and applied to the payload object. Each branch casts payload to the class its tag
 * expects, so a tag paired with the wrong payload fails with ClassCastException when the runnable
 * runs, not when it is built. The branches cover queued input-method commands, a diff of
 * semantics-node text against a stored snapshot, lifecycle pause and stop dispatch, a one-shot
 * runnable, emoji font loading with callbacks, a hover-exit replay and a
 * measure-then-check-semantics pass. The runnable keeps no state between runs; everything it
 * touches lives in the payload.
 */
package app.vpn;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.DatagramPacket;
import java.net.SocketTimeoutException;
import java.nio.MappedByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.tcp.DirectForwarder;
import app.tcp.OutboundSegment;
import app.tcp.TcpConnection;
import app.tcp.UdpChannel;
import kotlin.jvm.internal.Intrinsics;
import net.ixvevel.Packet;
import net.ixvevel.PacketBuilder;
import v0.U0_2;
import v0.V0_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 1, 2 and any value not listed there fall through to the default
     * branch.
     */
    public final int type;
    /**
     * Cast inside run to whatever type the branch for type expects.
     */
    public final Object payload;

    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((ScheduledTask) obj).execute();
                return;
            case 3:
                // Hands the payload to the static method a of its own class.
                F.u_2.a((F.u_2) obj);
                return;
            case 4: {
                J0.J_2 inputService = (J0.J_2) obj;
                Boolean restartInput = null;
                inputService.n = null;
                L.d_2 commands = inputService.m;
                int size = commands.M;
                Boolean showKeyboard;
                // Collapse the queued commands into at most one restart and one keyboard visibility change
                if (size > 0) {
                    Object[] content = commands.K;
                    int index = 0;
                    showKeyboard = null;
                    do {
                        J0.I_2 command = (J0.I_2) content[index];
                        int ordinal = command.ordinal();
                        // Ordinal 0 asks for a restart and sets showKeyboard to TRUE, and ordinal
                        // 1 does the same with FALSE; a later ordinal 0 or 1 overwrites any
                        // earlier one.
                        if (ordinal == 0) {
                            restartInput = Boolean.TRUE;
                            showKeyboard = restartInput;
                        } else if (ordinal == 1) {
                            restartInput = Boolean.FALSE;
                            showKeyboard = restartInput;
                        } else if ((ordinal == 2 || ordinal == 3) && !Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                            showKeyboard = command == J0.I_2.ShowKeyboard;
                        }
                    } while (++index < size);
                } else {
                    showKeyboard = null;
                }
                // commands.g() runs after the loop has read every entry and before any
                // input-method call.
                commands.g();
                boolean restart = Intrinsics.areEqual(restartInput, Boolean.TRUE);
                F1.i_2 inputMethodManager = inputService.b;
                // A TRUE result restarts input before the keyboard call, FALSE restarts it after
                // the keyboard call below, and null skips both restarts.
                if (restart) {
                    ((InputMethodManager) ((U1.g_2) inputMethodManager.N).getValue()).restartInput((View) inputMethodManager.M);
                }
                // A true showKeyboard calls u(), false calls n(), and null calls neither.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((A.F_2) ((d1.h_2) inputMethodManager.L).L).u();
                    } else {
                        ((A.F_2) ((d1.h_2) inputMethodManager.L).L).n();
                    }
                }
                if (Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                    ((InputMethodManager) ((U1.g_2) inputMethodManager.N).getValue()).restartInput((View) inputMethodManager.M);
                }
                return;
            }
            case 5: {
                X.c_2 captureManager = (X.c_2) obj;
                // Work happens only when captureManager.d() returns true; otherwise this run does
                // nothing.
                if (captureManager.d()) {
                    u0.o0_2 ownerCompanion = u0.p0_2.Companion;
                    v0.A_2 composeView = captureManager.K;
                    // composeView.r(true) runs before the semantics tree is read, and then k and h
                    // are called in that order with the root from getSemanticsOwner().a() and the
                    // stored Y.
                    composeView.r(true);
                    captureManager.k(composeView.getSemanticsOwner().a(), captureManager.Y);
                    captureManager.h(composeView.getSemanticsOwner().a(), captureManager.Y);
                    k.s_2 currentNodes = captureManager.c();
                    int[] keys = currentNodes.b;
                    long[] metadata = currentNodes.a_2;
                    // lastGroup is metadata.length - 2, the last group scanned; an array with
                    // fewer than two words skips the scan.
                    int lastGroup = metadata.length - 2;
                    k.s_2 previousNodes = captureManager.X_3;
                    // Visit every occupied slot of the map; each metadata word covers eight slots
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // slotCount is 8 for every group before lastGroup and 7 for
                                // lastGroup itself. With metadata of length 3, lastGroup is 1:
                                // group 0 gives ~(-1)>>>31 = 0 and 8 slots, and group 1 gives
                                // ~0>>>31 = 1 and 7 slots.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // Each slot's control byte is the low byte of word, which is
                                    // shifted down by 8 per slot; a value below 128 is treated as
                                    // occupied, and its key sits at index group*8 + slot.
                                    if ((word & 0xffL) < 128L) {
                                        int nodeKey = keys[(group << 3) + slot];
                                        U0_2 previousCopy = (U0_2) previousNodes.f(nodeKey);
                                        V0_2 currentNode = (V0_2) currentNodes.f(nodeKey);
                                        B0.q_2 node;
                                        if (currentNode != null) {
                                            node = currentNode.a;
                                        } else {
                                            node = null;
                                        }
                                        // Every key in the current map must carry a node; a
                                        // missing one calls W2.q_2.x1 with the message and then
                                        // ends in throw null.
                                        if (node == null) {
                                            W2.q_2.x1("no value for specified key");
                                            throw null;
                                        }
                                        B0.k_2 config = node.d;
                                        int nodeId = node.g;
                                        LinkedHashMap properties = config.K;
                                        // A key with no stored previous copy reports its current
                                        // text for the node id through captureManager.j. A key
                                        // that has one reports only when the text K0 selects
                                        // differs from the previous copy's.
                                        if (previousCopy == null) {
                                            Iterator entries = config.iterator();
                                            while (entries.hasNext()) {
                                                Map.Entry entry = (Map.Entry) entries.next();
                                                Object key = entry.getKey();
                                                B0.w_2 textKey = B0.t_2.t;
                                                if (Intrinsics.areEqual(key, textKey)) {
                                                    List textList = (List) properties.get(textKey);
                                                    // String.valueOf turns an absent text into the
                                                    // four-letter string null rather than passing a null
                                                    // reference.
                                                    captureManager.j(nodeId, String.valueOf(textList != null
                                                            ? (D0.h_2) V1.q_2.K0(textList) : null));
                                                }
                                            }
                                        } else {
                                            Iterator entries = config.iterator();
                                            while (entries.hasNext()) {
                                                Map.Entry entry = (Map.Entry) entries.next();
                                                B0.w_2 key = (B0.w_2) entry.getKey();
                                                B0.w_2 textKey = B0.t_2.t;
                                                if (Intrinsics.areEqual(key, textKey)) {
                                                    List previousList = (List) previousCopy.a.K.get(textKey);
                                                    D0.h_2 previousText = previousList != null ? (D0.h_2) V1.q_2.K0(previousList) : null;
                                                    List currentList = (List) properties.get(textKey);
                                                    D0.h_2 currentText = currentList != null ? (D0.h_2) V1.q_2.K0(currentList) : null;
                                                    // Unchanged text is not reported, so equal previous
                                                    // and current values produce no call.
                                                    if (!Intrinsics.areEqual(previousText, currentText)) {
                                                        captureManager.j(nodeId, String.valueOf(currentText));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    word >>= 8;
                                }
                                // Only lastGroup yields slotCount 7, so this break ends the scan
                                // after the last group; the group == lastGroup check below covers
                                // a last group that the masked test skipped.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // previousNodes changes only after the diff above has read it.
                    // previousNodes.a() is called, then every entry now in c() is stored with
                    // previousNodes.i under its key as a new U0_2 of the node and c().
                    previousNodes.a();
                    k.s_2 latestNodes = captureManager.c();
                    int[] latestKeys = latestNodes.b;
                    Object[] latestValues = latestNodes.c;
                    long[] latestMetadata = latestNodes.a_2;
                    int latestLastGroup = latestMetadata.length - 2;
                    if (latestLastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = latestMetadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Follows the same slot-count rule as the first scan.
                                int slotCount = 8 - (~(group - latestLastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        int nodeKey = latestKeys[index];
                                        V0_2 nodeWithBounds = (V0_2) latestValues[index];
                                        previousNodes.i(nodeKey, new U0_2(nodeWithBounds.a, captureManager.c()));
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == latestLastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Y gets a fresh U0_2 of the current root and c(), and Z is set to false, so
                    // the next run passes this snapshot to k and h.
                    captureManager.Y = new U0_2(composeView.getSemanticsOwner().a(), captureManager.c());
                    captureManager.Z = false;
                    return;
                }
                return;
            }
            case 6: {
                androidx.lifecycle.D lifecycleOwner = (androidx.lifecycle.D) obj;
                Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                // ON_PAUSE is dispatched only when L is 0, and M records that it was.
                if (lifecycleOwner.L == 0) {
                    lifecycleOwner.M = true;
                    lifecycleOwner.P.d(androidx.lifecycle.o_2.ON_PAUSE);
                }
                // ON_STOP needs K at 0 and M already set, here or in an earlier run, so stop is
                // never sent before a pause has been recorded; N is set once stop is sent.
                if (lifecycleOwner.K == 0 && lifecycleOwner.M) {
                    lifecycleOwner.P.d(androidx.lifecycle.o_2.ON_STOP);
                    lifecycleOwner.N = true;
                    return;
                }
                return;
            }
            case 7: {
                b.k_2 runnableHolder = (b.k_2) obj;
                // L is run once and then set to null, so running this branch again does nothing
                // until L is assigned again.
                if (runnableHolder.L != null) {
                    runnableHolder.L.run();
                    runnableHolder.L = null;
                    return;
                }
                return;
            }
            case 8: {
                b.n_2 callbackOwner = (b.n_2) obj;
                Intrinsics.checkNotNullParameter(callbackOwner, "this$0");
                // Only exceptions whose message matches one of these two exact strings are
                // swallowed; any other IllegalStateException or NullPointerException, and any
                // other exception type, propagates out of run.
                try {
                    b.n_2.b(callbackOwner);
                    return;
                } catch (IllegalStateException e2) {
                    if (!Intrinsics.areEqual(e2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e2;
                    }
                    return;
                } catch (NullPointerException e22) {
                    if (!Intrinsics.areEqual(e22.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e22;
                    }
                    return;
                }
            }
            case 9: {
                View view2 = (View) obj;
                // The service is looked up by its name string and cast, and showSoftInput is
                // called for view2 with no flags.
                Object systemService = view2.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view2, 0);
                return;
            }
            case 10: {
                h1.s_2 s = (h1.s_2) obj;
                // If R is null under lock N, the load is skipped entirely.
                synchronized (s.N) {
                    if (s.R == null) {
                        return;
                    }
                }
                try {
                    // s.b() supplies the font whose e field is the status. Any nonzero status
                    // throws, and that exception is handled by the catch below like any other
                    // failure.
                    b1.d_2 font = s.b();
                    int statusCode = font.e;
                    if (statusCode == 2) {
                        synchronized (s.N) {
                        }
                    }
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    F1.l_2 metadataRepo;
                    // Each Trace.endSection sits in a finally so it runs even if the traced step
                    // throws, and the sections close innermost first.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        Context context = s.K;
                        b1.d_2[] fonts = new b1.d_2[]{font};
                        W2.b_2.k("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = Y0.d_2.a.w(context, fonts);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = W2.q_2.g1(s.K, font.a);
                        // A null buffer or typeface is turned into an exception, which reaches the
                        // catch below.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            metadataRepo = new F1.l_2(typeface, h.a.J(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // R is read again under N instead of reusing the first check, so a callback
                    // that was set to null in the meantime is not called.
                    synchronized (s.N) {
                        W2.q_2 callback = s.R;
                        if (callback != null) {
                            callback.i1(metadataRepo);
                        }
                    }
                    s.a();
                    return;
                } catch (Throwable t) {
                    synchronized (s.N) {
                        W2.q_2 callback = s.R;
                        if (callback != null) {
                            callback.h1(t);
                        }
                    }
                    // s.a() is called after both success and failure, once the callback has been
                    // notified.
                    s.a();
                    return;
                }
            }
            case 11: {
                v0.A_2 composeView = (v0.A_2) obj;
                // c1 is cleared first. W0 must then be non-null and already hold an action masked
                // to 10, MotionEvent.ACTION_HOVER_EXIT, or the run throws before E is called.
                composeView.c1 = false;
                MotionEvent motionEvent = composeView.W0;
                Intrinsics.checkNotNull(motionEvent);
                if (motionEvent.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                composeView.E(motionEvent);
                return;
            }
            // Types 1, 2 and any tag not listed above land here, so their payload must be a
            // v0.L_2.
            default: {
                v0.L_2 accessibilityDelegate = (v0.L_2) obj;
                Trace.beginSection("measureAndLayout");
                try {
                    v0.A_2 composeView = accessibilityDelegate.d;
                    u0.o0_2 ownerCompanion = u0.p0_2.Companion;
                    // r(true) and then f() each run in their own trace section, and J is cleared
                    // only after both return without throwing.
                    composeView.r(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    accessibilityDelegate.f();
                } finally {
                    Trace.endSection();
                }
                accessibilityDelegate.J = false;
                return;
            }
        }
    }
}
