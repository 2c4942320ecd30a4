/*
 * Routes a chat message click to one of five listener callbacks, chosen by the mode given at
 * construction. Each invoke first calls the supplied function to get a ChatMessageDelegateItem, so
 * the item is read when the click happens rather than when the action is built. It then passes
 * that item to the matching listener method and returns Unit.
 */
package app.chat2;

import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem;
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatMessageClickAction implements Function0 {
    public final Function0 function;
    public final ChatMessageDelegateListener listener;
    /**
     * Selects the callback: 0 for item click, 1 for body container, 2 for body and 3 for time.
     */
    public final int mode;

    public ChatMessageClickAction(ChatMessageDelegateListener chatMessageDelegateListener, Function0 function0, int mode) {
        this.mode = mode;
        this.listener = chatMessageDelegateListener;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ChatMessageDelegateListener chatMessageDelegateListener = this.listener;
                // The function runs on every click, and its result is cast to
                // ChatMessageDelegateItem, so a supplier that returns another type throws
                // ClassCastException here.
                ChatMessageDelegateItem item = (ChatMessageDelegateItem) this.function.invoke();
                chatMessageDelegateListener.onItemClick(item);
                return Unit.INSTANCE;
            case 1:
                ChatMessageDelegateItem item2 = (ChatMessageDelegateItem) this.function.invoke();
                this.listener.onClickBodyContainer(item2);
                return Unit.INSTANCE;
            case 2:
                ChatMessageDelegateItem item3 = (ChatMessageDelegateItem) this.function.invoke();
                this.listener.onClickBody(item3);
                return Unit.INSTANCE;
            case 3:
                ChatMessageDelegateItem item4 = (ChatMessageDelegateItem) this.function.invoke();
                this.listener.onClickTime(item4);
                return Unit.INSTANCE;
            // Any mode outside 0 to 3, including negative values, reaches the resend callback.
            default:
                ChatMessageDelegateItem item5 = (ChatMessageDelegateItem) this.function.invoke();
                this.listener.onClickResend(item5);
                return Unit.INSTANCE;
        }
    }
}
