/*
 * Models a user account in the legacy format; Gson annotations map its fields to JSON keys, and it
 * is serialized by Parceler and by Java serialization. Two constructors copy data from the domain
 * types UserCore and UserV2, turning enums into their string values. Type, gender and status are
 * stored as raw strings. Their getters convert them back to enum values and fall back to defaults
 * when the string is missing or unknown. The enum setters store each enum's value string, so the
 * raw fields hold whatever getValue returns.
 */
package fitness.online.app.model.pojo.legacy.common.user;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.App;
import fitness.online.app.core.domain.model.user.Client;
import fitness.online.app.core.domain.model.user.UserCore;
import fitness.online.app.core.domain.model.user.UserProfile;
import fitness.online.app.core.domain.model.user.UserV2;
import fitness.online.app.core.network.legacy.user.UserGenderDto;
import fitness.online.app.core.network.legacy.user.UserStatusDto;
import fitness.online.app.core.network.legacy.user.UserTypeDto;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import org.parceler.Parcel;

import timber.log.Timber;

@Deprecated
@Parcel
public class User implements Serializable {

    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_DELETED = "deleted";

    @SerializedName("id")
    Long id;
    @SerializedName("email")
    String email = null;
    @SerializedName("type")
    String type = null;
    @SerializedName("first_name")
    String firstName = null;
    @SerializedName("last_name")
    String lastName = null;
    @SerializedName("gender")
    String gender = null;
    @SerializedName("birthday")
    String birthday = null;
    @SerializedName("location")
    String location = null;
    @SerializedName("about")
    String about = null;
    @SerializedName("online")
    Boolean online = null;
    @SerializedName("status")
    String status = null;
    @SerializedName("avatar_url")
    String avatarUrl = null;
    @Deprecated
    @SerializedName("avatar")
    String avatar = null;
    @Deprecated
    @SerializedName("avatar_ext")
    String avatarExt = null;
    @SerializedName("client_achievement")
    String clientAchievement = null;
    @SerializedName("client_fitness_club")
    String clientFitnessClub = null;
    @SerializedName("trainer_achievements")
    public String trainerAchievements = null;

    //region constructor
    public User() {
    }

    /**
     * Fills the fields from a UserCore and its profile. The type goes through the user type mapper
     * reached from App's singleton entry point, so that entry point must be available when this
     * constructor runs.
     */
    public User(UserCore user) {
        UserProfile profile = user.getProfile();

        this.setId(user.getUserId());
        this.setEmail(profile.getEmail());
        this.setType(App.getSingletonEntryPoint().userTypeMapper().fromDomain(user.getType()));
        this.setFirstName(profile.getFirstName());
        this.setLastName(profile.getLastName());
        this.setGender(UserGenderDto.Companion.fromDomain(profile.getGender()));
        // A missing birthday stays null; otherwise LocalDate.toString gives ISO form, so 3 May
        // 1990 becomes "1990-05-03".
        String birthdayString = Optional.ofNullable(profile.getBirthday())
                .map(LocalDate::toString)
                .orElse(null);
        this.setBirthday(birthdayString);
        this.setLocation(profile.getLocation());
        this.setAbout(profile.getAbout());
        this.setOnline(user.isOnline());
        this.setAvatarUrl(profile.getAvatarUrl());
        // The avatar and avatarExt fields and both client fields always end up null from this
        // constructor.
        this.setAvatar(null);
        this.setAvatarExt(null);
        this.setStatus(UserStatusDto.Companion.fromDomain(user.getStatus()));
        this.setClientAchievement(null);
        this.setClientFitnessClub(null);
    }

    /**
     * Same mapping as the UserCore constructor, except that core fields are read through getCore
     * and the id comes from the UserV2 itself.
     */
    public User(UserV2 user) {
        UserProfile profile = user.getCore().getProfile();

        this.setId(user.getUserId());
        this.setEmail(profile.getEmail());
        this.setType(App.getSingletonEntryPoint().userTypeMapper().fromDomain(user.getCore().getType()));
        this.setFirstName(profile.getFirstName());
        this.setLastName(profile.getLastName());
        this.setGender(UserGenderDto.Companion.fromDomain(profile.getGender()));
        String birthdayString = Optional.ofNullable(profile.getBirthday())
                .map(LocalDate::toString)
                .orElse(null);
        this.setBirthday(birthdayString);
        this.setLocation(profile.getLocation());
        this.setAbout(profile.getAbout());
        this.setOnline(user.getCore().isOnline());
        this.setAvatarUrl(profile.getAvatarUrl());
        this.setAvatar(null);
        this.setAvatarExt(null);
        this.setStatus(UserStatusDto.Companion.fromDomain(user.getCore().getStatus()));
        // Client achievement and fitness club are copied only for Client objects; for other users
        // they keep their null defaults.
        if (user instanceof Client) {
            this.setClientAchievement(((Client) user).getClientAchievement());
            this.setClientFitnessClub(((Client) user).getClientFitnessClub());
        }
    }
    //endregion constructor

