/*
 * Coroutine body that consumes the current invite notice from the link view model and shows it as
 * a long toast. It first swaps the view model's state for a copy with one field cleared. It then
 * reads the notice from the snapshot taken before the swap, so the toast matches the state that
 * was replaced. A PENDING or null notice shows nothing.
 */
package app.ui;

import kotlin.NoWhenBranchMatchedException;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.widget.Toast;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui2.InviteStatus;
import app.ui2.InviteViewModel2;
import app.ui2.ShareUiState;

import com.obsatix.vpn.MainActivity;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShowErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowErrorToast(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorToast(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the same activity and runs it from the start.
        return ((ShowErrorToast) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int message;
        // Rethrows if the coroutine was resumed with a failure rather than a value.
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        InviteViewModel2 linkViewModel = mainActivity.getLinkViewModel();
        MutableStateFlow linkState;
        Object current;
        ShareUiState shareUiState;
        do {
            linkState = linkViewModel.state;
            current = linkState.getValue();
            shareUiState = (ShareUiState) current;
        } while (!linkState.compareAndSet(current, ShareUiState.copy$default(shareUiState, false, null, null, null, 7)));
        InviteStatus notice = shareUiState.inviteNotice;
        if (notice != null) {
            switch (notice) {
                case PENDING:
                    return Unit.INSTANCE;
                case ACCEPTED:
                    message = 2131361922;
                    break;
                case NOT_AN_INVITE:
                    message = 2131361929;
                    break;
                case EXPIRED:
                    message = 2131361926;
                    break;
                case REVOKED:
                    message = 2131361933;
                    break;
                case INVALID:
                    message = 2131361928;
                    break;
                case UNREACHABLE:
                    message = 2131361935;
                    break;
                default:
                    // Reached only by an InviteStatus constant not listed above.
                    throw new NoWhenBranchMatchedException();
            }
            Toast.makeText(mainActivity, message, Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
