/*
 * Packs many single-argument operations into one function object: the integer branch picks the
 * operation at construction, and invoke runs it against the receiver it is given, using key as its
 * only input. Most branches treat the receiver as an open SQLiteConnection. They prepare one
 * statement with key bound to its only placeholder, run it and close it in a finally block.
 * Deletes return Unit, single-row reads return an entity or null, and multi-row reads return a
 * list. Other branches treat the receiver as an already prepared statement, an orbit intent
 * context, a cache draw scope, a semantics receiver or a LongSparseArray. Nothing is kept between
 * calls apart from the two constructor values, so one instance can be invoked repeatedly, and each
 * call prepares and closes its own statement.
 */
package app.database.queries4

import androidx.collection.LongSparseArray
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.foundation.text.selection.selectionHandleInfoKey
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPrices.ServiceActionResult
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewState
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel
import fitness.online.app.database.data.chat.ChatEntity
import fitness.online.app.database.data.trainer.feedback.TrainerStatsEntity
import fitness.online.app.database.data.training.fit.TrainingFitPointEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity
import fitness.online.app.util.viewbinding.AdapterDelegateItem

import app.ui.wrappers.SelectionHandleDrawer

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Runs one of several operations chosen by [branch]; [key] is the single value each one needs
 * (a bound row id, a handle position or a color).
 */
