package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The e-mail flow's coroutine bodies under the class names ActionHandler kinds 16/17 launch.

/** requestCode: validate the address and send a code ([EmailValidateCoroutine]). */
class EmailValidateCoroutine(
    private val owner: MainViewModel2,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.EmailValidateCoroutine(email)
}

/** submitCode: check the typed code ([EmailBindCoroutine]). */
class EmailBindCoroutine(
    private val owner: MainViewModel2,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.EmailBindCoroutine(code)
}

/** resendCode: send the code again ([EnterCodeCoroutine]). */
class EnterCodeCoroutine(
    private val owner: MainViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.EnterCodeCoroutine()
}

/** processInvite's body ([acceptInviteCoroutine]). */
class AcceptInviteCoroutine(
    private val owner: InviteViewModel2,
    private val type: InviteType,
    private val invite: com.obsatix.vpn.data.ApiDefaults,
    private val http: codec.NetworkHelper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = acceptInviteCoroutine(owner, type, invite, http)
}

/** The share button (StartupAction tag 1): build the share copy ([ShareStateUpdateCoroutine]). */
class ShareStateUpdateCoroutine(
    private val owner: InviteViewModel2,
    private val snapshot: Pair<com.obsatix.vpn.data.OrchestratorClient?, String?>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.ShareStateUpdateCoroutine(snapshot)
}

/** ShareUiState's copy: each field not given keeps its value. */
fun ShareUiState.copy(
    busy: Boolean = this.busy,
    pending: com.obsatix.vpn.data.ShareCopy? = this.pending,
    inviteStatus: InviteStatus? = this.inviteStatus,
    inviteNotice: InviteStatus? = this.inviteNotice,
): ShareUiState = ShareUiState(busy, pending, inviteStatus, inviteNotice)
