/*
 * Wraps one BlackListRecord in a field named blacklist_record, the same key that
 * BlackListRecordResponse reads.
 */
package fitness.online.app.model.pojo.realm.common.blacklist;

public final class BlackListRecordBody {

    private BlackListRecord blacklist_record;

    public BlackListRecordBody(BlackListRecord blacklist_record) {
        this.blacklist_record = blacklist_record;
    }
}
