package fitness.online.app.feature.trainer.clients.ui

/** Внутренний диспатч-результат для выбора навигации по клику на клиента */
internal sealed interface ClientClickAction {
    /**
     * A client click resolves to exactly one of these outcomes.
     */
    data object OpenTraining : ClientClickAction
    data object NotPaid : ClientClickAction
    data object ShowNotReady : ClientClickAction
    data object ShowCanceled : ClientClickAction
    data object ShowTimeIsOver : ClientClickAction
}
