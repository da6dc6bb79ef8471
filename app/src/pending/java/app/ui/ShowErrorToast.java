package app.ui;

import M1.u_2;

import U1.ResultKt;
import U1.Unit;

import Y1.Continuation;

import android.widget.Toast;

import a2.SuspendLambda;

import app.ui2.InviteStatus;
import app.ui2.InviteViewModel2;
import app.ui2.ShareUiState;

import com.obsatix.vpn.MainActivity;

import h2.Function2;

import t2.CoroutineScope;

import w2.F_2;

public final class ShowErrorToast extends SuspendLambda implements Function2 {
    public final MainActivity activity;

    public ShowErrorToast(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new ShowErrorToast(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowErrorToast) j((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int message;
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        InviteViewModel2 linkViewModel = mainActivity.getLinkViewModel();
        F_2 linkState;
        Object current;
        ShareUiState shareUiState;
        do {
            // The loop retries until the update lands on an unchanged value, so the notice read
            // below matches the state that was cleared.
            linkState = linkViewModel.state;
            current = linkState.getValue();
            shareUiState = (ShareUiState) current;
        } while (!linkState.g(current, ShareUiState.copy$default(shareUiState, false, null, null, null, 7)));
        // The notice comes from the snapshot taken before clearing, so it is shown at most once.
        InviteStatus notice = shareUiState.inviteNotice;
        if (notice != null) {
            switch (notice) {
                // A delivered invite clears the notice without showing a toast.
                case DELIVERED:
                    return Unit.INSTANCE;
                case INVALID:
                    message = 2131361922;
                    break;
                case LIMIT:
                    message = 2131361929;
                    break;
                case MISSING:
                    message = 2131361926;
                    break;
                case RATE:
                    message = 2131361933;
                    break;
                case TLS:
                    message = 2131361928;
                    break;
                case TOO_LARGE:
                    message = 2131361935;
                    break;
                default:
                    // Any InviteStatus constant not listed here throws, so a new constant needs
                    // its own case.
                    throw new u_2();
            }
            // message holds a string resource id for the int overload of makeText.
            Toast.makeText(mainActivity, message, Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
