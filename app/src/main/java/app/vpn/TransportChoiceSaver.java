/*
 * Coroutine body that saves the user's transport choice and updates the view model to match. Under
 * the transport store's monitor it writes the choice's id as "preferred_transport_v1", resets the
 * failure count to 0 and clears the released value. It then publishes the choice to tunnelMode and
 * clears selectedRegion.
 */
package app.vpn;

import android.content.SharedPreferences;

import com.obsatix.vpn.data.ConnectionSettings;
import com.obsatix.vpn.data.PreferenceWriter;
import com.obsatix.vpn.data.TransportPreferenceStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class TransportChoiceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnViewModel owner;
    public final ConnectionSettings $choice;

    public TransportChoiceSaver(VpnViewModel vpnViewModel, ConnectionSettings connectionSettings, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnViewModel;
        this.$choice = connectionSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        TransportChoiceSaver transportChoiceSaver = (TransportChoiceSaver) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        transportChoiceSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransportChoiceSaver(this.owner, this.$choice, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TransportPreferenceStore transportPreferenceStore = (TransportPreferenceStore) this.owner.enabledLazy.getValue();
        ConnectionSettings connectionSettings = this.$choice;
        synchronized (transportPreferenceStore) {
            // A null choice throws here, inside the lock but before anything is written.
            Intrinsics.checkNotNullParameter(connectionSettings, "choice");
            PreferenceWriter preferenceWriter = transportPreferenceStore.store;
            String id = connectionSettings.id;
            SharedPreferences.Editor editorEdit = preferenceWriter.prefs.prefs.edit();
            editorEdit.putString("preferred_transport_v1", id);
            editorEdit.commit();
            // Saving a choice always starts it at 0 failures with no released value, whatever
            // state the previous transport had.
            transportPreferenceStore.store.setPreferredTransportFailures(0);
            transportPreferenceStore.store.setPreferredTransportReleased(null);
        }
        this.owner.tunnelMode.setValue(this.$choice);
        // The region is cleared on every save, even when the same transport is chosen again.
        this.owner.selectedRegion.setValue(null);
        return Unit.INSTANCE;
    }
}
