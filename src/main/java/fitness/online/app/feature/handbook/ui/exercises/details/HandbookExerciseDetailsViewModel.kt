/*
 * Drives the detail screen for one handbook exercise. On container creation it loads the exercise
 * and its category, builds numbered steps, an optional video, warning spans and filter tags, and
 * reduces them into ViewState in one step. Toolbar items live in a separate StateFlow that
 * updateMenuState rebuilds after loading and after each favorite toggle. dispatchAction turns user
 * actions into intents that change state or post navigation side effects. A failed load is logged
 * and sends the user back.
 */
package fitness.online.app.feature.handbook.ui.exercises.details

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.Lazy
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository
import fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.model.pojo.realm.common.trainings.DayExerciseDto
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.StringUtils
import fitness.online.app.util.TextMultiplier
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.view.menu.MenuItemState
import fitness.online.app.view.span.SpanListBuilder
import fitness.online.app.view.tag.TagData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class HandbookExerciseDetailsViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val textMultiplier: TextMultiplier,
    private val editDayHelper: Lazy<EditDayHelper>,
    private val handbookRepository: HandbookRepository,
    private val favoriteExerciseRepository: FavoriteExerciseRepository,
    private val getHandbookTagsInteractor: GetHandbookTagInteractor,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Required navigation argument: constructing the view model throws if it is missing.
     */
    private val exerciseId: Long = savedStateHandle[ARG_EXERCISE_ID]
        ?: throw IllegalArgumentException("Exercise id must be passed")
    /**
     * Decides which second toolbar item appears. When true, the screen shows select; when false,
     * it shows play.
     */
    private val selectable: Boolean = savedStateHandle[ARG_SELECTABLE] ?: false

    /**
     * Menu items are kept outside the Orbit state, so the menu can be refreshed without reducing
     * ViewState.
     */
    private val mutableMenuState = MutableStateFlow<List<MenuItemState>>(emptyList())
    val menuState: StateFlow<List<MenuItemState>> = mutableMenuState

    /**
     * Set only inside the onCreate intent. Actions that read exercise before loading finishes, or
     * after a failed load, throw UninitializedPropertyAccessException.
     */
    private lateinit var exercise: HandbookExercise
    private lateinit var category: HandbookCategory

    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState(),
        onCreate = {
            intent {
                // Any failure here, including a missing exercise or category, is caught below.
                // State then stays at its initial value and the menu stays empty.
                try {
                    exercise = handbookRepository.getExercise(exerciseId)
                        ?: throw IllegalArgumentException("HandbookExercise not found for id: $exerciseId")

                    category = handbookRepository.getCategory(exercise.categoryId)
                        ?: throw IllegalArgumentException("HandbookCategory not found for id: ${exercise.categoryId}")

                    // The list index is zero-based, so the first step is numbered from 1.
                    val instructions = exercise.executionOrder.mapIndexed { index, text ->
                        InstructionStep(
                            number = StringUtils.getNumberString(index + 1),
                            text = text
                        )
                    }
                    val video = exercise.videoInstruction?.let {
                        VideoInstruction(
                            master = it.master,
                            preview = it.preview
                        )
                    }
                    // Left null when the exercise has no warning, so the state's text is null too.
                    val errors = exercise.warning?.let { warning ->
                        SpanListBuilder(
                            R.dimen.dp10,
                            R.color.roseDark,
                            R.dimen.dp4,
                            R.dimen.margin_medium
                        ).buildListBlock(context, warning)
                    }
                    // Tags that TagData.from cannot convert are dropped.
                    val filterTags = exercise.filterTagIds
                        .let { getHandbookTagsInteractor(it) }
                        .mapNotNull { TagData.from(it) }
                    // Read once at load time. Later changes arrive through TextSizeClicked.
                    val textSize = textMultiplier.multiplier

                    reduce {
                        state.copy(
                            exercise = exercise,
                            category = category,
                            text = errors,
                            instructions = instructions,
                            videoInstruction = video,
                            tags = filterTags,
                            textSize = textSize
                        )
                    }

                    // Runs only after the state has been reduced, so the menu never appears for an
                    // exercise that failed to load.
                    updateMenuState()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to load exercise details")
                    postSideEffect(Navigation.GoBack)
                }
            }
        }
    )

    /**
     * Builds items in the order favorite, select, play. Select and play depend on opposite values
     * of selectable, so the list always has two items. For example, selectable true gives favorite
     * then select.
     */
    private suspend fun updateMenuState() {
        val selectMenu = if (selectable) {
            // The helper takes an Int id, so the Long id is converted here.
            val isSelected = editDayHelper.get().isSelected(exerciseId.toInt())
            MenuItemState(
                id = 1,
                title = if (isSelected) R.string.unselect else R.string.select,
                icon = if (isSelected) R.drawable.ic_select_checked else R.drawable.ic_select,
                showAsAction = 2
            )
        } else null
        val isFavorite = favoriteExerciseRepository.isFavoriteExercise(exerciseId)
        // Always present. It reuses the select and unselect titles, and only the icon marks it as
        // the favorite item.
        val favoriteMenu = MenuItemState(
            id = 2,
            title = if (isFavorite) R.string.unselect else R.string.select,
            icon = if (isFavorite) R.drawable.ic_menu_favorite_fill_yellow else R.drawable.ic_menu_favorite,
            showAsAction = 2
        )
        val playMenu = if (!selectable) {
            MenuItemState(
                id = 3,
                title = R.string.play_exercise,
                icon = R.drawable.ic_actionbar_play,
                showAsAction = 2
            )
        } else null
        val items = listOfNotNull(
            favoriteMenu,
            selectMenu,
            playMenu
        )
        // Replaces the whole list rather than patching single items.
        mutableMenuState.update { items }
    }

    /**
     * Item ids match those assigned in updateMenuState: 1 is select, 2 is favorite and 3 is play.
     * Any other id is ignored.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.MenuItemClicked -> when (action.itemId) {
                1 -> blockingIntent {
                    // Hands a DayExerciseDto built from the loaded exercise to the helper, then
                    // leaves the screen.
                    editDayHelper.get().setExercise(DayExerciseDto(exercise))
                    postSideEffect(Navigation.GoBack)
                }

                2 -> intent {
                    // Reads the stored flag instead of the menu state, so the toggle follows the
                    // repository even if the menu is stale. The menu is then rebuilt to match.
                    if (favoriteExerciseRepository.isFavoriteExercise(exerciseId)) {
                        favoriteExerciseRepository.deleteFavoriteExercise(exerciseId)
                    } else {
                        favoriteExerciseRepository.addFavoriteExercise(exerciseId)
                    }
                    updateMenuState()
                }

                3 -> blockingIntent {
                    playExercise()
                }

                else -> Unit
            }
            is Action.PreviewPlayClicked -> blockingIntent {
                playExercise()
            }
            is Action.TextSizeClicked -> blockingIntent {
                // next() advances the stored multiplier and returns the new value, which the state
                // shows at once.
                reduce {
                    state.copy(textSize = textMultiplier.next())
                }
            }
            is Action.InstructionFullscreenClicked -> blockingIntent {
                // Posts nothing when there is no video instruction or its video is null.
                postSideEffect(
                    Navigation.OpenInstructionVideo(
                        state.videoInstruction?.video ?: return@blockingIntent,
                    )
                )
            }
        }
    }

    /**
     * Chooses the dark-theme URL based on the dark mode in effect at click time, not at load time.
     */
    private suspend fun Syntax<ViewState, SideEffect>.playExercise() {
        val videoUrl = if (DarkModeController.isDarkMode()) {
            exercise.darkVideoUrl
        } else {
            exercise.videoUrl
        }
        postSideEffect(
            Navigation.OpenVideo(
                title = exercise.title,
                url = videoUrl
            )
        )
    }

    companion object {
        /**
         * Keys the caller must place in the SavedStateHandle.
         */
        const val ARG_EXERCISE_ID = "exercise_id"
        const val ARG_SELECTABLE = "selectable"
    }
}
