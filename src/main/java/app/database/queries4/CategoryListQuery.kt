/*
 * Reads handbook categories from the category table on the given SQLite connection and returns
 * them as a list of HandbookCategoryEntity. The kind field picks the query: 0 reads every
 * category, and any other value reads only categories with no parent. Both branches resolve the
 * column indices once, step through the rows and copy each one into a new entity. The statement is
 * closed in a finally block whether the read finishes or throws. The result is typed Any?, so the
 * caller has to cast it back to a list.
 */
package app.database.queries4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity

/**
 * Holds the dao, which is used here only for its type converter, and the int that selects between
 * the two SELECT statements.
 */
internal class CategoryListQuery(
    val dao: HandbookCategoryDao_Impl,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  /**
   * Both branches return a MutableList, so an empty table or a query with no matching rows gives
   * an empty list, never null.
   */
  override fun invoke(_connection: SQLiteConnection): Any? {
    when (kind) {
      // With kind 0 there is no filter, so children and roots come back together in one flat list.
      0 -> {
        val _result: MutableList<HandbookCategoryEntity> = mutableListOf()
        // Rows sort by weight first and by title only among equal weights. For example, (2, "A"),
        // (1, "C"), (1, "B") come out as (1, "B"), (1, "C"), (2, "A").
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM category ORDER BY weight ASC, title ASC")
        try {
          // Indices are looked up by name before the loop so that every row reuses them.
          // getColumnIndexOrThrow throws if the result lacks a column, and it does so before any
          // row is read.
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
          // step returns false once the rows run out, which ends the loop; with no rows the body
          // never runs.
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
            // The stored integer post type is narrowed to Int before the dao's type converter maps
            // it to a HandbookCategoryPostType.
            _tmp = _stmt.getLong(_columnIndexOfPostType).toInt()
            val _tmpPostType: HandbookCategoryPostType
            _tmpPostType = dao.typeConverter.value.toEnumCategoryPostType(_tmp)
            val _tmpWeight: Int
            // Long.toInt keeps only the low 32 bits, so a stored weight of 2147483648 would arrive
            // as -2147483648.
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
            // The constructor arguments are positional, so their order must match
            // HandbookCategoryEntity's parameter order. Swapping two of the String? photo values
            // here would still compile.
            _item = HandbookCategoryEntity(_tmpId,_tmpParentId,_tmpTitle,_tmpPostType,_tmpWeight,_tmpPhoto,_tmpBackgroundPhoto,_tmpMaleBackgroundPhotoLight,_tmpMaleBackgroundPhotoDark,_tmpFemaleBackgroundPhotoLight,_tmpFemaleBackgroundPhotoDark)
            _result.add(_item)
          }
          // Returning from inside try still runs the finally block, so the statement is closed
          // before the list reaches the caller.
          return _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _result: MutableList<HandbookCategoryEntity> = mutableListOf()
        // parent_id IS NULL keeps only root categories, and the same weight-then-title order
        // applies.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM category WHERE parent_id IS NULL ORDER BY weight ASC, title ASC")
        try {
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
          while (_stmt.step()) {
            val _item: HandbookCategoryEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            // The WHERE clause admits only NULL parent_id, so _tmpParentId comes out null for
            // every row in this branch.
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
            _result.add(_item)
          }
          // An empty list here means there are no root categories, even if child rows exist.
          return _result
        } finally {
          // The statement is closed on a normal return and on an exception, so a failure in the
          // converter or in a column lookup does not leave it open.
          _stmt.close()
        }
      }
    }
  }
}
