/*
 * Carries a year, month and day to the edit-user view and, when executed, asks the view to open
 * either the birthday picker or the general date picker, preset to that date.
 */
package editfragment;

import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract$View;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;

public final class DateDisplayAction implements BasePresenter.ViewAction {
  // 0 opens the birthday picker, anything else the date picker
  public final int variant;
  public final int day;
  public final int month;
  public final int year;

  /**
   * Callers in this package pass Calendar.get(2) here, so month is zero-based. The cast in execute
   * expects the edit-user view, and any other MvpView throws ClassCastException.
   */
  public DateDisplayAction(int year, int month, int day, int variant) {
    this.variant = variant;
    this.year = year;
    this.month = month;
    this.day = day;
  }

  @Override // fitness.online.app.mvp.BasePresenter.ViewAction
  public final void execute(MvpView mvpView) {
    switch (this.variant) {
    case 0:
      ((EditUserFragmentContract$View) mvpView).showBirthdayPicker(this.year, this.month, this.day);
      return;
    default:
      ((EditUserFragmentContract$View) mvpView).showDatePicker(this.year, this.month, this.day);
      return;
    }
  }
}
