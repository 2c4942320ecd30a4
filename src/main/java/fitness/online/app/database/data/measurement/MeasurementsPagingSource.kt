/*
 * Paging source for the measurement list that reads one offset-limited page of measurement heads,
 * loads the value rows for just those ids in one extra pass, and pairs them into
 * MeasurementFullJoin items. load registers the table observer once before delegating to the base
 * paging logic, so a write to the watched tables invalidates this source and the pager asks for a
 * fresh one. Row conversion runs on the DAO's database connection and reuses its type converters.
 */
package fitness.online.app.database.data.measurement

import android.annotation.SuppressLint
import androidx.collection.LongSparseArray
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("RestrictedApi")
class MeasurementsPagingSource(
    query: RoomRawQuery,
    private val impl: MeasurementDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<MeasurementFullJoin>(query, db, *tables) {
  /**
   * Room's base class starts watching the tables in a coroutine of its own, apart from the first
   * read, so a write landing between the two (the remote mediator's first page) never invalidated
   * this source and the list stayed empty. This observer is in place before the first read; the
   * tracker holds it weakly, so it goes with the source.
   */
  private val tablesObserver = object : InvalidationTracker.Observer(tables) {
    override fun onInvalidated(tables: Set<String>) = invalidate()
  }

  /**
   * Guards the one-time observer registration across concurrent load calls.
   */
  private val observing = AtomicBoolean(false)

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MeasurementFullJoin> {
    // Only the first load wins compareAndSet and registers; later loads go straight to the base
    // class.
    if (observing.compareAndSet(false, true)) {
      withContext(Dispatchers.IO) { db.invalidationTracker.addWeakObserver(tablesObserver) }
    }
    return super.load(params)
  }

  /**
   * Called by the base class with the query for a single page.
   */
  protected override suspend fun convertRows(query: RoomRawQuery, size: Int):
      List<fitness.online.app.database.data.measurement.MeasurementFullJoin> =
      performSuspending(impl.__db, true, false) { it ->
        val _connection: SQLiteConnection = it
        val _rawQuery: String = query.sql
        val _cursor: SQLiteStatement = _connection.prepare(_rawQuery)
        query.getBindingFunction()(_cursor)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "measurement_id")
          val _columnIndexOfMeasuredAt: Int = getColumnIndexOrThrow(_cursor, "measured_at")
          val _columnIndexOfMission: Int = getColumnIndexOrThrow(_cursor, "mission")
          val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_cursor, "trainer_fullname")
          val _columnIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "assets_json")
          // Collect the ids of this page first so the related values can be loaded in one pass.
          val _collectionMeasurements:
              LongSparseArray<MutableList<fitness.online.app.database.data.measurement.MeasurementValueEntity>> =
              LongSparseArray()
          // A page of 20 heads yields 20 keys, each mapped to an empty list that the fetch below
          // fills.
          while (_cursor.step()) {
            val _tmpKey: Long = _cursor.getLong(_columnIndexOfId)
            if (!_collectionMeasurements.containsKey(_tmpKey)) {
              _collectionMeasurements.put(_tmpKey, mutableListOf())
            }
          }
          // Rewinds the statement so the second pass reads the same rows again from the start.
          _cursor.reset()
          // Fills those lists from the values table for all collected ids together, instead of one
          // query per head.
          impl.__fetchRelationshipMeasurementValues(_connection, _collectionMeasurements)
          val _result:
              MutableList<fitness.online.app.database.data.measurement.MeasurementFullJoin> =
              mutableListOf()
          while (_cursor.step()) {
            val _tmpMeasurementEntity: MeasurementEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpMeasuredAt: Instant
            // measured_at is stored as epoch seconds.
            _tmpMeasuredAt = checkNotNull(impl.__instantLongConverter.formLongToInstant(_cursor.getLong(_columnIndexOfMeasuredAt)))
            val _tmpMission: String?
            if (_cursor.isNull(_columnIndexOfMission)) {
              _tmpMission = null
            } else {
              _tmpMission = _cursor.getText(_columnIndexOfMission)
            }
            val _tmpTrainerName: String?
            if (_cursor.isNull(_columnIndexOfTrainerName)) {
              _tmpTrainerName = null
            } else {
              _tmpTrainerName = _cursor.getText(_columnIndexOfTrainerName)
            }
            val _tmpImages: List<fitness.online.app.database.data.user.AssetEntityJson>
            // Images must convert to a non-null list; a null result throws and fails the page
            // load.
            _tmpImages = checkNotNull(impl.__assetListConverter.value.formStringToAssetList(_cursor.getText(_columnIndexOfImages)))
            _tmpMeasurementEntity =
                MeasurementEntity(_tmpId,_tmpMeasuredAt,_tmpMission,_tmpTrainerName,_tmpImages)
            val _tmpMeasurementsCollection:
                MutableList<fitness.online.app.database.data.measurement.MeasurementValueEntity> =
                checkNotNull(_collectionMeasurements.get(_tmpId))
            val _item_1: MeasurementFullJoin =
                MeasurementFullJoin(_tmpMeasurementEntity,_tmpMeasurementsCollection)
            _result.add(_item_1)
          }
          _result
        } finally {
          // Closed in finally so the statement is released even when a converter or checkNotNull
          // throws.
          _cursor.close()
        }
      }
}
