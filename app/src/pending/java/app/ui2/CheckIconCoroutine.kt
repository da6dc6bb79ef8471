/*
 * Raises the fetching flag, checks the credential built from the user, and clears the flag
 * afterwards. On success it turns off the default-icon flag and picks one of two drawables
 * according to fallbackEnabled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.obsatix.vpn.data.DomainEncoder

internal suspend fun checkIconCoroutine(
    verifyCredential: suspend (DomainEncoder) -> Boolean,
    user: String,
    fallbackEnabled: () -> Boolean,
    isFetchingIcon: MutableState<Boolean>,
    isDefaultIcon: MutableState<Boolean>,
    iconResId: MutableState<Int>,
) {
    isFetchingIcon.value = true
    if (verifyCredential(DomainEncoder(user))) {
        isDefaultIcon.value = false
        iconResId.value = if (fallbackEnabled()) R.drawable.image_1 else R.drawable.image
    }
    isFetchingIcon.value = false
}
