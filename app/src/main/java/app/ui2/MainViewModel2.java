package app.ui2;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import com.obsatix.vpn.data.EmailVerifier;
import com.obsatix.vpn.data.OrchestratorClient;
import com.obsatix.vpn.data.PreferenceWriter;
import com.obsatix.vpn.data.SecureIdentityStore;
import com.obsatix.vpn.data.EmailFlowPhase;
import com.obsatix.vpn.data.EmailFlowState;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.obsatix.vpn.data.OrchestratorAuthRepository;

public final class MainViewModel2 extends AndroidViewModel {
    public final EmailVerifier repository;
    public final StateFlow<EmailFlowState> state;
    public final MutableStateFlow<Boolean> connected;
    public final StateFlow<Boolean> connectedState;

    public MainViewModel2(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        // One SecureIdentityStore instance is shared by both the OrchestratorAuthRepository and the
        // PreferenceWriter given to EmailVerifier.
        SecureIdentityStore identityStore = new SecureIdentityStore(app);
        OrchestratorClient orchestratorClient = new OrchestratorClient();
        this.repository = new EmailVerifier(new OrchestratorAuthRepository(identityStore, 9, orchestratorClient), new PreferenceWriter(identityStore, 4, false));
        // Must follow the repository assignment; state is that repository's stateView.
        this.state = this.repository.stateView;
        // Starts as FALSE; connectedState wraps this same holder.
        this.connected = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.connectedState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.connected);
    }

    /** Sends a code to the typed address (ActionHandler kind 16 holds the body). */
    public final void requestCode(String email) {
        new app.vpn.ActionHandler(1, this, MainViewModel2.class, "requestCode", "requestCode(Ljava/lang/String;)V", 0, 16).invoke(email);
    }

    /** Checks the typed code (ActionHandler kind 17 holds the body). */
    public final void submitCode(String code) {
        new app.vpn.ActionHandler(1, this, MainViewModel2.class, "submitCode", "submitCode(Ljava/lang/String;)V", 0, 17).invoke(code);
    }

    /** Sends the code again to the address that is waiting for one. */
    public final void resendCode() {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EnterCodeCoroutine(this, null));
    }

    /** Leaves code entry for a new address; the typed address stays in the field. */
    public final void changeEmail() {
        MutableStateFlow flow = this.repository.getStateFlow();
        EmailFlowState current = (EmailFlowState) flow.getValue();
        if (!current.busy && current.phase == EmailFlowPhase.ENTER_CODE) {
            flow.setValue(EmailFlowState.copy(current, EmailFlowPhase.ENTER_EMAIL, null, false, null, 10));
        }
    }

    /** Opens the subscription card (EntitlementJob reacts to connected). */
    public final void showSubscription() {
        this.connected.setValue(Boolean.TRUE);
    }
}
