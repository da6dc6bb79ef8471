/*
 * Coroutine body that reads the "control_stream_v1" flag from the view model's secure preferences
 * and publishes it to controlStreamEnabled, using true when the key is absent. create copies the
 * owner and keeps the scope in L$0, and invoke builds a fresh instance through create and runs
 * invokeSuspend once. If the preference read throws, the error is captured as a Result failure and
 * the flow keeps its previous value instead of the error propagating.
 */
package app.vpn;

import com.obsatix.vpn.data.SecureIdentityStore;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ControlStreamLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final VpnViewModel owner;

    public ControlStreamLoader(VpnViewModel vpnViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ControlStreamLoader controlStreamLoader = (ControlStreamLoader) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        controlStreamLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ControlStreamLoader controlStreamLoader = new ControlStreamLoader(this.owner, continuation);
        controlStreamLoader.L$0 = obj;
        return controlStreamLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VpnViewModel vpnViewModel = this.owner;
        // Rethrows when the resume value is a Result failure, so a failed resumption never reaches
        // the preference read.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        try {
            obj = Boolean.valueOf(((SecureIdentityStore) vpnViewModel.securePrefsLazy.getValue()).prefs.getBoolean("control_stream_v1", true));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // On failure obj holds a Result.Failure rather than a Boolean, so the cast below would
        // throw; this check skips the update instead.
        if (!(obj instanceof Result.Failure)) {
            Boolean bool = (Boolean) obj;
            MutableStateFlow controlStreamEnabled = vpnViewModel.controlStreamEnabled;
            controlStreamEnabled.getClass();
            controlStreamEnabled.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
