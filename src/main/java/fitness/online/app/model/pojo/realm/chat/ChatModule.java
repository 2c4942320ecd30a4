/*
 * Realm module grouping the chat schema: Chat, Message, CurrentUserStatus, UserStatus,
 * ChatMessageTemp and the shared Media class.
 */
package fitness.online.app.model.pojo.realm.chat;

import fitness.online.app.model.pojo.realm.common.media.Media;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        Chat.class,
        Message.class,
        CurrentUserStatus.class,
        UserStatus.class,
        ChatMessageTemp.class,
        Media.class
})
public class ChatModule {
}
