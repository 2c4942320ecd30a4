/*
 * Realm-persisted user statistics, one row per userId, holding exercise-group and muscle-group
 * stat lists parsed by Gson.
 */
package fitness.online.app.model.pojo.realm.common.user

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserStats : RealmObject() {

    companion object {
        /**
         * Names both the JSON key and the Realm primary-key field, so the two must stay equal.
         */
        const val FIELD_USER_ID = "userId"
    }

    @SerializedName("stats_2")
    var exercisesGroups: RealmList<UserStatsGroup>

    @SerializedName("musclegroups")
    var muscleGroups: RealmList<UserStatsGroup>

    @PrimaryKey
    @SerializedName(FIELD_USER_ID)
    var userId: Int? = null

    /**
     * Both lists start empty, so a key missing from the JSON leaves an empty list rather than
     * null.
     */
    init {
        muscleGroups = RealmList()
        exercisesGroups = RealmList()
    }

}
