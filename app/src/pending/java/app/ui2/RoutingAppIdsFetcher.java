/*
 * Coroutine body that returns the app ids of the routing list held by the view model's repository.
 * invoke makes a fresh instance through j, bound to the completion, and runs it at once with Unit.
 */
package app.ui2;

import com.obsatix.vpn.data.RoutingListRepository;
import com.obsatix.vpn.data.model.RoutingList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class RoutingAppIdsFetcher extends SuspendLambda implements Function2 {
    public final ConnectionViewModel config;

    public RoutingAppIdsFetcher(ConnectionViewModel config, Continuation continuation) {
        super(2, continuation);
        this.config = config;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        return ((RoutingAppIdsFetcher) j((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Continuation completion, Object value) {
        return new RoutingAppIdsFetcher(config, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        U1.a.f(result);
        RoutingListRepository repository = config.repository;
        RoutingList list = repository.cachedList;
        // The cache is checked first, so load runs only when cachedList is null. A non-null list
        // is stored back into the cache. A null result leaves the cache empty, so the next run
        // calls load again.
        if (list == null) {
            list = repository.load();
        }
        if (list != null) {
            repository.cachedList = list;
        }
        List<String> appIds;
        if (list != null) {
            appIds = list.getAppIds();
        } else {
            appIds = null;
        }
        // If the list or its id list is null, V1.y_2.K is used instead before V1.q_2.b1 is
        // applied.
        return V1.q_2.b1(appIds == null ? V1.y_2.K : appIds);
    }
}
