/*
 * Turns a picked media Uri into a view-model action for the chat messages screen. The index given
 * at construction picks the action: index 0 reports a photo result and any other index reports a
 * video result. Each accept call dispatches exactly one action.
 */
package app.chat;

import android.net.Uri;

import androidx.core.util.Consumer;

import fitness.online.app.chat.ui.messages.Action;
import fitness.online.app.chat.ui.messages.ChatMessagesFragment;

public final class ChatMediaResultConsumer implements Consumer {

    public final int index;
    public final ChatMessagesFragment fragment;

    public ChatMediaResultConsumer(ChatMessagesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = index;
        ChatMessagesFragment f = fragment;
        // The cast runs before the switch, so an argument that is not a Uri throws
        // ClassCastException on both paths; a null Uri passes the cast and is wrapped as it is.
        Uri uri = (Uri) obj;
        switch (i) {
            case 0: {
                f.getViewModel().dispatchAction(new Action.MediaAction.OnPhotoSelectionResult(uri));
                return;
            }
            default: {
                f.getViewModel().dispatchAction(new Action.MediaAction.OnVideoSelectionResult(uri));
            }
        }
    }
}
