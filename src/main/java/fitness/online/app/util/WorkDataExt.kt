package fitness.online.app.util

import androidx.work.Data
import java.io.Serializable

/**
 * WorkManager data holds no objects: a Serializable is stored as text (SerializeHelper).
 */
fun Data.Builder.putSerializable(key: String, value: Serializable?): Data.Builder =
    putString(key, value?.let(SerializeHelper::objectToString))

/**
 * The object stored with [putSerializable], or null when there is none or it cannot be read.
 */
fun Data.getSerializable(key: String): Any? = SerializeHelper.stringToObject(getString(key))
