/*
 * Supplies presenter-bound callbacks selected by kind. Kind 0 schedules an
 * ExerciseHistoryPresenterAction of kind 3 on the presenter's view and returns Unit. Any other
 * kind reads the session workout uuid string from the presenter's arguments and turns it into a
 * Uuid or null.
 */
package app.action2;

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.uuid.Uuid;

import timber.log.Timber;

public final class SessionWorkoutUuidProvider implements Function0 {

  public final int kind;
  public final ExerciseHistoryFragmentPresenter presenter;

  public SessionWorkoutUuidProvider(ExerciseHistoryFragmentPresenter presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        {
          ExerciseHistoryFragmentPresenter presenter = this.presenter;
          presenter.runOnView(new ExerciseHistoryPresenterAction(presenter, 3));
          return Unit.INSTANCE;
        }
      default:
        {
          // Parses the session workout uuid, logging and returning null when it is invalid
          Object obj;
          String sessionWorkoutUuid = this.presenter.args.getSessionWorkoutUuid();
          if (sessionWorkoutUuid == null) {
            obj = null;
          } else {
            // A parse failure is caught as a Kotlin Result failure instead of propagating, so a
            // malformed string does not throw out of invoke.
            try {
              obj = Result.constructor_impl(Uuid.Companion.parse(sessionWorkoutUuid));
            } catch (Throwable e) {
              obj = Result.constructor_impl(ResultKt.createFailure(e));
            }
            Throwable error = Result.exceptionOrNull_impl(obj);
            if (error != null) {
              Timber.Forest.e(error, "Invalid session workout uuid: " + sessionWorkoutUuid);
            }
            // A failure result becomes null, while a success already holds the Uuid itself, so the
            // cast below succeeds in both cases.
            if (obj instanceof Result.Failure) {
              obj = null;
            }
          }
          return (Uuid) obj;
        }
    }
  }
}
