/*
 * Android long-click listener that gets the current ChatMessageDelegateItem from the supplied
 * function and hands it to one of three listener methods, picked by mode. Every branch returns
 * true, which tells the view the long click was consumed.
 */
package app.chat2;

import android.view.View;

import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem;
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateListener;

import kotlin.jvm.functions.Function0;

public final class ChatMessageLongClickListener implements View.OnLongClickListener {
    public final Function0 function;
    public final ChatMessageDelegateListener listener;
    /**
     * 0 selects the body container callback, 1 the body callback and any other value the time
     * callback.
     */
    public final int mode;

    public ChatMessageLongClickListener(ChatMessageDelegateListener chatMessageDelegateListener, Function0 function0, int mode) {
        this.mode = mode;
        this.listener = chatMessageDelegateListener;
        this.function = function0;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                this.listener.onLongClickBodyContainer((ChatMessageDelegateItem) this.function.invoke());
                return true;
            case 1:
                this.listener.onLongClickBody((ChatMessageDelegateItem) this.function.invoke());
                return true;
            // Negative or out-of-range modes also land here, on the time callback.
            default:
                this.listener.onLongClickTime((ChatMessageDelegateItem) this.function.invoke());
                return true;
        }
    }
}
