/*
 * Runs one of six background jobs chosen by caseId, returning its result to the caller of call.
 * The jobs fill a lazily set value, write remote config JSON to a private file, read a stored
 * preference, decode a bitmap from bytes or from a URI, and build a delayed Single for a Bluetooth
 * GATT connection. Branches with side effects only return null.
 */
package app.callbacks

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.net.Uri

import androidx.media3.common.C
import androidx.media3.datasource.BitmapUtil
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.datasource.DataSpec

import com.facebook.internal.LockOnGetVariable
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException
import com.polidea.rxandroidble2.exceptions.BleGattOperationType

import fitness.online.app.util.storage.SharedPreferencesStorage

import app.callbacks3.RxMapperAdapter

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleTimer

import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Lets a single Callable type carry several unrelated background jobs; caseId picks the job and
 * the two values are cast to what that job needs.
 */
class BackgroundTask(val caseId: Int,
                     val immediateValue: Any?,
                     val cacheKey: Any?): Callable<Any?> {
    override fun call(): Any? = when(caseId) {
            0 -> {
                // Stores the supplier's result, then opens the latch so waiting readers can go on.
                val lockOnGetVariable = immediateValue as LockOnGetVariable<Any?>
                val supplier = cacheKey as Callable<Any?>
                val initializationLatch = lockOnGetVariable.initLatch
                try {
                    lockOnGetVariable.storedValue = supplier.call()
                } finally {
                    // In finally, so waiters are released even if the supplier throws; the value
                    // is then left unset and the exception reaches the caller.
                    initializationLatch?.countDown()
                }
                null
            }
        
            1 -> {
                val configCacheClient = immediateValue as ConfigCacheClient
                val newConfigContainer = cacheKey as ConfigContainer
                val fileStorageClient = configCacheClient.storageClient
        
                // Locking on the storage client keeps two writes to the same file from
                // interleaving.
                synchronized (fileStorageClient) {
                    var fileOutputStream: FileOutputStream? = null
        
                    try {
                        // MODE_PRIVATE replaces any earlier file content instead of appending to
                        // it.
                        fileOutputStream = fileStorageClient.context.openFileOutput(fileStorageClient.fileName, Context.MODE_PRIVATE)
                        fileOutputStream.write(newConfigContainer.containerJson.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        fileOutputStream?.close()
                    }
                }
                null
            }
        
            2 -> SharedPreferencesStorage.loadValue(immediateValue as SharedPreferencesStorage, cacheKey as String)
        
            3 -> {
                val dataSourceBitmapLoader = immediateValue as DataSourceBitmapLoader
                val bitmapByteArray = cacheKey as ByteArray
        
                BitmapUtil.decode(bitmapByteArray, bitmapByteArray.size, dataSourceBitmapLoader.options, dataSourceBitmapLoader.maximumOutputDimension)
            }

            // Reads the whole URI into memory, then decodes it with the loader's options and size
            // limit.
            4 -> {
                val dataSourceBitmapLoader = immediateValue as DataSourceBitmapLoader
                val uri = cacheKey as Uri
                val dataSource: DataSource = dataSourceBitmapLoader.dataSourceFactory.createDataSource()
                val options = dataSourceBitmapLoader.options
                val maximumOutputDimension = dataSourceBitmapLoader.maximumOutputDimension
                try {
                    
                    val dataSpec = DataSpec(uri)
                    dataSource.open(dataSpec)
                    var bytesRead: Int = 0
                    var totalBytesRead: Int = 0
                    var buffer: ByteArray = ByteArray(1024)
                    // Read to the end, doubling the buffer whenever it fills up
                    while (bytesRead != C.RESULT_END_OF_INPUT) {
                        // When the buffer is full it doubles, so 1024 filled bytes grow it to 2048
                        // before the next read.
                        if (totalBytesRead == buffer.size) {
                            buffer = buffer.copyOf(buffer.size * 2)
                        }
                        bytesRead = dataSource.read(buffer, totalBytesRead, buffer.size - totalBytesRead)
                        if (bytesRead != C.RESULT_END_OF_INPUT) {
                            totalBytesRead += bytesRead
                        }
                    }
                    
                    // Trims to the bytes actually read, so the decoder gets no trailing zeros.
                    buffer = buffer.copyOf(totalBytesRead)
                    BitmapUtil.decode(buffer, buffer.size, options, maximumOutputDimension)
                } finally {
                    // Closes the source even if opening, reading or decoding fails.
                    dataSource.close()
                }
            }
        
            else -> {
                val gatt = immediateValue as BluetoothGatt
                val scheduler = cacheKey as Scheduler
                // With no discovered services, it returns a Single that fails at once with a
                // timeout exception instead of waiting.
                if (gatt.services.size == 0) {
                    Single.error<Any>(BleGattCallbackTimeoutException(gatt, -1, BleGattOperationType.c))
                } else {
                    ObjectHelper.requireNonNull(TimeUnit.SECONDS, "unit is null")
                    ObjectHelper.requireNonNull(scheduler, "scheduler is null")
                    // Waits 5 seconds on the given scheduler, then hands off to the adapter.
                    val timer = SingleTimer(5, TimeUnit.SECONDS, scheduler)
                    SingleFlatMap(timer, RxMapperAdapter(gatt, 19))
                }
            }
        }
}
