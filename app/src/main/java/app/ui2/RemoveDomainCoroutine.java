/*
 * Removes one domain from the locally stored domain list as a coroutine body and returns whether
 * it was present, together with the list as read afterwards. create copies the view model and
 * domain into a new instance bound to the given completion, and invoke builds that instance and
 * runs invokeSuspend with Unit. The check-and-save step and the final re-read each hold the
 * preferences monitor, but as two separate synchronized blocks.
 */
package app.ui2;

import codec.NetworkHelper;
import com.obsatix.vpn.data.SettingsStore;
import com.obsatix.vpn.data.DomainEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RemoveDomainCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InviteViewModel viewModel;
    public final String domain;

    public RemoveDomainCoroutine(InviteViewModel inviteViewModel, String str, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = inviteViewModel;
        this.domain = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object scope = obj;
        return ((RemoveDomainCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RemoveDomainCoroutine(this.viewModel, this.domain, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure, so no removal is
        // attempted.
        kotlin.ResultKt.throwOnFailure(result);
        NetworkHelper preferences = this.viewModel.preferences;
        String target = this.domain;
        boolean removed;
        // Holding the preferences monitor keeps the contains check, the filtering and the save
        // together against other code that synchronizes on the same object.
        synchronized (preferences) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "domain");
            List list = preferences.localDomains();
            // The stored list is only rewritten when the domain is present.
            if (!list.contains(new DomainEncoder(target))) {
                removed = false;
            } else {
                SettingsStore store = (SettingsStore) preferences.state;
                ArrayList remaining = new ArrayList<>();
                Iterator iterator = list.iterator();
                // Every entry whose domain differs from the target is kept, so all duplicates are
                // dropped: removing a.com from [a.com, b.com, a.com] leaves [b.com].
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    if (!target.equals(((DomainEncoder) entry).domain)) {
                        remaining.add(entry);
                    }
                }
                // The store is given plain domain strings rather than DomainEncoder objects, so
                // each kept entry is unwrapped in its original order.
                ArrayList names = new ArrayList<>(remaining.size());
                for (DomainEncoder localDomain : (ArrayList<DomainEncoder>) remaining) {
                    names.add(localDomain.domain);
                }
                store.save(names);
                removed = true;
            }
        }
        // The list is read again under a fresh lock, so the result shows the stored state after
        // the save rather than the filtered copy built above.
        NetworkHelper current = this.viewModel.preferences;
        List domains;
        synchronized (current) {
            domains = current.localDomains();
        }
        // The first element is false when the domain was absent, and in that case nothing was
        // written.
        return new kotlin.Pair(Boolean.valueOf(removed), domains);
    }
}
