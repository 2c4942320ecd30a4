/*
 * Drives the overview tab of a handbook exercise detail screen as an Orbit MVI view model. When
 * the container is created, its initial intent loads the exercise by the id from SavedStateHandle
 * and maps its fields into OverviewViewState: numbered steps, video instruction, warning spans,
 * tags and text size. It then fills a separate menu StateFlow. UI events enter through
 * dispatchAction, which routes them to blocking intents that either reduce state or post
 * navigation side effects. The lateinit exercise is set only by that initial intent, so the
 * handlers that read it rely on it having run first.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository
import fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.StringUtils
import fitness.online.app.util.TextMultiplier
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.view.menu.MenuItemState
import fitness.online.app.view.span.SpanListBuilder
import fitness.online.app.view.tag.TagData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

internal class HandbookExerciseOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    internal val textMultiplier: TextMultiplier,
    private val editDayHelper: dagger.Lazy<EditDayHelper>,
    private val handbookRepository: HandbookRepository,
    private val localeHelper: LocaleHelper,
    private val favoriteExerciseRepository: FavoriteExerciseRepository,
    private val getHandbookTagsInteractor: GetHandbookTagInteractor,
    private val contextHolder: AppContextHolder,
) : ViewModel(), ContainerHost<OverviewViewState, OverviewSideEffect> {
    /**
     * Assigned only in the container's initial intent. The menu and play handlers read it, and
     * reading it before that intent finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var exercise: HandbookExercise
    /**
     * Read as Number, so an Int or a Long argument both work. A missing id makes requireNotNull
     * throw IllegalArgumentException while the view model is being constructed.
     */
    private val exerciseId = requireNotNull(savedStateHandle.get<Number>(ARG_EXERCISE_ID)) {
        "Exercise id must be passed"
    }.toLong()
    /**
     * A missing flag counts as not selectable. The menu then offers play instead of select.
     */
    private val selectable = savedStateHandle.get<Boolean>(ARG_SELECTABLE) ?: false

    /**
     * The menu list lives outside the Orbit state and is exposed read-only through menuState.
     */
    private val menuItems = MutableStateFlow<List<MenuItemState>>(emptyList())
    val menuState: StateFlow<List<MenuItemState>> = menuItems

    override val container: Container<OverviewViewState, OverviewSideEffect> =
        container(OverviewViewState()) {
            // Runs once, when the container is created.
            intent(registerIdling = true) {
                // If the repository returns null for this id, requireNotNull throws inside the
                // intent and no state is reduced.
                exercise = requireNotNull(handbookRepository.getExercise(exerciseId)) {
                    "HandbookExercise not found for id: $exerciseId"
                }

                val executionOrder = ArrayList<OverviewViewState.InstructionStep>()
                // The index is zero-based, so three steps are labelled with the locale-formatted
                // numbers for 1, 2 and 3.
                exercise.executionOrder.forEachIndexed { index, s ->
                    val number = StringUtils.getNumberString(index + 1, localeHelper)
                    executionOrder.add(OverviewViewState.InstructionStep(number, s))
                }

                val video = exercise.videoInstruction
                // With no video instruction this stays null. Later, onClickInstructionFullscreen
                // then returns without posting anything.
                val videoInstruction = video?.let {
                    VideoInstruction(
                        video = it.master,
                        preview = it.preview
                    )
                }

                // With no warning text, the state's warning stays null.
                val warningText = exercise.warning?.let {
                    SpanListBuilder(
                        R.dimen.dp10, R.color.roseDark, R.dimen.dp4, R.dimen.margin_medium
                    ).buildListBlock(contextHolder.requireContext(), it)
                }

                val tags = getHandbookTagsInteractor(exercise.filterTagIds)
                // Tags that TagData.fromFilterTag maps to null are dropped rather than shown.
                val tagsData = tags.mapNotNull { TagData.fromFilterTag(it) }

                val textSize = textMultiplier.multiplier
                reduce {
                    state.copy(
                        title = exercise.title,
                        description = exercise.description,
                        videoPreviewUrl = exercise.previewVideoUrl,
                        videoDarkPreviewUrl = exercise.darkPreviewVideoUrl,
                        contentTextSize = textSize,
                        warning = warningText,
                        instructions = executionOrder,
                        videoInstruction = videoInstruction,
                        tagsList = tagsData
                    )
                }

                // Called after exercise is set, because the select item asks editDayHelper about
                // this exercise id.
                updateMenuState()
            }
        }

    fun dispatchAction(action: OverviewAction) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            OverviewAction.PreviewPlayClicked -> onClickPlay()
            OverviewAction.TextSizeClicked -> onClickTextSize()
            OverviewAction.InstructionFullscreenClicked -> onClickInstructionFullscreen()
            is OverviewAction.MenuItemClicked -> onClickMenuItem(action.itemId)
        }
    }

    // Menu item ids: 1 - select, 2 - favorites, 3 - play
    private fun onClickMenuItem(itemId: Int) = blockingIntent {
        when (itemId) {
            1 -> {
                // Adds the exercise to the day being edited, then leaves the screen through
                // GoBack.
                editDayHelper.get().addExercise(DayExerciseDto(exercise))
                postSideEffect(OverviewNavigation.GoBack)
            }
            2 -> {
                // Flips the stored favorite status. updateMenuState then reads the status again so
                // the icon matches.
                val isFavorite = favoriteExerciseRepository.isFavoriteExercise(exerciseId)
                if (isFavorite) {
                    favoriteExerciseRepository.deleteFavoriteExercise(exerciseId)
                } else {
                    favoriteExerciseRepository.addFavoriteExercise(exerciseId)
                }
                updateMenuState()
            }
            3 -> onClickPlay()
        }
    }

    private fun onClickTextSize() = blockingIntent {
        // increase() returns the new multiplier, which replaces the content text size in state.
        reduce { state.copy(contentTextSize = textMultiplier.increase()) }
    }

    private fun onClickPlay() = blockingIntent {
        // Dark mode picks darkVideoUrl and light mode picks videoUrl. The title goes along for the
        // video screen.
        val videoUrl = if (DarkModeController.isDarkMode()) exercise.darkVideoUrl else exercise.videoUrl
        postSideEffect(OverviewNavigation.OpenVideo(exercise.title, videoUrl))
    }

    private fun onClickInstructionFullscreen() = blockingIntent {
        // Reads the URL from state rather than from exercise. With no instruction video, no side
        // effect is posted.
        val videoMaster = state.videoInstruction?.video ?: return@blockingIntent
        postSideEffect(OverviewNavigation.OpenInstructionVideo(videoMaster))
    }

    private suspend fun updateMenuState() {
        // The select item exists only when the screen is selectable. Its title and icon show
        // whether editDayHelper already holds this exercise.
        val selectItem = if (selectable) {
            val isSelected = editDayHelper.get().isExerciseSelected(exerciseId)
            MenuItemState(
                id = 1,
                titleId = if (isSelected) R.string.unselect else R.string.select,
                iconId = if (isSelected) R.drawable.ic_select_checked else R.drawable.ic_select,
                order = 2
            )
        } else {
            null
        }

        val isFavorite = favoriteExerciseRepository.isFavoriteExercise(exerciseId)
        // The favorite item is always first. Because selectable decides between select and play,
        // the list always holds exactly two items, all with order 2.
        menuItems.update {
            listOfNotNull(
                MenuItemState(
                    id = 2,
                    titleId = if (isFavorite) R.string.unselect else R.string.select,
                    iconId = if (isFavorite) R.drawable.ic_menu_favorite_fill_yellow else R.drawable.ic_menu_favorite,
                    order = 2
                ),
                selectItem,
                if (!selectable) {
                    MenuItemState(
                        id = 3,
                        titleId = R.string.play_exercise,
                        iconId = R.drawable.ic_actionbar_play,
                        order = 2
                    )
                } else {
                    null
                }
            )
        }
    }

    companion object {
        /**
         * SavedStateHandle keys read in the constructor.
         */
        const val ARG_EXERCISE_ID = "exercise_id"
        const val ARG_SELECTABLE = "selectable"
    }
}
