/*
 * Coroutine body that saves the pause-on-lock switch, publishes it to the view model and pushes it
 * into a bound service. It rewrites the stored settings as JSON under "private.lock_pause.v1",
 * keeping the saved grace delay and replacing only pauseOnLock. It then updates lockPauseEnabled.
 * When a service is bound, it also has the service reload both values from its own store and
 * checks the service's pause controller.
 */
package app.vpn;

import android.content.SharedPreferences;

import com.obsatix.vpn.data.LockPauseSettings;
import com.obsatix.vpn.data.LockPauseSettingsStore;
import com.obsatix.vpn.data.PreferencesHolder;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LockPauseSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnViewModel owner;
    public final boolean enabled;

    public LockPauseSaver(VpnViewModel vpnViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnViewModel;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        LockPauseSaver lockPauseSaver = (LockPauseSaver) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lockPauseSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockPauseSaver(this.owner, this.enabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LockPauseSettingsStore lockPauseSettingsStore = (LockPauseSettingsStore) this.owner.lockPauseStoreLazy.getValue();
        boolean z = this.enabled;
        // The load and the write run under one monitor, so a concurrent save through this store
        // cannot slip in between and overwrite the other field with a stale value.
        synchronized (lockPauseSettingsStore) {
            // Example: with a stored delay of 30000 and pause off, saving true writes a delay of
            // 30000 with pause on.
            long graceDelayMs = lockPauseSettingsStore.loadSettings().graceDelayMs;
            LockPauseSettings lockPauseSettings = new LockPauseSettings(graceDelayMs, z);
            PreferencesHolder preferenceHolder = lockPauseSettingsStore.preferences;
            String strB = lockPauseSettingsStore.json.encodeToString(LockPauseSettings.Companion.serializer(), lockPauseSettings);
            preferenceHolder.getClass();
            SharedPreferences.Editor editorEdit = preferenceHolder.prefs.edit();
            editorEdit.putString("private.lock_pause.v1", strB);
            // A failed commit throws here, before the flow or the service is touched, so neither
            // shows a value that was not stored.
            if (!editorEdit.commit()) {
                throw new IllegalStateException("failed to persist lock-pause settings");
            }
        }
        MutableStateFlow lockPauseEnabled = this.owner.lockPauseEnabled;
        Boolean boolValueOf = Boolean.valueOf(z);
        lockPauseEnabled.getClass();
        lockPauseEnabled.setValue(boolValueOf);
        ChameleonVpnService chameleonVpnService = this.owner.vpnService;
        if (chameleonVpnService != null) {
            LockPauseSettingsStore lockPauseSettingsStore2 = chameleonVpnService.lockPauseStore;
            if (lockPauseSettingsStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lockPauseStore");
                throw null;
            }
            LockPauseSettings settings2;
            synchronized (lockPauseSettingsStore2) {
                settings2 = lockPauseSettingsStore2.loadSettings();
            }
            // The service re-reads from its own store rather than taking z, so it picks up exactly
            // what was persisted, delay included.
            chameleonVpnService.lockPauseEnabled = settings2.pauseOnLock;
            chameleonVpnService.lockPauseDelayMs = settings2.graceDelayMs;
            PauseController lockPauseCoordinator = chameleonVpnService.lockPauseCoordinator;
            if (lockPauseCoordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lockPauseCoordinator");
                throw null;
            }
            // The check and the resume run under the controller's monitor, and resume is called
            // only when canPause reports false.
            synchronized (lockPauseCoordinator) {
                if (!((Boolean) lockPauseCoordinator.canPause.invoke()).booleanValue()) {
                    lockPauseCoordinator.resume();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
