/*
 * Holds the criteria for searching users, each field mapped by Gson to its snake_case JSON key and
 * marked for Parceler. Every range bound and location value is nullable and left null when unset,
 * while withPhotoOnly defaults to true. equals, hashCode and isEmpty each read the same full set
 * of eighteen fields. A new field therefore has to be added to all three, and to the parcel read
 * and write code as well.
 */
package fitness.online.app.model.pojo.legacy.common.user

import com.google.gson.annotations.SerializedName

import java.util.Objects

import org.parceler.Parcel

@Parcel
class UsersFilter {

    @JvmField
    @field:SerializedName("min_age")
    var minAge: Int? = null
    @JvmField
    @field:SerializedName("max_age")
    var maxAge: Int? = null
    @JvmField
    @field:SerializedName("min_weight")
    var minWeight: Int? = null
    @JvmField
    @field:SerializedName("max_weight")
    var maxWeight: Int? = null
    @JvmField
    @field:SerializedName("min_height")
    var minHeight: Int? = null
    @JvmField
    @field:SerializedName("max_height")
    var maxHeight: Int? = null
    @JvmField
    @field:SerializedName("min_waist")
    var minWaist: Int? = null
    @JvmField
    @field:SerializedName("max_waist")
    var maxWaist: Int? = null
    @JvmField
    @field:SerializedName("min_bust")
    var minBust: Int? = null
    @JvmField
    @field:SerializedName("max_bust")
    var maxBust: Int? = null
    @JvmField
    @field:SerializedName("min_hips")
    var minHips: Int? = null
    @JvmField
    @field:SerializedName("max_hips")
    var maxHips: Int? = null
    /**
     * Defaults to true, and isEmpty treats true as the unfiltered state, so a filter whose only
     * change is this flag set to false is not empty.
     */
    @JvmField
    @field:SerializedName("with_photo_only")
    var withPhotoOnly = true
    @JvmField
    @field:SerializedName("gender")
    var gender: Int? = null
    @JvmField
    @field:SerializedName("country_id")
    var countyrId: Long? = null
    @JvmField
    @field:SerializedName("country_name")
    var countryName: String? = null
    @JvmField
    @field:SerializedName("city_id")
    var cityId: Long? = null
    @JvmField
    @field:SerializedName("city_name")
    var cityName: String? = null

    /**
     * Compares exact runtime classes, so a subclass instance never equals a plain UsersFilter,
     * then compares all eighteen fields with null-aware ==.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as UsersFilter
        return withPhotoOnly == that.withPhotoOnly &&
                minAge == that.minAge &&
                maxAge == that.maxAge &&
                minWeight == that.minWeight &&
                maxWeight == that.maxWeight &&
                minHeight == that.minHeight &&
                maxHeight == that.maxHeight &&
                minWaist == that.minWaist &&
                maxWaist == that.maxWaist &&
                minBust == that.minBust &&
                maxBust == that.maxBust &&
                minHips == that.minHips &&
                maxHips == that.maxHips &&
                gender == that.gender &&
                countyrId == that.countyrId &&
                countryName == that.countryName &&
                cityId == that.cityId &&
                cityName == that.cityName
    }

    /**
     * Hashes the same eighteen fields that equals compares, so equal filters always get equal hash
     * codes; Objects.hash boxes the values into a new array on each call.
     */
    override fun hashCode(): Int {
        return Objects.hash(minAge, maxAge, minWeight, maxWeight, minHeight, maxHeight,
                minWaist, maxWaist, minBust, maxBust, minHips, maxHips, withPhotoOnly,
                gender, countyrId, countryName, cityId, cityName)
    }

    /**
     * True only in the default state: every nullable field is null and withPhotoOnly is still
     * true. For example, setting minAge = 18 or withPhotoOnly = false makes it false.
     */
    val isEmpty
        get() = minAge == null &&
                maxAge == null &&
                minWeight == null &&
                maxWeight == null &&
                minHeight == null &&
                maxHeight == null &&
                minWaist == null &&
                maxWaist == null &&
                minBust == null &&
                maxBust == null &&
                minHips == null &&
                maxHips == null &&
                withPhotoOnly &&
                gender == null &&
                countyrId == null &&
                countryName == null &&
                cityId == null &&
                cityName == null
}
