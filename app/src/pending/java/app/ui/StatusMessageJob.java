package app.ui;

import J.g0_2;

import U1.ResultKt;
import U1.Unit;

import Y1.Continuation;

import a2.SuspendLambda;

import app.ui2.MainViewModel;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.CheckoutIdle;
import com.obsatix.vpn.data.CheckoutState;
import com.obsatix.vpn.data.Ready;

import h2.Function2;

import t2.CoroutineScope;

import w2.F_2;

public final class StatusMessageJob extends SuspendLambda implements Function2 {
    public final MainActivity activity;
    public final g0_2 state;

    public StatusMessageJob(MainActivity mainActivity, g0_2 state, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new StatusMessageJob(this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatusMessageJob) j((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String url = null;
        ResultKt.throwOnFailure(obj);
        // The job acts only when the observed checkout state is Ready.
        if (((CheckoutState) this.state.getValue()) instanceof Ready) {
            MainActivity mainActivity = this.activity;
            MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
            F_2 connectionState;
            Object current;
            CheckoutState checkoutState;
            boolean isReady;
            do {
                connectionState = sessionViewModel.connectionState;
                current = connectionState.getValue();
                checkoutState = (CheckoutState) current;
                isReady = checkoutState instanceof Ready;
            } while (!connectionState.g(current, isReady ? CheckoutIdle.INSTANCE : checkoutState));
            // The Ready taken from the snapshot is the one swapped out, so a URL is opened only by
            // the caller whose swap succeeded.
            Ready ready = isReady ? (Ready) checkoutState : null;
            if (ready != null) {
                url = ready.url;
            }
            if (url != null) {
                MainActivity.openCustomTab(mainActivity, url);
            }
        }
        return Unit.INSTANCE;
    }
}
