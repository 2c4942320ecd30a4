package fitness.online.app.activity.debug

import android.content.Context
import fitness.online.app.util.media.glide.ImageHandbookUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the handbook's files on the device for the debug screen: its icons under
 * [ImageHandbookUtils.HANDBOOK_ICONS_DIRECTORY] in the app's files and its Room databases
 * (`handbook_<locale>`), which are built again from the assets or the server on the next open.
 */
class DebugHandbookAssetsCleaner @Inject constructor(
    private val context: Context,
) {

    data class ClearResult(
        val deletedImageFiles: Int,
        val clearedDatabases: Int,
    )

    data class DatabaseFileInfo(
        val label: String,
        val url: String,
        val fileName: String,
        val size: Long,
    )

    suspend fun clearImages(): ClearResult = withContext(Dispatchers.IO) {
        val directory = File(context.filesDir, ImageHandbookUtils.HANDBOOK_ICONS_DIRECTORY)
        val files = directory.walkBottomUp().filter { it.isFile }.toList()
        ClearResult(deletedImageFiles = files.count { it.delete() }, clearedDatabases = 0)
    }

    suspend fun clearDatabases(): ClearResult = withContext(Dispatchers.IO) {
        val names = handbookDatabaseNames()
        ClearResult(deletedImageFiles = 0, clearedDatabases = names.count { context.deleteDatabase(it) })
    }

    suspend fun getDatabaseFilesInfo(): List<DatabaseFileInfo> = withContext(Dispatchers.IO) {
        handbookDatabaseNames().map { name ->
            val file = context.getDatabasePath(name)
            DatabaseFileInfo(label = name, url = file.absolutePath, fileName = file.name, size = file.length())
        }
    }

    private fun handbookDatabaseNames(): List<String> =
        context.databaseList().filter { it.startsWith("handbook_") && !it.endsWith("-journal") && !it.endsWith("-wal") && !it.endsWith("-shm") }
}
