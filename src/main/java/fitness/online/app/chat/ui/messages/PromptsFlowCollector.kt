package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.FlowCollector

class PromptsFlowCollector {
    suspend operator fun invoke(
        collector: FlowCollector<List<I18nQuickPrompt>>,
    ) {
        // Emits exactly one empty prompt list and returns; nothing else follows.
        val initPrompts = emptyList<I18nQuickPrompt>()
        collector.emit(initPrompts)
    }
}
