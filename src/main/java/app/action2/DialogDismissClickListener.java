package app.action2;

import android.app.Dialog;
import android.view.View;

// Kind 0 runs the action and then dismisses the dialog; kind 1 dismisses first and then runs the action.
public final class DialogDismissClickListener implements View.OnClickListener {

  /**
   * Fixed by which constructor was used. The two constructors differ only in parameter order, so
   * swapping the arguments swaps the run order.
   */
  public final int kind;
  public final Runnable action;
  public final Dialog dialog;

  // Constructor for kind=0: run-then-dismiss (action param, dialog param)
  public DialogDismissClickListener(Runnable action, Dialog dialog) {
    this.kind = 0;
    this.action = action;
    this.dialog = dialog;
  }

  // Constructor for kind=1: dismiss-then-run (dialog param, action param)
  public DialogDismissClickListener(Dialog dialog, Runnable action) {
    this.kind = 1;
    this.dialog = dialog;
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0:
        this.action.run();
        this.dialog.dismiss();
        return;
      default:
        this.dialog.dismiss();
        this.action.run();
        return;
    }
  }
}
