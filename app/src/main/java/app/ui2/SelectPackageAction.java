/*
 * Coroutine body that adds or removes one package name in the stored routing policy and returns
 * the resulting AppRoutingState. invoke builds a fresh instance through create and runs
 * invokeSuspend. That step loads the policy from the view model's settings store, edits a copy of
 * the selected set, and saves only when the set changed, all while holding
 * EndpointRepository.LOCK.
 */
package app.ui2;

import com.obsatix.vpn.data.AppRoutingState;
import com.obsatix.vpn.data.EndpointRepository;
import java.util.Set;
import java.util.TreeSet;

public final class SelectPackageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ConnectionViewModel this$0;
    public final String $packageName;
    public final boolean $selected;

    public SelectPackageAction(ConnectionViewModel connectionViewModel, String packageName, boolean selected, kotlin.coroutines.Continuation continuation) {
        // The arity of 2 matches the Function2 interface that invoke implements.
        super(2, continuation);
        this.this$0 = connectionViewModel;
        this.$packageName = packageName;
        this.$selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object scope = obj;
        // Each call builds a new instance that carries the same package name and flag but binds
        // the continuation passed in.
        return ((SelectPackageAction) create(scope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SelectPackageAction(this.this$0, this.$packageName, this.$selected, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the incoming result is a failure it is rethrown before any policy is read.
        kotlin.ResultKt.throwOnFailure(result);
        EndpointRepository settings = this.this$0.settings;
        String packageName = this.$packageName;
        boolean selected = this.$selected;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        AppRoutingState state;
        // Adds or removes the trimmed package under the lock; the revision grows only when the set changed.
        synchronized (EndpointRepository.LOCK) {
            String trimmed = packageName.trim();
            // A name that is blank after trimming changes nothing: the current state is returned,
            // with no save and no revision change.
            if (trimmed.length() == 0) {
                state = EndpointRepository.computeState(settings.store.loadPolicy());
            } else {
                state = EndpointRepository.computeState(settings.store.loadPolicy());
                Set packages = new java.util.LinkedHashSet(state.selectedPackages);
                // add and remove return true only on a real change, so selecting a name already
                // present, or removing an absent one, skips the save and the revision bump.
                if (selected ? packages.add(trimmed) : packages.remove(trimmed)) {
                    // The set is rebuilt as a TreeSet, so the saved names are in natural string
                    // order; {"b", "a"} is stored as [a, b]. The revision then goes up by one, for
                    // example 4 to 5.
                    TreeSet sorted = new TreeSet<>();
                    sorted.addAll(packages);
                    state = state.copy(sorted, 1L + state.revision, state.seeded, state.seedVersion);
                    settings.store.savePolicy(state);
                }
            }
        }
        return state;
    }
}
