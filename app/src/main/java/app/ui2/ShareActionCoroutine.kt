/*
 * Runs a submit action for an email and maps its result onto Compose states, with loading set
 * around the call and the text, visibility and icon updated from the outcome.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.obsatix.vpn.data.DomainAdded as SubmitAccepted
import com.obsatix.vpn.data.DomainInvalid as SubmitError
import com.obsatix.vpn.data.DomainAlreadyPresent as SubmitRejected
import com.obsatix.vpn.data.SaveResult as SubmitResult

suspend fun ShareActionCoroutine(
    action: suspend (String) -> SubmitResult,
    email: String,
    isBound: () -> Boolean,
    loading: MutableState<Boolean>,
    text: MutableState<String>,
    visible: MutableState<Boolean>,
    iconRes: MutableState<Int?>,
) {
    loading.value = true
    // An accepted result clears the text, hides the flag and picks the icon by isBound; rejected
    // and invalid results show the flag with their own icons.
    when (action(email)) {
        is SubmitAccepted -> {
            text.value = ""
            visible.value = false
            iconRes.value = if (isBound()) 2131362013 else 2131362012
        }
        is SubmitRejected -> {
            visible.value = true
            iconRes.value = 2131362020
        }
        SubmitError -> {
            visible.value = true
            iconRes.value = 2131362025
        }
    }
    loading.value = false
}
