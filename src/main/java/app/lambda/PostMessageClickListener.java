/*
 * Turns clicks on post screen views into view model actions. Kind 0 sends the current message
 * input text, and every other kind sends the message blocker action.
 */
package app.lambda;

import android.view.View;

import fitness.online.app.activity.main.fragment.feed.post.Action;
import fitness.online.app.activity.main.fragment.feed.post.PostFragment;

public final class PostMessageClickListener implements View.OnClickListener {
    public final int kind;

    public final PostFragment fragment;

    public PostMessageClickListener(PostFragment postFragment, int i) {
        this.kind = i;
        this.fragment = postFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PostFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The text is read when the click happens, so the action carries whatever is typed
                // at that moment, including an empty string.
                fragment.getViewModel().dispatchAction(new Action.SendMessageClicked(fragment.getBinding().messageInput.getText().toString()));
                break;
            default:
                fragment.getViewModel().dispatchAction(Action.MessageBlockerClick.INSTANCE);
                break;
        }
    }
}
