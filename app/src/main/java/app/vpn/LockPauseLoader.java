/*
 * Coroutine body that loads the lock-pause settings and publishes their pauseOnLock value to the
 * view model's lockPauseEnabled flow. The store comes from the view model's lazy holder. It is
 * read while holding the store's monitor, the same lock LockPauseSaver holds around its
 * read-modify-write, so a load cannot interleave with a save made through the same store object.
 */
package app.vpn;

import com.obsatix.vpn.data.LockPauseSettings;
import com.obsatix.vpn.data.LockPauseSettingsStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LockPauseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnViewModel owner;

    public LockPauseLoader(VpnViewModel vpnViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = vpnViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        LockPauseLoader lockPauseLoader = (LockPauseLoader) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lockPauseLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockPauseLoader(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VpnViewModel vpnViewModel = this.owner;
        MutableStateFlow lockPauseEnabled = vpnViewModel.lockPauseEnabled;
        LockPauseSettingsStore lockPauseSettingsStore = (LockPauseSettingsStore) vpnViewModel.lockPauseStoreLazy.getValue();
        LockPauseSettings settings;
        synchronized (lockPauseSettingsStore) {
            settings = lockPauseSettingsStore.loadSettings();
        }
        // pauseOnLock is published as a Boolean object as it is; graceDelayMs is not used here.
        Boolean pauseOnLock = settings.pauseOnLock;
        lockPauseEnabled.getClass();
        lockPauseEnabled.setValue(pauseOnLock);
        return Unit.INSTANCE;
    }
}
