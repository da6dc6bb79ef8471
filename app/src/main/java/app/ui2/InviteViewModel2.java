/*
 * Holds the invite screen's UI state in a MutableStateFlow that starts as ShareUiState(false,
 * null, null, null) and is exposed read-only as uiState. Raw invite text enters through
 * handleRawInvite, which parses it and either records NOT_AN_INVITE or passes the parsed link to
 * processInvite. processInvite marks the field PENDING when the type is FIELD, then launches
 * AcceptInviteCoroutine in the view model's scope. Every state write uses a compare-and-set loop,
 * so concurrent updates are retried rather than lost.
 */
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
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class InviteViewModel2 extends AndroidViewModel {
    private static final PlaceholderState Companion = new PlaceholderState();
    public final SecureIdentityStore store;
    public final OrchestratorClient parser;
    public final MutableStateFlow<ShareUiState> state;
    public final StateFlow<ShareUiState> uiState;

    public InviteViewModel2(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.store = new SecureIdentityStore(application);
        this.parser = new OrchestratorClient();
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new ShareUiState(false, null, null, null));
        this.state = mutableStateFlow;
        this.uiState = FlowKt.asStateFlow(mutableStateFlow);
    }

    public static void handleRawInvite(InviteViewModel2 viewModel2, String str, InviteType inviteType) {
        // A new NetworkHelper is built on every call and is passed on to processInvite and, from
        // there, to the coroutine.
        NetworkHelper networkHelper = new NetworkHelper((byte) 0, 27);
        // Calling getClass() throws a NullPointerException here when the view model argument is
        // null.
        viewModel2.getClass();
        Intrinsics.checkNotNullParameter(str, "raw");
        ApiDefaults.Companion.getClass();
        ApiDefaults parseLink = InviteLinkParser.parseLink(str);
        // A null parse result means the text is not an invite. The status goes into the slot for
        // the given type, and no request is started.
        if (parseLink == null) {
            viewModel2.setStatus(inviteType, InviteStatus.NOT_AN_INVITE);
        } else {
            viewModel2.processInvite(parseLink, inviteType, networkHelper);
        }
    }

    public final void processInvite(ApiDefaults apiDefaults, InviteType inviteType, NetworkHelper networkHelper) {
        Intrinsics.checkNotNullParameter(networkHelper, "http");
        ActiveRequestWaiter activeRequestWaiter = ActiveRequestWaiter.INSTANCE;
        // The shared counter is raised before the coroutine launches, and for both invite types.
        ActiveRequestWaiter.activeRequests.incrementAndGet();
        if (inviteType == InviteType.FIELD) {
            MutableStateFlow mutableStateFlow = this.state;
            Object value;
            // Retry until the state swap succeeds
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, ShareUiState.copy$default((ShareUiState) value, false, null, InviteStatus.PENDING, null, 11)));
        }
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcceptInviteCoroutine(this, inviteType, apiDefaults, networkHelper, null));
    }

    public final void setStatus(final InviteType inviteType, final InviteStatus inviteStatus) {
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            ShareUiState shareUiState = (ShareUiState) value;
            // copy$default keeps each component whose mask bit is set. Mask 11 (binary 1011)
            // replaces only the third component, and mask 7 (binary 0111) replaces only the
            // fourth. processInvite writes PENDING with 11, which is the same slot that ordinal 0
            // writes.
            int i = inviteType.ordinal();
            if (i == 0) {
                shareUiState = ShareUiState.copy$default(shareUiState, false, null, inviteStatus, null, 11);
            } else if (i != 1) {
                throw new NoWhenBranchMatchedException();
            } else {
                shareUiState = ShareUiState.copy$default(shareUiState, false, null, null, inviteStatus, 7);
            }
            // compareAndSet fails when another writer has changed the state since getValue. The
            // loop then rereads the state and rebuilds the copy.
            if (mutableStateFlow.compareAndSet(value, shareUiState)) {
                return;
            }
        }
    }

    /** Checks the invite typed into the field (ActionHandler kind 14 holds the body). */
    public final void acceptInvite(String raw) {
        new app.vpn.ActionHandler(1, this, InviteViewModel2.class, "acceptInvite", "acceptInvite(Ljava/lang/String;)V", 0, 14).invoke(raw);
    }

    /** Clears the field's invite status. */
    public final void clearInviteStatus() {
        // setStatus stores null in that slot, which is the same value the initial state holds
        // there.
        setStatus(InviteType.FIELD, null);
    }
}
