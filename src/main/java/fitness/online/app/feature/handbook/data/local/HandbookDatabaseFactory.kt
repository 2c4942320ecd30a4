/*
 * Builds the per-locale Room handle for the handbook database. createDatabase looks for a packaged
 * copy in the assets and seeds from it when one is found. openExistingDatabase opens the same
 * named file without that check. Both use a JSON type converter backed by one shared Gson, drop
 * all tables on a missing migration and run queries on the IO dispatcher.
 */
package fitness.online.app.feature.handbook.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

internal object HandbookDatabaseFactory {
    private val gson by lazy { Gson() }

    fun createDatabase(context: Context, localeName: String): HandbookDatabase {
        // For localeName "en" the database is named handbook_en and the packaged copy is looked
        // for at db/handbook_en.db.
        val databaseName = "handbook_$localeName"
        val assetPath = "db/$databaseName.db"

        val builder: RoomDatabase.Builder<HandbookDatabase> = Room.databaseBuilder(
            context = context.applicationContext,
            klass = HandbookDatabase::class.java,
            name = databaseName,
        )

        // Prepackaged database is used only if it is shipped in assets
        val assetExists = runCatching {
            // Opening and closing the stream only checks that the asset exists; any exception,
            // such as a missing file, becomes false instead of a crash.
            context.assets.open(assetPath).use {}
        }.isSuccess

        if (assetExists) {
            // Room copies the asset only when the database file does not exist yet, so an existing
            // local file is kept.
            builder.createFromAsset(assetPath)
        }

        return builder
            .addTypeConverter(HandbookTypeConverter(gson))
            .fallbackToDestructiveMigration(dropAllTables = true)
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
    }

    /**
     * Uses the same name as createDatabase but never seeds from assets.
     */
    fun openExistingDatabase(context: Context, localeName: String): HandbookDatabase {
        return Room.databaseBuilder(
            context = context.applicationContext,
            klass = HandbookDatabase::class.java,
            name = "handbook_$localeName",
        )
            .addTypeConverter(HandbookTypeConverter(gson))
            .fallbackToDestructiveMigration(dropAllTables = true)
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
    }
}
