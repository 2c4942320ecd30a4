/*
 * Answers a dialog button press on a training-days view: id 0 closes the view and any other id
 * tells it to proceed.
 */
package app.training.callbacks;

import android.content.DialogInterface;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract;

public final class TrainingDaysDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which of the bundled listeners this instance runs
    public final int id;
    public final TrainingDaysFragmentContract.View view;

    public TrainingDaysDialogClickListener(TrainingDaysFragmentContract.View view, int i) {
        id = i;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index passed to onClick are ignored; only id decides which view
        // method runs.
        switch (id) {
            case 0:
                view.close();
                return;
            default:
                view.proceed();
                return;
        }
    }
}
