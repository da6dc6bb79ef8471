/*
 * Coroutine body that sets the preferred transport's released value to null and clears the view
 * model's selected region. The store update runs under the store's monitor, as in
 * TransportChoiceSaver, and the region flow is cleared only after the store has changed.
 */
package app.vpn;

import com.obsatix.vpn.data.TransportPreferenceStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnViewModel owner;

    public ResetStateCoroutine(VpnViewModel vpnViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TransportPreferenceStore transportPreferenceStore = (TransportPreferenceStore) this.owner.enabledLazy.getValue();
        synchronized (transportPreferenceStore) {
            // Only the released value is cleared; the preferred transport id and the failure count
            // written by TransportChoiceSaver stay as they are.
            transportPreferenceStore.store.setPreferredTransportReleased(null);
        }
        this.owner.selectedRegion.setValue(null);
        return Unit.INSTANCE;
    }
}
