/*
 * Converts between the chat-side MessageUser and the User and UserFull models by copying id, first
 * name, last name and avatar URL. Every method returns null for null input.
 */
package fitness.online.app.model.pojo.realm.chat;

import fitness.online.app.model.pojo.realm.common.user.User;
import fitness.online.app.model.pojo.realm.common.user.UserFull;
import fitness.online.app.model.pojo.realm.common.user.UserGenderEnum;
import fitness.online.app.model.pojo.realm.common.user.UserTypeEnum;

public class ChatMapper {
    public static MessageUser toMessageUser(User user) {
        if (user == null) {
            return null;
        }
        MessageUser messageUser = new MessageUser();
        messageUser.id = user.getId();
        messageUser.firstName = user.getFirstName();
        messageUser.lastName = user.getLastName();
        messageUser.avatarUrl = user.getAvatarUrl();
        return messageUser;
    }

    /**
     * MessageUser carries no type or gender, so the result always gets CLIENT and NA, whoever the
     * user actually is.
     */
    public static User toUser(MessageUser user) {
        if (user == null) {
            return null;
        }
        User result = new User();
        result.setId(user.getId());
        result.setFirstName(user.getFirstName());
        result.setLastName(user.getLastName());
        result.setAvatarUrl(user.getAvatarUrl());
        result.setType(UserTypeEnum.CLIENT);
        result.setGender(UserGenderEnum.NA);
        return result;
    }

    /**
     * Unlike toUser, no type or gender is set here; only the four shared fields are copied.
     */
    public static UserFull toUserFull(MessageUser user) {
        if (user == null) {
            return null;
        }
        UserFull full = new UserFull();
        full.setId(user.getId());
        full.setFirstName(user.getFirstName());
        full.setLastName(user.getLastName());
        full.setAvatarUrl(user.getAvatarUrl());
        return full;
    }

    /**
     * Same four-field copy as the User overload, taken from a UserFull.
     */
    public static MessageUser toMessageUser(UserFull full) {
        if (full == null) {
            return null;
        }
        MessageUser user = new MessageUser();
        user.id = full.getId();
        user.firstName = full.getFirstName();
        user.lastName = full.getLastName();
        user.avatarUrl = full.getAvatarUrl();
        return user;
    }
}
