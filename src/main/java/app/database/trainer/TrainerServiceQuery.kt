/*
 * Reads rows of the trainer_services table through a SQLite connection and turns each row into a
 * TrainerServiceEntity, packaged as a function object that a caller invokes once it has a
 * connection. The constructor fixes the whole query up front. key is bound as the single SQL
 * parameter, and queryMode picks between an owner lookup that returns a list ordered by position
 * and an id lookup that returns one entity or null. Each branch prepares a statement, binds key,
 * resolves column indexes by name, steps through the rows and closes the statement in a finally
 * block. The only state shared with dao is its Long-to-Instant converter.
 */
package app.database.trainer

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.trainer.service.TrainerServiceDao_Impl
import fitness.online.app.database.data.trainer.service.TrainerServiceEntity
import java.time.Instant

/**
 * The class holds everything a query needs before a connection exists, so the work can be handed
 * to whatever supplies the connection later. The result type is Any? because the branches return
 * either a MutableList<TrainerServiceEntity> or a nullable single entity. Callers must cast to the
 * type that matches the mode they passed.
 */
class TrainerServiceQuery(
    val key: Long,
    val dao: TrainerServiceDao_Impl,
    val queryMode: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * The result depends only on queryMode and key, so invoking the same instance twice runs the
     * same SQL again. Exceptions from prepare, from column lookup or from stepping propagate to
     * the caller, but only after the statement has been closed.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (queryMode) {
            0 -> {
                // Sorting by position in SQL hands back the list already in that order. Rows with
                // equal position come back in whatever order SQLite yields them.
                val _sql: String = "SELECT * FROM trainer_services WHERE owner_user_id = ? ORDER BY position ASC"
                // The prepared statement holds native resources until close is called, which is
                // why everything after it sits inside try.
                val _stmt: androidx.sqlite.SQLiteStatement = connection.prepare(_sql)
                try {
                    // SQLite parameter indexes start at 1, so the single placeholder takes index
                    // 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, key)
                    // Indexes are resolved by column name once per query rather than once per row,
                    // because SELECT * does not pin down column order. If any of the thirteen
                    // columns is missing, getColumnIndexOrThrow throws before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "owner_user_id")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
                    val _columnIndexOfServiceType: Int = getColumnIndexOrThrow(_stmt, "service_type")
                    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfGeneral: Int = getColumnIndexOrThrow(_stmt, "general")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    // This list is filled in row order. When nothing matches the owner it is
                    // returned empty, never null.
                    val _result: MutableList<TrainerServiceEntity> = mutableListOf()
                    // step() advances one row and returns false after the last row, which ends the
                    // loop.
                    while (_stmt.step()) {
                        val _item: TrainerServiceEntity
                        val _tmpId: Long
                        // id, owner_user_id, position, enabled and general are read straight into
                        // non-null primitives with no isNull check. Only the text and timestamp
                        // columns are treated as nullable.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpOwnerUserId: Long
                        _tmpOwnerUserId = _stmt.getLong(_columnIndexOfOwnerUserId)
                        val _tmpPosition: Int
                        // position is read as a Long and narrowed with toInt(), so a stored value
                        // beyond Int range wraps. For example, 2147483648 becomes -2147483648.
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        // price is read as text, not as a number, so the entity keeps the stored
                        // value exactly as written, and it stays null when the column is NULL.
                        val _tmpPrice: String?
                        if (_stmt.isNull(_columnIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                        }
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        // SQLite has no boolean type, so enabled comes back as an integer. Any
                        // nonzero value, such as 1 or 2, becomes true, and only 0 becomes false.
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpServiceName: String?
                        if (_stmt.isNull(_columnIndexOfServiceName)) {
                            _tmpServiceName = null
                        } else {
                            _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        }
                        val _tmpServiceType: String?
                        if (_stmt.isNull(_columnIndexOfServiceType)) {
                            _tmpServiceType = null
                        } else {
                            _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
                        }
                        val _tmpCurrency: String?
                        if (_stmt.isNull(_columnIndexOfCurrency)) {
                            _tmpCurrency = null
                        } else {
                            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        }
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmpStatus: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        }
                        val _tmpGeneral: Boolean
                        val _tmp_1: Int
                        // general follows the same integer-to-boolean rule as enabled: 0 gives
                        // false and anything else gives true.
                        _tmp_1 = _stmt.getLong(_columnIndexOfGeneral).toInt()
                        _tmpGeneral = _tmp_1 != 0
                        // Each timestamp is first read into a Long? so that a NULL column reaches
                        // the converter as null. Calling getLong directly on NULL would yield 0
                        // instead.
                        val _tmpCreatedAt: Instant?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // Conversion from the stored Long to Instant happens only in
                        // dao.__instantLongConverter, so the stored unit is defined there and not in this
                        // query.
                        _tmpCreatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                        val _tmpUpdatedAt: Instant?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        _tmpUpdatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_3)
                        // The constructor arguments are positional, so their order must match the
                        // parameter order of TrainerServiceEntity. Adding or reordering a field in
                        // the entity means changing this call in all three branches.
                        _item = TrainerServiceEntity(_tmpId,_tmpOwnerUserId,_tmpPosition,_tmpPrice,_tmpEnabled,_tmpServiceName,_tmpServiceType,_tmpCurrency,_tmpComment,_tmpStatus,_tmpGeneral,_tmpCreatedAt,_tmpUpdatedAt)
                        _result.add(_item)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed whether the loop finishes normally or throws.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Mode 1 looks a service up by its id alone, with no owner filter, so it returns the
            // row no matter which user owns it.
            1 -> {
                val _sql: String = "SELECT * FROM trainer_services WHERE id = ?"
                val _stmt: androidx.sqlite.SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // key carries an id in this mode and an owner user id in the others, so the
                    // same constructor argument means different things depending on queryMode.
                    _stmt.bindLong(_argIndex, key)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "owner_user_id")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
                    val _columnIndexOfServiceType: Int = getColumnIndexOrThrow(_stmt, "service_type")
                    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfGeneral: Int = getColumnIndexOrThrow(_stmt, "general")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _result: TrainerServiceEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpOwnerUserId: Long
                        _tmpOwnerUserId = _stmt.getLong(_columnIndexOfOwnerUserId)
                        val _tmpPosition: Int
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpPrice: String?
                        if (_stmt.isNull(_columnIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                        }
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpServiceName: String?
                        if (_stmt.isNull(_columnIndexOfServiceName)) {
                            _tmpServiceName = null
                        } else {
                            _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        }
                        val _tmpServiceType: String?
                        if (_stmt.isNull(_columnIndexOfServiceType)) {
                            _tmpServiceType = null
                        } else {
                            _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
                        }
                        val _tmpCurrency: String?
                        if (_stmt.isNull(_columnIndexOfCurrency)) {
                            _tmpCurrency = null
                        } else {
                            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        }
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmpStatus: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        }
                        val _tmpGeneral: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfGeneral).toInt()
                        _tmpGeneral = _tmp_1 != 0
                        val _tmpCreatedAt: Instant?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // These timestamps go through the same converter as in the list branch, so
                        // both modes map stored values to Instant identically.
                        _tmpCreatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                        val _tmpUpdatedAt: Instant?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        _tmpUpdatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_3)
                        // This uses the same positional field order as the list branches and must
                        // be kept in step with them.
                        _result = TrainerServiceEntity(_tmpId,_tmpOwnerUserId,_tmpPosition,_tmpPrice,_tmpEnabled,_tmpServiceName,_tmpServiceType,_tmpCurrency,_tmpComment,_tmpStatus,_tmpGeneral,_tmpCreatedAt,_tmpUpdatedAt)
                    } else {
                        // Here null means no row has this id, which is distinct from the empty
                        // list the owner lookup returns.
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is closed on every path, including the path where no row was
                    // found.
                    _stmt.close()
                }
            }
            else -> {
                // Any queryMode other than 0 or 1 lands here. It runs the same SQL, binding and
                // row mapping as mode 0 and returns the same list shape.
                val _sql: String = "SELECT * FROM trainer_services WHERE owner_user_id = ? ORDER BY position ASC"
                val _stmt: androidx.sqlite.SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, key)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "owner_user_id")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
                    val _columnIndexOfServiceType: Int = getColumnIndexOrThrow(_stmt, "service_type")
                    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfGeneral: Int = getColumnIndexOrThrow(_stmt, "general")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    // As in mode 0, this list is returned empty rather than null when the owner
                    // has no services.
                    val _result: MutableList<TrainerServiceEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: TrainerServiceEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpOwnerUserId: Long
                        _tmpOwnerUserId = _stmt.getLong(_columnIndexOfOwnerUserId)
                        val _tmpPosition: Int
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        val _tmpPrice: String?
                        if (_stmt.isNull(_columnIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                        }
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpServiceName: String?
                        if (_stmt.isNull(_columnIndexOfServiceName)) {
                            _tmpServiceName = null
                        } else {
                            _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        }
                        val _tmpServiceType: String?
                        if (_stmt.isNull(_columnIndexOfServiceType)) {
                            _tmpServiceType = null
                        } else {
                            _tmpServiceType = _stmt.getText(_columnIndexOfServiceType)
                        }
                        val _tmpCurrency: String?
                        if (_stmt.isNull(_columnIndexOfCurrency)) {
                            _tmpCurrency = null
                        } else {
                            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        }
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmpStatus: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        }
                        val _tmpGeneral: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfGeneral).toInt()
                        _tmpGeneral = _tmp_1 != 0
                        val _tmpCreatedAt: Instant?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        _tmpCreatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                        val _tmpUpdatedAt: Instant?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        _tmpUpdatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_3)
                        // A change to how a row is mapped has to be made here as well as in the
                        // two branches above, because each branch builds its entity separately.
                        _item = TrainerServiceEntity(_tmpId,_tmpOwnerUserId,_tmpPosition,_tmpPrice,_tmpEnabled,_tmpServiceName,_tmpServiceType,_tmpCurrency,_tmpComment,_tmpStatus,_tmpGeneral,_tmpCreatedAt,_tmpUpdatedAt)
                        _result.add(_item)
                    }
                    // Callers in this mode must cast the Any? result to a list, just as with mode
                    // 0.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
