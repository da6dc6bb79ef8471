/*
 * A coroutine body that sends a pending invite text through the system share sheet. When the
 * observed share state has a pending copy, it atomically clears that copy in the link view model's
 * state. It then builds a plain-text SEND intent from the cleared copy and starts a chooser. A
 * SAVED source shows a long toast first. A missing share target is logged and shown as a short
 * toast. create and invoke build and run a fresh copy for each launch.
 */
package app.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import app.ui2.InviteViewModel2;
import app.ui2.ShareUiState;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.InviteSource;
import com.obsatix.vpn.data.ShareCopy;
import com.obsatix.vpn.data.VpnLogger;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShareConfigJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final State state;

    public ShareConfigJob(MainActivity mainActivity, State state, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareConfigJob(this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareConfigJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The job acts only when the observed state has a pending share.
        if (((ShareUiState) this.state.getValue()).pending != null) {
            MainActivity mainActivity = this.activity;
            InviteViewModel2 linkViewModel = mainActivity.getLinkViewModel();
            MutableStateFlow linkState;
            Object current;
            ShareUiState shareUiState;
            // In copy$default, a set mask bit keeps that field's current value. 13 is binary 1101,
            // so only the second argument, null, is written, and the first, third and fourth
            // fields stay as they were.
            do {
                linkState = linkViewModel.state;
                current = linkState.getValue();
                shareUiState = (ShareUiState) current;
            } while (!linkState.compareAndSet(current, ShareUiState.copy$default(shareUiState, false, null, null, null, 13)));
            // pending is read from the snapshot taken before it was cleared, so only the caller
            // whose update succeeded shares it.
            ShareCopy pending = shareUiState.pending;
            if (pending != null) {
                if (pending.source == InviteSource.SAVED) {
                    // An invite from SAVED gets an extra long toast before the share sheet opens.
                    Toast.makeText(mainActivity, 2131362061, Toast.LENGTH_LONG).show();
                }
                // ACTION_SEND with a text/plain type and EXTRA_TEXT lets any app that accepts
                // plain text receive the invite body.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", pending.text);
                try {
                    // The chooser lets the user pick the target app for the plain-text invite.
                    mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getString(2131362059)));
                } catch (ActivityNotFoundException e) {
                    // The catch covers only the chooser launch. The pending copy was already
                    // cleared, so the invite is not offered again after this failure.
                    VpnLogger.logWarning("MainActivity", "no system share target", e, null);
                    Toast.makeText(mainActivity, 2131362060, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
