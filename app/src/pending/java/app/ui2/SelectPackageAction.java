package app.ui2;

import com.obsatix.vpn.data.AppRoutingState;
import com.obsatix.vpn.data.EndpointRepository;
import java.util.Set;
import java.util.TreeSet;

/**
 * Coroutine body that adds or removes one package from the stored routing selection and returns
 * the resulting state.
 */
public final class SelectPackageAction extends a2.i_2 implements h2.e_2 {
    public final ConnectionViewModel this$0;
    public final String $packageName;
    public final boolean $selected;

    public SelectPackageAction(ConnectionViewModel connectionViewModel, String packageName, boolean selected, Y1.d_2 continuation) {
        super(2, continuation);
        this.this$0 = connectionViewModel;
        this.$packageName = packageName;
        this.$selected = selected;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        t2.t_2 scope = (t2.t_2) obj;
        return ((SelectPackageAction) j((Y1.d_2) obj2, scope)).l(U1.F_2.a);
    }

    @Override
    public final Y1.d_2 j(Y1.d_2 continuation, Object obj) {
        // Each continuation gets a fresh instance carrying the same package name and selected
        // flag.
        return new SelectPackageAction(this.this$0, this.$packageName, this.$selected, continuation);
    }

    @Override
    public final Object l(Object result) {
        U1.a.f(result);
        EndpointRepository settings = this.this$0.settings;
        String packageName = this.$packageName;
        boolean selected = this.$selected;
        i2.q_2.e(packageName, "packageName");
        AppRoutingState state;
        // Adds or removes the trimmed package under the lock; the revision grows only when the set changed.
        synchronized (EndpointRepository.LOCK) {
            // Trimming makes " a.b " and "a.b" the same entry. A blank name writes nothing and
            // returns the stored state unchanged.
            String trimmed = q2.n_2.L0(packageName).toString();
            if (trimmed.length() == 0) {
                state = EndpointRepository.toState(settings.store.read());
            } else {
                state = EndpointRepository.toState(settings.store.read());
                Set packages = V1.q_2.a1((Iterable) state.selectedPackages);
                // add/remove return false for a duplicate add or an absent remove, which skips the
                // write.
                if (selected ? packages.add(trimmed) : packages.remove(trimmed)) {
                    // The packages are copied into a TreeSet, so they are stored in natural sorted
                    // order.
                    TreeSet sorted = new TreeSet<>();
                    V1.q_2.X0(packages, sorted);
                    state = AppRoutingState.copy(state, sorted, 1L + state.revision, false, 0, 12);
                    settings.store.write(state);
                }
            }
        }
        return state;
    }
}
