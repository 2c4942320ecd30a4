/*
 * Handles the date a user confirms in a DatePickerDialog and routes it by variant: to the
 * edit-user presenter's selected date, to its birthday, or to the measurement editor's view model.
 * The fragment is cast to the type each variant expects, so it must be an EditUserFragment for
 * variants 0 and 1 and an EditMeasurementFragment otherwise.
 */
package editfragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import fitness.online.app.activity.main.fragment.editUser.EditUserFragment;
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentPresenter;
import fitness.online.app.activity.main.fragment.measurements.edit.Action;
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import app.user.ui.MultiViewAction;

public final class EditDateListener implements DatePickerDialog.OnDateSetListener {
  public final int variant;
  public final Fragment fragment;

  public EditDateListener(Fragment fragment, int variant) {
    this.variant = variant;
    this.fragment = fragment;
  }

  @Override // android.app.DatePickerDialog.OnDateSetListener
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    int variant = this.variant;
    Fragment fragment = this.fragment;
    switch (variant) {
      case 0:
        EditUserFragmentPresenter editUserFragmentPresenter = (EditUserFragmentPresenter) ((EditUserFragment) fragment).presenter;
        editUserFragmentPresenter.getClass();
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are cleared, while seconds and milliseconds keep the values
        // Calendar.getInstance() took from the current time.
        calendar.set(year, month, dayOfMonth, 0, 0);
        editUserFragmentPresenter.selectedDate = calendar.getTime();
        // Variant 3 of EditUserViewAction falls to its default branch, which shows the
        // selectedDate just stored.
        editUserFragmentPresenter.runViewAction(new EditUserViewAction(editUserFragmentPresenter, 3));
        return;
      case 1:
        EditUserFragmentPresenter editUserFragmentPresenter2 = (EditUserFragmentPresenter) ((EditUserFragment) fragment).presenter;
        editUserFragmentPresenter2.getClass();
        // DatePicker months are zero-based, LocalDate months start at 1
        editUserFragmentPresenter2.birthday = LocalDate.of(year, month + 1, dayOfMonth);
        Calendar calendar2 = Calendar.getInstance();
        // Builds the same day as a Date for the view action, using the zero-based month as
        // received.
        calendar2.set(year, month, dayOfMonth, 0, 0);
        Date time = calendar2.getTime();
        editUserFragmentPresenter2.runViewAction(new MultiViewAction(26, editUserFragmentPresenter2, time));
        return;
      default:
        EditMeasurementFragment editMeasurementFragment = (EditMeasurementFragment) fragment;
        // The month is passed on unconverted, so it is still zero-based.
        editMeasurementFragment.getViewModel().dispatchAction(new Action.UpdateAction.OnDateSelectedSuccess(year, month, dayOfMonth));
        return;
    }
  }
}
