package app.ui;

import J.g0_2;

import U1.ResultKt;
import U1.Unit;

import Y1.Continuation;

import a2.SuspendLambda;

import app.ui2.MainViewModel;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.RouteFilter;
import com.obsatix.vpn.data.RouteOpenRequest;
import com.obsatix.vpn.data.RouteOpened;

import h2.Function2;

import t2.CoroutineScope;

import w2.F_2;

public final class OpenSubscriptionJob extends SuspendLambda implements Function2 {
    public final MainActivity activity;
    public final g0_2 state;

    public OpenSubscriptionJob(MainActivity mainActivity, g0_2 state, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new OpenSubscriptionJob(this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenSubscriptionJob) j((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String url = null;
        ResultKt.throwOnFailure(obj);
        // The job acts only when the observed filter is an open request.
        if (((RouteFilter) this.state.getValue()) instanceof RouteOpenRequest) {
            MainActivity mainActivity = this.activity;
            MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
            F_2 serverListState;
            Object current;
            RouteFilter routeFilter;
            boolean isRequest;
            do {
                serverListState = sessionViewModel.serverListState;
                current = serverListState.getValue();
                routeFilter = (RouteFilter) current;
                isRequest = routeFilter instanceof RouteOpenRequest;
            } while (!serverListState.g(current, isRequest ? new RouteOpened(((RouteOpenRequest) routeFilter).selection) : routeFilter));
            RouteOpenRequest routeOpenRequest = isRequest ? (RouteOpenRequest) routeFilter : null;
            if (routeOpenRequest != null) {
                url = routeOpenRequest.url;
            }
            // Only a request that carries a URL opens a custom tab. The swap to RouteOpened
            // happens either way.
            if (url != null) {
                MainActivity.openCustomTab(mainActivity, url);
            }
        }
        return Unit.INSTANCE;
    }
}
