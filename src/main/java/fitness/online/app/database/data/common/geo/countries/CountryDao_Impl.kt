/*
 * Implements CountryDao by running SQLite statements on the given RoomDatabase. A read prepares
 * the SELECT and looks up each column index by name once. It then steps through the rows and
 * builds a CountryEntity for each one. Writes run inside a transaction through performSuspending.
 * Upserts go through one adapter, built in init, that pairs an INSERT with an UPDATE keyed by id.
 * Every prepared statement is closed in a finally block.
 */
package fitness.online.app.database.data.common.geo.countries

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(
    names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "ArrayInValueClass", "EmptyRange",
        "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SimpleRedundantLet",
        "LocalVariableName", "PrivatePropertyName", "PropertyName", "RemoveEmptyClassBody",
        "RemoveRedundantQualifierName", "RemoveUnnecessaryParentheses", "unused"],
)
public class CountryDao_Impl(
    __db: RoomDatabase,
) : CountryDao {
    private val __db: RoomDatabase
    /**
     * Built once and reused by every upsertCountries call. For each entity it tries the INSERT and
     * falls back to the UPDATE when a row with that id already exists.
     */
    private val __upsertAdapterOfCountryEntity: EntityUpsertAdapter<CountryEntity>

    init {
        this.__db = __db
        this.__upsertAdapterOfCountryEntity = EntityUpsertAdapter<CountryEntity>(
            entityInsertAdapter = object : EntityInsertAdapter<CountryEntity>() {
                // Placeholders are 1-based and follow the column order: id, name, iso, weight,
                // position.
                protected override fun createQuery(): String =
                    "INSERT INTO `countries` (`id`,`name`,`iso`,`weight`,`position`) VALUES (?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
                    statement.bindLong(index = 1, value = entity.id)
                    statement.bindText(index = 2, value = entity.name)
                    val _tmpIso: String? = entity.iso
                    // iso is nullable, so a null value is bound as SQL NULL rather than as text.
                    if (_tmpIso == null) {
                        statement.bindNull(index = 3)
                    } else {
                        statement.bindText(index = 3, value = _tmpIso)
                    }
                    // weight and position are Int but are bound widened to Long.
                    statement.bindLong(index = 4, value = entity.weight.toLong())
                    statement.bindLong(index = 5, value = entity.position.toLong())
                }
            },
            updateAdapter = object : EntityDeleteOrUpdateAdapter<CountryEntity>() {
                // The sixth placeholder is the WHERE id. The id column is also set, but to the
                // same value, so the key does not change.
                protected override fun createQuery(): String =
                    "UPDATE `countries` SET `id` = ?,`name` = ?,`iso` = ?,`weight` = ?,`position` = ? WHERE `id` = ?"

                protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
                    val _tmpId: Long = entity.id
                    statement.bindLong(index = 1, value = _tmpId)
                    statement.bindText(index = 2, value = entity.name)
                    val _tmpIso: String? = entity.iso
                    if (_tmpIso == null) {
                        statement.bindNull(index = 3)
                    } else {
                        statement.bindText(index = 3, value = _tmpIso)
                    }
                    statement.bindLong(index = 4, value = entity.weight.toLong())
                    statement.bindLong(index = 5, value = entity.position.toLong())
                    // This is the same id as parameter 1 and selects the row to overwrite.
                    statement.bindLong(index = 6, value = _tmpId)
                }
            }
        )
    }

    public override suspend fun getCountries(): List<CountryEntity> {
        val _sql: String = "SELECT * FROM countries ORDER BY weight, name"
        // Runs read-only and outside a transaction because the query only reads.
        return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection
                ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                // Indices are found by column name, so they do not depend on the column order that
                // SELECT * returns. A missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "name")
                val _columnIndexOfIso: Int = getColumnIndexOrThrow(stmt = _stmt, name = "iso")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(stmt = _stmt, name = "weight")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(
                    stmt = _stmt,
                    name = "position"
                )
                val _result: MutableList<CountryEntity> = mutableListOf<CountryEntity>()
                // step() returns false after the last row, so an empty table gives an empty list.
                while (_stmt.step()) {
                    val _item: CountryEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(index = _columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(index = _columnIndexOfName)
                    val _tmpIso: String?
                    if (_stmt.isNull(index = _columnIndexOfIso)) {
                        _tmpIso = null
                    } else {
                        _tmpIso = _stmt.getText(index = _columnIndexOfIso)
                    }
                    val _tmpWeight: Int
                    // Integers come back as Long and are narrowed to Int. A stored value outside
                    // the Int range wraps.
                    _tmpWeight = _stmt.getLong(index = _columnIndexOfWeight).toInt()
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(index = _columnIndexOfPosition).toInt()
                    _item = CountryEntity(
                        id = _tmpId,
                        name = _tmpName,
                        iso = _tmpIso,
                        weight = _tmpWeight,
                        position = _tmpPosition
                    )
                    _result.add(element = _item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even if a lookup or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * The whole list is written in one transaction, and an empty list writes nothing.
     */
    public override suspend fun upsertCountries(countries: List<CountryEntity>): Unit =
        performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        __upsertAdapterOfCountryEntity.upsert(connection = _connection, entities = countries)
    }

    public override suspend fun deleteAllCountries() {
        val _sql: String = "DELETE FROM countries"
        return performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection
                ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                // A single step runs the DELETE. It yields no rows, so the result is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns no type converters, since every column is a Long, Int or String.
     */
    public companion object {
        @Suppress("UNCHECKED_CAST")
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
