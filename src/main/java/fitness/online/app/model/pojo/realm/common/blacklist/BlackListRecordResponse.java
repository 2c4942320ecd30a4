/*
 * Holds the single BlackListRecord found under the JSON key blacklist_record.
 */
package fitness.online.app.model.pojo.realm.common.blacklist;

import com.google.gson.annotations.SerializedName;

public class BlackListRecordResponse {

    @SerializedName("blacklist_record")
    BlackListRecord record;

    public BlackListRecord getRecord() {
        return record;
    }
}
