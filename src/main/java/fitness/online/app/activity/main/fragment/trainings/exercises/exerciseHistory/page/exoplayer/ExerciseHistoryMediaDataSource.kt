/*
 * A DataSource that chooses a delegate on each open: a file source when the URI is local per
 * isLocalFile, or an HTTP source otherwise. A remote URI is first swapped for the cached URI when
 * the repository returns one. Here open creates the delegate, read and getUri forward to it, and
 * close releases it and drops it, so reading works only between open and close. Transfer listeners
 * are kept in a set so they can be attached to every delegate, including the ones created by later
 * opens.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.media3.common.util.Util
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.TransferListener
import fitness.online.app.R
import fitness.online.app.core.extensions.isLocalFile
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import kotlinx.coroutines.runBlocking

@SuppressLint("UnsafeOptInUsageError")
internal class ExerciseHistoryMediaDataSource(
    private val context: Context,
    private val handbookMediaCacheRepository: HandbookMediaCacheRepository,
) : DataSource {
    private val transferListeners: MutableSet<TransferListener> = mutableSetOf()

    private var upstream: BaseDataSource? = null

    override fun read(
        buffer: ByteArray,
        offset: Int,
        length: Int
    ): Int {
        // Calling read before open, or after close, throws IllegalArgumentException instead of
        // returning data.
        val currentDataSource = upstream ?: throw IllegalArgumentException(
            "Data source is not opened",
        )

        return currentDataSource.read(buffer, offset, length)
    }

    override fun getUri(): Uri? = upstream?.uri

    override fun addTransferListener(transferListener: TransferListener) {
        transferListeners.add(transferListener)
        // The listener is also attached to the delegate that is open now, because the loop in open
        // only covers delegates created after this point.
        upstream?.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        // Remote media is replaced by its cached copy when one exists
        var uri = if (dataSpec.uri.isLocalFile()) {
            dataSpec.uri
        } else {
            runBlocking {
                handbookMediaCacheRepository
                    .getVideoCachedUri(dataSpec.uri.toString())
            } ?: dataSpec.uri
        }

        // The check uses the resolved URI, so a cached copy of remote media is read with
        // FileDataSource.
        upstream = if (uri.isLocalFile()) {
            FileDataSource()
        } else {
            DefaultHttpDataSource.Factory()
                .apply {
                    setUserAgent(
                        Util.getUserAgent(
                            context,
                            context.getString(R.string.app_name),
                        ),
                    )
                }.createDataSource()
        }.also {
            transferListeners.forEach { transferListener ->
                it.addTransferListener(transferListener)
            }
        }

        val currentDataSource = upstream ?: throw IllegalArgumentException(
            "Error to create data source",
        )

        // Only the URI, HTTP method, headers, custom data, position and length are copied, so the
        // resource is opened at the requested range.
        return currentDataSource.open(
            DataSpec.Builder()
                .setUri(uri)
                .setHttpMethod(dataSpec.httpMethod)
                .setHttpRequestHeaders(dataSpec.httpRequestHeaders)
                .setCustomData(dataSpec.customData)
                .setPosition(dataSpec.position)
                .setLength(dataSpec.length)
                .build(),
        )
    }

    override fun close() {
        // Setting the delegate to null makes getUri return null and read throw until open is
        // called again.
        upstream?.close()
        upstream = null
    }
}
