/*
 * Adds one raw domain to the stored local list inside a coroutine and returns a Pair of the
 * outcome and the list read back afterwards. The text is normalized first. A null result gives
 * DomainInvalid, an entry already in the list gives DomainAlreadyPresent, and otherwise the
 * extended list is saved as plain strings and DomainAdded is returned. The update and the reread
 * each lock the preferences object in their own block.
 */
package app.ui2;

import codec.NetworkHelper;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

// Suspend lambda that adds a raw domain to the local list and returns the outcome with the current list
public final class SaveRawEntryLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InviteViewModel repository;
    public final String raw;

    public SaveRawEntryLambda(InviteViewModel repository, String raw, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.raw = raw;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope lambdaScope = (CoroutineScope) scope;
        return ((SaveRawEntryLambda) create(lambdaScope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveRawEntryLambda(this.repository, this.raw, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        NetworkHelper pref = this.repository.preferences;
        String raw = this.raw;
        Object value;
        // Reading, checking and saving share one lock, so callers that lock the same object cannot
        // interleave between the check and the save.
        synchronized (pref) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            String normalized = com.obsatix.vpn.data.DomainValidator.normalize(raw);
            if (normalized == null) {
                value = com.obsatix.vpn.data.DomainInvalid.INSTANCE;
            } else {
                List loaded = pref.localDomains();
                if (loaded.contains(new com.obsatix.vpn.data.DomainEncoder(normalized))) {
                    value = new com.obsatix.vpn.data.DomainAlreadyPresent(normalized);
                } else {
                    com.obsatix.vpn.data.SettingsStore source = (com.obsatix.vpn.data.SettingsStore) pref.state;
                    // plus yields a new list with the new entry last, and only the domain strings
                    // reach the store; for stored [a, b], adding c saves [a, b, c].
                    List updated = kotlin.collections.CollectionsKt.plus(loaded, new com.obsatix.vpn.data.DomainEncoder(normalized));
                    List mapped = new ArrayList(updated.size());
                    for (com.obsatix.vpn.data.DomainEncoder entry : (List<com.obsatix.vpn.data.DomainEncoder>) updated) {
                        mapped.add(entry.domain);
                    }
                    source.save(mapped);
                    value = new com.obsatix.vpn.data.DomainAdded(normalized);
                }
            }
        }
        NetworkHelper pref2 = repository.preferences;
        List reloaded;
        synchronized (pref2) {
            reloaded = pref2.localDomains();
        }
        return new kotlin.Pair(value, reloaded);
    }
}
