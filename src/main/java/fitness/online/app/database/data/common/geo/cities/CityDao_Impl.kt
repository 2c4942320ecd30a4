package fitness.online.app.database.data.common.geo.cities

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class CityDao_Impl(
  __db: RoomDatabase,
) : CityDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfCityEntity: EntityUpsertAdapter<CityEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfCityEntity = EntityUpsertAdapter<CityEntity>(object :
        EntityInsertAdapter<CityEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `cities` (`id`,`country_id`,`name`,`position`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.countryId)
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.position.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<CityEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `cities` SET `id` = ?,`country_id` = ?,`name` = ?,`position` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CityEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.countryId)
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.position.toLong())
        statement.bindLong(5, entity.id)
      }
    })
  }

  public override suspend fun upsertCities(cities: List<CityEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __upsertAdapterOfCityEntity.upsert(_connection, cities)
  }

  public override suspend fun getCitiesByCountryId(countryId: Long): List<CityEntity> {
    val _sql: String = "SELECT * FROM cities WHERE country_id = ? ORDER BY position"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId)
        val _columnIndexOfId: Int = 0
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "country_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<CityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = CityEntity(_tmpId,_tmpCountryId,_tmpName,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMaxPositionByCountryId(countryId: Long): Int {
    val _sql: String = "SELECT MAX(position) FROM cities WHERE country_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteCitiesByCountryId(countryId: Long): Unit {
    val _sql: String = "DELETE FROM cities WHERE country_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
