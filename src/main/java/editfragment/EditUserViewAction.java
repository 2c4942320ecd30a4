/*
 * Pushes the edit-user presenter's current state to its view when the presenter runs the action,
 * reading the fields at execution time rather than when the action is built. The variant picks
 * what is pushed: the full selection, details and date, the description, the selection screen, or
 * the selected date alone.
 */
package editfragment;

import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract$View;
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;

import java.util.Date;

public final class EditUserViewAction implements BasePresenter.ViewAction {
  public final int variant;
  public final EditUserFragmentPresenter presenter;

  public EditUserViewAction(EditUserFragmentPresenter editUserFragmentPresenter, int variant) {
    this.variant = variant;
    this.presenter = editUserFragmentPresenter;
  }

  @Override // fitness.online.app.mvp.BasePresenter.ViewAction
  public final void execute(MvpView mvpView) {
    EditUserFragmentPresenter editUserFragmentPresenter = this.presenter;
    EditUserFragmentContract$View editUserFragmentContract$View = (EditUserFragmentContract$View) mvpView;
    switch (this.variant) {
    case 0:
      editUserFragmentContract$View.showSelection(editUserFragmentPresenter.selection);
      editUserFragmentContract$View.showDetails(editUserFragmentPresenter.details);
      Date date = editUserFragmentPresenter.selectedDate;
      // A null date shows the presenter's hint text in its place.
      if (date != null) {
        editUserFragmentContract$View.showDate(date);
        return;
      } else {
        editUserFragmentContract$View.showDateHint(editUserFragmentPresenter.getDateHint());
        return;
      }
    case 1:
      editUserFragmentContract$View.showDescription(editUserFragmentPresenter.description);
      return;
    case 2:
      // Needs a non-null selection, and the click listener checks this before it dispatches
      // variant 2.
      editUserFragmentContract$View.openSelection(editUserFragmentPresenter.selection.value);
      return;
    default:
      // Any variant above 2 lands here, and the date listener uses 3 right after it sets
      // selectedDate.
      editUserFragmentContract$View.showDate(editUserFragmentPresenter.selectedDate);
      return;
    }
  }
}
