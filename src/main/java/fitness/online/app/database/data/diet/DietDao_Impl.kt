/*
 * Persists a diet tree in a Room database: one `diet` row per course, `diet_meal` rows per course
 * and `diet_meal_product` rows per meal. The init block builds one insert or update adapter per
 * entity type, and each suspend write hands its adapter a connection from performSuspending.
 * Single deletes and the handbook lookup prepare their own statement and close it in finally.
 * Whole-diet reads go through DietWithMealsQuery with this DAO passed in. The two populate methods
 * fill caller-supplied maps keyed by id, meals into courses and products into meals, and the meal
 * pass fetches products between its two passes over the rows.
 */
package fitness.online.app.database.data.diet

import app.diet.db.DietWithMealsQuery

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.LocalDateConverter

import java.time.LocalTime

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

public class DietDao_Impl(
  __db: RoomDatabase,
) : DietDao {
  val __db: RoomDatabase

  /**
   * Shared by meal inserts, updates and reads, so a meal's time is written and parsed through the
   * same String form.
   */
  val __localDateConverter: LocalDateConverter = LocalDateConverter()

  val __insertAdapterOfDietEntity: EntityInsertAdapter<DietEntity>

  val __insertAdapterOfMealEntity: EntityInsertAdapter<MealEntity>

  val __insertAdapterOfMealProductEntity: EntityInsertAdapter<MealProductEntity>

  val __updateAdapterOfMealEntity: EntityDeleteOrUpdateAdapter<MealEntity>

  val __updateAdapterOfMealProductEntity: EntityDeleteOrUpdateAdapter<MealProductEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDietEntity = object : EntityInsertAdapter<DietEntity>() {
      // With INSERT OR REPLACE, a row that clashes on a unique key is deleted and the new one
      // inserted, so saving a diet again overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `diet` (`course_id`,`diet_id`,`common_advices`,`total_energy_value`,`protein_amount`,`fat_amount`,`carbohydrate_amount`) VALUES (?,?,?,?,?,?,?)"

      // Parameters are 1-based and follow the column order of the query above; dietId needs toLong
      // because bindLong takes a Long, while courseId is bound as it is.
      protected override fun bind(statement: SQLiteStatement, entity: DietEntity) {
        statement.bindLong(1, entity.courseId)
        statement.bindLong(2, entity.dietId.toLong())
        val _tmpCommonAdvices: String? = entity.commonAdvices
        // commonAdvices is nullable and becomes SQL NULL; the four amounts go through bindDouble
        // with no null branch, so they are non-null on the entity.
        if (_tmpCommonAdvices == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCommonAdvices)
        }
        statement.bindDouble(4, entity.totalEnergyValue)
        statement.bindDouble(5, entity.proteinAmount)
        statement.bindDouble(6, entity.fatAmount)
        statement.bindDouble(7, entity.carbohydrateAmount)
      }
    }
    this.__insertAdapterOfMealEntity = object : EntityInsertAdapter<MealEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `diet_meal` (`meal_id`,`course_id`,`time`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MealEntity) {
        statement.bindLong(1, entity.mealId.toLong())
        statement.bindLong(2, entity.courseId)
        // A null from the converter is stored as NULL, but populateMealsForCourses throws
        // IllegalStateException when it reads a NULL time back.
        val _tmp: String? = __localDateConverter.fromLocalTimeToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }
    }
    this.__insertAdapterOfMealProductEntity = object :
        EntityInsertAdapter<MealProductEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `diet_meal_product` (`product_id`,`meal_id`,`course_id`,`post_product_id`,`product_portion`,`comment`,`title`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MealProductEntity) {
        statement.bindLong(1, entity.productId.toLong())
        statement.bindLong(2, entity.mealId.toLong())
        statement.bindLong(3, entity.courseId)
        statement.bindLong(4, entity.handbookProductId)
        statement.bindDouble(5, entity.productPortionGrams)
        // comment and title are bound with bindText and no null branch, so both are non-null on
        // the entity.
        statement.bindText(6, entity.comment)
        statement.bindText(7, entity.title)
      }
    }
    this.__updateAdapterOfMealEntity = object : EntityDeleteOrUpdateAdapter<MealEntity>() {
      // UPDATE OR REPLACE matches the row by meal_id; if the new values clash with another row's
      // unique key, SQLite deletes that other row instead of failing.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `diet_meal` SET `meal_id` = ?,`course_id` = ?,`time` = ? WHERE `meal_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MealEntity) {
        statement.bindLong(1, entity.mealId.toLong())
        statement.bindLong(2, entity.courseId)
        val _tmp: String? = __localDateConverter.fromLocalTimeToString(entity.time)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        // The WHERE key reuses mealId, so an update can change course and time but never moves a
        // meal to another id.
        statement.bindLong(4, entity.mealId.toLong())
      }
    }
    this.__updateAdapterOfMealProductEntity = object : EntityDeleteOrUpdateAdapter<MealProductEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `diet_meal_product` SET `product_id` = ?,`meal_id` = ?,`course_id` = ?,`post_product_id` = ?,`product_portion` = ?,`comment` = ?,`title` = ? WHERE `product_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MealProductEntity) {
        statement.bindLong(1, entity.productId.toLong())
        statement.bindLong(2, entity.mealId.toLong())
        statement.bindLong(3, entity.courseId)
        statement.bindLong(4, entity.handbookProductId)
        statement.bindDouble(5, entity.productPortionGrams)
        statement.bindText(6, entity.comment)
        statement.bindText(7, entity.title)
        // As with meals, the WHERE key is the same productId bound first, so the product keeps its
        // id and only its other columns change.
        statement.bindLong(8, entity.productId.toLong())
      }
    }
  }

  /**
   * The flags are isReadOnly = false, because this writes, and inTransaction = true.
   */
  public override suspend fun insertDietEntity(diet: DietEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDietEntity.insert(_connection, diet)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun insertDietJoin(dietFull: DietWithMealsJoin): Unit = performInTransactionSuspending(__db) {
    // super@DietDao_Impl runs DietDao's own default body; whatever writes it issues run inside
    // this one transaction, committed together or rolled back on an exception.
    super@DietDao_Impl.insertDietJoin(dietFull)
  }

  public override suspend fun insertMealEntity(meal: MealEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMealEntity.insert(_connection, meal)
  }

  public override suspend fun insertProductEntity(product: MealProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMealProductEntity.insert(_connection, product)
  }

  /**
   * handle runs the UPDATE; a meal with no row for its mealId changes nothing and raises no error.
   */
  public override suspend fun updateMealEntity(meal: MealEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMealEntity.handle(_connection, meal)
  }

  public override suspend fun updateProductEntity(product: MealProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMealProductEntity.handle(_connection, product)
  }

  public override suspend fun deleteMealEntity(mealId: Int) {
    // The statement names only diet_meal; rows in diet_meal_product with this meal_id go too only
    // if the schema cascades.
    val _sql: String = "DELETE FROM diet_meal WHERE meal_id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // finally closes the statement even when binding or stepping throws, so a failed delete
      // leaves no open statement on the connection.
      try {
        _stmt.bindLong(1, mealId.toLong())
        // One step runs the DELETE; an id with no row deletes nothing and is not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteProductEntity(productId: Int) {
    val _sql: String = "DELETE FROM diet_meal_product WHERE product_id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, productId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeDietWithMealsJoinByCourseId(courseId: Long): Flow<DietWithMealsJoin?> {
    // createFlow runs the query again whenever any of the three listed tables changes, so editing
    // a single product re-emits the whole diet; the true flag runs each read in a transaction.
    return createFlow(__db, true, arrayOf("diet_meal_product", "diet_meal", "diet")) { _connection ->
      DietWithMealsQuery(courseId, this, 0).invoke(_connection) as DietWithMealsJoin?
    }
  }

  public override suspend fun getDietWithMealsJoinByCourseId(courseId: Long): DietWithMealsJoin? {
    // Same read as the Flow above but done once; the flags mark it read-only and transactional.
    return performSuspending(__db, true, true) { _connection ->
      DietWithMealsQuery(courseId, this, 1).invoke(_connection) as DietWithMealsJoin?
    }
  }

  public override suspend fun getProductByHandbookProductId(handbookProductId: Long):
      MealProductEntity? {
    // If several rows share post_product_id, only the first row stepped is returned, and no match
    // gives null; unlike the diet reads, this one runs without a transaction.
    val _sql: String = "SELECT * FROM diet_meal_product WHERE post_product_id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, handbookProductId)
        // Indices are looked up by name because of SELECT *, so column order in the table does not
        // matter; a missing column throws before any row is read.
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfMealId: Int = getColumnIndexOrThrow(_stmt, "meal_id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfPostProductId: Int = getColumnIndexOrThrow(_stmt, "post_product_id")
        val _columnIndexOfProductPortion: Int = getColumnIndexOrThrow(_stmt, "product_portion")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _result: MealProductEntity?
        if (_stmt.step()) {
          // getLong(...).toInt() narrows the stored ids to Int, the reverse of the toLong used
          // when binding them.
          _result = MealProductEntity(_stmt.getLong(_columnIndexOfProductId).toInt(),
              _stmt.getLong(_columnIndexOfMealId).toInt(), _stmt.getLong(_columnIndexOfCourseId),
              _stmt.getLong(_columnIndexOfPostProductId), _stmt.getDouble(_columnIndexOfProductPortion),
              _stmt.getText(_columnIndexOfComment), _stmt.getText(_columnIndexOfTitle))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the map's keys are read as course ids; each diet_meal row of a listed course adds one
   * MealWithProductJoin to that course's list, and a course with no meals keeps its list
   * unchanged.
   */
  fun populateMealsForCourses(_connection: SQLiteConnection, courseIds: LongSparseArray<MutableList<MealWithProductJoin>>) {
    if (courseIds.isEmpty()) {
      return
    }
    // The IN list takes one bound parameter per key, and 999 keeps it within SQLite's parameter
    // limit; larger maps are split into chunks by recursiveFetchLongSparseArray, and each chunk
    // comes back into this method.
    if (courseIds.size() > 999) {
      recursiveFetchLongSparseArray(courseIds, true) { mealIds ->
        populateMealsForCourses(_connection, mealIds)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `meal_id`,`course_id`,`time` FROM `diet_meal` WHERE `course_id` IN (")
    val _inputSize: Int = courseIds.size()
    // appendPlaceholders writes one ? per key, comma separated; for example three course ids give
    // IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt counts from 0 while bind positions count from 1, so key i goes to parameter i+1.
    for (_item in 0 until courseIds.size()) {
      val _item_1: Long = courseIds.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "course_id")
      // With no course_id column the method returns without adding any meal; the finally below
      // still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // First pass: one empty product list for each distinct meal id; column 0 is meal_id by the
      // order of the SELECT.
      val _tmpRelation: LongSparseArray<MutableList<MealProductEntity>?> =
          LongSparseArray<MutableList<MealProductEntity>?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(0)
        if (!_tmpRelation.containsKey(_tmpKey)) {
          _tmpRelation.put(_tmpKey, mutableListOf<MealProductEntity>())
        }
      }
      // reset rewinds the statement and keeps its bindings, so the second pass reads the same
      // rows; products are fetched in between, into the lists this pass will attach.
      _stmt.reset()
      populateProductsForMeals(_connection, _tmpRelation)
      while (_stmt.step()) {
        val _tmpKey_1: Long = _stmt.getLong(_itemKeyIndex)
        // A row whose course id has no entry in the map is skipped.
        val _tmpRelationCollection: MutableList<MealWithProductJoin>? = courseIds[_tmpKey_1]
        if (_tmpRelationCollection != null) {
          val _tmpMeal: MealEntity
          val _tmpMealId: Int
          _tmpMealId = _stmt.getLong(0).toInt()
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(1)
          val _tmpTime: LocalTime
          val _tmp: String?
          if (_stmt.isNull(2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(2)
          }
          val _tmp_1: LocalTime? = __localDateConverter.fromStringToLocalTime(_tmp)
          // A null from the converter ends the whole load with IllegalStateException, since
          // MealEntity takes a non-null LocalTime.
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.LocalTime', but it was NULL.")
          } else {
            _tmpTime = _tmp_1
          }
          _tmpMeal = MealEntity(_tmpMealId, _tmpCourseId, _tmpTime)
          val _tmpProducts: MutableList<MealProductEntity>
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(0)
          // checkNotNull cannot fail here: both passes read the same rows, and the first put a
          // list under every meal_id they return.
          _tmpProducts = checkNotNull(_tmpRelation[_tmpKey_2])
          // The products list is shared by reference with _tmpRelation, so it already holds what
          // populateProductsForMeals added.
          _tmpRelationCollection.add(MealWithProductJoin(_tmpMeal, _tmpProducts))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds every diet_meal_product row whose meal_id is a key of the map to that key's list; a key
   * whose list is null is skipped, and no list is created for it.
   */
  fun populateProductsForMeals(_connection: SQLiteConnection, mealIds: LongSparseArray<MutableList<MealProductEntity>?>) {
    if (mealIds.isEmpty()) {
      return
    }
    // Same 999-key chunking as for courses: each chunk is passed back into this method.
    if (mealIds.size() > 999) {
      recursiveFetchLongSparseArray(mealIds, true) { productIds ->
        populateProductsForMeals(_connection, productIds)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `product_id`,`meal_id`,`course_id`,`post_product_id`,`product_portion`,`comment`,`title` FROM `diet_meal_product` WHERE `meal_id` IN (")
    val _inputSize: Int = mealIds.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in 0 until mealIds.size()) {
      val _item_1: Long = mealIds.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "meal_id")
      // A missing meal_id column leaves every list as it was.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelationCollection: MutableList<MealProductEntity>? = mealIds[_tmpKey]
        if (_tmpRelationCollection != null) {
          val _item_2: MealProductEntity
          val _tmpProductId: Int
          // Values are read by position, matching the explicit column list of the SELECT, while
          // the map key was found by name.
          _tmpProductId = _stmt.getLong(0).toInt()
          val _tmpMealId_1: Int
          _tmpMealId_1 = _stmt.getLong(1).toInt()
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(2)
          val _tmpPostProductId: Long
          _tmpPostProductId = _stmt.getLong(3)
          val _tmpProductPortion: Double
          _tmpProductPortion = _stmt.getDouble(4)
          val _tmpComment: String
          _tmpComment = _stmt.getText(5)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(6)
          _item_2 = MealProductEntity(_tmpProductId, _tmpMealId_1, _tmpCourseId, _tmpPostProductId,
              _tmpProductPortion, _tmpComment, _tmpTitle)
          _tmpRelationCollection.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty: LocalDateConverter is created directly in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
