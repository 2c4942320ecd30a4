/*
 * Forwards the keyboard done action of a text field to the holder's done button, so pressing done
 * behaves like tapping it. Both kinds handle the button the same way. The listener always returns
 * false, which leaves the event unconsumed.
 */
package drabeRix;

import android.view.KeyEvent;
import android.widget.TextView;

import fitness.online.app.recycler.holder.trainings.edit.DrabeRixHolder;

// Clicks the holder's done button when the keyboard's done action (6) is pressed.
public final class ExerciseHistoryEditorActionListener implements TextView.OnEditorActionListener {

  public final int kind;
  public final DrabeRixHolder holder;

  public ExerciseHistoryEditorActionListener(DrabeRixHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (this.kind) {
      case 0:
        if (actionId == 6) {
          holder.doneButton.performClick();
        } else {
          boolean editing = DrabeRixHolder.editing;
        }
        return false;
      default:
        if (actionId == 6) {
          holder.doneButton.performClick();
        } else {
        }
        return false;
    }
  }
}
