/*
 * A coroutine body that consumes a pending route-open request. When the observed filter is a
 * RouteOpenRequest, it atomically replaces the session's serverListState with a RouteOpened that
 * carries the same selection. If the replaced request had a URL, it then opens that URL through
 * the activity's browser helper. create and invoke build and run a fresh copy for each launch with
 * the captured activity and state. The swap happens before the browser call, so a second run finds
 * RouteOpened and opens nothing.
 */
package app.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui2.MainViewModel;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.RouteFilter;
import com.obsatix.vpn.data.RouteOpenRequest;
import com.obsatix.vpn.data.RouteOpened;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OpenSubscriptionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final State state;

    public OpenSubscriptionJob(MainActivity mainActivity, State state, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenSubscriptionJob(this.activity, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenSubscriptionJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String url = null;
        ResultKt.throwOnFailure(obj);
        // The job acts only when the observed filter is an open request.
        if (((RouteFilter) this.state.getValue()) instanceof RouteOpenRequest) {
            MainActivity mainActivity = this.activity;
            MainViewModel sessionViewModel = mainActivity.getSessionViewModel();
            MutableStateFlow serverListState;
            Object current;
            RouteFilter routeFilter;
            boolean isRequest;
            // The loop retries until the compare-and-set succeeds. A value that is not a request
            // is written back unchanged, so in that case the loop only confirms it.
            do {
                serverListState = sessionViewModel.serverListState;
                current = serverListState.getValue();
                routeFilter = (RouteFilter) current;
                isRequest = routeFilter instanceof RouteOpenRequest;
            } while (!serverListState.compareAndSet(current, isRequest ? new RouteOpened(((RouteOpenRequest) routeFilter).selection) : routeFilter));
            // routeFilter still holds the value that was replaced, so the URL comes from the
            // request this run consumed.
            RouteOpenRequest routeOpenRequest = isRequest ? (RouteOpenRequest) routeFilter : null;
            if (routeOpenRequest != null) {
                url = routeOpenRequest.url;
            }
            // Only a request that carries a URL opens a custom tab. The swap to RouteOpened
            // happens either way.
            if (url != null) {
                MainActivity.openInBrowser(mainActivity, url);
            }
        }
        return Unit.INSTANCE;
    }
}
