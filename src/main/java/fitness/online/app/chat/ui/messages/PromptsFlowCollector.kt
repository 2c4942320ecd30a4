/*
 * Emits an empty quick-prompt list into the given collector as the prompt stream's first value.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import kotlinx.coroutines.flow.FlowCollector

class PromptsFlowCollector {
    suspend operator fun invoke(
        collector: FlowCollector<List<ChatSupportQuickPrompt>>,
    ) {
        val initPrompts = emptyList<ChatSupportQuickPrompt>()
        collector.emit(initPrompts)
    }
}
