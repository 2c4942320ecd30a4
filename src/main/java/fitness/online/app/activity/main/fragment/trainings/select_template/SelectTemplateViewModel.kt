/*
 * Loads training templates and template groups for the template picker, turns them into an Orbit
 * view state and reacts to the screen's filter actions. The container starts in Loading and runs
 * buildContent, which fills the templates and templateGroups fields. Every later state is rebuilt
 * by uiMapper from those two fields plus a filter item. After a successful load, a separate intent
 * keeps the gender filter in step with the active user. Failed loads move to Error and, for
 * connection failures, can rerun the whole load when a connection comes back.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import fitness.online.app.NetworkConnectionPendingAction
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.extensions.getNonNull
import fitness.online.app.util.extensions.isConnectionError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

@HiltViewModel
class SelectTemplateViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val activeUserRepository: ActiveUserRepository,
    internal val uiMapper: SelectTemplateUiMapper,
    private val templatesRepository: TrainingTemplatesRepository,
    private val activeCourseRepository: ActiveCourseRepository,
    private val networkConnectionObserver: NetworkConnectionObserver,
    internal val networkConnectionPendingAction: NetworkConnectionPendingAction
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    override val container = container<ViewState, SideEffect>(ViewState.Loading) {
        // Runs once when the container is created, so loading starts without any action from the
        // screen.
        buildContent()
    }

    /**
     * Defaults to false when the argument is absent. When true, a successful template load also
     * refreshes the active course.
     */
    private val updateCourses: Boolean = savedStateHandle.getNonNull("update_courses", false)
    /**
     * Null until the first successful load. The filter actions pass these fields to uiMapper as
     * they stand.
     */
    internal var templates: List<TrainingTemplate>? = null
    internal var templateGroups: List<TrainingTemplateGroup>? = null

    internal fun buildContent(): Job = intent {

        // Runs on every call, including reloads after a reconnect, so an earlier Error screen is
        // replaced while loading.
        reduce { ViewState.Loading }
        // Exceptions thrown by the repository calls land in onFailure below instead of escaping
        // the intent.
        val catching = coRunCatching {
            // The result is a pair: first holds the templates and second holds the groups.
            val templates = templatesRepository.refreshTemplates(false)
            this@SelectTemplateViewModel.templates = templates.first
            this@SelectTemplateViewModel.templateGroups = templates.second
            if (updateCourses) {
                // SelectTrainingTab is posted only when the course refresh reports success.
                activeCourseRepository.refreshActiveCourse().onSuccess {
                    postSideEffect(SideEffect.SelectTrainingTab)
                }
            }
            // Collection runs in its own intent so this load block can finish while the gender
            // flow keeps being collected.
            intent {
                // User updates that leave the derived gender unchanged are skipped, so unrelated
                // profile changes do not rebuild the list.
                val genderFlow = genderChangeFlow()
                    .distinctUntilChanged()


                // The first emission produces the first Content state. Until then, for example
                // while there is no active user, the state stays Loading.
                genderFlow.collectLatest { gender ->
                    val filterItem = (state as? ViewState.Content)?.filterItem
                        ?: TemplateFilterDelegateItem.DEFAULT
                    // Keeps the filter settings already chosen and replaces only the gender. On
                    // the first pass there is no Content yet, so it starts from DEFAULT.
                    reduce {
                        uiMapper.mapResponseToState(
                            this@SelectTemplateViewModel.templates,
                            templateGroups,
                            filterItem.changeGender(gender)
                        )
                    }
                }
            }
        }
        catching.onFailure { throwable: Throwable ->

            Timber.e(throwable, "Failed to get templates and courses data")

            reduce { ViewState.Error }
            // Example: hasConnection true and hasValidatedInternet false gives one scheduled
            // reload and no message. Both false gives a reload and a message.
            if (throwable.isConnectionError()) {
                with(networkConnectionObserver.connectionInfo) {
                    // Reload once the connection is back; the error is only shown without any connection
                    if (!hasValidatedInternet) {
                        retryOnConnectionRestored()
                    }
                    if (!hasConnection) {
                        postSideEffect(SideEffect.ShowError(throwable))
                        return@intent
                    }
                }
            } else {
                // Failures that are not connection errors always show the error and are never
                // retried automatically.
                postSideEffect(SideEffect.ShowError(throwable))
                return@intent
            }
        }
    }

    private fun genderChangeFlow() = activeUserRepository
        .observeActiveUser()
        .filterNotNull()
        .map { activeUser -> TemplateFilterGender.fromUser(activeUser) }

    /**
     * Hands buildContent to the pending-action helper to run once when the connection appears;
     * that reload starts again from Loading.
     */
    private fun retryOnConnectionRestored(): Job = intent {
        networkConnectionPendingAction.doSingleActionOnConnectionAppear {
            buildContent()
        }
    }

    fun dispatchAction(action: Action) {

        // Each action is logged before it is handled.
        ActionLogger.logDispatchAction(this, action)

        when (action) {
            is Action.TemplateFilterClicked -> intent {
                // Filter actions act only on Content. In Loading or Error they are dropped,
                // because there is no filter item to change.
                when {
                    state is ViewState.Content ->
                        reduce {
                            // The whole state is rebuilt so the list shows the toggled filter row.
                            uiMapper.mapResponseToState(
                                templates,
                                templateGroups,
                                state.asContent().filterItem.switchExpanded()
                            )
                        }
                }
            }
            is Action.TemplateFilterGroupingFlagChanged -> intent {
                when {
                    state is ViewState.Content ->
                        reduce {
                            // Same rebuild as the filter click, but only the group-by-target flag
                            // changes.
                            uiMapper.mapResponseToState(
                                templates,
                                templateGroups,
                                (state as ViewState.Content).filterItem.changeGroupByTarget(action.groupingFlag)
                            )
                        }

                }
            }
            is Action.TemplateFilterGenderChanged -> intent {
                when (state) {
                    is ViewState.Content -> reduce {
                        // A manual gender choice lasts until the active user's derived gender
                        // changes, because the gender collector then writes its value into the
                        // filter.
                        uiMapper.mapResponseToState(
                            templates,
                            templateGroups,
                            (state as ViewState.Content).filterItem.changeGender(action.newGender)
                        )

                    }
                    else -> Unit
                }
            }

            // The clicked group opens the home-or-gym step with the group's templates.
            is Action.TemplateGroupClicked -> intent {
                dispatchTemplateGroupClickedIntent(action)
            }
        }


    }
}
