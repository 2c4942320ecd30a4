/*
 * Loads one exercise filter by its filter_id together with its tag list. The same statement is
 * stepped through twice. The first pass registers each filter_id as a key with an empty list in an
 * ArrayMap. The statement is then reset and the map is passed to dao.loadFilterTags on the same
 * connection. The second pass builds the result from the first row and the list stored under its
 * key. kind 0 and every other kind run identical code.
 */
package app.database.queries4

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterWithTagsEntity

class ExerciseFilterQuery(
    val filterId: String,
    val dao: HandbookExerciseFilterDao_Impl,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  override fun invoke(_connection: SQLiteConnection): Any? {
    when (kind) {
      0 -> {
        // filterId is bound as text to the only placeholder.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM exercise_filters WHERE filter_id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, filterId)
          val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filter_id")
          // first pass collects the keys whose tags are loaded before the rows are read again
          val _collectionTag: ArrayMap<String, MutableList<HandbookFilterTagEntity>> = ArrayMap<String, MutableList<HandbookFilterTagEntity>>()
          while (_stmt.step()) {
            val `_tmpKey`: String
            `_tmpKey` = _stmt.getText(_columnIndexOfFilterId)
            // containsKey keeps one list per filter_id, so duplicate rows share a single list
            // instead of replacing it.
            if (!_collectionTag.containsKey(`_tmpKey`)) {
              _collectionTag.put(`_tmpKey`, mutableListOf())
            }
          }
          // reset rewinds the statement to before its first row while the text bound to the
          // placeholder stays in place, so the second pass sees the same rows.
          _stmt.reset()
          // This call must come after the key pass and before the row pass, because the lists it
          // leaves in the map are the ones the result will hold. When no row matched, the map is
          // empty when it is passed.
          dao.loadFilterTags(_connection, _collectionTag)
          val _result: HandbookFilterWithTagsEntity?
          if (_stmt.step()) {
            val _tmpFilter: HandbookExerciseFilterEntity
            val _tmpFilterId: String
            _tmpFilterId = _stmt.getText(_columnIndexOfFilterId)
            _tmpFilter = HandbookExerciseFilterEntity(_tmpFilterId)
            val _tmpTagsCollection: MutableList<HandbookFilterTagEntity>
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_columnIndexOfFilterId)
            // getValue throws if the key is absent. The key is present here because the first pass
            // put in every filter_id this query returned.
            _tmpTagsCollection = _collectionTag.getValue(_tmpKey_1)
            _result = HandbookFilterWithTagsEntity(_tmpFilter,_tmpTagsCollection)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM exercise_filters WHERE filter_id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, filterId)
          val _columnIndexOfFilterId: Int = getColumnIndexOrThrow(_stmt, "filter_id")
          val _collectionTag: ArrayMap<String, MutableList<HandbookFilterTagEntity>> = ArrayMap<String, MutableList<HandbookFilterTagEntity>>()
          while (_stmt.step()) {
            val `_tmpKey`: String
            `_tmpKey` = _stmt.getText(_columnIndexOfFilterId)
            if (!_collectionTag.containsKey(`_tmpKey`)) {
              _collectionTag.put(`_tmpKey`, mutableListOf())
            }
          }
          _stmt.reset()
          dao.loadFilterTags(_connection, _collectionTag)
          val _result: HandbookFilterWithTagsEntity?
          if (_stmt.step()) {
            val _tmpFilter: HandbookExerciseFilterEntity
            val _tmpFilterId: String
            _tmpFilterId = _stmt.getText(_columnIndexOfFilterId)
            _tmpFilter = HandbookExerciseFilterEntity(_tmpFilterId)
            val _tmpTagsCollection: MutableList<HandbookFilterTagEntity>
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_columnIndexOfFilterId)
            _tmpTagsCollection = _collectionTag.getValue(_tmpKey_1)
            _result = HandbookFilterWithTagsEntity(_tmpFilter,_tmpTagsCollection)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
