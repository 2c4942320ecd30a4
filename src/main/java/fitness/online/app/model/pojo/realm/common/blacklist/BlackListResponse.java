/*
 * Holds two lists read from the JSON keys users and blacklist_records.
 */
package fitness.online.app.model.pojo.realm.common.blacklist;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.legacy.common.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 *  Data class representing a list of black list records and their users.
 */
public final class BlackListResponse {

    @SerializedName("users")
    final List<User> users;

    @SerializedName("blacklist_records")
    final List<BlackListRecord> records;

    /**
     * The no-argument form starts with two empty ArrayLists, so both getters return a list rather
     * than null.
     */
    public BlackListResponse() {
        this(new ArrayList<User>(), new ArrayList<BlackListRecord>());
    }

    public BlackListResponse(final List<User> users, final List<BlackListRecord> records) {
        this.users = users;
        this.records = records;
    }

    /**
     * Returns the held list itself, so any changes a caller makes also show in this response.
     */
    public List<BlackListRecord> getRecords() {
        return records;
    }

    public List<User> getUsers() {
        return users;
    }
}
