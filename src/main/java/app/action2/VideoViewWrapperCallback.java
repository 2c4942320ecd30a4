/*
 * Wraps a video view wrapper as a no-argument callback that forwards a click about the wrapper's
 * active handbook exercise. Kind 0 passes the exercise object to the wrapper's video-click
 * handler. Any other kind passes only the exercise id to its exercise-info handler. Both read the
 * current view state at call time, so they act on whatever exercise is active when the click
 * happens.
 */
package app.action2;

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryVideoViewWrapperV2;
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryVideoViewWrapperViewState;
import fitness.online.app.feature.handbook.domain.model.HandbookExercise;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoViewWrapperCallback implements Function0 {

  public final int kind;
  public final ExerciseHistoryVideoViewWrapperV2 wrapper;

  public VideoViewWrapperCallback(ExerciseHistoryVideoViewWrapperV2 wrapper, int kind) {
    this.kind = kind;
    this.wrapper = wrapper;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        {
          // The handler is fetched before the state checks. When the view state or its active
          // exercise is null, the click is dropped and nothing is invoked.
          Function1<HandbookExercise, Unit> function1 = wrapper.getOnVideoClicked();
          ExerciseHistoryVideoViewWrapperViewState exerciseHistoryVideoViewWrapperViewState = wrapper.getViewState();
          if (exerciseHistoryVideoViewWrapperViewState != null) {
            HandbookExercise activeHandbookExercise = exerciseHistoryVideoViewWrapperViewState.getActiveHandbookExercise();
            if (activeHandbookExercise != null) {
              function1.invoke(activeHandbookExercise);
              return Unit.INSTANCE;
            }
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Function1<Long, Unit> function12 = wrapper.getOnExerciseInfoClicked();
          ExerciseHistoryVideoViewWrapperViewState exerciseHistoryVideoViewWrapperViewState2 = wrapper.getViewState();
          if (exerciseHistoryVideoViewWrapperViewState2 != null) {
            HandbookExercise activeHandbookExercise2 = exerciseHistoryVideoViewWrapperViewState2.getActiveHandbookExercise();
            if (activeHandbookExercise2 != null) {
              // This handler receives just the exercise id, not the exercise.
              function12.invoke(activeHandbookExercise2.getId());
              return Unit.INSTANCE;
            }
          }
          return Unit.INSTANCE;
        }
    }
  }
}
