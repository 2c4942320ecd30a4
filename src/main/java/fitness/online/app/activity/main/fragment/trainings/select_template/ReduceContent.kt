package fitness.online.app.activity.main.fragment.trainings.select_template

import org.orbitmvi.orbit.syntax.ContainerContext

// Применить преобразование, только если текущее состояние — Content
internal suspend fun ContainerContext<ViewState, Any>.reduceContent(
    transform: (ViewState.Content) -> ViewState,
) =
    reduce { state -> (state as? ViewState.Content)?.let(transform) ?: state }
