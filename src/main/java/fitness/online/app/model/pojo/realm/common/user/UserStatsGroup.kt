/*
 * Realm-persisted stats group: a raw type string plus its values, with the type parsed on each
 * read.
 */
package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName

import fitness.online.app.util.emptyString

import io.realm.RealmList
import io.realm.RealmObject

open class UserStatsGroup : RealmObject() {

    @SerializedName("type")
    var typeValue: String
    /**
     * This computed getter has no backing field, so only typeValue is stored by Realm and read by
     * Gson.
     */
    val type: UserStatType
        get() = UserStatType.fromValue(typeValue)

    @SerializedName("values")
    var values: RealmList<UserStatsValue>

    /**
     * These defaults keep both properties non-null before Gson or Realm fill them.
     */
    init {
        typeValue = emptyString()
        values = RealmList()
    }

}
