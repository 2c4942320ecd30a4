package fitness.online.app.util

import android.util.Base64
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Turns Serializable objects into text and back (Java serialization, Base64), for preferences
 * and intent extras.
 */
object SerializeHelper {

    /**
     * [obj] as Base64 text; it must be Serializable (null gives the text of null).
     */
    @JvmStatic
    fun objectToString(obj: Any?): String {
        require(obj == null || obj is Serializable) { "${obj!!::class.java.name} is not Serializable" }
        val bytes = ByteArrayOutputStream().use { buffer ->
            ObjectOutputStream(buffer).use { it.writeObject(obj) }
            buffer.toByteArray()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    @JvmStatic
    fun serialize(obj: Any?): String = objectToString(obj)

    /**
     * The object that [serialized] holds. Null or empty text gives a null value; text that is not
     * Base64 or not a serialized object gives a failure.
     */
    @JvmStatic
    fun deserializeWithResult(serialized: String?): Result<Any?> = runCatching {
        if (serialized.isNullOrEmpty()) return@runCatching null
        val bytes = Base64.decode(serialized, Base64.DEFAULT)
        ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }

    /**
     * Like [deserializeWithResult], but a failure is logged and read as null.
     */
    @JvmStatic
    fun deserialize(serialized: String?): Any? =
        deserializeWithResult(serialized)
            .onFailure { Timber.e(it, "Failed to deserialize") }
            .getOrNull()

    @JvmStatic
    fun stringToObject(serialized: String?): Any? = deserialize(serialized)
}
