/*
 * Forwards an Integer progress value to the handler's store by wrapping it in a
 * ChatMessageSendMediaActionHandler$updateTopProgress$1 and passing that to store.intent, with
 * true as the first argument.
 */
package fitness.online.app.chat.ui.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateTopProgressAction implements Function1 {

    /** Поле с обработчиком отправки медиа. */
    public final ChatMessageSendMediaActionHandler handler;

    /**
     * Создаёт UpdateTopProgressAction.
     *
     * @param handler обработчик.
     */
    public UpdateTopProgressAction(ChatMessageSendMediaActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-Integer argument throws ClassCastException here, while null passes through into
        // the wrapper.
        Integer progress = (Integer) object;
        this.handler.store.intent(true, new ChatMessageSendMediaActionHandler$updateTopProgress$1(progress, null));
        return Unit.INSTANCE;
    }
}
