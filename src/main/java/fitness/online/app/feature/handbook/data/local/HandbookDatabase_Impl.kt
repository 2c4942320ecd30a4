/*
 * Wires the handbook Room database together. It hands out one shared instance of each of thirteen
 * DAO implementations and tells Room which tables exist, so that change tracking and
 * clearAllTables cover every table. It also reports which type converters each DAO needs. Each DAO
 * is built from this database object on its first request and then reused. Creating, opening,
 * migrating and validating the schema are handed to HandbookOpenDelegate, which calls back into
 * initInvalidationTracker on each open so the tracker from createInvalidationTracker is set up on
 * that connection.
 */
package fitness.online.app.feature.handbook.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookFaqDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookFaqDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookMetadataDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookMetadataDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookPharmacyDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookPharmacyDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductIngredientDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductIngredientDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookSportFoodDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookSportFoodDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao_Impl
import kotlin.reflect.KClass

/**
 * The table lists, the DAO getters and the converter map here must name the same tables and DAOs
 * as the schema in HandbookOpenDelegate. A table added there but left out of the lists here would
 * be skipped by invalidation and by clearAllTables.
 */
@Suppress("UNCHECKED_CAST")
class HandbookDatabase_Impl : HandbookDatabase() {
  /**
   * Each DAO sits behind a Kotlin lazy, which is synchronized by default, so concurrent first
   * calls still build just one instance. The DAO receives this database as its only constructor
   * argument.
   */
  private val metadataDaoLazy: Lazy<HandbookMetadataDao> = lazy {
    HandbookMetadataDao_Impl(this)
  }

  private val exerciseDaoLazy: Lazy<HandbookExerciseDao> = lazy {
    HandbookExerciseDao_Impl(this)
  }

  private val filterTagDaoLazy: Lazy<HandbookFilterTagDao> = lazy {
    HandbookFilterTagDao_Impl(this)
  }

  private val exerciseFilterDaoLazy: Lazy<HandbookExerciseFilterDao> = lazy {
    HandbookExerciseFilterDao_Impl(this)
  }

  private val faqDaoLazy: Lazy<HandbookFaqDao> = lazy {
    HandbookFaqDao_Impl(this)
  }

  private val productIngredientDaoLazy: Lazy<HandbookProductIngredientDao> = lazy {
    HandbookProductIngredientDao_Impl(this)
  }

  private val productFilterDaoLazy: Lazy<HandbookProductFilterDao> = lazy {
    HandbookProductFilterDao_Impl(this)
  }

  private val categoryDaoLazy: Lazy<HandbookCategoryDao> = lazy {
    HandbookCategoryDao_Impl(this)
  }

  private val pharmacyDaoLazy: Lazy<HandbookPharmacyDao> = lazy {
    HandbookPharmacyDao_Impl(this)
  }

  private val productDaoLazy: Lazy<HandbookProductDao> = lazy {
    HandbookProductDao_Impl(this)
  }

  private val productTagDaoLazy: Lazy<HandbookProductTagDao> = lazy {
    HandbookProductTagDao_Impl(this)
  }

  private val sportFoodDaoLazy: Lazy<HandbookSportFoodDao> = lazy {
    HandbookSportFoodDao_Impl(this)
  }

  private val tagDaoLazy: Lazy<HandbookTagDao> = lazy {
    HandbookTagDao_Impl(this)
  }

  /**
   * Room calls this to get the object that creates, validates and migrates the schema. Passing
   * this lets the delegate reach initInvalidationTracker from its onOpen hook.
   */
  override fun createOpenDelegate(): RoomOpenDelegateMarker = HandbookOpenDelegate(this)

