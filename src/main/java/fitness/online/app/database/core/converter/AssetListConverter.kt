/*
 * Stores asset lists as JSON text through the injected Gson, turning failures to parse or write
 * into a logged null.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fitness.online.app.database.data.user.AssetEntityJson

import timber.log.Timber

class AssetListConverter(private val gson: Gson) {

    /**
     * The TypeToken keeps the element type at runtime, so Gson builds AssetEntityJson items
     * instead of generic maps.
     */
    private val type = object : TypeToken<List<AssetEntityJson>>() {}.type

    @TypeConverter
    fun formStringToAssetList(stringAssetList: String?): List<AssetEntityJson>? {
        if (stringAssetList == null) return null
        // Malformed JSON is logged and read back as null rather than throwing out of the query.
        return runCatching {
            gson.fromJson<List<AssetEntityJson>>(stringAssetList, type)
        }.onFailure { Timber.e(it, "Failed to save asset list; $stringAssetList") }
            .getOrNull()
    }

    @TypeConverter
    fun fromAssetListToString(assetList: List<AssetEntityJson>?): String? {
        return runCatching {
            gson.toJson(assetList, type)
        }.onFailure { Timber.e(it, "Failed to save asset list; $assetList") }
            .getOrNull()
    }
}
