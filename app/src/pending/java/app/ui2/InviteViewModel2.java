package app.ui2;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import codec.NetworkHelper;
import com.obsatix.vpn.data.ActiveRequestWaiter;
import com.obsatix.vpn.data.ApiDefaults;
import com.obsatix.vpn.data.InviteLinkParser;
import com.obsatix.vpn.data.OrchestratorClient;
import com.obsatix.vpn.data.SecureIdentityStore;

public final class InviteViewModel2 extends AndroidViewModel {
    private static final PlaceholderState Companion = new PlaceholderState();
    public final SecureIdentityStore store;
    public final OrchestratorClient parser;
    public final w2.F_2 state;
    public final w2.r_2 uiState;

    public InviteViewModel2(final Application application) {
        super(application);
        i2.q_2.e(application, "app");
        this.store = new SecureIdentityStore(application);
        this.parser = new OrchestratorClient();
        // Every status starts unset. uiState wraps this same flow, so later writes to state reach
        // its observers.
        w2.F_2 mutableStateFlow = w2.v_2.b(new ShareUiState(false, null, null, null));
        this.state = mutableStateFlow;
        this.uiState = new w2.r_2(mutableStateFlow);
    }

    public static void handleRawInvite(InviteViewModel2 viewModel2, String str, InviteType inviteType) {
        NetworkHelper networkHelper = new NetworkHelper((byte) 0, 27);
        viewModel2.getClass();
        i2.q_2.e(str, "raw");
        ApiDefaults.Companion.getClass();
        ApiDefaults parseLink = InviteLinkParser.parseLink(str);
        // An unparsable string only sets NOT_AN_INVITE. No request is counted and no coroutine is
        // started.
        if (parseLink == null) {
            viewModel2.setStatus(inviteType, InviteStatus.NOT_AN_INVITE);
        } else {
            viewModel2.processInvite(parseLink, inviteType, networkHelper);
        }
    }

    public final void processInvite(ApiDefaults apiDefaults, InviteType inviteType, NetworkHelper networkHelper) {
        i2.q_2.e(networkHelper, "http");
        ActiveRequestWaiter activeRequestWaiter = ActiveRequestWaiter.INSTANCE;
        // The shared request count goes up before the launch, so it is already raised when the
        // coroutine starts. Nothing in this method lowers it.
        ActiveRequestWaiter.activeRequests.incrementAndGet();
        // Only FIELD marks itself PENDING up front. Other types keep their current status until
        // the coroutine sets one.
        if (inviteType == InviteType.FIELD) {
            w2.F_2 mutableStateFlow = this.state;
            Object value;
            // Retry until the state swap succeeds
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.g(value, ShareUiState.copy$default((ShareUiState) value, false, null, InviteStatus.PENDING, null, 11)));
        }
        t2.v_2.q(ViewModelKt.getViewModelScope(this), null, null, new AcceptInviteCoroutine(this, inviteType, apiDefaults, networkHelper, null), 3);
    }

    public final void setStatus(final InviteType inviteType, final InviteStatus inviteStatus) {
        w2.F_2 mutableStateFlow = this.state;
        // A failed swap rereads the current value and rebuilds the copy from it. Only the one
        // field picked by inviteType changes, and a concurrent write to any other field survives.
        while (true) {
            Object value = mutableStateFlow.getValue();
            ShareUiState shareUiState = (ShareUiState) value;
            int i = inviteType.ordinal();
            if (i == 0) {
                // Mask 11 is binary 1011, so the copy keeps fields one, two and four and replaces
                // only the third. Mask 7 (0111) below replaces only the fourth.
                shareUiState = ShareUiState.copy$default(shareUiState, false, null, inviteStatus, null, 11);
            } else if (i != 1) {
                // Only ordinals 0 and 1 are handled. Any further InviteType constant throws here.
                throw new M1.u_2();
            } else {
                shareUiState = ShareUiState.copy$default(shareUiState, false, null, null, inviteStatus, 7);
            }
            if (mutableStateFlow.g(value, shareUiState)) {
                return;
            }
        }
    }
}
