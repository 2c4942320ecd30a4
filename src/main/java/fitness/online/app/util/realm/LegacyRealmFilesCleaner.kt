/*
 * Deletes old Realm database files and their companion files from the app's files directory, at
 * most once per install. A boolean in private SharedPreferences guards the work. Each name is
 * joined with each suffix, giving eight paths, and a failure on one path is logged and skipped.
 */
package fitness.online.app.util.realm

import android.content.Context

import java.io.File

import timber.log.Timber

object LegacyRealmFilesCleaner {

    private const val PrefsName = "realm_migration_flags"
    private const val DeletedKey = "legacy_realm_files_deleted"

    private val realmFileNames = listOf(
        "default.realm",
        "fit.realm",
    )
    private val realmFileSuffixes = listOf(
        "",
        ".lock",
        ".note",
        ".management",
    )

    fun deleteOnce(context: Context) {
        val prefs = context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE)
        if (prefs.getBoolean(DeletedKey, false)) return

        val filesDirectory = context.filesDir
        realmFileNames.forEach { fileName ->
            realmFileSuffixes.forEach { suffix ->
                runCatching { File(filesDirectory, "$fileName$suffix").deleteRecursively() }
                    .onFailure { error -> Timber.e(error, "Failed to delete legacy realm file $fileName$suffix") }
            }
        }

        // The flag is written even if some deletions failed, so failed paths are never retried.
        prefs.edit().putBoolean(DeletedKey, true).apply()
    }
}
