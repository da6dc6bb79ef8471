/*
 * A coroutine body that hands a ready checkout to the browser. When the observed checkout state is
 * Ready, it atomically resets the session's connectionState to CheckoutIdle. If the replaced Ready
 * has a non-null payment URL, it opens that URL through the activity's browser helper. create and
 * invoke build and run a fresh copy for each launch with the captured activity and state.
 */
package app.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui2.MainViewModel;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.CheckoutIdle;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.Ready;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StatusMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final State state;

    public StatusMessageJob(MainActivity mainActivity, State state, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StatusMessageJob(this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatusMessageJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String url = null;
        ResultKt.throwOnFailure(obj);
        // The job acts only when the observed checkout state is Ready.
        if (((CheckoutState) this.state.getValue()) instanceof Ready) {
            MainActivity mainActivity = this.activity;
            MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
            MutableStateFlow connectionState;
            Object current;
            CheckoutState checkoutState;
            boolean isReady;
            // The loop retries until the compare-and-set wins. A non-Ready value found by then is
            // written back as it is, so a state set in the meantime is not overwritten.
            do {
                connectionState = sessionViewModel.connectionState;
                current = connectionState.getValue();
                checkoutState = (CheckoutState) current;
                isReady = checkoutState instanceof Ready;
            } while (!connectionState.compareAndSet(current, isReady ? CheckoutIdle.INSTANCE : checkoutState));
            // The Ready taken from the snapshot is the one swapped out, so a URL is opened only by
            // the caller whose swap succeeded.
            Ready ready = isReady ? (Ready) checkoutState : null;
            if (ready != null) {
                url = ready.paymentUrl;
            }
            // A Ready without a paymentUrl is still reset to CheckoutIdle but opens nothing.
            if (url != null) {
                MainActivity.openInBrowser(mainActivity, url);
            }
        }
        return Unit.INSTANCE;
    }
}