  /**
   * The open delegate is a separate class, so it reaches the protected tracker setup through this.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }


  /**
   * Builds the tracker that records which tables were written, so observers of those tables can be
   * told to re-query.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    // Maps each FTS4 table to the content table it indexes. products_fts holds no text of its own,
    // so watching it is tracked through writes to products, and exercises_fts is tracked the same
    // way through exercises.
    shadowTablesMap["products_fts"] = "products"
    shadowTablesMap["exercises_fts"] = "exercises"
    // The empty map is the view map, since the schema defines no views. The names after it are all
    // sixteen tables created in HandbookOpenDelegate: fourteen ordinary tables and the two FTS
    // tables.
    return InvalidationTracker(this, shadowTablesMap, mutableMapOf(), "metadata", "category",
        "pharmacies", "products", "product_tags", "sport_foods", "tags", "exercises",
        "filter_tag", "faqs", "product_ingredients", "exercise_filters", "filter_tag_cross_ref",
        "product_filters", "products_fts", "exercises_fts")
  }

  /**
   * Empties the same sixteen tables the tracker lists. The true flag marks that the schema
   * declares foreign keys, which filter_tag_cross_ref does toward exercise_filters and filter_tag.
   */
  override fun clearAllTables() {
    super.performClear(true, "metadata", "category", "pharmacies", "products", "product_tags",
        "sport_foods", "tags", "exercises", "filter_tag", "faqs", "product_ingredients",
        "exercise_filters", "filter_tag_cross_ref", "product_filters", "products_fts",
        "exercises_fts")
  }

  /**
   * No table relies on an auto-migration spec class, so the returned set is empty.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  /**
   * Returns an empty list no matter which specs are passed in; the map argument is never read.
   */
  override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val __migrations: MutableList<Migration> = mutableListOf()
    return __migrations
  }

  /**
   * Each getter returns the lazy's value, so the first call constructs the DAO and every later
   * call returns that same object.
   */
  override fun metadataDao(): HandbookMetadataDao = metadataDaoLazy.value

  override fun exerciseDao(): HandbookExerciseDao = exerciseDaoLazy.value

  override fun filterTagDao(): HandbookFilterTagDao = filterTagDaoLazy.value

  override fun exerciseFilterDao(): HandbookExerciseFilterDao = exerciseFilterDaoLazy.value

  override fun faqDao(): HandbookFaqDao = faqDaoLazy.value

  override fun productIngredientDao(): HandbookProductIngredientDao =
      productIngredientDaoLazy.value

  override fun productFilterDao(): HandbookProductFilterDao = productFilterDaoLazy.value

  override fun categoryDao(): HandbookCategoryDao = categoryDaoLazy.value

  override fun pharmacyDao(): HandbookPharmacyDao = pharmacyDaoLazy.value

  override fun productDao(): HandbookProductDao = productDaoLazy.value

  override fun productTagDao(): HandbookProductTagDao = productTagDaoLazy.value

  override fun sportFoodDao(): HandbookSportFoodDao = sportFoodDaoLazy.value

  override fun tagDao(): HandbookTagDao = tagDaoLazy.value

  /**
   * Keys every DAO interface to the converter classes its implementation asks for, so Room can
   * match what the DAOs require against the converters supplied to the database.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // All thirteen DAOs appear here, the same set as the lazy fields. Each list comes from that
    // implementation's getRequiredConverters and may be empty.
    _typeConvertersMap.put(HandbookMetadataDao::class, HandbookMetadataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookCategoryDao::class, HandbookCategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookPharmacyDao::class, HandbookPharmacyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookProductDao::class, HandbookProductDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookProductTagDao::class, HandbookProductTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookSportFoodDao::class, HandbookSportFoodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookTagDao::class, HandbookTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookExerciseDao::class, HandbookExerciseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookFilterTagDao::class, HandbookFilterTagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookExerciseFilterDao::class,
        HandbookExerciseFilterDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookFaqDao::class, HandbookFaqDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookProductIngredientDao::class,
        HandbookProductIngredientDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HandbookProductFilterDao::class,
        HandbookProductFilterDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }
}
