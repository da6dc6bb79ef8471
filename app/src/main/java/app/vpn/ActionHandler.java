/*
 * Turns a one-argument UI callback into a call on a bound view model or activity. The constructor
 * stores the receiver and a case index, and invoke() casts both the argument and the receiver to
 * the types that case expects. Cases 10, 11, 12, 16 and 17 launch a coroutine in the receiver's
 * viewModelScope and return at once. Case 13 rewrites the billing plans state in place, and cases
 * 14 and 15 call straight through. An index without a case, or a receiver or argument of another
 * type, throws.
 */
package app.vpn;

import androidx.lifecycle.ViewModelKt;

import com.obsatix.vpn.MainActivity;
import com.obsatix.vpn.data.BillingPlansUiState;
import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.LoadState;

import java.util.List;

import app.ui2.EmailBindCoroutine;
import app.ui2.EmailValidateCoroutine;
import app.ui2.InviteType;
import app.ui2.InviteViewModel2;
import app.ui2.MainViewModel;
import app.ui2.MainViewModel2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One-argument bound-method references chosen by caseIndex; the receiver's type differs per case.
 */
public final class ActionHandler extends FunctionReferenceImpl implements Function1 {
    public final int caseIndex;

    /** The bound receiver, under the name the cases read. */
    private final Object L;

    /**
     * Arity, owner class, name, signature and flags go only to the FunctionReferenceImpl
     * superclass, and caseIndex alone decides what invoke() does.
     */
    public ActionHandler(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int index) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.caseIndex = index;
        this.L = receiver;
    }

    // The app's cases of this merged holder; the others stay out of the build.
    @Override
    public final Object invoke(Object arg) {
        switch (caseIndex) {
            case 10: {
                boolean booleanValue = (Boolean) arg;
                VpnViewModel viewModel = (VpnViewModel) L;
                // getClass() throws NullPointerException when the receiver is null, before any
                // coroutine is launched. Each case below repeats this call.
                viewModel.getClass();
                // Runs on Dispatchers.IO. launch returns its Job without waiting, so the work
                // happens after invoke() has already returned Unit.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new LockPauseSaver(viewModel, booleanValue, null));
                return Unit.INSTANCE;
            }
            case 11: {
                boolean booleanValue = (Boolean) arg;
                VpnViewModel viewModel = (VpnViewModel) L;
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ControlStreamToggler(viewModel, booleanValue, null));
                return Unit.INSTANCE;
            }
            case 12: {
                ConnectionSettings mode = (ConnectionSettings) arg;
                // The check uses an empty name, so a null mode fails here before the view model is
                // touched.
                Intrinsics.checkNotNullParameter(mode, "");
                VpnViewModel viewModel = (VpnViewModel) L;
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new TransportChoiceSaver(viewModel, mode, null));
                return Unit.INSTANCE;
            }
            case 13: {
                String planId = (String) arg;
                Intrinsics.checkNotNullParameter(planId, "");
                MainViewModel viewModel = (MainViewModel) L;
                viewModel.getClass();
                MutableStateFlow flow;
                Object current;
                LoadState status;
                List plans;
                // Compare-and-set loop: it rereads the current state, keeps its status and plans,
                // and puts planId in the third slot. If another writer replaced the value between
                // getValue() and compareAndSet(), the loop retries against the new value, so that
                // concurrent update is not lost.
                do {
                    flow = viewModel.loadState;
                    Object snapshot;
                    current = snapshot = flow.getValue();
                    BillingPlansUiState plansState = (BillingPlansUiState) snapshot;
                    status = plansState.status;
                    Intrinsics.checkNotNullExpressionValue(status, "status");
                    plans = plansState.plans;
                    Intrinsics.checkNotNullExpressionValue(plans, "plans");
                } while (!flow.compareAndSet(current,
                    new BillingPlansUiState(status, plans, planId)));
                return Unit.INSTANCE;
            }
            case 14: {
                String raw = (String) arg;
                Intrinsics.checkNotNullParameter(raw, "");
                InviteViewModel2 viewModel = (InviteViewModel2) L;
                viewModel.getClass();
                // Hands the raw string over with InviteType.FIELD. Nothing is launched here.
                InviteViewModel2.handleRawInvite(viewModel, raw, InviteType.FIELD);
                return Unit.INSTANCE;
            }
            case 16: {
                String email = (String) arg;
                Intrinsics.checkNotNullParameter(email, "");
                MainViewModel2 viewModel = (MainViewModel2) L;
                viewModel.getClass();
                // EmptyCoroutineContext adds nothing, so this coroutine runs on viewModelScope's
                // own dispatcher rather than on IO as in cases 10 to 12.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new EmailValidateCoroutine(viewModel, email, null));
                return Unit.INSTANCE;
            }
            case 17: {
                String email = (String) arg;
                Intrinsics.checkNotNullParameter(email, "");
                MainViewModel2 viewModel = (MainViewModel2) L;
                viewModel.getClass();
                // Although the local is named email, the string is passed on as
                // EmailBindCoroutine's code parameter.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new EmailBindCoroutine(viewModel, email, null));
                return Unit.INSTANCE;
            }
            case 15: {
                String url = (String) arg;
                Intrinsics.checkNotNullParameter(url, "");
                MainActivity.openInBrowser((MainActivity) L, url);
                return Unit.INSTANCE;
            }
            default:
                // Any index other than 10 to 17 lands here, and the message includes the index.
                throw new IllegalArgumentException("ActionHandler case " + this.caseIndex);
        }
    }
}
