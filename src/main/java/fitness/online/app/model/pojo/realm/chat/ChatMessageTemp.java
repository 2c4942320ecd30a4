/*
 * Realm record holding one piece of text per chat id; the chat id is the primary key, so at most
 * one record exists for each chat. Unlike Chat and Message, it is not marked for Parceler.
 */
package fitness.online.app.model.pojo.realm.chat;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_chat_ChatMessageTempRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChatMessageTemp extends RealmObject
        implements fitness_online_app_model_pojo_realm_chat_ChatMessageTempRealmProxyInterface {
    public final static String FIELD_CHAT_ID = "chatId";

    @PrimaryKey
    private String chatId;
    private String text;


    public ChatMessageTemp() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public ChatMessageTemp(String chatId, String text) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$chatId(chatId);
        realmSet$text(text);
    }


    public String getChatId() {
        return realmGet$chatId();
    }


    /**
     * Never returns null: a record whose text is null reads as "".
     */
    public String getText() {
        return realmGet$text() == null ?
                "" : realmGet$text();
    }


    @Override
    public String realmGet$chatId() {
        return chatId;
    }


    @Override
    public String realmGet$text() {
        return text;
    }


    @Override
    public void realmSet$chatId(String chatId) {
        this.chatId = chatId;
    }


    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
