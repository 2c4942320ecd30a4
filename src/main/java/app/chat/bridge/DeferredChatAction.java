/*
 * Defers one of four actions, picked by kind, until invoke: build a TextFieldState from a string
 * and the long, create a shader from a ShaderBrush with the long, load a chat's messages from the
 * local data source, or feed the long to the XMPP connector's state machine.
 */
package app.chat.bridge;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.TextUndoManager;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.text.platform.AndroidTextPaint;

import fitness.online.app.chat.data.ChatMessagesRepositoryImpl;
import fitness.online.app.chat.data.manager.XmppConnectorManagerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredChatAction implements Function0 {

    public final Object target;
    public final long longValue;
    public final int kind;

    public DeferredChatAction(Object target, long longValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.longValue = longValue;
    }

    /**
     * The target must have the type its kind expects, or the cast throws ClassCastException; kinds
     * 0 to 2 return their result, and the rest return Unit.
     */
    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> new TextFieldState((String) target, longValue, new TextUndoManager(0));
            case 1 -> {
                final Brush brush = (Brush) target;
                // Only reads the static field; the value is not used
                final int ignored = AndroidTextPaint.j;
                yield ((ShaderBrush) brush).createShader_uvyYCjk(longValue);
            }
            case 2 -> ((ChatMessagesRepositoryImpl) target).messagesLocalDataSource.getMessagesByChat(longValue);
            default -> {
                ((XmppConnectorManagerImpl) target).stateMachine.accept(longValue);
                yield Unit.INSTANCE;
            }
        };
    }

}
