/*
 * Runs one parameterised action picked by the integer operation code given at construction, with
 * the bound long value as the single parameter that most branches use. Most branches cast the
 * argument to a SQLiteConnection and prepare one statement. They bind the long to placeholder 1,
 * step it and close it in a finally block. Deletes return Unit, multi-row reads a list, aggregates
 * a Long or Boolean, and single-row reads a mapped entity (or null for the blacklist lookup).
 * Other branches bind into a statement the caller already prepared, update an Orbit intent state,
 * write a timestamp to preferences, or return the long unchanged. Any code not matched, including
 * negatives and values above 28, runs the trainer client filter mapping delete.
 */
package app.database.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.database.data.diet.MealProductEntity
import fitness.online.app.database.data.training.sportFood.CourseSportFoodEntity
import fitness.online.app.database.data.user.blacklist.BlockedUserEntity
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * 按操作编号执行的单参数函数，大多为以一个 long 值为参数的 Room 查询
 */
class StatementFunction(
    private val bindValue: Long,
    private val operation: Int
) : Function1<Any?, Any?> {

    /**
     * The argument's expected type depends on the branch: a connection, an already prepared
     * statement, an intent context, or nothing at all in branches 0 and 27. A wrong type throws at
     * the cast. The result is typed Any?, so each caller must cast it back to what its own branch
     * produces.
     */
    override fun invoke(statementOrParam: Any?): Any? {
        return when (operation) {
            0 -> {
                // store the current time under the bound value as key
                val userId = bindValue
                // The key is the decimal string of the bound value, so 42 is stored under "42",
                // and the value is epoch milliseconds; calling again with the same value replaces
                // the earlier timestamp.
                val prefs = ExerciseHistorySyncManager.preferences
                with(prefs.edit()) {
                    putLong(userId.toString(), System.currentTimeMillis())
                    apply()
                }
                // Unit is returned so the branch yields a non-null result like the other write
                // branches.
                Unit
            }
            1 -> {
                // getCourseSportFoodItems
                val db = statementOrParam as SQLiteConnection
                val sql = "SELECT * FROM course_sport_food WHERE course_id = ?"
                // The prepared statement holds native resources, so every path from here,
                // including a throw from a column lookup, must reach the close in the finally
                // block.
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    // Columns are found by name because the query uses SELECT *, so the mapping
                    // does not depend on the table's column order; a missing column throws before
                    // any row is read.
                    val courseColIdx = getColumnIndexOrThrow(statement, "course_id")
                    val sportFoodColIdx = getColumnIndexOrThrow(statement, "sport_food_id")
                    val handbookColIdx = getColumnIndexOrThrow(statement, "handbook_sport_food_id")
                    val commentColIdx = getColumnIndexOrThrow(statement, "comment")
                    val results = mutableListOf<CourseSportFoodEntity>()
                    // step returns true for each row and false once the rows run out, so a course
                    // with no rows gives an empty list rather than null.
                    while (statement.step()) {
                        // Only comment is checked for NULL; the id columns use getLong, which in
                        // SQLite reads a NULL as 0.
                        results.add(
                            CourseSportFoodEntity(
                                courseId = statement.getLong(courseColIdx),
                                sportFoodId = statement.getLong(sportFoodColIdx),
                                handbookSportFoodId = statement.getLong(handbookColIdx),
                                comment = if (statement.isNull(commentColIdx)) null else statement.getText(commentColIdx)
                            )
                        )
                    }
                    // The list is the value of the try expression; the finally block still runs
                    // before it is returned.
                    results
                } finally {
                    statement.close()
                }
            }
            2 -> {
                // deleteCourseSportFood
                val db = statementOrParam as SQLiteConnection
                val sql = "DELETE FROM course_sport_food WHERE course_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    // A single step executes the DELETE; matching no rows is not an error and the
                    // row count is not reported.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                // getMealProductByPostProductId
                val db = statementOrParam as SQLiteConnection
                val sql = "SELECT * FROM diet_meal_product WHERE post_product_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    val productIdColIdx = getColumnIndexOrThrow(statement, "product_id")
                    val mealIdColIdx = getColumnIndexOrThrow(statement, "meal_id")
                    val courseIdColIdx = getColumnIndexOrThrow(statement, "course_id")
                    val postProductIdColIdx = getColumnIndexOrThrow(statement, "post_product_id")
                    val portionColIdx = getColumnIndexOrThrow(statement, "product_portion")
                    val commentColIdx = getColumnIndexOrThrow(statement, "comment")
                    val titleColIdx = getColumnIndexOrThrow(statement, "title")
                    // An empty result throws here, unlike the blacklist lookup in branch 8, which
                    // returns null; when several rows match, only the first is read.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'fitness.online.app.database.`data`.diet.MealProductEntity'.")
                    }
                    // productId and mealId keep only the low 32 bits of the stored long, so
                    // 4294967297 would become 1, while courseId and postProductId stay long.
                    MealProductEntity(
                        productId = statement.getLong(productIdColIdx).toInt(),
                        mealId = statement.getLong(mealIdColIdx).toInt(),
                        courseId = statement.getLong(courseIdColIdx),
                        postProductId = statement.getLong(postProductIdColIdx),
                        productPortion = statement.getDouble(portionColIdx),
                        comment = statement.getText(commentColIdx),
                        titleCache = statement.getText(titleColIdx)
                    )
                } finally {
                    statement.close()
                }
            }
            4 -> {
                // deleteTrainingTemplateById
                val db = statementOrParam as SQLiteConnection
                // Removes every template row with this id through the same prepare, bind, step and
                // close sequence as the other deletes.
                val sql = "DELETE FROM training_template WHERE template_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            5 -> {
                // deleteFavoriteExercise
                val db = statementOrParam as SQLiteConnection
                // Keyed by exercise id, so every favorite row for that exercise is removed in one
                // step.
                val sql = "DELETE FROM favorite_exercises WHERE exercise_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                // getUnreadInvoicesCount
                val db = statementOrParam as SQLiteConnection
                // COUNT(*) always produces exactly one row, and the status is a literal in the
                // SQL, not a bound parameter. For example, three matching invoices for client 7,
                // one of them with client_read set to 1, give 2.
                val sql = """
        SELECT COUNT(*) FROM service_invoices 
        WHERE client_id = ? AND
        status = 'client_not_confirmed' AND
        client_read = 0
        """
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    // The count is the first and only column; the 0L fallback covers a step that
                    // returns false.
                    if (statement.step()) statement.getLong(0) else 0L
                } finally {
                    statement.close()
                }
            }
            7 -> {
                // getUnreadInvoicesCountForTrainer
                val db = statementOrParam as SQLiteConnection
                // Mirrors branch 6 but filters on trainer_id and trainer_read, so the same invoice
                // can be unread for one side and read for the other.
                val sql = """
        SELECT COUNT(*) FROM service_invoices 
        WHERE trainer_id = ? 
        AND status = 'client_not_confirmed'  
        AND trainer_read = 0
        """
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    if (statement.step()) statement.getLong(0) else 0L
                } finally {
                    statement.close()
                }
            }
            8 -> {
                // getBlockedUserById
                val db = statementOrParam as SQLiteConnection
                // Only the first matching row is mapped; no ORDER BY is given, so with duplicates
                // the chosen row is whatever SQLite returns first.
                val sql = "SELECT * FROM blacklist_users WHERE blacklisted_user_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    val userIdColIdx = getColumnIndexOrThrow(statement, "blacklisted_user_id")
                    val recordIdColIdx = getColumnIndexOrThrow(statement, "record_id")
                    val blockFullColIdx = getColumnIndexOrThrow(statement, "block_full")
                    val blockPostsColIdx = getColumnIndexOrThrow(statement, "block_posts")
                    val blockDialogsColIdx = getColumnIndexOrThrow(statement, "block_personal_messages")
                    val blockCommentsColIdx = getColumnIndexOrThrow(statement, "block_any_comments")
                    val blockMyPostsColIdx = getColumnIndexOrThrow(statement, "block_my_posts_comments")
                    // Missing users give null instead of an exception. Each block flag is stored
                    // as an integer where 0 means false and a non-zero value such as 1 means true.
                    if (statement.step()) {
                        BlockedUserEntity(
                            blacklistedUserId = statement.getLong(userIdColIdx),
                            recordId = statement.getLong(recordIdColIdx),
                            blockFull = statement.getLong(blockFullColIdx).toInt() != 0,
                            blockPosts = statement.getLong(blockPostsColIdx).toInt() != 0,
                            blockDialogs = statement.getLong(blockDialogsColIdx).toInt() != 0,
                            blockComments = statement.getLong(blockCommentsColIdx).toInt() != 0,
                            blockMyPostsComments = statement.getLong(blockMyPostsColIdx).toInt() != 0
                        )
                    } else null
                } finally {
                    statement.close()
                }
            }
            9 -> {
                // deleteBlockedUserById
                val db = statementOrParam as SQLiteConnection
                // Deletes by the blacklisted user's id, the same key branch 8 reads by.
                val sql = "DELETE FROM blacklist_users WHERE blacklisted_user_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            10 -> {
                // getBlockedUserById
                val db = statementOrParam as SQLiteConnection
                // Same query and mapping as branch 8, so operations 8 and 10 give equal results
                // for the same value.
                val sql = "SELECT * FROM blacklist_users WHERE blacklisted_user_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    val userIdColIdx = getColumnIndexOrThrow(statement, "blacklisted_user_id")
                    val recordIdColIdx = getColumnIndexOrThrow(statement, "record_id")
                    val blockFullColIdx = getColumnIndexOrThrow(statement, "block_full")
                    val blockPostsColIdx = getColumnIndexOrThrow(statement, "block_posts")
                    val blockDialogsColIdx = getColumnIndexOrThrow(statement, "block_personal_messages")
                    val blockCommentsColIdx = getColumnIndexOrThrow(statement, "block_any_comments")
                    val blockMyPostsColIdx = getColumnIndexOrThrow(statement, "block_my_posts_comments")
                    if (statement.step()) {
                        BlockedUserEntity(
                            blacklistedUserId = statement.getLong(userIdColIdx),
                            recordId = statement.getLong(recordIdColIdx),
                            blockFull = statement.getLong(blockFullColIdx).toInt() != 0,
                            blockPosts = statement.getLong(blockPostsColIdx).toInt() != 0,
                            blockDialogs = statement.getLong(blockDialogsColIdx).toInt() != 0,
                            blockComments = statement.getLong(blockCommentsColIdx).toInt() != 0,
                            blockMyPostsComments = statement.getLong(blockMyPostsColIdx).toInt() != 0
                        )
                    } else null
                } finally {
                    statement.close()
                }
            }
            11 -> {
                // deleteUserSubscriptionDetails
                val db = statementOrParam as SQLiteConnection
                // All subscription detail rows for the user are removed, not just one.
                val sql = "DELETE FROM users_subscription_details WHERE user_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            12 -> {
                // deleteMeasurementById
                val db = statementOrParam as SQLiteConnection
                // Deletes the single measurement whose id equals the bound value, if present.
                val sql = "DELETE FROM measurements WHERE measurement_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            13 -> {
                // deleteAssetById
                val db = statementOrParam as SQLiteConnection
                // The media_asset table is keyed by a plain id column here.
                val sql = "DELETE FROM media_asset WHERE id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            14 -> {
                // deletePaymentMethodById
                val db = statementOrParam as SQLiteConnection
                // Removes the stored payment method with this id; nothing else is touched.
                val sql = "DELETE FROM payment_methods WHERE id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            15 -> {
                // delete
                val db = statementOrParam as SQLiteConnection
                // Deletes the post row only; its cross references and comments are removed by
                // branches 18, 23 and 24.
                val sql = "DELETE FROM post WHERE id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            16 -> {
                // bind the value as the first argument
                val statement = statementOrParam as SQLiteStatement
                // The caller prepared this statement and still owns it: nothing here steps or
                // closes it, so the caller must do both after this bind.
                statement.bindLong(1, bindValue)
                Unit
            }
            17 -> {
                // hasPendingPosts
                val db = statementOrParam as SQLiteConnection
                // EXISTS yields one row holding 0 or 1. It is 1 only when the post with this id
                // has status 'sending' or 'error', so a post with status 'sent' gives false.
                val sql = """
        SELECT EXISTS(
            SELECT 1 FROM post 
            WHERE id = ? 
            AND (status = 'sending' OR status = 'error')
        )
        """
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    // The 0-or-1 column is turned into a Boolean; false is also returned if no row
                    // comes back.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }

            18 -> {
                // deleteCrossRefsByPostId
                val db = statementOrParam as SQLiteConnection
                // Clears every link between the post and its media; the media_asset rows
                // themselves stay.
                val sql = "DELETE FROM post_media_cross_ref WHERE post_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                // getMediaIdsWithPostId
                val db = statementOrParam as SQLiteConnection
                // Only media_id is selected, so it is read from column index 0.
                val sql = "SELECT media_id FROM post_media_cross_ref WHERE post_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    // Ids are collected in the order SQLite returns them, with duplicates kept,
                    // and an unlinked post yields an empty list.
                    val results = mutableListOf<Long>()
                    while (statement.step()) {
                        results.add(statement.getLong(0))
                    }
                    results
                } finally {
                    statement.close()
                }
            }
            20 -> {
                // deleteUserStats
                val db = statementOrParam as SQLiteConnection
                // This table's user column is named userId in camel case, unlike the snake_case
                // keys elsewhere.
                val sql = "DELETE FROM user_workout_statistics WHERE userId = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            21 -> {
                // updateExerciseHistory
                val intent = statementOrParam as IntentContext<ViewState>
                // The bound value is passed with null as the second argument, and whatever this
                // call returns becomes the branch result.
                intent.state.updateExerciseHistory(bindValue, null)
            }
            22 -> {
                // deleteCommentById
                val db = statementOrParam as SQLiteConnection
                // Removes one comment by its own id.
                val sql = "DELETE FROM comment WHERE id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                // deleteCommentsByPostId
                val db = statementOrParam as SQLiteConnection
                // Removes all comments for the post whatever their status, a superset of what
                // branch 24 removes.
                val sql = "DELETE FROM comment WHERE post_id = ?"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            24 -> {
                // deleteDraftCommentsByPostId
                val db = statementOrParam as SQLiteConnection
                // Only rows whose status is exactly 'DRAFT' are removed; other comments on the
                // post remain.
                val sql = """
        DELETE FROM comment 
        WHERE post_id = ? AND status = 'DRAFT'
        """
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            25 -> {
                // bind the value as the first argument
                val statement = statementOrParam as SQLiteStatement
                // Same as branch 16: binds into a statement the caller prepared and leaves
                // stepping and closing to the caller.
                statement.bindLong(1, bindValue)
                Unit
            }
            26 -> {
                // bind the value as the first argument
                val statement = statementOrParam as SQLiteStatement
                // Same as branch 16 for yet another caller-owned statement.
                statement.bindLong(1, bindValue)
                Unit
            }
            27 -> {
                // return the stored value
                bindValue
            }
            // The argument is ignored and the bound value comes back as a boxed Long, for example
            // 15 in gives 15 out.
            28 -> {
                // hasUnreadComments
                val db = statementOrParam as SQLiteConnection
                // Only rows with has_new_comments equal to 1 count, so a stored 2 would not make
                // this true.
                val sql = "SELECT EXISTS(SELECT 1 FROM post_new_comments WHERE post_id = ? AND has_new_comments = 1)"
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    // Converts the EXISTS column to a Boolean, with false when no row is returned.
                    if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            else -> {
                // deleteTrainerClientFilterMapping
                val db = statementOrParam as SQLiteConnection
                // Reached by every unmatched code; it deletes all filter mappings for the bound
                // course id.
                val sql = """
        DELETE FROM trainer_client_filter_mapping
        WHERE course_id = ?
        """
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, bindValue)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