class StatementRunner(
    val key: Long,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Secondary constructor fixes branch to 18, the view-state update for selecting a handbook
     * item, so key here is the id of the item to select.
     */
    constructor(viewModel: SelectCourseHandbookItemViewModel, key: Long) : this(key, 18)

    /**
     * The receiver must be the type the chosen branch casts it to; a mismatch throws
     * ClassCastException before any statement is prepared. Every branch returns from inside the
     * when. Inside a try block the return value is computed first and the finally then closes the
     * statement, so the caller receives the value only after the statement is released.
     */
    override fun invoke(receiver: Any?): Any? {
        // Branch values 0 to 28 each have a case. Every other value, including negatives, lands in
        // else and runs the chat_list query, so an unknown branch number does not fail but reads
        // chats, treating key as a user id.
        when (branch) {
            // Deletes category rows whose id equals key. The step result is ignored, so a key that
            // matches no row deletes nothing and still returns Unit.
            0 -> {
                val _arg0: Long = key
                val _connection: SQLiteConnection = receiver as SQLiteConnection
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM category WHERE id = ?")
                try {
                    // SQLite placeholders are numbered from 1, so the single ? is index 1; index 0
                    // is not a valid placeholder index.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, _arg0)
                    // A DELETE produces no result rows, so a single step runs it to completion.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // stepping throws; the exception still propagates to the caller.
                    _stmt.close()
                }
                return Unit
            }
            // Same prepare, bind, step and close sequence as branch 0, applied to the exercises
            // table.
            1 -> {
                val _arg1: Long = key
                val _connection_1: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_1: SQLiteStatement = _connection_1.prepare("DELETE FROM exercises WHERE id = ?")
                try {
                    var _argIndex_1: Int = 1
                    _stmt_1.bindLong(_argIndex_1, _arg1)
                    _stmt_1.step()
                } finally {
                    _stmt_1.close()
                }
                return Unit
            }
            // Reads at most one faqs row by id; when no row matches, the result is null rather
            // than an exception.
            2 -> {
                val _arg2: Long = key
                val _connection_2: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_2: SQLiteStatement = _connection_2.prepare("SELECT * FROM faqs WHERE id = ?")
                try {
                    var _argIndex_2: Int = 1
                    _stmt_2.bindLong(_argIndex_2, _arg2)
                    // Column positions are looked up by name once, before stepping, so the reads
                    // below stay correct whatever order SELECT * returns the columns in. A column
                    // missing from the table makes getColumnIndexOrThrow throw before any row is
                    // read.
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt_2, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt_2, "title")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt_2, "category_id")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt_2, "description")
                    val _columnIndexOfDescriptionHtml: Int = getColumnIndexOrThrow(_stmt_2, "description_html")
                    val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt_2, "warning")
                    val _columnIndexOfWarningHtml: Int = getColumnIndexOrThrow(_stmt_2, "warning_html")
                    val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt_2, "photo")
                    val _columnIndexOfBackgroundPhoto: Int = getColumnIndexOrThrow(_stmt_2, "background_photo")
                    val _result: HandbookFaqEntity?
                    if (_stmt_2.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt_2.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        // Title, category id, both descriptions and both photos are read without
                        // an isNull check; only warning and warning_html are treated as nullable
                        // below.
                        _tmpTitle = _stmt_2.getText(_columnIndexOfTitle)
                        val _tmpCategoryId: Long
                        _tmpCategoryId = _stmt_2.getLong(_columnIndexOfCategoryId)
                        val _tmpDescription: String
                        _tmpDescription = _stmt_2.getText(_columnIndexOfDescription)
                        val _tmpDescriptionHtml: String
                        _tmpDescriptionHtml = _stmt_2.getText(_columnIndexOfDescriptionHtml)
                        val _tmpWarning: String?
                        if (_stmt_2.isNull(_columnIndexOfWarning)) {
                            _tmpWarning = null
                        } else {
                            _tmpWarning = _stmt_2.getText(_columnIndexOfWarning)
                        }
                        val _tmpWarningHtml: String?
                        if (_stmt_2.isNull(_columnIndexOfWarningHtml)) {
                            _tmpWarningHtml = null
                        } else {
                            _tmpWarningHtml = _stmt_2.getText(_columnIndexOfWarningHtml)
                        }
                        val _tmpPhoto: String
                        _tmpPhoto = _stmt_2.getText(_columnIndexOfPhoto)
                        val _tmpBackgroundPhoto: String
                        _tmpBackgroundPhoto = _stmt_2.getText(_columnIndexOfBackgroundPhoto)
                        // The arguments are positional in the order id, title, category id,
                        // description, description html, warning, warning html, photo, background
                        // photo. They must stay aligned with the entity's constructor parameters.
                        _result =
                            HandbookFaqEntity(_tmpId,_tmpTitle,_tmpCategoryId,_tmpDescription,_tmpDescriptionHtml,_tmpWarning,_tmpWarningHtml,_tmpPhoto,_tmpBackgroundPhoto)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt_2.close()
                }
            }
            // Deletes a faq by id, using the same table the read in branch 2 queries.
            3 -> {
                val _arg3: Long = key
                val _connection_3: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_3: SQLiteStatement = _connection_3.prepare("DELETE FROM faqs WHERE id = ?")
                try {
                    var _argIndex_3: Int = 1
                    _stmt_3.bindLong(_argIndex_3, _arg3)
                    _stmt_3.step()
                } finally {
                    _stmt_3.close()
                }
                return Unit
            }
            // Deletes filter_tag rows by id, following the branch 0 pattern.
            4 -> {
                val _arg4: Long = key
                val _connection_4: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_4: SQLiteStatement = _connection_4.prepare("DELETE FROM filter_tag WHERE id = ?")
                try {
                    var _argIndex_4: Int = 1
                    _stmt_4.bindLong(_argIndex_4, _arg4)
                    _stmt_4.step()
                } finally {
                    _stmt_4.close()
                }
                return Unit
            }
            // Deletes pharmacies rows by id; branch 6 reads from the same table.
            5 -> {
                val _arg5: Long = key
                val _connection_5: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_5: SQLiteStatement = _connection_5.prepare("DELETE FROM pharmacies WHERE id = ?")
                try {
                    var _argIndex_5: Int = 1
                    _stmt_5.bindLong(_argIndex_5, _arg5)
                    _stmt_5.step()
                } finally {
                    _stmt_5.close()
                }
                return Unit
            }
            // Reads one pharmacy by id with the same name-based column lookup and single-step read
            // as branch 2. Only warning is treated as nullable.
            6 -> {
                val _arg6: Long = key
                val _connection_6: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_6: SQLiteStatement = _connection_6.prepare("SELECT * FROM pharmacies WHERE id = ?")
                try {
                    var _argIndex_6: Int = 1
                    _stmt_6.bindLong(_argIndex_6, _arg6)
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt_6, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt_6, "title")
                    val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt_6, "warning")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt_6, "category_id")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt_6, "description")
                    val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt_6, "photo")
                    // Stays null when step finds no row, so a missing id returns null to the
                    // caller.
                    val _result: HandbookPharmacyEntity?
                    if (_stmt_6.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt_6.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt_6.getText(_columnIndexOfTitle)
                        val _tmpWarning: String?
                        if (_stmt_6.isNull(_columnIndexOfWarning)) {
                            _tmpWarning = null
                        } else {
                            _tmpWarning = _stmt_6.getText(_columnIndexOfWarning)
                        }
                        val _tmpCategoryId: Long
                        _tmpCategoryId = _stmt_6.getLong(_columnIndexOfCategoryId)
                        val _tmpDescription: String
                        _tmpDescription = _stmt_6.getText(_columnIndexOfDescription)
                        val _tmpPhoto: String
                        _tmpPhoto = _stmt_6.getText(_columnIndexOfPhoto)
                        _result =
                            HandbookPharmacyEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpPhoto)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt_6.close()
                }
            }
            // Deletes a products row by id. The product's ingredient rows read in branch 8 live in
            // a separate table and are not touched here.
            7 -> {
                val _arg7: Long = key
                val _connection_7: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_7: SQLiteStatement = _connection_7.prepare("DELETE FROM products WHERE id = ?")
                try {
                    var _argIndex_7: Int = 1
                    _stmt_7.bindLong(_argIndex_7, _arg7)
                    _stmt_7.step()
                } finally {
                    _stmt_7.close()
                }
                return Unit
            }
            // Collects every ingredient row of the product whose id is key. Unlike the id lookups,
            // this returns a list, which is empty when the product has none and never null.
            8 -> {
                val _arg8: Long = key
                val _connection_8: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_8: SQLiteStatement = _connection_8.prepare("SELECT * FROM product_ingredients WHERE product_id = ?")
                try {
                    var _argIndex_8: Int = 1
                    _stmt_8.bindLong(_argIndex_8, _arg8)
                    val _columnIndexOfProductId: Int =
                        getColumnIndexOrThrow(_stmt_8, "product_id")
                    val _columnIndexOfIngredientProductId: Int =
                        getColumnIndexOrThrow(_stmt_8, "ingredient_product_id")
                    val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt_8, "weight")
                    val _result: MutableList<HandbookProductIngredientEntity> =
                                mutableListOf<HandbookProductIngredientEntity>()
                    // Each step advances one row until it returns false, and every row becomes one
                    // entity appended in read order. The query has no ORDER BY, so that order is
                    // whatever SQLite yields.
                    while (_stmt_8.step()) {
                        val _item: HandbookProductIngredientEntity
                        val _tmpProductId: Long
                        _tmpProductId = _stmt_8.getLong(_columnIndexOfProductId)
                        val _tmpIngredientProductId: Long
                        _tmpIngredientProductId = _stmt_8.getLong(_columnIndexOfIngredientProductId)
                        val _tmpWeight: Float
                        // weight is read as a double and narrowed to Float, so a stored
                        // 12.345678901 comes back as about 12.345679.
                        _tmpWeight = _stmt_8.getDouble(_columnIndexOfWeight).toFloat()
                        _item =
                            HandbookProductIngredientEntity(_tmpProductId,_tmpIngredientProductId,_tmpWeight)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt_8.close()
                }
            }
            // Deletes product_tags rows by id, following the branch 0 pattern.
            9 -> {
                val _arg9: Long = key
                val _connection_9: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_9: SQLiteStatement = _connection_9.prepare("DELETE FROM product_tags WHERE id = ?")
                try {
                    var _argIndex_9: Int = 1
                    _stmt_9.bindLong(_argIndex_9, _arg9)
                    _stmt_9.step()
                } finally {
                    _stmt_9.close()
                }
                return Unit
            }
            // Reads one sport_foods row by id, mirroring the pharmacy read in branch 6 column for
            // column; the result is null when the id is absent.
            10 -> {
                val _arg10: Long = key
                val _connection_10: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_10: SQLiteStatement = _connection_10.prepare("SELECT * FROM sport_foods WHERE id = ?")
                try {
                    var _argIndex_10: Int = 1
                    _stmt_10.bindLong(_argIndex_10, _arg10)
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt_10, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt_10, "title")
                    val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt_10, "warning")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt_10, "category_id")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt_10, "description")
                    val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt_10, "photo")
                    val _result: HandbookSportFoodEntity?
                    if (_stmt_10.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt_10.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt_10.getText(_columnIndexOfTitle)
                        val _tmpWarning: String?
                        if (_stmt_10.isNull(_columnIndexOfWarning)) {
                            _tmpWarning = null
                        } else {
                            _tmpWarning = _stmt_10.getText(_columnIndexOfWarning)
                        }
                        val _tmpCategoryId: Long
                        _tmpCategoryId = _stmt_10.getLong(_columnIndexOfCategoryId)
                        val _tmpDescription: String
                        _tmpDescription = _stmt_10.getText(_columnIndexOfDescription)
                        val _tmpPhoto: String
                        _tmpPhoto = _stmt_10.getText(_columnIndexOfPhoto)
                        _result =
                            HandbookSportFoodEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpPhoto)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt_10.close()
                }
            }
            // Deletes a sport_foods row by id, using the same table the read in branch 10 queries.
            11 -> {
                val _arg11: Long = key
                val _connection_11: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_11: SQLiteStatement = _connection_11.prepare("DELETE FROM sport_foods WHERE id = ?")
                try {
                    var _argIndex_11: Int = 1
                    _stmt_11.bindLong(_argIndex_11, _arg11)
                    _stmt_11.step()
                } finally {
                    _stmt_11.close()
                }
                return Unit
            }
            // Deletes tags rows by id, following the branch 0 pattern.
            12 -> {
                val _arg12: Long = key
                val _connection_12: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_12: SQLiteStatement = _connection_12.prepare("DELETE FROM tags WHERE id = ?")
                try {
                    var _argIndex_12: Int = 1
                    _stmt_12.bindLong(_argIndex_12, _arg12)
                    _stmt_12.step()
                } finally {
                    _stmt_12.close()
                }
                return Unit
            }
            // Reads the stats row for the trainer whose trainer_id is key; the result is null when
            // the trainer has no stats row.
            13 -> {
                val _arg13: Long = key
                val _connection_13: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_13: SQLiteStatement = _connection_13.prepare("SELECT * FROM trainer_stats WHERE trainer_id = ?")
                try {
                    var _argIndex_13: Int = 1
                    _stmt_13.bindLong(_argIndex_13, _arg13)
                    val _columnIndexOfTrainerId: Int =
                        getColumnIndexOrThrow(_stmt_13, "trainer_id")
                    val _columnIndexOfAverage: Int = getColumnIndexOrThrow(_stmt_13, "average")
                    val _columnIndexOfTotalRecalls: Int = getColumnIndexOrThrow(_stmt_13, "total_recalls")
                    val _columnIndexOfRatingOne: Int = getColumnIndexOrThrow(_stmt_13, "rating_one")
                    val _columnIndexOfRatingTwo: Int = getColumnIndexOrThrow(_stmt_13, "rating_two")
                    val _columnIndexOfRatingThree: Int = getColumnIndexOrThrow(_stmt_13, "rating_three")
                    val _columnIndexOfRatingFour: Int = getColumnIndexOrThrow(_stmt_13, "rating_four")
                    val _columnIndexOfRatingFive: Int = getColumnIndexOrThrow(_stmt_13, "rating_five")
                    val _result: TrainerStatsEntity?
                    if (_stmt_13.step()) {
                        val _tmpTrainerId: Long
                        _tmpTrainerId = _stmt_13.getLong(_columnIndexOfTrainerId)
                        val _tmpAverage: Float
                        // The average and the five rating columns are read as doubles and narrowed
                        // to Float.
                        _tmpAverage = _stmt_13.getDouble(_columnIndexOfAverage).toFloat()
                        val _tmpTotalRecalls: Int
                        // total_recalls is read as a Long, and toInt keeps only the low 32 bits,
                        // so a count of 2147483648 would come back as -2147483648.
                        _tmpTotalRecalls = _stmt_13.getLong(_columnIndexOfTotalRecalls).toInt()
                        val _tmpRatingOne: Float
                        _tmpRatingOne = _stmt_13.getDouble(_columnIndexOfRatingOne).toFloat()
                        val _tmpRatingTwo: Float
                        _tmpRatingTwo = _stmt_13.getDouble(_columnIndexOfRatingTwo).toFloat()
                        val _tmpRatingThree: Float
                        _tmpRatingThree = _stmt_13.getDouble(_columnIndexOfRatingThree).toFloat()
                        val _tmpRatingFour: Float
                        _tmpRatingFour = _stmt_13.getDouble(_columnIndexOfRatingFour).toFloat()
                        val _tmpRatingFive: Float
                        _tmpRatingFive = _stmt_13.getDouble(_columnIndexOfRatingFive).toFloat()
                        _result =
                            TrainerStatsEntity(_tmpTrainerId,_tmpAverage,_tmpTotalRecalls,_tmpRatingOne,_tmpRatingTwo,_tmpRatingThree,_tmpRatingFour,_tmpRatingFive)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt_13.close()
                }
            }
            // Deletes every trainer_recalls row of the trainer, so one call may remove many rows.
            14 -> {
                val _arg14: Long = key
                val _connection_14: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_14: SQLiteStatement = _connection_14.prepare("DELETE FROM trainer_recalls WHERE trainer_id = ?")
                try {
                    var _argIndex_14: Int = 1
                    _stmt_14.bindLong(_argIndex_14, _arg14)
                    _stmt_14.step()
                } finally {
                    _stmt_14.close()
                }
                return Unit
            }
            // Deletes the trainer_stats row that branch 13 reads, matching on trainer_id rather
            // than a row id.
            15 -> {
                val _arg15: Long = key
                val _connection_15: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_15: SQLiteStatement = _connection_15.prepare("DELETE FROM trainer_stats WHERE trainer_id = ?")
                try {
                    var _argIndex_15: Int = 1
                    _stmt_15.bindLong(_argIndex_15, _arg15)
                    _stmt_15.step()
                } finally {
                    _stmt_15.close()
                }
                return Unit
            }
            // Deletes all trainer_services rows owned by the user in key; zero, one or many rows
            // may go.
            16 -> {
                val _arg16: Long = key
                val _connection_16: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_16: SQLiteStatement = _connection_16.prepare("DELETE FROM trainer_services WHERE owner_user_id = ?")
                try {
                    var _argIndex_16: Int = 1
                    _stmt_16.bindLong(_argIndex_16, _arg16)
                    _stmt_16.step()
                } finally {
                    _stmt_16.close()
                }
                return Unit
            }
            // Deletes all training_advice rows attached to the course in key.
            17 -> {
                val _arg17: Long = key
                val _connection_17: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_17: SQLiteStatement = _connection_17.prepare("DELETE FROM training_advice WHERE course_id = ?")
                try {
                    var _argIndex_17: Int = 1
                    _stmt_17.bindLong(_argIndex_17, _arg17)
                    _stmt_17.step()
                } finally {
                    _stmt_17.close()
                }
                return Unit
            }
            // Not a query: the receiver is the orbit IntentContext of the selection screen, and
            // the result is a new ViewState rather than a database value.
            18 -> {
                val ctx: IntentContext<ViewState> = receiver as IntentContext<ViewState>
                // A null item list is treated as empty, so selectItem always receives a list.
                val itemList: List<AdapterDelegateItem> = ctx.state.itemList ?: emptyList()
                // copy keeps every other state field and replaces three: the item list returned by
                // selectItem for key, the confirm menu, and the selected id. Key therefore drives
                // both the list and selectedHandbookId.
                return ctx.state.copy(
                    itemList = SelectCourseHandbookItemViewModel.selectItem(key, itemList),
                    menuId = R.menu.confirm_active,
                    selectedHandbookId = key
                )
            }
            // Deletes all exercise_completed_sets rows linked to the post exercise in key.
            19 -> {
                val _arg18: Long = key
                val _connection_18: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_18: SQLiteStatement = _connection_18.prepare("DELETE FROM exercise_completed_sets WHERE post_exercise_id = ?")
                try {
                    var _argIndex_18: Int = 1
                    _stmt_18.bindLong(_argIndex_18, _arg18)
                    _stmt_18.step()
                } finally {
                    _stmt_18.close()
                }
                return Unit
            }
            // Here the receiver is a statement prepared and owned by the caller. This branch only
            // binds key, and it neither steps nor closes the statement, so the caller must run and
            // close it afterwards.
            20 -> {
                val _stmt_19: SQLiteStatement = receiver as SQLiteStatement
                // Key fills the first placeholder; the branch binds no other placeholders.
                var _argIndex_19: Int = 1
                _stmt_19.bindLong(_argIndex_19, key)
                return Unit
            }
            // Deletes the training_course row whose id is key.
            21 -> {
                val _arg19: Long = key
                val _connection_19: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_20: SQLiteStatement = _connection_19.prepare("DELETE FROM training_course WHERE id = ?")
                try {
                    var _argIndex_20: Int = 1
                    _stmt_20.bindLong(_argIndex_20, _arg19)
                    _stmt_20.step()
                } finally {
                    _stmt_20.close()
                }
                return Unit
            }
            // Looks up the id of a training course linked to the invoice in key. LIMIT 1 keeps a
            // single row even if several courses share the invoice, and the result is null when
            // none does.
            22 -> {
                val _arg20: Long = key
                val _connection_20: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_21: SQLiteStatement = _connection_20.prepare("SELECT id FROM training_course WHERE invoice_id = ? LIMIT 1")
                try {
                    var _argIndex_21: Int = 1
                    _stmt_21.bindLong(_argIndex_21, _arg20)
                    val _result: Long?
                    if (_stmt_21.step()) {
                        val _tmp: Long?
                        if (_stmt_21.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt_21.getLong(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt_21.close()
                }
            }
            // Drawing branch: the receiver is a CacheDrawScope, and the returned value is the draw
            // result built from it.
            23 -> {
                val drawScope: CacheDrawScope = receiver as CacheDrawScope
                // Half the scope width is passed both to createHandleImage and to the drawer, so
                // for a 48 px wide area both get 24 px. The image is built in the cache block
                // rather than in the per-frame draw lambda.
                val handleImage: ImageBitmap = createHandleImage(drawScope, drawScope.size.width / 2)
                // key carries the packed bits of a Compose Color, so toULong turns it back into
                // that Color, and the tint filter recolors the handle image with it.
                return drawScope.onDrawWithContent(
                    SelectionHandleDrawer(
                        drawScope.size.width / 2,
                        handleImage,
                        ColorFilter.tint(Color(this.key.toULong())),
                        3
                    )
                )
            }
            // The receiver is a semantics property receiver; the branch records selection handle
            // info for a cursor handle with the middle anchor and returns Unit.
            24 -> {
                val semanticsReceiver: SemanticsPropertyReceiver = receiver as SemanticsPropertyReceiver
                // Offset(key) rebuilds an Offset from its packed Long form, so key must hold the
                // two packed float coordinates rather than a plain number.
                semanticsReceiver.set(
                    selectionHandleInfoKey,
                    SelectionHandleInfo(
                        Handle.Cursor,
                        Offset(key),
                        SelectionHandleAnchor.Middle,
                        true
                    )
                )
                return Unit
            }
            // Deletes all training_days rows whose day_id equals key.
            25 -> {
                val _arg21: Long = key
                val _connection_21: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_22: SQLiteStatement = _connection_21.prepare("DELETE FROM training_days WHERE day_id = ?")
                try {
                    var _argIndex_22: Int = 1
                    _stmt_22.bindLong(_argIndex_22, _arg21)
                    _stmt_22.step()
                } finally {
                    _stmt_22.close()
                }
                return Unit
            }
            // Reports whether the sparse array holds a non-null value for key; a missing key and a
            // key mapped to null both give false.
            26 -> {
                val it: LongSparseArray<ServiceActionResult> = receiver as LongSparseArray<ServiceActionResult>
                return it.get(key) != null
            }
            // Returns the value stored under key. The !! throws NullPointerException when no
            // non-null value is present, so this succeeds only where branch 26 would return true.
            27 -> {
                val it: LongSparseArray<ServiceActionResult> = receiver as LongSparseArray<ServiceActionResult>
                return it.get(key)!!
            }
            // Reads every fit point at or after the time in key, ordered by time ascending, and
            // returns an empty list when none qualify. For key 1000, a row with time 1000 is
            // included but one with 999 is not.
            28 -> {
                val _arg23: Long = key
                val _connection_23: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_24: SQLiteStatement = _connection_23.prepare("SELECT * FROM training_fit_points WHERE time >= ? ORDER BY time")
                try {
                    var _argIndex_24: Int = 1
                    _stmt_24.bindLong(_argIndex_24, _arg23)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt_24, "id")
                    val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt_24, "time")
                    val _columnIndexOfPulse: Int = getColumnIndexOrThrow(_stmt_24, "pulse")
                    val _columnIndexOfSteps: Int = getColumnIndexOrThrow(_stmt_24, "steps")
                    val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt_24, "calories")
                    val _result: MutableList<TrainingFitPointEntity> =
                                mutableListOf<TrainingFitPointEntity>()
                    // Rows arrive already sorted by the ORDER BY, so the list keeps ascending time
                    // without sorting here.
                    while (_stmt_24.step()) {
                        val _item: TrainingFitPointEntity
                        val _tmpId: Long
                        _tmpId = _stmt_24.getLong(_columnIndexOfId)
                        val _tmpTime: Long
                        _tmpTime = _stmt_24.getLong(_columnIndexOfTime)
                        val _tmpPulse: Int
                        // pulse, steps and calories are read as Long and narrowed with toInt,
                        // which wraps any value outside the Int range.
                        _tmpPulse = _stmt_24.getLong(_columnIndexOfPulse).toInt()
                        val _tmpSteps: Int
                        _tmpSteps = _stmt_24.getLong(_columnIndexOfSteps).toInt()
                        val _tmpCalories: Int
                        _tmpCalories = _stmt_24.getLong(_columnIndexOfCalories).toInt()
                        // Arguments go in pulse, steps, id, time, calories order, which differs
                        // from the order the columns were read in. They must follow the entity
                        // constructor's parameter order, not the column list.
                        _item =
                            TrainingFitPointEntity(_tmpPulse,_tmpSteps,_tmpId,_tmpTime,_tmpCalories)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt_24.close()
                }
            }
            else -> {
                // Default case: any branch not listed above reads the chat_list row for the user
                // id in key, skipping rows flagged as deleted.
                val _arg22: Long = key
                val _connection_22: SQLiteConnection = receiver as SQLiteConnection
                val _stmt_23: SQLiteStatement = _connection_22.prepare("SELECT * FROM chat_list WHERE user_id = ? AND is_deleted = 0")
                try {
                    var _argIndex_23: Int = 1
                    _stmt_23.bindLong(_argIndex_23, _arg22)
                    val _columnIndexOfChatId: Int =
                        getColumnIndexOrThrow(_stmt_23, "chat_id")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt_23, "user_id")
                    val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt_23, "create_status")
                    val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt_23, "local_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt_23, "peer_displayed_external_id")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt_23, "is_deleted")
                    val _result: ChatEntity?
                    if (_stmt_23.step()) {
                        val _tmpChatId: Long
                        _tmpChatId = _stmt_23.getLong(_columnIndexOfChatId)
                        val _tmpUserId: Long
                        _tmpUserId = _stmt_23.getLong(_columnIndexOfUserId)
                        val _tmpCreateStatus: String
                        _tmpCreateStatus = _stmt_23.getText(_columnIndexOfCreateStatus)
                        val _tmpLocalReadExternalId: Long?
                        if (_stmt_23.isNull(_columnIndexOfLocalReadExternalId)) {
                            _tmpLocalReadExternalId = null
                        } else {
                            _tmpLocalReadExternalId = _stmt_23.getLong(_columnIndexOfLocalReadExternalId)
                        }
                        val _tmpPeerDisplayedExternalId: Long?
                        if (_stmt_23.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                            _tmpPeerDisplayedExternalId = null
                        } else {
                            _tmpPeerDisplayedExternalId = _stmt_23.getLong(_columnIndexOfPeerDisplayedExternalId)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        // is_deleted is stored as an integer, and any nonzero value maps to true.
                        // Because the query keeps only rows where it is 0, the entity built here
                        // always has isDeleted set to false.
                        _tmp_1 = _stmt_23.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp_1 != 0
                        _result =
                            ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt_23.close()
                }
            }
        }
    }
}
