package app.ui2;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import com.obsatix.vpn.data.EmailVerifier;
import com.obsatix.vpn.data.OrchestratorClient;
import com.obsatix.vpn.data.PreferenceWriter;
import com.obsatix.vpn.data.SecureIdentityStore;
import i2.Intrinsics;
import u.C_2;
import w2.F_2;
import w2.r_2;
import w2.v_2;

public final class MainViewModel2 extends AndroidViewModel {
    private static final MainViewModel2Companion Companion = new MainViewModel2Companion();
    public final EmailVerifier repository;
    public final r_2 state;
    public final F_2 connected;
    public final r_2 connectedState;

    public MainViewModel2(Application app) {
        super(app);
        Intrinsics.e(app, "app");
        // One SecureIdentityStore instance is shared by both the C_2 and the PreferenceWriter
        // given to EmailVerifier.
        SecureIdentityStore identityStore = new SecureIdentityStore(app);
        OrchestratorClient orchestratorClient = new OrchestratorClient();
        this.repository = new EmailVerifier(new C_2(identityStore, 9, orchestratorClient), new PreferenceWriter(identityStore, 4, false));
        // Must follow the repository assignment; state is that repository's stateView.
        this.state = this.repository.stateView;
        // Starts as FALSE; connectedState wraps this same holder.
        this.connected = v_2.b(Boolean.FALSE);
        this.connectedState = new r_2(this.connected);
    }
}
