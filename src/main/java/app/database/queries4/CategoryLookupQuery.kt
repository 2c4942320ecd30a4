/*
 * Reads categories from the category table by a single Long key, either as the one row whose id
 * equals the key or as the rows whose parent_id equals it. The key is bound to the statement's
 * only placeholder before the column indices are resolved. Each matching row is then copied field
 * by field into a HandbookCategoryEntity, with the post type passed through the dao's type
 * converter. Each branch closes its statement in finally. The result is returned as Any?: a
 * nullable entity for the single lookup and a list for the children.
 */
package app.database.queries4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity

/**
 * key fills the placeholder in either query, dao supplies the type converter, and kind picks the
 * query.
 */
internal class CategoryLookupQuery(
    val key: Long,
    val dao: HandbookCategoryDao_Impl,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  // kind 0 looks up a single category by id, any other kind lists the children of that id
  override fun invoke(_connection: SQLiteConnection): Any? {
    when (kind) {
      // kind 0 returns a single HandbookCategoryEntity, or null.
      0 -> {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM category WHERE id = ?")
        try {
          // Placeholders are numbered from 1, so index 1 binds key to the id = ? marker.
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, key)
          // Column indices are found by name after binding. A missing column makes
          // getColumnIndexOrThrow throw, and the finally block still closes the statement.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfPostType: Int = getColumnIndexOrThrow(_stmt, "post_type")
          val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
          val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
          val _columnIndexOfBackgroundPhoto: Int = getColumnIndexOrThrow(_stmt, "background_photo")
          val _columnIndexOfMaleBackgroundPhotoLight: Int = getColumnIndexOrThrow(_stmt, "male_background_photo_light")
          val _columnIndexOfMaleBackgroundPhotoDark: Int = getColumnIndexOrThrow(_stmt, "male_background_photo_dark")
          val _columnIndexOfFemaleBackgroundPhotoLight: Int = getColumnIndexOrThrow(_stmt, "female_background_photo_light")
          val _columnIndexOfFemaleBackgroundPhotoDark: Int = getColumnIndexOrThrow(_stmt, "female_background_photo_dark")
          val _result: HandbookCategoryEntity?
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpParentId: Long?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
            }
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmp: Int
            // The stored post type integer is narrowed to Int and handed to the dao's converter,
            // which turns it into a HandbookCategoryPostType.
            _tmp = _stmt.getLong(_columnIndexOfPostType).toInt()
            val _tmpPostType: HandbookCategoryPostType
            _tmpPostType = dao.typeConverter.value.toEnumCategoryPostType(_tmp)
            val _tmpWeight: Int
            // Long.toInt keeps the low 32 bits, so a weight outside the Int range would wrap.
            _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
            val _tmpPhoto: String?
            if (_stmt.isNull(_columnIndexOfPhoto)) {
              _tmpPhoto = null
            } else {
              _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
            }
            val _tmpBackgroundPhoto: String?
            if (_stmt.isNull(_columnIndexOfBackgroundPhoto)) {
              _tmpBackgroundPhoto = null
            } else {
              _tmpBackgroundPhoto = _stmt.getText(_columnIndexOfBackgroundPhoto)
            }
            val _tmpMaleBackgroundPhotoLight: String?
            if (_stmt.isNull(_columnIndexOfMaleBackgroundPhotoLight)) {
              _tmpMaleBackgroundPhotoLight = null
            } else {
              _tmpMaleBackgroundPhotoLight = _stmt.getText(_columnIndexOfMaleBackgroundPhotoLight)
            }
            val _tmpMaleBackgroundPhotoDark: String?
            if (_stmt.isNull(_columnIndexOfMaleBackgroundPhotoDark)) {
              _tmpMaleBackgroundPhotoDark = null
            } else {
              _tmpMaleBackgroundPhotoDark = _stmt.getText(_columnIndexOfMaleBackgroundPhotoDark)
            }
            val _tmpFemaleBackgroundPhotoLight: String?
            if (_stmt.isNull(_columnIndexOfFemaleBackgroundPhotoLight)) {
              _tmpFemaleBackgroundPhotoLight = null
            } else {
              _tmpFemaleBackgroundPhotoLight = _stmt.getText(_columnIndexOfFemaleBackgroundPhotoLight)
            }
            val _tmpFemaleBackgroundPhotoDark: String?
            if (_stmt.isNull(_columnIndexOfFemaleBackgroundPhotoDark)) {
              _tmpFemaleBackgroundPhotoDark = null
            } else {
              _tmpFemaleBackgroundPhotoDark = _stmt.getText(_columnIndexOfFemaleBackgroundPhotoDark)
            }
            // The arguments are positional and must follow the order of the entity constructor's
            // parameters.
            _result = HandbookCategoryEntity(_tmpId,_tmpParentId,_tmpTitle,_tmpPostType,_tmpWeight,_tmpPhoto,_tmpBackgroundPhoto,_tmpMaleBackgroundPhotoLight,_tmpMaleBackgroundPhotoDark,_tmpFemaleBackgroundPhotoLight,_tmpFemaleBackgroundPhotoDark)
          } else {
            // When no row has that id the result is null rather than an exception, so callers must
            // handle the missing case.
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // SQL equality never matches NULL, so root categories never appear here. Siblings sort by
        // weight, then by title: weights 3, 1, 1 with titles "Z", "M", "A" give (1, "A"), (1,
        // "M"), (3, "Z").
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM category WHERE parent_id = ? ORDER BY weight ASC, title ASC")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, key)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfPostType: Int = getColumnIndexOrThrow(_stmt, "post_type")
          val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
          val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
          val _columnIndexOfBackgroundPhoto: Int = getColumnIndexOrThrow(_stmt, "background_photo")
          val _columnIndexOfMaleBackgroundPhotoLight: Int = getColumnIndexOrThrow(_stmt, "male_background_photo_light")
          val _columnIndexOfMaleBackgroundPhotoDark: Int = getColumnIndexOrThrow(_stmt, "male_background_photo_dark")
          val _columnIndexOfFemaleBackgroundPhotoLight: Int = getColumnIndexOrThrow(_stmt, "female_background_photo_light")
          val _columnIndexOfFemaleBackgroundPhotoDark: Int = getColumnIndexOrThrow(_stmt, "female_background_photo_dark")
          // The list starts empty, so a key with no children, or an unknown key, returns an empty
          // list rather than null.
          val _result: MutableList<HandbookCategoryEntity> = mutableListOf()
          // Each step advances one row, and false ends the loop once every child has been read.
          while (_stmt.step()) {
            val _item: HandbookCategoryEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpParentId: Long?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
            }
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfPostType).toInt()
            val _tmpPostType: HandbookCategoryPostType
            _tmpPostType = dao.typeConverter.value.toEnumCategoryPostType(_tmp)
            val _tmpWeight: Int
            _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
            val _tmpPhoto: String?
            if (_stmt.isNull(_columnIndexOfPhoto)) {
              _tmpPhoto = null
            } else {
              _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
            }
            val _tmpBackgroundPhoto: String?
            if (_stmt.isNull(_columnIndexOfBackgroundPhoto)) {
              _tmpBackgroundPhoto = null
            } else {
              _tmpBackgroundPhoto = _stmt.getText(_columnIndexOfBackgroundPhoto)
            }
            val _tmpMaleBackgroundPhotoLight: String?
            if (_stmt.isNull(_columnIndexOfMaleBackgroundPhotoLight)) {
              _tmpMaleBackgroundPhotoLight = null
            } else {
              _tmpMaleBackgroundPhotoLight = _stmt.getText(_columnIndexOfMaleBackgroundPhotoLight)
            }
            val _tmpMaleBackgroundPhotoDark: String?
            if (_stmt.isNull(_columnIndexOfMaleBackgroundPhotoDark)) {
              _tmpMaleBackgroundPhotoDark = null
            } else {
              _tmpMaleBackgroundPhotoDark = _stmt.getText(_columnIndexOfMaleBackgroundPhotoDark)
            }
            val _tmpFemaleBackgroundPhotoLight: String?
            if (_stmt.isNull(_columnIndexOfFemaleBackgroundPhotoLight)) {
              _tmpFemaleBackgroundPhotoLight = null
            } else {
              _tmpFemaleBackgroundPhotoLight = _stmt.getText(_columnIndexOfFemaleBackgroundPhotoLight)
            }
            val _tmpFemaleBackgroundPhotoDark: String?
            if (_stmt.isNull(_columnIndexOfFemaleBackgroundPhotoDark)) {
              _tmpFemaleBackgroundPhotoDark = null
            } else {
              _tmpFemaleBackgroundPhotoDark = _stmt.getText(_columnIndexOfFemaleBackgroundPhotoDark)
            }
            _item = HandbookCategoryEntity(_tmpId,_tmpParentId,_tmpTitle,_tmpPostType,_tmpWeight,_tmpPhoto,_tmpBackgroundPhoto,_tmpMaleBackgroundPhotoLight,_tmpMaleBackgroundPhotoDark,_tmpFemaleBackgroundPhotoLight,_tmpFemaleBackgroundPhotoDark)
            // Rows are appended in query order, so the list keeps the weight-then-title sort.
            _result.add(_item)
          }
          return _result
        } finally {
          // This runs after the return value is computed, so the list is complete before the
          // statement is released.
          _stmt.close()
        }
      }
    }
  }
}
