/*
 * Wraps one fragment and one list as a no-argument Kotlin callback whose behaviour is picked by
 * kind. Kind 0 passes the list to the fragment's static loaded handler and returns whatever that
 * returns. Any other kind pushes the list straight into the fragment's adapter.
 */
package app.action2;

import com.trimf.recycler.adapter.BaseAdapter;

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ExerciseHistoryListUpdate implements Function0 {

  public final int kind;
  public final ExerciseHistoryFragment fragment;
  public final List list;

  public ExerciseHistoryListUpdate(ExerciseHistoryFragment fragment, List list, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.list = list;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return ExerciseHistoryFragment.onExerciseHistoriesLoaded(fragment, this.list);
      default:
        {
          List exerciseHistories = this.list;
          // A null list is replaced by an empty one before it reaches the adapter.
          if (exerciseHistories == null) {
            exerciseHistories = CollectionsKt.emptyList();
          }
          BaseAdapter baseAdapter = fragment.adapter;
          // If the adapter is not set yet, the items are dropped and the call still returns Unit.
          if (baseAdapter != null) {
            baseAdapter.setItems(exerciseHistories, false);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
