/*
 * Realm-persisted chat message keyed by a String id, holding sender and recipient ids, a chat id,
 * body, media, type and status kept as strings, and a timestamp in milliseconds. The full
 * constructor derives the chat id from the other participant and stamps the current time. getType
 * and getStatus parse the stored strings back into enums with fallbacks, and getTargetUserId,
 * isNotifyMessage and update build on those parsed values. update and updateBody merge another
 * Message into this one, creating managed Media in the given Realm.
 */
package fitness.online.app.model.pojo.realm.chat;

import fitness.online.app.model.pojo.realm.common.media.Media;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_chat_MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;
import java.util.Objects;

import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class Message extends RealmObject implements fitness_online_app_model_pojo_realm_chat_MessageRealmProxyInterface {
    /**
     * Names of persisted fields, matching the field names declared below.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_CHAT_ID = "chatId";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_MEDIA = "media";


    @PrimaryKey
    String id;
    String messageUid;
    int fromId;
    int toId;
    String chatId;
    long timestamp;
    String body;
    /**
     * type and status hold the enum value strings written by setType and setStatus; getType and
     * getStatus read them back by upper-casing them and matching constant names.
     */
    String type;
    String status;
    Media media;
    /**
     * Not persisted by Realm: the sender lives only in memory and in Parceler output, yet it still
     * counts in equals and hashCode.
     */
    @Ignore
    MessageUser from;


    public Message() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * from, status and messageTypeEnum must be non-null, because each is dereferenced here.
     */
    public Message(String id, String messageUid, MessageUser from, int toId, String body, Media media, MessageStatusEnum status, MessageTypeEnum messageTypeEnum) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$messageUid(messageUid);
        realmSet$fromId(from.getId());
        this.from = from;
        realmSet$toId(toId);
        realmSet$body(body);
        realmSet$media(media);
        realmSet$status(status.value);
        realmSet$type(messageTypeEnum.value);
        // The chat is identified by the id of the other participant
        if (messageTypeEnum.equals(MessageTypeEnum.INCOMING)) {
            // For example, an INCOMING message from user 42 gets chatId "42", while an outgoing
            // one to user 17 gets "17"; Locale.US keeps the digits ASCII whatever the device
            // locale.
            realmSet$chatId(String.format(Locale.US, "%d", realmGet$fromId()));
        } else {
            realmSet$chatId(String.format(Locale.US, "%d", toId));
        }
        // Creation time on this device in epoch milliseconds; update later replaces it only with
        // SENT, SEND_ERROR or SENDING data.
        realmSet$timestamp(System.currentTimeMillis());
    }


    public String getId() {
        return realmGet$id();
    }


    public String getMessageUid() {
        return realmGet$messageUid();
    }


    public int getFromId() {
        return realmGet$fromId();
    }


    public int getToId() {
        return realmGet$toId();
    }


    public String getChatId() {
        return realmGet$chatId();
    }


    public long getTimestamp() {
        return realmGet$timestamp();
    }


    public String getBody() {
        return realmGet$body();
    }


    public Media getMedia() {
        return realmGet$media();
    }


    /**
     * "not_read" becomes NOT_READ; a null or unknown string throws inside the try, is logged, and
     * yields READ.
     */
    public MessageStatusEnum getStatus() {
        MessageStatusEnum statusEnum;
        try {
            statusEnum = MessageStatusEnum.valueOf(realmGet$status().toUpperCase(Locale.US));
        } catch (Exception e) {
            Timber.e(e);
            statusEnum = MessageStatusEnum.READ;
        }
        return statusEnum;
    }


    /**
     * Parsed like getStatus, but a null or unknown type falls back to OUTGOING, which
     * getTargetUserId and isNotifyMessage then treat as a non-incoming message.
     */
    public MessageTypeEnum getType() {
        MessageTypeEnum typeEnum;
        try {
            typeEnum = MessageTypeEnum.valueOf(realmGet$type().toUpperCase(Locale.US));
        } catch (Exception e) {
            Timber.e(e);
            typeEnum = MessageTypeEnum.OUTGOING;
        }
        return typeEnum;
    }


    public MessageUser getFrom() {
        return from;
    }


    public void setMessageUid(String messageUid) {
        realmSet$messageUid(messageUid);
    }


    public void setFromId(int fromId) {
        realmSet$fromId(fromId);
    }


    public void setToId(int toId) {
        realmSet$toId(toId);
    }


    public void setChatId(String chatId) {
        realmSet$chatId(chatId);
    }


    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }


    public void setBody(String body) {
        realmSet$body(body);
    }


    public void setMedia(Media media) {
        realmSet$media(media);
    }


    public void setStatus(MessageStatusEnum status) {
        realmSet$status(status.value);
    }


    public void setType(MessageTypeEnum type) {
        realmSet$type(type.value);
    }


    public void setFrom(MessageUser from) {
        this.from = from;
    }


    @Override
    public String realmGet$body() {
        return body;
    }


    @Override
    public String realmGet$chatId() {
        return chatId;
    }


    @Override
    public int realmGet$fromId() {
        return fromId;
    }


    @Override
    public String realmGet$id() {
        return id;
    }


    @Override
    public Media realmGet$media() {
        return media;
    }


    @Override
    public String realmGet$messageUid() {
        return messageUid;
    }


    @Override
    public String realmGet$status() {
        return status;
    }


    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }


    @Override
    public int realmGet$toId() {
        return toId;
    }


    @Override
    public String realmGet$type() {
        return type;
    }


    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }


    @Override
    public void realmSet$chatId(String chatId) {
        this.chatId = chatId;
    }


    @Override
    public void realmSet$fromId(int fromId) {
        this.fromId = fromId;
    }


    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }


    @Override
    public void realmSet$media(Media media) {
        this.media = media;
    }


    @Override
    public void realmSet$messageUid(String messageUid) {
        this.messageUid = messageUid;
    }


    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }


    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public void realmSet$toId(int toId) {
        this.toId = toId;
    }


    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }


    /**
     * Compares every persisted field plus the non-persisted sender, and requires the same runtime
     * class, so a Realm proxy never equals a plain Message.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message message = (Message) o;
        return realmGet$fromId() == message.realmGet$fromId() &&
                realmGet$toId() == message.realmGet$toId() &&
                realmGet$timestamp() == message.realmGet$timestamp() &&
                Objects.equals(realmGet$id(), message.realmGet$id()) &&
                Objects.equals(realmGet$messageUid(), message.realmGet$messageUid()) &&
                Objects.equals(realmGet$chatId(), message.realmGet$chatId()) &&
                Objects.equals(from, message.from) &&
                Objects.equals(realmGet$body(), message.realmGet$body()) &&
                Objects.equals(realmGet$media(), message.realmGet$media()) &&
                Objects.equals(realmGet$status(), message.realmGet$status()) &&
                Objects.equals(realmGet$type(), message.realmGet$type());
    }


    @Override
    public int hashCode() {
        return Objects.hash(realmGet$id(), realmGet$messageUid(), realmGet$chatId(), realmGet$fromId(), realmGet$toId(),
                from, realmGet$body(), realmGet$media(), realmGet$status(), realmGet$type(), realmGet$timestamp());
    }


    /**
     * Returns the other participant: fromId for INCOMING, toId for every other type, mirroring how
     * the constructor chose the chat id.
     */
    public int getTargetUserId() {
        int userId;
        if (getType().equals(MessageTypeEnum.INCOMING)) {
            userId = getFromId();
        } else {
            userId = getToId();
        }
        return userId;
    }


    /**
     * True for an incoming message still NOT_READ or a non-incoming one in SEND_ERROR; for
     * example, an OUTGOING message that is SENT gives false.
     */
    public boolean isNotifyMessage() {
        MessageTypeEnum typeEnum = getType();
        MessageStatusEnum statusEnum = getStatus();
        return typeEnum.equals(MessageTypeEnum.INCOMING) ?
                statusEnum.equals(MessageStatusEnum.NOT_READ) :
                statusEnum.equals(MessageStatusEnum.SEND_ERROR);
    }


    /**
     * Merges data from message into this object. Because Media is created through realm, the call
     * must run inside a write transaction. This object's id and sender are left unchanged.
     */
    public void update(Message message, Realm realm) {
        // Taken from the source's type before setType below overwrites this object's type.
        boolean incoming = message.getType().equals(MessageTypeEnum.INCOMING);
        if (message.getMessageUid() != null) {
            setMessageUid(message.getMessageUid());
        }
        setChatId(message.getChatId());
        setFromId(message.getFromId());
        setToId(message.getToId());
        setBody(message.getBody());
        // A non-null source Media is copied into a newly created Realm Media rather than linked
        // directly; a null source clears the link.
        Media updatedMedia = message.getMedia();
        if (updatedMedia != null) {
            Media media = realm.createObject(Media.class);
            media.update(updatedMedia);
            setMedia(media);
        } else {
            setMedia(null);
        }

        // Incoming messages only take over the status once it is READ
        if (!incoming || message.getStatus().equals(MessageStatusEnum.READ)) {
            setStatus(message.getStatus());
        }
        setType(message.getType());
        // For any other status the existing timestamp is kept, so a READ update leaves the
        // original time in place.
        if (message.getStatus().equals(MessageStatusEnum.SENT) ||
                message.getStatus().equals(MessageStatusEnum.SEND_ERROR) ||
                message.getStatus().equals(MessageStatusEnum.SENDING)) {
            setTimestamp(message.getTimestamp());
        }
    }


    /**
     * Copies only the content (uid when non-null, body and media) and leaves ids, chat, status,
     * type and timestamp untouched; creating the Media copy needs a write transaction, as in
     * update.
     */
    public void updateBody(Message message, Realm realm) {
        if (message.getMessageUid() != null) {
            setMessageUid(message.getMessageUid());
        }
        setBody(message.getBody());
        Media updatedMedia = message.getMedia();
        if (updatedMedia != null) {
            Media media = realm.createObject(Media.class);
            media.update(updatedMedia);
            setMedia(media);
        } else {
            setMedia(null);
        }
    }
}
