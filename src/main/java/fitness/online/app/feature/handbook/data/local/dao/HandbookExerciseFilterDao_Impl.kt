/*
 * Stores exercise filters and their links to filter tags in SQLite through Room, and reads a
 * filter back together with its tags. Writes go through prebuilt insert and delete adapters, each
 * run on a write connection inside a transaction. Both reads query the filter row, collect its id
 * into a map, fill that map from the cross-ref and tag tables via loadFilterTags, and then build
 * the result from the first filter row. The observing read is a Flow that re-runs whenever any of
 * the three tables changes. Tag types are stored as integers and turned into enum values by one
 * shared converter.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagCrossRef
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterWithTagsEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class HandbookExerciseFilterDao_Impl(
  __db: RoomDatabase,
) : HandbookExerciseFilterDao {
  /**
   * Database that every query and transaction here runs against.
   */
  private val __db: RoomDatabase

  /**
   * Upserts a filter row keyed only by its id; a row with the same filter_id is replaced instead
   * of failing.
   */
  internal val __insertAdapterOfHandbookExerciseFilterEntity: EntityInsertAdapter<HandbookExerciseFilterEntity>

  /**
   * Writes filter-to-tag links; a link that collides on a unique key replaces the stored row.
   */
  private val __insertAdapterOfHandbookFilterTagCrossRef: EntityInsertAdapter<HandbookFilterTagCrossRef>

  /**
   * Deletes a filter row by id only; it leaves the filter's cross-ref rows in place.
   */
  internal val __deleteAdapterOfHandbookExerciseFilterEntity: EntityDeleteOrUpdateAdapter<HandbookExerciseFilterEntity>

  /**
   * Built here with its own Gson rather than supplied by Room, so getRequiredConverters has
   * nothing to list.
   */
  private val typeConverter: HandbookTypeConverter = HandbookTypeConverter(Gson())

  init {
    this.__db = __db
    this.__insertAdapterOfHandbookExerciseFilterEntity = object :
        EntityInsertAdapter<HandbookExerciseFilterEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `exercise_filters` (`filter_id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookExerciseFilterEntity) {
        // The entity's id is the only bound value and fills the filter_id column.
        statement.bindText(1, entity.id)
      }
    }
    this.__insertAdapterOfHandbookFilterTagCrossRef = object :
        EntityInsertAdapter<HandbookFilterTagCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `filter_tag_cross_ref` (`filter_id`,`tag_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookFilterTagCrossRef) {
        statement.bindText(1, entity.filterId)
        // The tag id is bound as an integer, while the filter id is text.
        statement.bindLong(2, entity.tagId)
      }
    }
    this.__deleteAdapterOfHandbookExerciseFilterEntity = object :
        EntityDeleteOrUpdateAdapter<HandbookExerciseFilterEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `exercise_filters` WHERE `filter_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HandbookExerciseFilterEntity) {
        statement.bindText(1, entity.id)
      }
    }
  }

  /**
   * The two flags ask for a writable connection inside a transaction.
   */
  public override suspend fun insertFilter(filter: HandbookExerciseFilterEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookExerciseFilterEntity.insert(_connection, filter)
  }

  /**
   * The whole list goes through one adapter call in one transaction; an empty list writes nothing.
   */
  public override suspend fun insertFilterTagCrossRefs(crossRefs: List<HandbookFilterTagCrossRef>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookFilterTagCrossRef.insert(_connection, crossRefs)
  }

  public override suspend fun deleteFilterEntity(filter: HandbookExerciseFilterEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfHandbookExerciseFilterEntity.handle(_connection, filter)
  }

  /**
   * The interface's default body runs inside one transaction, so the filter and its links are
   * stored together or not at all.
   */
  public override suspend fun insertFilterWithTagsRefs(filter: HandbookExerciseFilterEntity, crossRefs: List<HandbookFilterTagCrossRef>): Unit = performInTransactionSuspending(__db) {
    super.insertFilterWithTagsRefs(filter, crossRefs)
  }

  /**
   * The interface's default body runs inside one transaction, so its steps are never seen half
   * done.
   */
  public override suspend fun deleteFilter(filterId: String): Unit = performInTransactionSuspending(__db) {
    super.deleteFilter(filterId)
  }

  public override fun observeFilterWithTagsFlow(filterId: String): Flow<HandbookFilterWithTagsEntity?> {
    val _sql: String = "SELECT * FROM exercise_filters WHERE filter_id = ?"
    // These are the tables that make the query run again; a change to a filter, a tag or a link
    // emits a fresh result.
    return createFlow(__db, true, arrayOf("filter_tag_cross_ref", "filter_tag", "exercise_filters")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filterId)
        val _columnIndexOfIdFilterId: Int = getColumnIndexOrThrow(_stmt, "filter_id")
        // Maps each filter id to the list that loadFilterTags will fill with its tags.
        val _collectionTags: ArrayMap<String, MutableList<HandbookFilterTagEntity>> = ArrayMap<String, MutableList<HandbookFilterTagEntity>>()
        // The first pass only gathers keys; with a single filter_id match there is at most one
        // key.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfIdFilterId)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf<HandbookFilterTagEntity>())
          }
        }
        // Rewinds the statement so the same rows can be read again to build the result.
        _stmt.reset()
        // Tags have to be loaded before the second pass, because each result takes its list from
        // the map.
        loadFilterTags(_connection, _collectionTags)
        val _result: HandbookFilterWithTagsEntity?
        if (_stmt.step()) {
          val _tmpFilter: HandbookExerciseFilterEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfIdFilterId)
          _tmpFilter = HandbookExerciseFilterEntity(_tmpId)
          // The first pass put every returned id into the map, so this lookup finds a list, empty
          // if the filter has no tags.
          val _tmpTags: MutableList<HandbookFilterTagEntity> = checkNotNull(_collectionTags.get(_tmpId))
          _result = HandbookFilterWithTagsEntity(_tmpFilter, _tmpTags)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFilterWithTags(filterId: String): HandbookFilterWithTagsEntity? {
    val _sql: String = "SELECT * FROM exercise_filters WHERE filter_id = ?"
    // A read-only connection in a transaction, so the two passes and the tag query see the same
    // data.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filterId)
        val _columnIndexOfIdFilterId: Int = getColumnIndexOrThrow(_stmt, "filter_id")
        val _collectionTags: ArrayMap<String, MutableList<HandbookFilterTagEntity>> = ArrayMap<String, MutableList<HandbookFilterTagEntity>>()
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfIdFilterId)
          if (!_collectionTags.containsKey(_tmpKey)) {
            _collectionTags.put(_tmpKey, mutableListOf<HandbookFilterTagEntity>())
          }
        }
        _stmt.reset()
        loadFilterTags(_connection, _collectionTags)
        val _result: HandbookFilterWithTagsEntity?
        if (_stmt.step()) {
          val _tmpFilter: HandbookExerciseFilterEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfIdFilterId)
          _tmpFilter = HandbookExerciseFilterEntity(_tmpId)
          val _tmpTags: MutableList<HandbookFilterTagEntity> = checkNotNull(_collectionTags.get(_tmpId))
          _result = HandbookFilterWithTagsEntity(_tmpFilter, _tmpTags)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Fills the tag list of every filter id in the map from the cross-ref table.
  internal fun loadFilterTags(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<HandbookFilterTagEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      // Splits the map into smaller maps, calls this method on each and merges their lists back.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadFilterTags(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns 0 to 3 are the tag's id, title, type and weight; column 4 is the link's filter_id,
    // used to find the owning list.
    _stringBuilder.append("SELECT `filter_tag`.`id` AS `id`,`filter_tag`.`title` AS `title`,`filter_tag`.`type` AS `type`,`filter_tag`.`weight` AS `weight`,_junction.`filter_id` FROM `filter_tag_cross_ref` AS _junction INNER JOIN `filter_tag` ON (_junction.`tag_id` = `filter_tag`.`id`) WHERE _junction.`filter_id` IN (")
    val _inputSize: Int = _keySet.size
    // One placeholder per key; with three keys the clause ends as IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Arguments are 1-based, so the first key binds at index 1.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _values: MutableList<HandbookFilterTagEntity>? = _map.get(_tmpKey)
        // Rows whose filter_id is not in the map are skipped.
        if (_values != null) {
          val _item_1: HandbookFilterTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(1)
          val _tmpType: HandbookFilterTagTypeEntity
          val _tmp: Int
          // The type column holds an integer that the converter turns into the tag-type enum.
          _tmp = _stmt.getLong(2).toInt()
          _tmpType = typeConverter.toEnumFilterTagTypeEntity(_tmp)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(3).toInt()
          _item_1 = HandbookFilterTagEntity(_tmpId,_tmpTitle,_tmpType,_tmpWeight)
          _values.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every link of one filter and leaves the tag rows in place; a filter with no links
   * deletes nothing.
   */
  public override suspend fun deleteFilterTagCrossRefsByFilterId(filterId: String): Unit {
    val _sql: String = "DELETE FROM filter_tag_cross_ref WHERE filter_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filterId)
        // A single step executes the DELETE; it returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, since the only converter this class uses is the one it creates itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
