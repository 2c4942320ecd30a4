/*
 * States of a forced prompts update: idle, running, cancelled, or failed with the thrown
 * exception.
 */
package fitness.online.app.core.domain.model.chat

sealed interface ForceUpdatePromptsStatus {
    data object Idle : ForceUpdatePromptsStatus
    data object InProgress : ForceUpdatePromptsStatus
    data object Cancelled : ForceUpdatePromptsStatus
    data class Error(val exception: Throwable) : ForceUpdatePromptsStatus
}
