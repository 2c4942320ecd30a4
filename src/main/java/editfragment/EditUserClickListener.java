/*
 * Turns clicks on the edit-user screen into presenter actions, and the variant fixed at
 * construction chooses the action. Some variants dispatch a fixed FragmentViewAction. The date
 * variants build a picker request from the presenter's stored date, and one variant forwards the
 * user's avatar data to onEditAvatar. Every variant reaches the presenter through the fragment, so
 * the fragment's presenter must already be set when a click arrives.
 */
package editfragment;

import android.view.View;

import fitness.online.app.activity.main.fragment.editUser.EditUserFragment;
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentPresenter;
import fitness.online.app.core.domain.model.user.UserShortKt;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import app.view.actions.FragmentViewAction;

public final class EditUserClickListener implements View.OnClickListener {
  public final int variant;
  public final EditUserFragment fragment;

  public EditUserClickListener(EditUserFragment editUserFragment, int variant) {
    this.variant = variant;
    this.fragment = editUserFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.variant) {
      case 0:
        ((EditUserFragmentPresenter) this.fragment.presenter).runViewAction(new FragmentViewAction(9));
        return;
      case 1:
        ((EditUserFragmentPresenter) this.fragment.presenter).runViewAction(new FragmentViewAction(8));
        return;
      case 2:
        EditUserFragmentPresenter editUserFragmentPresenter = (EditUserFragmentPresenter) this.fragment.presenter;
        // Opening the selection reads selection.value, so a missing selection takes the other
        // action instead of failing.
        if (editUserFragmentPresenter.selection == null) {
          editUserFragmentPresenter.runViewAction(new FragmentViewAction(7));
          return;
        } else {
          editUserFragmentPresenter.runViewAction(new EditUserViewAction(editUserFragmentPresenter, 2));
          return;
        }
      case 3:
        EditUserFragmentPresenter editUserFragmentPresenter2 = (EditUserFragmentPresenter) this.fragment.presenter;
        editUserFragmentPresenter2.getClass();
        Calendar calendar = Calendar.getInstance();
        // With no stored date the calendar keeps today's date, and the picker then starts on it.
        Date date = editUserFragmentPresenter2.selectedDate;
        if (date != null) {
          calendar.setTime(date);
        }
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Variant 1 makes
        // DateDisplayAction open the plain date picker.
        editUserFragmentPresenter2.runViewAction(new DateDisplayAction(calendar.get(1), calendar.get(2), calendar.get(5), 1));
        return;
      case 4:
        EditUserFragment editUserFragment = this.fragment;
        ((EditUserFragmentPresenter) editUserFragment.presenter).onEditAvatar(editUserFragment.user.getAvatarSource(), this.fragment.user.getCore().getProfile().getAvatarUrl());
        return;
      default:
        EditUserFragmentPresenter editUserFragmentPresenter3 = (EditUserFragmentPresenter) this.fragment.presenter;
        editUserFragmentPresenter3.getClass();
        Calendar calendar2 = Calendar.getInstance();
        LocalDate localDate = editUserFragmentPresenter3.birthday;
        if (localDate == null) {
          // A birthday already picked in the presenter wins, and the one derived from the user is
          // used only as a fallback.
          localDate = UserShortKt.getBirthdayOrSupposed(editUserFragmentPresenter3.user);
        }
        if (localDate == null) {
          // No known birthday: start the picker 25 years back
          calendar2.roll(1, -25);
        } else {
          calendar2.set(1, localDate.getYear());
          // LocalDate months run 1 to 12 and Calendar months run 0 to 11, so March, value 3,
          // becomes 2.
          calendar2.set(2, localDate.getMonthValue() - 1);
          calendar2.set(5, localDate.getDayOfMonth());
        }
        editUserFragmentPresenter3.runViewAction(new DateDisplayAction(calendar2.get(1), calendar2.get(2), calendar2.get(5), 0));
        return;
    }
  }
}
