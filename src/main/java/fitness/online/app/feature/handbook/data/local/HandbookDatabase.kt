/*
 * Declares the Room schema for the handbook's local store and gives one abstract DAO accessor per
 * group of tables. Room generates the concrete subclass from the annotation. The entity list
 * therefore decides which tables exist, and the generated code implements every accessor.
 * HandbookDatabaseFactory builds instances per locale, either seeded from a packaged asset or
 * opened by name. Callers reach all queries through these accessors. For example, the exercises
 * data source uses the exercise DAO for both its FTS search and its plain search.
 */
package fitness.online.app.feature.handbook.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookFaqDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookMetadataDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookPharmacyDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductIngredientDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookSportFoodDao
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntityFts
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookMetadataEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity

/**
 * The exercise FTS entity is listed next to the exercise entity so the full-text exercise queries
 * have their virtual table; removing it would leave those searches with no table. Since
 * exportSchema is off, no schema JSON is written. The factory enables destructive fallback, so
 * raising version without a migration drops every table instead of failing.
 */
@Database(
    entities = [
        HandbookExerciseEntity::class,
        HandbookExerciseEntityFts::class,
        HandbookSportFoodEntity::class,
        HandbookCategoryEntity::class,
        HandbookTagEntity::class,
        HandbookFilterTagEntity::class,
        HandbookProductEntity::class,
        HandbookProductFilterEntity::class,
        HandbookProductIngredientEntity::class,
        HandbookProductTagEntity::class,
        HandbookFaqEntity::class,
        HandbookMetadataEntity::class,
        HandbookPharmacyEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * The accessors are only usable on an instance built by the factory, since Room supplies their
 * bodies in the generated subclass.
 */
abstract class HandbookDatabase : RoomDatabase() {

    abstract fun exerciseDao(): HandbookExerciseDao

    abstract fun sportFoodDao(): HandbookSportFoodDao

    abstract fun categoryDao(): HandbookCategoryDao

    abstract fun tagDao(): HandbookTagDao

    abstract fun filterTagDao(): HandbookFilterTagDao

    abstract fun productDao(): HandbookProductDao

    abstract fun productFilterDao(): HandbookProductFilterDao

    abstract fun productTagDao(): HandbookProductTagDao

    abstract fun productIngredientDao(): HandbookProductIngredientDao

    abstract fun faqDao(): HandbookFaqDao

    abstract fun metadataDao(): HandbookMetadataDao

    abstract fun pharmacyDao(): HandbookPharmacyDao

    abstract fun exerciseFilterDao(): HandbookExerciseFilterDao
}
