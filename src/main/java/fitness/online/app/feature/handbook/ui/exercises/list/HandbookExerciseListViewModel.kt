/*
 * Drives the handbook exercise list screen through an Orbit container whose ViewState and
 * SideEffect types are fixed by the container declaration. When the container starts, it clears
 * the saved filter if the screen is at the list root, then launches separate intents for the
 * toolbar title, the filter and the tag filter. User actions come in through dispatchAction and
 * each one becomes an intent on the same container. In edit-day mode, the selection count comes
 * from an EditDayHelper that is obtained lazily. Construction throws if the root category argument
 * is missing.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.Lazy
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.handbook.domain.HandbookExerciseListInteractor
import fitness.online.app.feature.handbook.domain.HandbookExerciseTagFilterRepository
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseListFilter
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * ViewModel экрана списка упражнений (всех или отфильтрованных по категории)
 */
class HandbookExerciseListViewModel(
    savedStateHandle: SavedStateHandle,
    internal val mapper: HandbookExerciseUiMapper,
    internal val handbookRepository: HandbookRepository,
    internal val handbookExerciseFilterRepository: HandbookExerciseTagFilterRepository,
    internal val getExercisesInteractor: HandbookExerciseListInteractor,
    private val activeUserRepository: ActiveUserRepository,
    private val editDayHelperLazy: Lazy<EditDayHelper>,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Режим выбора упражнений для добавления в тренировочный день(вызов из редактирования тренировочного дня)
     */
    internal val editDayMode: Boolean = savedStateHandle[ARG_EDIT_DAY_MODE] ?: false

    /**
     * Each access calls get() on the Dagger Lazy, so the helper is only created when edit-day code
     * first touches it.
     */
    internal val exercisesEditDayHelper: EditDayHelper
        get() = editDayHelperLazy.get()

    /**
     * Хэш выбранных упражнений на момент сохранения состояния выбора
     */
    internal var selectionStateKey: String? = null

    internal var exercisesJob: Job? = null

    /**
     * Ключ сохранённого фильтра упражнений, отдельный для режима редактирования дня
     */
    internal val filterKey: String = "handbook_exercises_filter_$editDayMode"

    /**
     * With no replay, emissions are not kept for later collectors. The extra capacity of one lets
     * a single event be buffered while a collector is busy.
     */
    internal val refreshEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    /**
     * Корневая категория упражнений
     */
    internal val rootCategoryId: Long = savedStateHandle
        .get<Number>(ARG_CATEGORY_ROOT_ID)
        ?.toLong() ?: throw IllegalArgumentException("Exercises root category must be passed")

    /**
     * Категория упражнений; null - корень списка
     */
    internal val exercisesCategoryId: Long? = savedStateHandle[ARG_CATEGORY_EXERCISES_ID]

    /**
     * The initial filter starts with the category argument, which is null at the list root.
     */
    internal val filter = MutableStateFlow(HandbookExerciseListFilter(selectedCategoryId = exercisesCategoryId))

    /**
     * Property initializers run top to bottom, so this must stay below editDayMode, filterKey and
     * exercisesCategoryId, which the initial state and the start block read.
     */
    override val container = container<ViewState, SideEffect>(
            initialState = ViewState(
                viewSelectState = getSelectState(),
            )
        ) {
            // в корне списка упражнений сохранённый фильтр сбрасывается
            if (exercisesCategoryId == null) handbookExerciseFilterRepository.deleteExerciseFilter(filterKey)

            // Each start-up job runs in its own intent, so they proceed independently of one
            // another.
            intent {
                fetchTitle()
            }

            intent {
                observeFilter(this)
            }

            intent {
                observeTagFilter()
            }
        }

    fun dispatchAction(action: Action) {
        // Every action is logged before it is handled.
        ActionLogger.logDispatchAction(this, action)

        // SaveSelectionState runs synchronously instead of in an intent. It stores the hash of the
        // currently selected exercises as a string, for later comparison on RecheckSelectionState.
        when (action) {
            is Action.CategoryClicked -> intent { onClickCategory(this@HandbookExerciseListViewModel, action) }
            is Action.ExerciseClicked -> blockingIntent { onClickExercise(action, this@HandbookExerciseListViewModel) } // обязательна блокировка время нажатия, нельзя еще 2 раза попасть на клик
            is Action.FavoriteClicked -> intent { onClickFavorite() }
            is Action.FilterClicked -> intent { onClickFilter(this@HandbookExerciseListViewModel) }
            is Action.BackClicked -> intent { onClickBack(this@HandbookExerciseListViewModel) }
            is Action.SearchTextChanged -> intent { onSearchTextChanged(action) }
            is Action.ExerciseSelectTriggered -> intent { onExerciseSelectTriggered(action) }
            is Action.AddButtonClicked -> intent { onAddExercisesClicked(this@HandbookExerciseListViewModel) }
            is Action.ClearButtonClicked -> intent { onClearExercisesClicked() }
            is Action.SaveSelectionState -> selectionStateKey = exercisesEditDayHelper.selectedExercises.hashCode().toString()
            is Action.RecheckSelectionState -> intent { onRecheckSelectionState() }
        }
    }

    /**
     * For example, with 3 selected exercises this gives Enabled(3, true), and with none it gives
     * Enabled(0, false). Outside edit-day mode it gives Disabled whatever the selection is.
     */
    internal fun getSelectState() = if (editDayMode) {
        val quantity = exercisesEditDayHelper.selectedExercises.size
        ViewSelectState.Enabled(quantity, quantity > 0)
    } else {
        ViewSelectState.Disabled
    }

    private suspend fun Syntax<ViewState, SideEffect>.fetchTitle() {
        // At the list root, where exercisesCategoryId is null, the title comes from the root
        // category.
        val currentCategoryId = exercisesCategoryId ?: rootCategoryId
        // A missing category throws inside the intent, so the title is never reduced.
        val category = handbookRepository.getCategory(currentCategoryId)
            ?: throw IllegalArgumentException("Category must be passed")
        reduce { state.copy(toolbarTitle = category.title) }
    }

    internal suspend fun Syntax<ViewState, SideEffect>.getAndShowRootCategoriesList() {
        // This falls back to MALE when there is no active user or no gender, and the gender is
        // passed on to the mapper.
        val gender = activeUserRepository.getActiveUser()?.core?.gender ?: UserGender.MALE
        val listOfCategoryDelegates = handbookRepository
            .getCategories(rootCategoryId).mapNotNull {
                // корневые категории показываются только с картинкой
                val result = if (it.backgroundPhotoUrl != null)
                    mapper.mapToCategoryListItem(category = it, gender)
                else null

                // Each category skipped for lacking a background photo is logged as a warning so
                // it is not dropped silently.
                if (result == null) Timber.w("HandbookExerciseListViewModel: exercises category(it=${it.id}) without image")
                result
            }
        // The select state is rebuilt here so the counter matches the helper's selection at the
        // moment the categories are shown.
        reduce { state.copy(items = listOfCategoryDelegates, viewSelectState = getSelectState(), listState = HandbookExerciseListState.ShowingCategories) }
    }

    /**
     * These keys are used to read the screen arguments from SavedStateHandle.
     */
    companion object {
        const val ARG_EDIT_DAY_MODE = "edit_day_mode"

        const val ARG_CATEGORY_EXERCISES_ID = "category_exercises_id"

        const val ARG_CATEGORY_ROOT_ID = "category_root_id"

    }

}
