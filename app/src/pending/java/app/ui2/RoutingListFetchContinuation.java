/*
 * Gathers the data for a RoutingListUiState from an InviteViewModel: a snapshot taken from its
 * preferences helper, the repository's routing list and the stored fetch time. g builds a fresh
 * instance through j, which copies owner and stores the scope, then runs l once. l returns either
 * the state or the caught Throwable, wrapped in U1.n_2. Failures therefore come back as a value
 * instead of being thrown to the caller.
 */
package app.ui2;

import com.obsatix.vpn.data.RoutingListRepository;
import com.obsatix.vpn.data.model.RoutingList;

import java.util.List;

import codec.NetworkHelper;

public final class RoutingListFetchContinuation extends a2.i_2 implements h2.e_2 {
    public Object scope;
    public final InviteViewModel owner;

    public RoutingListFetchContinuation(InviteViewModel inviteViewModel, Y1.d_2 continuation) {
        super(2, continuation);
        this.owner = inviteViewModel;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        t2.t_2 coroutineScope = (t2.t_2) obj;
        return ((RoutingListFetchContinuation) j((Y1.d_2) obj2, coroutineScope)).l(U1.F_2.a);
    }

    @Override
    public final Y1.d_2 j(Y1.d_2 continuation, Object obj) {
        RoutingListFetchContinuation fetchContinuation = new RoutingListFetchContinuation(owner, continuation);
        fetchContinuation.scope = obj;
        return fetchContinuation;
    }

    @Override
    public final Object l(Object obj) {
        Object result;
        U1.a.f(obj);
        t2.t_2 coroutineScope = (t2.t_2) scope;
        InviteViewModel inviteViewModel = owner;
        try {
            NetworkHelper networkHelper = inviteViewModel.preferences;
            RoutingListRepository routingListRepository = inviteViewModel.repository;
            List list;
            // snapshot runs while holding networkHelper's monitor, so it cannot interleave with
            // other code that synchronizes on the same object.
            synchronized (networkHelper) {
                list = networkHelper.snapshot();
            }
            RoutingList cached = routingListRepository.cachedRoutingList;
            // A cached list is reused; otherwise loadRoutingList runs. A null result is not
            // stored, so the next call tries loading again, and this state carries a null list.
            RoutingList routingList = cached == null ? routingListRepository.loadRoutingList() : cached;
            if (routingList != null) {
                routingListRepository.cachedRoutingList = routingList;
            }
            // When the key is absent, fetchedAtMs is 0.
            long fetchedAtMs = routingListRepository.workRepository.preferences.getLong("routing_list_fetched_at_ms", 0L);
            result = new RoutingListUiState(list, routingList, fetchedAtMs, 16);
        } catch (Throwable th) {
            result = U1.a.b(th);
        }
        return new U1.n_2(result);
    }
}
