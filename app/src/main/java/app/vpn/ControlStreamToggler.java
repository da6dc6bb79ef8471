/*
 * Coroutine body that saves the user's control-stream choice and applies it to a running service.
 * It writes "control_stream_v1" with commit and mirrors the value into the view model's
 * controlStreamEnabled flow. Only if the view model currently holds a bound service does it then
 * ask that service to reconfigure its control channel and log the state it reads back from the
 * service's own preferences.
 */
package app.vpn;

import android.content.SharedPreferences;

import com.obsatix.vpn.data.DiagnosticLog;
import com.obsatix.vpn.data.SecureIdentityStore;
import com.obsatix.vpn.data.VpnLogger;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ControlStreamToggler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnViewModel owner;
    public final boolean enabled;

    public ControlStreamToggler(VpnViewModel vpnViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnViewModel;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ControlStreamToggler controlStreamToggler = (ControlStreamToggler) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        controlStreamToggler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the enabled flag into the new instance; the scope argument is not stored.
        return new ControlStreamToggler(this.owner, this.enabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VpnViewModel vpnViewModel = this.owner;
        SharedPreferences.Editor editorEdit = ((SecureIdentityStore) vpnViewModel.securePrefsLazy.getValue()).prefs.edit();
        boolean z = this.enabled;
        editorEdit.putBoolean("control_stream_v1", z);
        // commit writes synchronously, so a later read of the same key, such as the one in the log
        // line below, already sees the new value.
        editorEdit.commit();
        Boolean boolValueOf = Boolean.valueOf(z);
        MutableStateFlow controlStreamEnabled = vpnViewModel.controlStreamEnabled;
        controlStreamEnabled.getClass();
        controlStreamEnabled.setValue(boolValueOf);
        ChameleonVpnService chameleonVpnService = vpnViewModel.vpnService;
        // vpnService is null while no service is bound (VpnServiceConnection sets and clears it);
        // in that case only the preference and the flow change.
        if (chameleonVpnService != null) {
            chameleonVpnService.configureControlChannel();
            DiagnosticLog diagnosticLog = VpnLogger.logger;
            SecureIdentityStore secureIdentityStore = chameleonVpnService.securePrefs;
            // securePrefs is a lateinit property, so reading it before the service has set it
            // throws UninitializedPropertyAccessException.
            if (secureIdentityStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("securePrefs");
                throw null;
            }
            // Logs the value read back from preferences rather than this.enabled, e.g. "control
            // stream off by user" after saving false.
            VpnLogger.log("ChameleonVpnService",
                    "control stream " + (secureIdentityStore.prefs.getBoolean("control_stream_v1", true) ? "on" : "off") + " by user");
        }
        return Unit.INSTANCE;
    }
}
