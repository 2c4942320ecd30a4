/*
 * Realm object holding a support issue's id and title, filled by Gson from the JSON keys id and
 * title. equals and hashCode both use just these two fields, so instances with the same pair
 * compare equal and hash alike, as hash-based collections need.
 */
package fitness.online.app.model.pojo.realm.common.issue;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SupportIssue extends RealmObject {

    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof SupportIssue)) return false;

        SupportIssue item = ((SupportIssue) obj);
        if(id != item.getId()) return false;
        // A null title matches only another null title.
        return title != null ? title.equals(item.getTitle()) : item.getTitle() == null;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        int result = id;
        // A null title adds 0, so id 5 with no title hashes to 31 * 5 = 155.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
