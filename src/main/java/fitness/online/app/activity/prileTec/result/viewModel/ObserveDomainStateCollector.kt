/*
 * Hands each domain state to a sub-intent that maps it into the view state.
 */
package fitness.online.app.activity.prileTec.result.viewModel

class ObserveDomainStateCollector(private val viewModel: PrileTecViewModel) {

    suspend operator fun invoke(state: PrileTecViewModel.DomainState) {
        viewModel.subIntent { MapToViewStateLambda(viewModel, state)(this) }
    }
}
