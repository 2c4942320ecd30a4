/*
 * Runs one SELECT on service_invoices through a given SQLiteConnection and maps the rows into
 * ServiceInvoiceEntity objects. The constructor fixes everything up front: key is bound as the
 * only query parameter, queryType picks the branch, and dao supplies the two converters that turn
 * the stored service type text and creation time into TrainerServiceType and Instant. Each call to
 * invoke prepares its own statement, resolves every column index by name, steps through the rows
 * and closes the statement in a finally block, so no statement outlives the call. The result is
 * typed Any?, so the caller must know from queryType whether to cast to a nullable
 * ServiceInvoiceEntity or to a MutableList of them.
 */
package app.database.invoice

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.invoice.ServiceInvoicesDao_Impl
import java.time.Instant

// Query functions for Invoices.
// queryType 0 and 1 load a single invoice by id, any other value loads all invoices of a trainer.
class ServiceInvoiceQuery(
    val key: Long, val dao: ServiceInvoicesDao_Impl, val queryType: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * Implements Function1, so an instance can be passed wherever a block taking a connection is
     * expected. The connection is only borrowed and is not closed here. Every branch returns from
     * inside its run block, so nothing runs after the when. Exceptions from prepare, the column
     * lookups or the converters reach the caller after the statement has been closed.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Branches differ in result type. Types 0 and 1 return one entity or null. Every other
        // value, including -1 or 2, returns a list, which is empty rather than null when nothing
        // matches.
        when (queryType) {
            0 ->
                return run {
                    // The ? placeholder keeps key out of the SQL text; bindLong fills it below, so
                    // the same string serves any id.
                    val `_sql`: String = "SELECT * FROM service_invoices WHERE invoice_id = ?"
                    val `_stmt`: SQLiteStatement = _connection.prepare(`_sql`)
                    // Starts as null and is replaced only when a row is found, so a missing
                    // invoice yields null rather than an exception.
                    var `_result`: Any? = null
                    try {
                        // SQLite parameter positions start at 1, so the single ? in the query is
                        // position 1.
                        var `_argIndex`: Int = 1
                        `_stmt`.bindLong(_argIndex, key)
                        // SELECT * leaves column order to the table definition, so each index is
                        // looked up by name once, before stepping. getColumnIndexOrThrow throws if
                        // a name is missing from the result, which turns a renamed or dropped
                        // column into an immediate error instead of a read of the wrong field.
                        val _columnIndexOfInvoiceId: Int =
                            getColumnIndexOrThrow(`_stmt`, "invoice_id")
                        val _columnIndexOfNumber: Int =
                            getColumnIndexOrThrow(`_stmt`, "number")
                        val _columnIndexOfClientId: Int =
                            getColumnIndexOrThrow(`_stmt`, "client_id")
                        val _columnIndexOfTrainerId: Int =
                            getColumnIndexOrThrow(`_stmt`, "trainer_id")
                        val _columnIndexOfStatus: Int =
                            getColumnIndexOrThrow(`_stmt`, "status")
                        val _columnIndexOfMission: Int =
                            getColumnIndexOrThrow(`_stmt`, "mission")
                        val _columnIndexOfPaymentSystem: Int =
                            getColumnIndexOrThrow(
                                `_stmt`,
                                "payment_system"
                            )
                        val _columnIndexOfServiceName: Int =
                            getColumnIndexOrThrow(`_stmt`, "service_name")
                        val _columnIndexOfServiceType: Int =
                            getColumnIndexOrThrow(`_stmt`, "service_type")
                        val _columnIndexOfComment: Int =
                            getColumnIndexOrThrow(`_stmt`, "comment")
                        val _columnIndexOfCreatedAt: Int =
                            getColumnIndexOrThrow(`_stmt`, "created_at")
                        val _columnIndexOfErrorMessage: Int =
                            getColumnIndexOrThrow(`_stmt`, "error_message")
                        val _columnIndexOfPrice: Int =
                            getColumnIndexOrThrow(`_stmt`, "price")
                        val _columnIndexOfFee: Int =
                            getColumnIndexOrThrow(`_stmt`, "fee")
                        val _columnIndexOfCurrency: Int =
                            getColumnIndexOrThrow(`_stmt`, "currency")
                        val _columnIndexOfPayout: Int =
                            getColumnIndexOrThrow(`_stmt`, "payout")
                        val _columnIndexOfReadByTrainer: Int =
                            getColumnIndexOrThrow(`_stmt`, "trainer_read")
                        val _columnIndexOfReadByClient: Int =
                            getColumnIndexOrThrow(`_stmt`, "client_read")
                        // Only one step is taken, so if several rows shared an invoice_id, only
                        // the first one SQLite returns would be mapped. A false step means no row
                        // matched.
                        if (_stmt.step()) {
                            val _tmpInvoiceId: Long
                            // invoice_id is read back from the row rather than reused from key,
                            // though with this WHERE clause the two are equal.
                            _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                            val _tmpNumber: String
                            // Number, status, payment system, service name and currency are read
                            // with getText without an isNull check. Only mission, comment and
                            // error_message are tested for NULL, so only those three can come back
                            // as null.
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                            val _tmpClientId: Long
                            _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                            val _tmpTrainerId: Long
                            _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                            val _tmpStatus: String
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                            val _tmpMission: String?
                            if (_stmt.isNull(_columnIndexOfMission)) {
                                _tmpMission = null
                            } else {
                                _tmpMission = _stmt.getText(_columnIndexOfMission)
                            }
                            val _tmpPaymentSystem: String
                            _tmpPaymentSystem = _stmt.getText(_columnIndexOfPaymentSystem)
                            val _tmpServiceName: String
                            _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                            val _tmp: String
                            // The service type is stored as text and turned into a
                            // TrainerServiceType by the dao's enum converter. What happens on
                            // unrecognised text depends on that converter.
                            _tmp = _stmt.getText(_columnIndexOfServiceType)
                            val _tmpServiceType: TrainerServiceType =
                                dao.__commonEnumsConverter.fromStringToServiceType(_tmp)
                            val _tmpComment: String?
                            if (_stmt.isNull(_columnIndexOfComment)) {
                                _tmpComment = null
                            } else {
                                _tmpComment = _stmt.getText(_columnIndexOfComment)
                            }
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                            }
                            val _tmpCreatedAt: Instant
                            // The entity field is non-null, so if the converter returns null for
                            // this row, the elvis throws IllegalStateException. The finally block
                            // still closes the statement, and no partial entity is returned.
                            _tmpCreatedAt =
                                dao.__instantLongConverter.formLongToInstant(_tmp_1)
                                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                            val _tmpErrorMessage: String?
                            if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                                _tmpErrorMessage = null
                            } else {
                                _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                            }
                            val _tmpPrice: Float
                            // Money columns are read as Double and narrowed to Float, which keeps
                            // about seven significant digits. For example, 19.99 becomes 19.99f,
                            // but 123456789.25 becomes 123456792.0.
                            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                            val _tmpFee: Float
                            _tmpFee = _stmt.getDouble(_columnIndexOfFee).toFloat()
                            val _tmpCurrency: String
                            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                            val _tmpPayout: Float
                            _tmpPayout = _stmt.getDouble(_columnIndexOfPayout).toFloat()
                            val _tmpReadByTrainer: Boolean
                            val _tmp_2: Int
                            // Booleans are stored as integers, and any non-zero value reads as
                            // true: 1 and 2 both give true, and only 0 gives false. The Long is
                            // cut to Int first, so a stored 4294967296 becomes 0 and reads as
                            // false.
                            _tmp_2 = _stmt.getLong(_columnIndexOfReadByTrainer).toInt()
                            _tmpReadByTrainer = _tmp_2 != 0
                            val _tmpReadByClient: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_columnIndexOfReadByClient).toInt()
                            _tmpReadByClient = _tmp_3 != 0
                            // Named arguments tie each value to its field, so reordering the
                            // constructor parameters of ServiceInvoiceEntity does not swap values
                            // here.
                            _result = ServiceInvoiceEntity(
                                invoiceId = _tmpInvoiceId,
                                number = _tmpNumber,
                                clientId = _tmpClientId,
                                trainerId = _tmpTrainerId,
                                status = _tmpStatus,
                                mission = _tmpMission,
                                paymentSystem = _tmpPaymentSystem,
                                serviceName = _tmpServiceName,
                                serviceType = _tmpServiceType,
                                comment = _tmpComment,
                                createdAt = _tmpCreatedAt,
                                errorMessage = _tmpErrorMessage,
                                price = _tmpPrice,
                                fee = _tmpFee,
                                currency = _tmpCurrency,
                                payout = _tmpPayout,
                                readByTrainer = _tmpReadByTrainer,
                                readByClient = _tmpReadByClient
                            )
                        } else {
                            // The no-row case: callers using type 0 must expect null here.
                            _result = null
                        }
                        // This expression is the value of run and therefore of invoke. It is
                        // evaluated before finally closes the statement, and closing does not
                        // change it.
                        _result
                    } finally {
                        // Closing in finally releases the prepared statement on every path,
                        // including a thrown column lookup or converter error.
                        _stmt.close()
                    }
                }

            // Runs the same SQL, binding and row mapping as type 0, matching line for line. A
            // change to the columns or conversions in one id branch must also be made in the
            // other, or the two lookups will return different entities for the same row.
            1 -> return run {
                val `_sql`: String = "SELECT * FROM service_invoices WHERE invoice_id = ?"
                val `_stmt`: SQLiteStatement = _connection.prepare(`_sql`)
                var `_result`: Any? = null
                try {
                    var `_argIndex`: Int = 1
                    // key must be an invoice id for this branch; the same constructor field
                    // carries a trainer id in the list branch.
                    `_stmt`.bindLong(_argIndex, key)
                    val _columnIndexOfInvoiceId: Int =
                        getColumnIndexOrThrow(`_stmt`, "invoice_id")
                    val _columnIndexOfNumber: Int =
                        getColumnIndexOrThrow(`_stmt`, "number")
                    val _columnIndexOfClientId: Int =
                        getColumnIndexOrThrow(`_stmt`, "client_id")
                    val _columnIndexOfTrainerId: Int =
                        getColumnIndexOrThrow(`_stmt`, "trainer_id")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(`_stmt`, "status")
                    val _columnIndexOfMission: Int =
                        getColumnIndexOrThrow(`_stmt`, "mission")
                    val _columnIndexOfPaymentSystem: Int =
                        getColumnIndexOrThrow(`_stmt`, "payment_system")
                    val _columnIndexOfServiceName: Int =
                        getColumnIndexOrThrow(`_stmt`, "service_name")
                    val _columnIndexOfServiceType: Int =
                        getColumnIndexOrThrow(`_stmt`, "service_type")
                    val _columnIndexOfComment: Int =
                        getColumnIndexOrThrow(`_stmt`, "comment")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(`_stmt`, "created_at")
                    val _columnIndexOfErrorMessage: Int =
                        getColumnIndexOrThrow(`_stmt`, "error_message")
                    val _columnIndexOfPrice: Int =
                        getColumnIndexOrThrow(`_stmt`, "price")
                    val _columnIndexOfFee: Int =
                        getColumnIndexOrThrow(`_stmt`, "fee")
                    val _columnIndexOfCurrency: Int =
                        getColumnIndexOrThrow(`_stmt`, "currency")
                    val _columnIndexOfPayout: Int =
                        getColumnIndexOrThrow(`_stmt`, "payout")
                    val _columnIndexOfReadByTrainer: Int =
                        getColumnIndexOrThrow(`_stmt`, "trainer_read")
                    val _columnIndexOfReadByClient: Int =
                        getColumnIndexOrThrow(`_stmt`, "client_read")
                    // Yields at most one entity; the statement never steps to a second matching
                    // row.
                    if (_stmt.step()) {
                        val _tmpInvoiceId: Long
                        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                        val _tmpNumber: String
                        _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        val _tmpClientId: Long
                        _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                        val _tmpTrainerId: Long
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        } else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpPaymentSystem: String
                        _tmpPaymentSystem = _stmt.getText(_columnIndexOfPaymentSystem)
                        val _tmpServiceName: String
                        _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfServiceType)
                        val _tmpServiceType: TrainerServiceType =
                            dao.__commonEnumsConverter.fromStringToServiceType(_tmp)
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt: Instant
                        // The same null guard applies to creation time. A row whose time cannot be
                        // converted aborts the lookup instead of returning null, so null from this
                        // branch only ever means no row matched.
                        _tmpCreatedAt =
                            dao.__instantLongConverter.formLongToInstant(_tmp_1)
                                ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpPrice: Float
                        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                        val _tmpFee: Float
                        _tmpFee = _stmt.getDouble(_columnIndexOfFee).toFloat()
                        val _tmpCurrency: String
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpPayout: Float
                        _tmpPayout = _stmt.getDouble(_columnIndexOfPayout).toFloat()
                        val _tmpReadByTrainer: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfReadByTrainer).toInt()
                        _tmpReadByTrainer = _tmp_2 != 0
                        val _tmpReadByClient: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfReadByClient).toInt()
                        _tmpReadByClient = _tmp_3 != 0
                        _result = ServiceInvoiceEntity(
                            invoiceId = _tmpInvoiceId,
                            number = _tmpNumber,
                            clientId = _tmpClientId,
                            trainerId = _tmpTrainerId,
                            status = _tmpStatus,
                            mission = _tmpMission,
                            paymentSystem = _tmpPaymentSystem,
                            serviceName = _tmpServiceName,
                            serviceType = _tmpServiceType,
                            comment = _tmpComment,
                            createdAt = _tmpCreatedAt,
                            errorMessage = _tmpErrorMessage,
                            price = _tmpPrice,
                            fee = _tmpFee,
                            currency = _tmpCurrency,
                            payout = _tmpPayout,
                            readByTrainer = _tmpReadByTrainer,
                            readByClient = _tmpReadByClient
                        )
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closes this branch's own statement. Each call prepares a new one, so
                    // statements are never shared between branches or calls.
                    _stmt.close()
                }
            }

            else -> return run {
                // Filters on trainer_id with no ORDER BY, so the list follows whatever row order
                // SQLite returns, and callers must not rely on any particular order.
                val `_sql`: String = "SELECT * FROM service_invoices WHERE trainer_id = ?"
                val `_stmt`: SQLiteStatement = _connection.prepare(`_sql`)
                // Declared as a val outside try and assigned once inside it. Kotlin's
                // definite-assignment rule guarantees it is set on the normal path; if anything
                // throws first, no value is returned.
                val `_result`: MutableList<ServiceInvoiceEntity>
                try {
                    var `_argIndex`: Int = 1
                    // Here key is treated as a trainer id, while the same Long means an invoice id
                    // in the other branches.
                    `_stmt`.bindLong(_argIndex, key)
                    // Column indexes are resolved once per call, before the loop, so each row only
                    // performs positional reads.
                    val _columnIndexOfInvoiceId: Int =
                        getColumnIndexOrThrow(`_stmt`, "invoice_id")
                    val _columnIndexOfNumber: Int =
                        getColumnIndexOrThrow(`_stmt`, "number")
                    val _columnIndexOfClientId: Int =
                        getColumnIndexOrThrow(`_stmt`, "client_id")
                    val _columnIndexOfTrainerId: Int =
                        getColumnIndexOrThrow(`_stmt`, "trainer_id")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(`_stmt`, "status")
                    val _columnIndexOfMission: Int =
                        getColumnIndexOrThrow(`_stmt`, "mission")
                    val _columnIndexOfPaymentSystem: Int =
                        getColumnIndexOrThrow(`_stmt`, "payment_system")
                    val _columnIndexOfServiceName: Int =
                        getColumnIndexOrThrow(`_stmt`, "service_name")
                    val _columnIndexOfServiceType: Int =
                        getColumnIndexOrThrow(`_stmt`, "service_type")
                    val _columnIndexOfComment: Int =
                        getColumnIndexOrThrow(`_stmt`, "comment")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(`_stmt`, "created_at")
                    val _columnIndexOfErrorMessage: Int =
                        getColumnIndexOrThrow(`_stmt`, "error_message")
                    val _columnIndexOfPrice: Int =
                        getColumnIndexOrThrow(`_stmt`, "price")
                    val _columnIndexOfFee: Int =
                        getColumnIndexOrThrow(`_stmt`, "fee")
                    val _columnIndexOfCurrency: Int =
                        getColumnIndexOrThrow(`_stmt`, "currency")
                    val _columnIndexOfPayout: Int =
                        getColumnIndexOrThrow(`_stmt`, "payout")
                    val _columnIndexOfReadByTrainer: Int =
                        getColumnIndexOrThrow(`_stmt`, "trainer_read")
                    val _columnIndexOfReadByClient: Int =
                        getColumnIndexOrThrow(`_stmt`, "client_read")
                    // The list starts empty and stays empty when the trainer has no invoices, so
                    // this branch returns an empty list, never null.
                    val _result_1: MutableList<ServiceInvoiceEntity> = mutableListOf()
                    // Each step advances to the next row until it returns false. A row that fails
                    // conversion stops the loop, and the rows already collected are discarded,
                    // because the exception leaves before the list is returned.
                    while (_stmt.step()) {
                        // A fresh entity is built per row. Every temporary is declared inside the
                        // loop body, so no value carries over from the previous row.
                        val _item: ServiceInvoiceEntity
                        val _tmpInvoiceId: Long
                        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                        val _tmpNumber: String
                        _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        val _tmpClientId: Long
                        _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                        val _tmpTrainerId: Long
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        } else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpPaymentSystem: String
                        _tmpPaymentSystem = _stmt.getText(_columnIndexOfPaymentSystem)
                        val _tmpServiceName: String
                        _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfServiceType)
                        val _tmpServiceType: TrainerServiceType =
                            dao.__commonEnumsConverter.fromStringToServiceType(_tmp)
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt: Instant
                        // One unconvertible created_at value makes the whole list call fail,
                        // rather than just skipping that invoice.
                        _tmpCreatedAt =
                            dao.__instantLongConverter.formLongToInstant(_tmp_1)
                                ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpPrice: Float
                        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                        val _tmpFee: Float
                        _tmpFee = _stmt.getDouble(_columnIndexOfFee).toFloat()
                        val _tmpCurrency: String
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpPayout: Float
                        _tmpPayout = _stmt.getDouble(_columnIndexOfPayout).toFloat()
                        val _tmpReadByTrainer: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfReadByTrainer).toInt()
                        _tmpReadByTrainer = _tmp_2 != 0
                        val _tmpReadByClient: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfReadByClient).toInt()
                        _tmpReadByClient = _tmp_3 != 0
                        _item = ServiceInvoiceEntity(
                            invoiceId = _tmpInvoiceId,
                            number = _tmpNumber,
                            clientId = _tmpClientId,
                            trainerId = _tmpTrainerId,
                            status = _tmpStatus,
                            mission = _tmpMission,
                            paymentSystem = _tmpPaymentSystem,
                            serviceName = _tmpServiceName,
                            serviceType = _tmpServiceType,
                            comment = _tmpComment,
                            createdAt = _tmpCreatedAt,
                            errorMessage = _tmpErrorMessage,
                            price = _tmpPrice,
                            fee = _tmpFee,
                            currency = _tmpCurrency,
                            payout = _tmpPayout,
                            readByTrainer = _tmpReadByTrainer,
                            readByClient = _tmpReadByClient
                        )
                        // Appending keeps SQLite's row order. Duplicates are not removed, so two
                        // rows with the same invoice_id would both appear.
                        _result_1.add(_item)
                    }
                    // The list is handed to the caller as is and is mutable. Changes the caller
                    // makes to it do not touch the database.
                    _result = _result_1
                    _result
                } finally {
                    // The statement is closed only after the list is fully built. The entities
                    // hold plain values read out of each row, so they do not depend on the
                    // statement staying open.
                    _stmt.close()
                }
            }
        }
    }
}
