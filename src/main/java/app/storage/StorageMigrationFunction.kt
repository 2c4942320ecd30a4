/*
 * Serves two setup roles for one JavaDataStorage, chosen by caseIndex. Index 0 handles a
 * CorruptionException by returning empty preferences. Any other index takes a Context and returns
 * a one-element list with a SharedPreferencesMigration for the storage's name.
 */
package app.storage

import android.content.Context
import android.os.Process
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import com.google.firebase.datastorage.JavaDataStorage

class StorageMigrationFunction(
    private val storage: JavaDataStorage,
    private val caseIndex: Int
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Corrupted preferences file: start over with empty preferences
                input as CorruptionException
                JavaDataStorage::class.simpleName
                storage.name
                Process.myPid()
                return emptyPreferences()
            }
            else -> {
                // The migration copies from the SharedPreferences file named storage.name. A
                // non-Context input throws ClassCastException here.
                input as Context
                return listOf(
                    SharedPreferencesMigration(
                        input,
                        storage.name
                    )
                )
            }
        }
    }
}
