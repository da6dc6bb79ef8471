package app.ui2;

import app.storage.LocalDomainPreferences;
import com.obsatix.vpn.data.DomainListStore;
import com.obsatix.vpn.data.LocalDomain;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Removes one domain from the local list. It returns whether anything was removed, together with
 * the list as read afterwards.
 */
public final class RemoveDomainCoroutine extends a2.i_2 implements h2.e_2 {
    public final InviteViewModel viewModel;
    public final String domain;

    public RemoveDomainCoroutine(InviteViewModel inviteViewModel, String str, Y1.d_2 completion) {
        super(2, completion);
        this.viewModel = inviteViewModel;
        this.domain = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        t2.t_2 scope = (t2.t_2) obj;
        return ((RemoveDomainCoroutine) j((Y1.d_2) obj2, scope)).l(U1.F_2.a);
    }

    @Override
    public final Y1.d_2 j(Y1.d_2 completion, Object value) {
        return new RemoveDomainCoroutine(this.viewModel, this.domain, completion);
    }

    @Override
    public final Object l(Object result) {
        U1.a.f(result);
        LocalDomainPreferences preferences = this.viewModel.preferences;
        String target = this.domain;
        boolean removed;
        // Locking on the preferences object keeps the load, check and save steps from interleaving
        // with other code that locks on the same object.
        synchronized (preferences) {
            i2.q_2.e(target, "domain");
            List list = preferences.loadLocalDomains();
            // The stored list is only rewritten when the domain is present.
            if (!list.contains(new LocalDomain(target))) {
                removed = false;
            } else {
                DomainListStore store = (DomainListStore) preferences.store;
                ArrayList remaining = new ArrayList<>();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    if (!i2.q_2.a(((LocalDomain) entry).domain, target)) {
                        remaining.add(entry);
                    }
                }
                ArrayList names = new ArrayList<>(V1.s_2.B0(remaining, 10));
                for (LocalDomain localDomain : (ArrayList<LocalDomain>) remaining) {
                    names.add(localDomain.domain);
                }
                // Only the domain strings are saved. If the domain was absent, save is never
                // called.
                store.save(names);
                removed = true;
            }
        }
        LocalDomainPreferences current = this.viewModel.preferences;
        List domains;
        // The list is read again under a second, separate lock. Another writer running between the
        // two blocks can make it differ from what was just saved.
        synchronized (current) {
            domains = current.loadLocalDomains();
        }
        return new U1.j_2(Boolean.valueOf(removed), domains);
    }
}
