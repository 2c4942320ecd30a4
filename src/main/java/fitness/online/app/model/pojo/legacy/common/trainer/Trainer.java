/*
 * Holds a trainer profile as Gson maps it from JSON keys, mostly as plain strings. The gender and
 * type strings are converted to enums only when read. Each of those getters uppercases the stored
 * string and looks it up, logging and returning a default when the string is null or does not
 * match a constant. The full name comes from an app-wide formatter reached through App's singleton
 * entry point, which must be set up before getFullName is called.
 */
package fitness.online.app.model.pojo.legacy.common.trainer;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.App;
import fitness.online.app.core.network.legacy.trainer.TrainerServiceDto;
import fitness.online.app.core.network.legacy.user.UserGenderDto;
import fitness.online.app.core.network.legacy.user.UserTypeDto;
import fitness.online.app.model.pojo.legacy.common.feedback.Stats;

import java.util.Locale;

import timber.log.Timber;

@Deprecated
public class Trainer {
    @SerializedName("id")
    Long id = null;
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
    @SerializedName("avatar_url")
    String avatarUrl = null;
    @SerializedName("avatar")
    String avatar = null;
    @SerializedName("avatar_ext")
    String avatarExt = null;
    @SerializedName("trainer_achievements")
    String trainerAchievements = null;
    @SerializedName("stats")
    Stats stats = null;
    @SerializedName("service")
    TrainerServiceDto service = null;


    public String getAbout() {
        return about;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarExt() {
        return avatarExt;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Passes the raw first and last names, either of which may be null, to the shared formatter
     * and returns its result unchanged.
     */
    public String getFullName() {
        return App.singletonEntryPoint.userNameFormatter().format(getFirstName(), getLastName());
    }

    /**
     * Uppercases with Locale.US so the lookup does not depend on the device locale's casing rules.
     * A null gender throws inside the try and an unknown value makes valueOf throw; both cases are
     * logged and return NA.
     */
    public UserGenderDto getGender() {
        try {
            return UserGenderDto.valueOf(this.gender.toUpperCase(Locale.US));
        } catch (Exception e) {
            Timber.e(e);
            return UserGenderDto.NA;
        }
    }


    public Long getId() {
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

    public TrainerServiceDto getService() {
        return service;
    }

    public Stats getStats() {
        return stats;
    }

    public String getTrainerAchievements() {
        return trainerAchievements;
    }

    /**
     * Uses the same lookup as getGender, but any null or unmatched type string is logged and read
     * as CLIENT.
     */
    public UserTypeDto getType() {
        try {
            return UserTypeDto.valueOf(this.type.toUpperCase(Locale.US));
        } catch (Exception e) {
            Timber.e(e);
            return UserTypeDto.CLIENT;
        }
    }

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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Stores the raw string without checking it; an unknown value is only detected later, when
     * getGender reads it.
     */
    public void setGender(String gender) {
        this.gender = gender;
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

    public void setService(TrainerServiceDto service) {
        this.service = service;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public void setTrainerAchievements(String trainerAchievements) {
        this.trainerAchievements = trainerAchievements;
    }

    /**
     * Stores the raw string without checking it; an unknown value is only detected later, when
     * getType falls back to CLIENT.
     */
    public void setType(String type) {
        this.type = type;
    }


}
