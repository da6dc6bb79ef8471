/*
 * Runs as a coroutine body that calls EndpointRepository.seed with the view model's settings and
 * the captured set of package names, and returns what that call returns. invoke makes a fresh copy
 * through create, bound to the given completion, and then runs invokeSuspend on it at once with
 * Unit. create copies both captured fields, so every run gets the same config and set.
 */
package app.ui2;

import com.obsatix.vpn.data.EndpointRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashSet;

public final class InstalledAppsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionViewModel config;
    public final HashSet packageNames;

    public InstalledAppsFetcher(ConnectionViewModel config, HashSet packageNames, Continuation continuation) {
        super(2, continuation);
        this.config = config;
        this.packageNames = packageNames;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        return ((InstalledAppsFetcher) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InstalledAppsFetcher(config, packageNames, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume value holds a failure, it is rethrown here, before seed is ever called.
        kotlin.ResultKt.throwOnFailure(result);
        return EndpointRepository.seed(config.settings, packageNames);
    }
}
