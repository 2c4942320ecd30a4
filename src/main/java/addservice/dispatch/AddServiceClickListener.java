/*
 * Turns a click into an action for the add-service screen's view model. Kind 0 sends the save
 * action and any other kind sends the delete action. The clicked view is never inspected. The
 * fragment is asked for its view model on every click, so the listener holds no view model of its
 * own.
 */
package addservice.dispatch;

import android.view.View;

import fitness.online.app.activity.main.fragment.addService.Action;
import fitness.online.app.activity.main.fragment.addService.AddServiceFragment;

public final class AddServiceClickListener implements View.OnClickListener {
    public final int kind;
    public final AddServiceFragment fragment;

    public AddServiceClickListener(AddServiceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                fragment.getViewModel().dispatchAction$app(Action.SaveButtonClicked.INSTANCE);
                break;
            }
            default: {
                fragment.getViewModel().dispatchAction$app(Action.DeleteButtonClicked.INSTANCE);
                break;
            }
        }
    }
}