    //region getters
    public String getAbout() {
        return about;
    }

    @Deprecated
    public String getAvatar() {
        return avatar;
    }

    @Deprecated
    public String getAvatarExt() {
        return avatarExt;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClientAchievement() {
        return clientAchievement;
    }

    public String getClientFitnessClub() {
        return clientFitnessClub;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Passes the first and last name to the formatter from App's singleton entry point; either
     * name may be null.
     */
    public String getFullName() {
        return App.getSingletonEntryPoint().userNameFormatter().format(getFirstName(), getLastName());
    }

    /**
     * Upper-cases the stored string with Locale.US, which avoids locale-specific case rules, and
     * looks up the enum constant, so a stored "abc" is looked up as ABC. A null gender throws
     * NullPointerException, which is swallowed without logging. An unknown name throws
     * IllegalArgumentException, which is logged. Both cases fall through to NA.
     */
    public UserGenderDto getGender() {
        try {
            return UserGenderDto.valueOf(gender.toUpperCase(Locale.US));
        } catch (Exception ex) {
            if (!(ex instanceof NullPointerException)) {
                Timber.e(ex);
            }
        }
        return UserGenderDto.NA;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the same field as getId.
     */
    public Long getIdLong() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getOnline() {
        return online;
    }

    /**
     * A null status counts as ACTIVE without logging; an unrecognized string is logged and also
     * yields ACTIVE, so this getter never returns null.
     */
    public UserStatusDto getStatus() {
        if (status == null) {
            return UserStatusDto.ACTIVE;
        } else {
            try {
                return UserStatusDto.valueOf(status.toUpperCase(Locale.US));
            } catch (Exception e) {
                Timber.e(e);
                return UserStatusDto.ACTIVE;
            }
        }
    }

    /**
     * Unlike getGender, this logs every failure, including a null type. The fallback is CLIENT, so
     * isClient returns true for a user with no type.
     */
    public UserTypeDto getType() {
        try {
            return UserTypeDto.valueOf(type.toUpperCase(Locale.US));
        } catch (Exception ex) {
            Timber.e(ex);
            return UserTypeDto.CLIENT;
        }
    }
    //endregion getters

    //region utils
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        // Compares sixteen fields, all except trainerAchievements, so two users that differ only
        // in trainerAchievements are equal.
        return Objects.equals(id, user.id) &&
                Objects.equals(email, user.email) &&
                Objects.equals(type, user.type) &&
                Objects.equals(firstName, user.firstName) &&
                Objects.equals(lastName, user.lastName) &&
                Objects.equals(gender, user.gender) &&
                Objects.equals(birthday, user.birthday) &&
                Objects.equals(location, user.location) &&
                Objects.equals(about, user.about) &&
                Objects.equals(online, user.online) &&
                Objects.equals(status, user.status) &&
                Objects.equals(avatarUrl, user.avatarUrl) &&
                Objects.equals(avatar, user.avatar) &&
                Objects.equals(avatarExt, user.avatarExt) &&
                Objects.equals(clientAchievement, user.clientAchievement) &&
                Objects.equals(clientFitnessClub, user.clientFitnessClub);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal users always have equal
        // hash codes.
        return Objects.hash(id, email, type, firstName, lastName, gender, birthday, location, about, online, status, avatarUrl, avatar, avatarExt, clientAchievement, clientFitnessClub);
    }

    /**
     * Relies on getType, so a missing or unknown type also counts as a client.
     */
    public boolean isClient() {
        return getType() == UserTypeDto.CLIENT;
    }

    /**
     * Reads the raw string, so a null status does not count as deleted.
     */
    public boolean isDeleted() {
        return STATUS_DELETED.equals(status);
    }
    //endregion utils

    //region setters
    public void setAbout(String about) {
        this.about = about;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarExt(String avatarExt) {
        this.avatarExt = avatarExt;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClientAchievement(String clientAchievement) {
        this.clientAchievement = clientAchievement;
    }

    public void setClientFitnessClub(String clientFitnessClub) {
        this.clientFitnessClub = clientFitnessClub;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Stores the enum's value string, so a null argument throws NullPointerException here;
     * setStatus and setType follow the same rule.
     */
    public void setGender(UserGenderDto gender) {
        this.gender = gender.getValue();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setStatus(UserStatusDto status) {
        this.status = status.getValue();
    }

    public void setType(UserTypeDto type) {
        this.type = type.getValue();
    }
    //endregion setters
}
