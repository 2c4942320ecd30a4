/*
 * Wraps three database write actions in one Function1, chosen by caseId and fed by sql, bindOffset
 * and three untyped slots named first, second and third. The five-argument constructor always
 * selects case 0, an update on a SupportSQLiteDatabase. The six-argument constructor takes an
 * explicit caseId for the two SQLiteConnection branches. Each branch casts the slots to the types
 * it expects, so callers must fill them in the matching positions.
 */
package app.action.lambdas

import android.content.ContentValues

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao_Impl

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class StatementBinderLambda : Function1<Any?, Any?> {

    constructor(
        sql: String,
        bindOffset: Int,
        values: ContentValues,
        whereClause: String?,
        whereBindings: Array<Any>?
    ){
        // The slot order fixed here is ContentValues, then where clause, then where bindings,
        // which is what case 0 reads back.
        this.caseId = 0
        this.sql = sql
        this.bindOffset = bindOffset
        this.first = values
        this.second = whereClause
        this.third = whereBindings
    }

    constructor(
        sql: String,
        second: Any?,
        first: Any?,
        bindOffset: Int,
        third: Any?,
        caseId: Int
    ) {
        this.caseId = caseId
        this.sql = sql
        this.second = second
        this.first = first
        this.bindOffset = bindOffset
        this.third = third
    }

    val caseId: Int
    val sql: String
    val bindOffset: Int
    val first: Any?
    val second: Any?
    val third: Any?

    override fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> {
                receiver as SupportSQLiteDatabase
                val values = first as ContentValues
                val whereClause = second as String?
                val whereBindings = third as Array<Any>?
                receiver.update(sql, bindOffset, values, whereClause, whereBindings)
            }
            1 -> {
                receiver as SQLiteConnection
                val statusParams = second as List<Uuid>
                val dao = first as PendingWorkoutResultDao_Impl
                val offset = bindOffset
                val action = third as PendingWorkoutResultAction
                val stmt = receiver.prepare(sql)
                try {
                    // Each UUID fills placeholders 1 to n, and a null converter result binds NULL.
                    statusParams.forEachIndexed { index, item ->
                        val value = dao.__kotlinUuidConverter.fromUuidToString(item)
                        if (value == null) {
                            stmt.bindNull(index + 1)
                        } else {
                            stmt.bindText(index + 1, value)
                        }
                    }
                    // The action string goes at offset + 1. For example, two UUIDs use
                    // placeholders 1 and 2, so offset must be 2 to put the action at 3.
                    stmt.bindText(offset + 1, dao.__commonEnumsConverter.pendingWorkoutResultActionToString(action))
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            else -> {
                receiver as SQLiteConnection
                val stmt = receiver.prepare(sql)
                try {
                    // Placeholder 1 always takes the string in second; numbers follow from
                    // placeholder 2, with toLong truncating fractional values.
                    stmt.bindText(1, second as String)

                    (first as List<Number>).forEachIndexed { index, item ->
                        val value = item.toLong()
                        stmt.bindLong(index + 2, value)
                    }

                    (third as List<String>).forEachIndexed { index, item ->
                        stmt.bindText(bindOffset + index + 2, item)
                    }

                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
        }
    }
}
