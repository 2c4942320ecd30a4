/*
 * Drives the course-editing screen as an Orbit container: it reads the course id from saved state,
 * loads the course through the interactor, then keeps the view state in sync with the interactor's
 * domain-state flow. Each user action passed to dispatchAction becomes its own intent that does
 * one of three things: it forwards an edit to the interactor, it changes the single dialog slot,
 * or it posts a side effect for navigation or errors. Edits are never written into the view state
 * directly; they come back through the flow collected in init.
 */
package fitness.online.app.activity.editCourse.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.editCourse.domain.EditCourseInteractor
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class EditCourseViewModel(
    savedStateHandle: SavedStateHandle,
    private val interactor: EditCourseInteractor,
    private val uiMapper: EditCourseUiMapper,
    private val dayEditorRequestFactory: OpenDayEditorRequestFactory,
) : ViewModel(), ContainerHost<EditCourseViewState, EditCourseSideEffect> {

    companion object {
        const val COURSE_ID_ARG = "EXTRA_COURSE_ID"
    }

    /**
     * requireNotNull throws at construction if the argument is missing, so every later use of
     * courseId can rely on it being present.
     */
    private val courseId: Long = requireNotNull(savedStateHandle.get<Long>(COURSE_ID_ARG)) {
        "Missing required argument: $COURSE_ID_ARG"
    }

    /**
     * init is the container's onCreate hook, so loading and the state subscription start from the
     * container rather than from the constructor.
     */
    override val container: Container<EditCourseViewState, EditCourseSideEffect> =
        container<EditCourseViewState, EditCourseSideEffect>(
            initialState = EditCourseViewState(),
            onCreate = {
                init()
            },
        )

    fun dispatchAction(action: EditCourseAction) {
        when (action) {
            is EditCourseAction.OnCourseNameChanged -> intent { interactor.updateCourseName(action.name) }
            is EditCourseAction.OnDayClicked -> intent { openDayEditor(action.dayKey) }
            is EditCourseAction.OnEditDayResult -> intent { interactor.applyDayResult(action.result) }
            is EditCourseAction.OnDayLongClicked -> intent { reduce { state.copy(dialog = EditCourseDialog.BottomSheetActions(action.dayKey)) } }
            is EditCourseAction.OnDayDeleteClicked -> intent { reduce { state.copy(dialog = EditCourseDialog.ConfirmationToDeleteDay(action.dayKey)) } }
            is EditCourseAction.OnDeleteDayConfirmed -> intent {
                // The dialog is closed before the delete call. The shortened day list reaches the
                // screen through the collection started in init.
                reduce { state.copy(dialog = null) }
                interactor.deleteDay(action.dayKey)
            }
            is EditCourseAction.OnDayMoved -> intent { interactor.moveDay(action.dayKey, action.toIndex) }
            is EditCourseAction.OnCopyDayClicked -> intent {
                // Копировать день можно только при наличии подписки,
                // иначе показываем предложение оформить подписку
                val dialog = if (interactor.subscriptionHelperFacade.state.value.hasSubscription)
                    EditCourseDialog.ConfirmationToCopyDay(action.dayKey)
                else
                    EditCourseDialog.AlertNoSubscription
                reduce { state.copy(dialog = dialog) }
            }
            is EditCourseAction.OnCopyDayConfirmed -> intent {
                reduce { state.copy(dialog = null) }
                interactor.copyDay(action.dayKey)
            }

            EditCourseAction.OnSaveClicked -> intent {
                // This guard ignores repeated taps while a save is running. isSaving is reset only
                // on failure, so the user can retry; on success the screen closes.
                if (state.isSaving) return@intent

                reduce { state.copy(isSaving = true) }
                interactor.saveChanges()
                    .onSuccess {
                        postSideEffect(EditCourseNavigation.Close(isChanged = true))
                    }
                    .onFailure { error ->
                        Timber.e(error, "Failed to save EditCourse changes for courseId=$courseId")
                        reduce { state.copy(isSaving = false) }
                        postSideEffect(EditCourseViewEffect.ShowError(error))
                    }
            }

            EditCourseAction.OnAddDayClicked -> intent { openDayEditor(null) }

            EditCourseAction.OnBackClicked -> intent {
                // A null snapshot means the course has not loaded, so back closes without a
                // prompt. Otherwise the screen asks for confirmation only when the name or the
                // days differ from their initial values. For example, renaming "A" to "B" shows
                // ConfirmationToDiscardChanges.
                val domainState = interactor.observeDomainState().value
                if (domainState != null &&
                    (domainState.currentCourseName != domainState.initialCourseName ||
                            domainState.currentDays != domainState.initialDays)
                ) {
                    reduce { state.copy(dialog = EditCourseDialog.ConfirmationToDiscardChanges) } // просим подтвердить действие
                } else {
                    postSideEffect(EditCourseNavigation.Close(isChanged = false))
                }
            }

            EditCourseAction.OnDialogDismissed -> intent { reduce { state.copy(dialog = null) } }
            // Discarding makes no interactor call; the screen simply closes, reporting no change.
            EditCourseAction.OnDiscardChangesConfirmed -> intent {
                postSideEffect(EditCourseNavigation.Close(isChanged = false))
            }

            EditCourseAction.OnSubscribeClicked -> intent {
                reduce { state.copy(dialog = null) }
                postSideEffect(EditCourseNavigation.OpenSubscriptionScreen)
            }
        }
    }

    /**
     * If initialization fails, only an error effect is posted: isLoading keeps its initial value
     * and the flow is never collected. On success, a nested intent collects the flow for as long
     * as the container lives.
     */
    private fun init() = intent(registerIdling = true) {
        interactor.initializeEditCourseDomainState(courseId)
            .onFailure { error ->
                Timber.e(error, "Failed to initialize EditCourse state for courseId=$courseId")
                postSideEffect(EditCourseViewEffect.ShowError(error))
            }.onSuccess {
                intent(registerIdling = true) {
                    interactor.observeDomainState()
                        .collectLatest { domainState ->
                            if (domainState != null) {
                                // collectLatest cancels the mapping of an older snapshot when a
                                // newer one arrives. Null snapshots are skipped, so the view keeps
                                // its previous content.
                                val ui = uiMapper.mapContent(domainState)
                                reduce {
                                    state.copy(
                                        isLoading = false,
                                        isSaveEnabled = ui.isSaveEnabled,
                                        isCourseNameEditable = ui.isCourseNameEditable,
                                        courseName = ui.courseName,
                                        days = ui.days
                                    )
                                }
                            }
                        }
                }
            }
    }

    /**
     * A null dayKey comes from OnAddDayClicked. Nothing is opened if the course has not loaded or
     * if the factory returns no request.
     */
    private suspend fun openDayEditor(dayKey: String?) = subIntent {
        val domainState = interactor.observeDomainState().value ?: return@subIntent
        dayEditorRequestFactory.create(domainState, dayKey)?.let {
            postSideEffect(EditCourseNavigation.OpenDayEditor(it))
        }
    }
}
