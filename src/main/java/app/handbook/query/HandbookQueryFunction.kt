/*
 * Serves as one callable object with three behaviours picked by the mode field. Mode 0 assembles a
 * sport food details content state from a category, a view model and two styled texts. Mode 1 runs
 * a full-text exercise search, and any other mode runs the same search over products. The fields
 * are shared slots whose meaning depends on the mode: the first constructor fills them with UI
 * objects, and the second fills them with search parameters and a DAO. In the search modes the
 * argument to invoke must be an SQLiteConnection, and the statement is prepared, bound, stepped
 * into entities and closed before returning.
 */
package app.handbook.query

import android.text.Spanned
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsEmbeddedEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsValueEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookVideoEmbeddedEntity
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsViewModel
import fitness.online.app.feature.handbook.ui.sportFood.details.ViewState

/**
 * Implements Function1 so it can be passed wherever a one-argument function is expected. The
 * return type is Any? because mode 0 yields a ViewState.Content and the search modes yield a
 * MutableList of entities.
 */
class HandbookQueryFunction : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The first constructor pins it to 0, the second takes it from
     * the caller, and any value other than 0 or 1 falls through to the product search.
     */
    val mode: Int
    /**
     * Holds a HandbookCategory in mode 0 and a nullable Long category filter in the search modes.
     * A null filter turns category filtering off in the SQL.
     */
    val categoryId: Any?
    val midPattern: Any?
    val query: String
    /**
     * Holds the primary Spanned in mode 0. In the search modes it holds the pattern bound to the
     * eighth parameter, the one that gives a matching title rank 1.
     */
    val endPattern: CharSequence
    /**
     * Holds the secondary Spanned in mode 0. In the search modes it holds the exercise or product
     * DAO implementation, whose converters decode stored text and integer columns into entity
     * fields.
     */
    val itemsDao: Any?
    val startWithPattern: String?

    constructor(
        category: HandbookCategory,
        viewModel: HandbookSportFoodDetailsViewModel,
        query: String,
        primaryText: Spanned,
        secondaryText: Spanned,
        startWithPattern: String,
    ) {
        // Fixes the mode to 0 so invoke takes the view-state branch. The fields are reused
        // regardless of their names, and invoke casts each one back to exactly the type stored
        // here.
        mode = 0
        this.categoryId = category
        this.midPattern = viewModel
        this.query = query
        this.endPattern = primaryText
        this.itemsDao = secondaryText
        this.startWithPattern = startWithPattern
    }

    /**
     * Search constructor. The mode must be 1 for exercises or any value other than 0 for products;
     * with 0, invoke would cast the Long? category to HandbookCategory and throw
     * ClassCastException. itemsDao must match the mode: HandbookExerciseDao_Impl for 1 and
     * HandbookProductDao_Impl otherwise, or the cast in invoke throws.
     */
    constructor(
        query: String,
        categoryId: Long?,
        startWithPattern: String?,
        midPattern: String?,
        endPattern: String,
        itemsDao: Any,
        mode: Int,
    ) {
        this.mode = mode
        this.query = query
        this.categoryId = categoryId
        this.startWithPattern = startWithPattern
        this.midPattern = midPattern
        this.endPattern = endPattern
        this.itemsDao = itemsDao
    }

    /**
     * Builds a fresh result on every call and keeps no state between calls, so one instance can be
     * invoked repeatedly. A mismatch between the mode and the stored field types only surfaces
     * here, as a ClassCastException, not at construction.
     */
    override fun invoke(argument: Any?): Any? {
        // Mode 0 builds the sport food details state, mode 1 searches exercises, any other mode searches products.
        when (mode) {
            0 -> {
                val category = categoryId as HandbookCategory
                val viewModel = midPattern as HandbookSportFoodDetailsViewModel
                val primaryText = endPattern as Spanned
                val secondaryText = itemsDao as Spanned
                val title = category.title
                // The scale is read from the provider on each call, so two calls on the same
                // instance can yield different Content if the provider's value changed in between.
                val scale: Float = viewModel.scaleProvider.scale()
                val featureEnabled: Boolean = viewModel.isFeatureEnabled
                // In this branch startWithPattern came from the first constructor as a non-null
                // String, and the argument passed to invoke is never used.
                return ViewState.Content(title, query, primaryText, secondaryText, startWithPattern, scale, featureEnabled)
            }
            1 -> {
                // Casting null to Long? succeeds, so a null category is accepted here and means no
                // category filter in the query.
                val _categoryId: Long? = categoryId as Long?
                val _midPattern: String? = midPattern as String?
                val _endPattern: String = endPattern as String
                val _dao: HandbookExerciseDao_Impl = itemsDao as HandbookExerciseDao_Impl
                // The argument must be an SQLiteConnection that is ready to use. This branch never
                // opens or closes the connection; it only prepares and closes its own statement.
                val connection = argument as SQLiteConnection
                // Eight positional parameters, in order: 1 is the full-text match query, 2 and 3
                // are the category filter, 4 and 5 are startWithPattern, 6 and 7 are midPattern,
                // and 8 is endPattern. With category 5, the clause 5 IS NULL is false, so
                // category_id = 5 is required. With null, NULL IS NULL is true and every category
                // passes.
                val _sql: String = """
        SELECT e.* FROM exercises e
        INNER JOIN exercises_fts fts ON e.rowid = fts.rowid
        WHERE exercises_fts MATCH ?
        AND (? IS NULL OR e.category_id = ?)
        ORDER BY
          CASE
            WHEN ? IS NOT NULL AND e.title LIKE ? THEN 0
            WHEN ? IS NOT NULL AND e.title LIKE ? THEN 0
            WHEN e.title LIKE ? THEN 1
            ELSE 2
          END,
          e.title COLLATE NOCASE
        """
                // Prepared outside the try block, so if prepare itself throws there is no
                // statement for the finally block to close.
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // SQLite parameter indexes start at 1, and the binds below must follow the
                    // order in which the placeholders appear in the SQL text.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, query)
                    _argIndex = 2
                    // The same value is bound at 2 and 3 because the SQL reads it once for the IS
                    // NULL test and once for the equality test. Binding null at both keeps the OR
                    // true for every row.
                    val _tmpCategoryId: Long? = _categoryId
                    if (_tmpCategoryId == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindLong(_argIndex, _tmpCategoryId)
                    }
                    _argIndex = 3
                    val _tmpCategoryId_1: Long? = _categoryId
                    if (_tmpCategoryId_1 == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindLong(_argIndex, _tmpCategoryId_1)
                    }
                    // Bound at both 4 and 5: index 4 feeds the IS NOT NULL guard and index 5 the
                    // LIKE test. A null pattern makes the guard false, so it can never rank a row
                    // 0.
                    val _tmpStartWithPattern: String? = startWithPattern
                    _argIndex = 4
                    if (_tmpStartWithPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _tmpStartWithPattern)
                    }
                    _argIndex = 5
                    if (_tmpStartWithPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _tmpStartWithPattern)
                    }
                    // Same paired binding as the start pattern: index 6 is the guard and index 7
                    // is the LIKE test. Either pattern matching is enough for rank 0.
                    _argIndex = 6
                    if (_midPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _midPattern)
                    }
                    _argIndex = 7
                    if (_midPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _midPattern)
                    }
                    _argIndex = 8
                    // endPattern is non-null and always bound, so the rank-1 LIKE test runs for
                    // every row that neither rank-0 case caught.
                    _stmt.bindText(_argIndex, _endPattern)
                    // Column positions are looked up by name once, before stepping, so they stay
                    // correct whatever order SELECT e.* returns. Any missing column throws here,
                    // before a single row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfExerciseType: Int = getColumnIndexOrThrow(_stmt, "exercise_type")
                    val _columnIndexOfExecutionOrder: Int = getColumnIndexOrThrow(_stmt, "execution_order")
                    val _columnIndexOfAlternativeIds: Int = getColumnIndexOrThrow(_stmt, "alternative_ids")
                    val _columnIndexOfFilterTagIds: Int = getColumnIndexOrThrow(_stmt, "filter_tag_ids")
                    val _columnIndexOfEquipmentType: Int = getColumnIndexOrThrow(_stmt, "equipment_type")
                    val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                    val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
                    val _columnIndexOfPreviewVideo: Int = getColumnIndexOrThrow(_stmt, "preview_video")
                    val _columnIndexOfWatchVideo: Int = getColumnIndexOrThrow(_stmt, "watch_video")
                    val _columnIndexOfDarkVideo: Int = getColumnIndexOrThrow(_stmt, "dark_video")
                    val _columnIndexOfDarkPreviewVideo: Int = getColumnIndexOrThrow(_stmt, "dark_preview_video")
                    val _columnIndexOfDarkWatchVideo: Int = getColumnIndexOrThrow(_stmt, "dark_watch_video")
                    // The seven embedded video columns carry a video_instruction prefix in the
                    // table, and they are read back into one nested object.
                    val _columnIndexOfMaster: Int = getColumnIndexOrThrow(_stmt, "video_instructionmaster")
                    val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "video_instructionpreview")
                    val _columnIndexOfHls240: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls240")
                    val _columnIndexOfHls360: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls360")
                    val _columnIndexOfHls480: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls480")
                    val _columnIndexOfHls720: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls720")
                    val _columnIndexOfHls1080: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls1080")
                    // The analytics columns carry an analytics_ prefix and are decoded together
                    // into one embedded analytics object.
                    val _columnIndexOfPieChartValues: Int = getColumnIndexOrThrow(_stmt, "analytics_pie_chart_values")
                    val _columnIndexOfMusclesValues: Int = getColumnIndexOrThrow(_stmt, "analytics_muscles_values")
                    // An empty list is returned when no row matches. Rows are appended in the
                    // order the ORDER BY clause produced.
                    val _result: MutableList<HandbookExerciseEntity> = ArrayList()
                    // step returns false once it moves past the last row, which ends the loop.
                    // Each true result leaves the statement positioned on one row for the getters
                    // below.
                    while (_stmt.step()) {
                      val _item: HandbookExerciseEntity
                      val _tmpId: Long
                      _tmpId = _stmt.getLong(_columnIndexOfId)
                      val _tmpTitle: String
                      _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                      // warning is nullable, so isNull is checked before reading. Columns read
                      // directly with getText or getLong are the ones the entity treats as
                      // non-null.
                      val _tmpWarning: String?
                      if (_stmt.isNull(_columnIndexOfWarning)) {
                        _tmpWarning = null
                      } else {
                        _tmpWarning = _stmt.getText(_columnIndexOfWarning)
                      }
                      val _tmpCategoryId_2: Long
                      _tmpCategoryId_2 = _stmt.getLong(_columnIndexOfCategoryId)
                      val _tmpDescription: String
                      _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                      val _tmpExerciseType: HandbookExerciseTypeEntity
                      // exercise_type is stored as an integer. It is narrowed from Long to Int and
                      // then mapped to the enum by the DAO's converters.
                      val _tmpExerciseTypeValue: Int = _stmt.getLong(_columnIndexOfExerciseType).toInt()
                      _tmpExerciseType = _dao.converters().toEnumExerciseTypeEntity(_tmpExerciseTypeValue)
                      val _tmpExecutionOrder: List<String>
                      // execution_order, alternative_ids and filter_tag_ids are stored as text and
                      // decoded into lists by the DAO's converters.
                      val _tmpExecutionOrderText: String = _stmt.getText(_columnIndexOfExecutionOrder)
                      _tmpExecutionOrder = _dao.converters().toStringList(_tmpExecutionOrderText)
                      val _tmpAlternativeIds: List<Long>
                      val _tmpAlternativeIdsText: String = _stmt.getText(_columnIndexOfAlternativeIds)
                      _tmpAlternativeIds = _dao.converters().toLongList(_tmpAlternativeIdsText)
                      val _tmpFilterTagIds: List<Long>
                      val _tmpFilterTagIdsText: String = _stmt.getText(_columnIndexOfFilterTagIds)
                      _tmpFilterTagIds = _dao.converters().toLongList(_tmpFilterTagIdsText)
                      // equipment_type is nullable and read as Long only when present; otherwise
                      // the entity receives null.
                      val _tmpEquipmentType: Long?
                      if (_stmt.isNull(_columnIndexOfEquipmentType)) {
                        _tmpEquipmentType = null
                      } else {
                        _tmpEquipmentType = _stmt.getLong(_columnIndexOfEquipmentType)
                      }
                      val _tmpPhoto: String
                      _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                      val _tmpVideo: String
                      _tmpVideo = _stmt.getText(_columnIndexOfVideo)
                      val _tmpPreviewVideo: String
                      _tmpPreviewVideo = _stmt.getText(_columnIndexOfPreviewVideo)
                      val _tmpWatchVideo: String
                      _tmpWatchVideo = _stmt.getText(_columnIndexOfWatchVideo)
                      val _tmpDarkVideo: String
                      _tmpDarkVideo = _stmt.getText(_columnIndexOfDarkVideo)
                      val _tmpDarkPreviewVideo: String
                      _tmpDarkPreviewVideo = _stmt.getText(_columnIndexOfDarkPreviewVideo)
                      val _tmpDarkWatchVideo: String
                      _tmpDarkWatchVideo = _stmt.getText(_columnIndexOfDarkWatchVideo)
                      // The embedded video object is null only when all seven of its columns are
                      // null. If any one of them holds a value, all seven are read as text and the
                      // object is built.
                      val _tmpVideoInstruction: HandbookVideoEmbeddedEntity?
                      if (_stmt.isNull(_columnIndexOfMaster) && _stmt.isNull(_columnIndexOfPreview) &&
                          _stmt.isNull(_columnIndexOfHls240) && _stmt.isNull(_columnIndexOfHls360) &&
                          _stmt.isNull(_columnIndexOfHls480) && _stmt.isNull(_columnIndexOfHls720) &&
                          _stmt.isNull(_columnIndexOfHls1080)) {
                        _tmpVideoInstruction = null
                      } else {
                        val _tmpMaster: String = _stmt.getText(_columnIndexOfMaster)
                        val _tmpPreview: String = _stmt.getText(_columnIndexOfPreview)
                        val _tmpHls240: String = _stmt.getText(_columnIndexOfHls240)
                        val _tmpHls360: String = _stmt.getText(_columnIndexOfHls360)
                        val _tmpHls480: String = _stmt.getText(_columnIndexOfHls480)
                        val _tmpHls720: String = _stmt.getText(_columnIndexOfHls720)
                        val _tmpHls1080: String = _stmt.getText(_columnIndexOfHls1080)
                        _tmpVideoInstruction = HandbookVideoEmbeddedEntity(_tmpMaster,_tmpPreview,_tmpHls240,_tmpHls360,_tmpHls480,_tmpHls720,_tmpHls1080)
                      }
                      // Analytics is null only when both columns are null. Otherwise both texts
                      // are decoded into value lists by the converters.
                      val _tmpAnalytics: HandbookExerciseAnalyticsEmbeddedEntity?
                      if (_stmt.isNull(_columnIndexOfPieChartValues) && _stmt.isNull(_columnIndexOfMusclesValues)) {
                        _tmpAnalytics = null
                      } else {
                        val _tmpPieChartValuesText: String = _stmt.getText(_columnIndexOfPieChartValues)
                        val _tmpPieChartValues: List<HandbookExerciseAnalyticsValueEntity> = _dao.converters().toAnalyticsValueList(_tmpPieChartValuesText)
                        val _tmpMusclesValuesText: String = _stmt.getText(_columnIndexOfMusclesValues)
                        val _tmpMusclesValues: List<HandbookExerciseAnalyticsValueEntity> = _dao.converters().toAnalyticsValueList(_tmpMusclesValuesText)
                        _tmpAnalytics = HandbookExerciseAnalyticsEmbeddedEntity(_tmpPieChartValues,_tmpMusclesValues)
                      }
                      // The constructor arguments are positional, so they must follow
                      // HandbookExerciseEntity's parameter order exactly. Swapping two String
                      // arguments here would still compile.
                      _item = HandbookExerciseEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId_2,_tmpDescription,_tmpExerciseType,_tmpExecutionOrder,_tmpAlternativeIds,_tmpFilterTagIds,_tmpEquipmentType,_tmpPhoto,_tmpVideo,_tmpPreviewVideo,_tmpWatchVideo,_tmpDarkVideo,_tmpDarkPreviewVideo,_tmpDarkWatchVideo,_tmpVideoInstruction,_tmpAnalytics)
                      _result.add(_item)
                    }
                    // Returning from inside the try block still runs the finally block, so the
                    // statement is closed after the list is complete.
                    return _result
                } finally {
                    // Runs on success and on any exception from binding, column lookup, stepping
                    // or conversion, and releases the prepared statement each time.
                    _stmt.close()
                }
            }
            else -> {
                // Product search: it mirrors the exercise branch using products and products_fts,
                // with the same eight parameters and the same ranking. Only the row mapping
                // differs.
                val _categoryId: Long? = categoryId as Long?
                val _midPattern: String? = midPattern as String?
                val _endPattern: String = endPattern as String
                // The DAO here must be the product implementation; its converters decode the
                // receipt list below.
                val _dao: HandbookProductDao_Impl = itemsDao as HandbookProductDao_Impl
                val connection = argument as SQLiteConnection
                // Ranking example: with startWithPattern and midPattern null and a title that
                // matches endPattern, both rank-0 guards fail on IS NOT NULL and the row gets rank
                // 1. A title matching no pattern gets rank 2 but is still returned, because only
                // MATCH and the category filter exclude rows.
                val _sql: String = """
        SELECT p.* FROM products p
        INNER JOIN products_fts fts ON p.rowid = fts.rowid
        WHERE products_fts MATCH ?
          AND (? IS NULL OR p.category_id = ?)
        ORDER BY
          CASE
            WHEN ? IS NOT NULL AND p.title LIKE ? THEN 0
            WHEN ? IS NOT NULL AND p.title LIKE ? THEN 0
            WHEN p.title LIKE ? THEN 1
            ELSE 2
          END,
          p.title COLLATE NOCASE
        """
                // Prepared before the try block, matching the exercise branch, so a failing
                // prepare leaves nothing to close.
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    // Binding order and null handling are the same as in the exercise branch,
                    // because the placeholders sit in the same positions.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, query)
                    _argIndex = 2
                    val _tmpCategoryId: Long? = _categoryId
                    if (_tmpCategoryId == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindLong(_argIndex, _tmpCategoryId)
                    }
                    _argIndex = 3
                    val _tmpCategoryId_1: Long? = _categoryId
                    if (_tmpCategoryId_1 == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindLong(_argIndex, _tmpCategoryId_1)
                    }
                    val _tmpStartWithPattern: String? = startWithPattern
                    _argIndex = 4
                    if (_tmpStartWithPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _tmpStartWithPattern)
                    }
                    _argIndex = 5
                    if (_tmpStartWithPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _tmpStartWithPattern)
                    }
                    _argIndex = 6
                    if (_midPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _midPattern)
                    }
                    _argIndex = 7
                    if (_midPattern == null) {
                      _stmt.bindNull(_argIndex)
                    } else {
                      _stmt.bindText(_argIndex, _midPattern)
                    }
                    _argIndex = 8
                    _stmt.bindText(_argIndex, _endPattern)
                    // Positions are resolved by name before stepping, and a missing column throws
                    // before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                    val _columnIndexOfProteins: Int = getColumnIndexOrThrow(_stmt, "proteins")
                    val _columnIndexOfCellulose: Int = getColumnIndexOrThrow(_stmt, "cellulose")
                    val _columnIndexOfCarbohydrates: Int = getColumnIndexOrThrow(_stmt, "carbohydrates")
                    val _columnIndexOfCholesterol: Int = getColumnIndexOrThrow(_stmt, "cholesterol")
                    val _columnIndexOfFats: Int = getColumnIndexOrThrow(_stmt, "fats")
                    val _columnIndexOfMonounsaturatedFats: Int = getColumnIndexOrThrow(_stmt, "monounsaturated_fats")
                    val _columnIndexOfSaturatedFats: Int = getColumnIndexOrThrow(_stmt, "saturated_fats")
                    val _columnIndexOfTransFattyAcids: Int = getColumnIndexOrThrow(_stmt, "trans_fatty_acids")
                    val _columnIndexOfPolyunsaturatedFats: Int = getColumnIndexOrThrow(_stmt, "polyunsaturated_fats")
                    val _columnIndexOfBetaCarotene: Int = getColumnIndexOrThrow(_stmt, "beta_carotene")
                    val _columnIndexOfVitaminA: Int = getColumnIndexOrThrow(_stmt, "vitamin_a")
                    val _columnIndexOfVitaminB12: Int = getColumnIndexOrThrow(_stmt, "vitamin_b12")
                    val _columnIndexOfVitaminB6: Int = getColumnIndexOrThrow(_stmt, "vitamin_b6")
                    val _columnIndexOfVitaminC: Int = getColumnIndexOrThrow(_stmt, "vitamin_c")
                    val _columnIndexOfVitaminD: Int = getColumnIndexOrThrow(_stmt, "vitamin_d")
                    val _columnIndexOfVitaminE: Int = getColumnIndexOrThrow(_stmt, "vitamin_e")
                    val _columnIndexOfRiboflavin: Int = getColumnIndexOrThrow(_stmt, "riboflavin")
                    val _columnIndexOfIron: Int = getColumnIndexOrThrow(_stmt, "iron")
                    val _columnIndexOfPotassium: Int = getColumnIndexOrThrow(_stmt, "potassium")
                    val _columnIndexOfCalcium: Int = getColumnIndexOrThrow(_stmt, "calcium")
                    val _columnIndexOfMagnesium: Int = getColumnIndexOrThrow(_stmt, "magnesium")
                    val _columnIndexOfCuprum: Int = getColumnIndexOrThrow(_stmt, "cuprum")
                    val _columnIndexOfNatrium: Int = getColumnIndexOrThrow(_stmt, "natrium")
                    val _columnIndexOfPhosphorus: Int = getColumnIndexOrThrow(_stmt, "phosphorus")
                    val _columnIndexOfZinc: Int = getColumnIndexOrThrow(_stmt, "zinc")
                    val _columnIndexOfGlycemiaIndex: Int = getColumnIndexOrThrow(_stmt, "glycemia_index")
                    val _columnIndexOfDensityOfCaloriesIndex: Int = getColumnIndexOrThrow(_stmt, "density_of_calories_index")
                    val _columnIndexOfInflammatoryFactor: Int = getColumnIndexOrThrow(_stmt, "inflammatory_factor")
                    val _columnIndexOfAntioxidant: Int = getColumnIndexOrThrow(_stmt, "antioxidant")
                    val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                    val _columnIndexOfReceipt: Int = getColumnIndexOrThrow(_stmt, "receipt")
                    // Collects products in SQL ranking order; the list is empty when nothing
                    // matches.
                    val _result: MutableList<HandbookProductEntity> = ArrayList()
                    while (_stmt.step()) {
                      val _item: HandbookProductEntity
                      val _tmpId: Long
                      _tmpId = _stmt.getLong(_columnIndexOfId)
                      val _tmpCategoryId_2: Long
                      _tmpCategoryId_2 = _stmt.getLong(_columnIndexOfCategoryId)
                      val _tmpTitle: String
                      _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                      // Unlike in the exercise entity, description is nullable here, so it is
                      // checked with isNull first.
                      val _tmpDescription: String?
                      if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                      } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                      }
                      val _tmpCalories: Float
                      // Nutrient values are read as double and narrowed to Float to fit the entity
                      // fields. Float keeps about seven significant digits.
                      _tmpCalories = _stmt.getDouble(_columnIndexOfCalories).toFloat()
                      val _tmpProteins: Float
                      _tmpProteins = _stmt.getDouble(_columnIndexOfProteins).toFloat()
                      val _tmpCellulose: Float
                      _tmpCellulose = _stmt.getDouble(_columnIndexOfCellulose).toFloat()
                      val _tmpCarbohydrates: Float
                      _tmpCarbohydrates = _stmt.getDouble(_columnIndexOfCarbohydrates).toFloat()
                      val _tmpCholesterol: Float
                      _tmpCholesterol = _stmt.getDouble(_columnIndexOfCholesterol).toFloat()
                      val _tmpFats: Float
                      _tmpFats = _stmt.getDouble(_columnIndexOfFats).toFloat()
                      val _tmpMonounsaturatedFats: Float
                      _tmpMonounsaturatedFats = _stmt.getDouble(_columnIndexOfMonounsaturatedFats).toFloat()
                      val _tmpSaturatedFats: Float
                      _tmpSaturatedFats = _stmt.getDouble(_columnIndexOfSaturatedFats).toFloat()
                      val _tmpTransFattyAcids: Float
                      _tmpTransFattyAcids = _stmt.getDouble(_columnIndexOfTransFattyAcids).toFloat()
                      val _tmpPolyunsaturatedFats: Float
                      _tmpPolyunsaturatedFats = _stmt.getDouble(_columnIndexOfPolyunsaturatedFats).toFloat()
                      val _tmpBetaCarotene: Float
                      _tmpBetaCarotene = _stmt.getDouble(_columnIndexOfBetaCarotene).toFloat()
                      val _tmpVitaminA: Float
                      _tmpVitaminA = _stmt.getDouble(_columnIndexOfVitaminA).toFloat()
                      val _tmpVitaminB12: Float
                      _tmpVitaminB12 = _stmt.getDouble(_columnIndexOfVitaminB12).toFloat()
                      val _tmpVitaminB6: Float
                      _tmpVitaminB6 = _stmt.getDouble(_columnIndexOfVitaminB6).toFloat()
                      val _tmpVitaminC: Float
                      _tmpVitaminC = _stmt.getDouble(_columnIndexOfVitaminC).toFloat()
                      val _tmpVitaminD: Float
                      _tmpVitaminD = _stmt.getDouble(_columnIndexOfVitaminD).toFloat()
                      val _tmpVitaminE: Float
                      _tmpVitaminE = _stmt.getDouble(_columnIndexOfVitaminE).toFloat()
                      val _tmpRiboflavin: Float
                      _tmpRiboflavin = _stmt.getDouble(_columnIndexOfRiboflavin).toFloat()
                      val _tmpIron: Float
                      _tmpIron = _stmt.getDouble(_columnIndexOfIron).toFloat()
                      val _tmpPotassium: Float
                      _tmpPotassium = _stmt.getDouble(_columnIndexOfPotassium).toFloat()
                      val _tmpCalcium: Float
                      _tmpCalcium = _stmt.getDouble(_columnIndexOfCalcium).toFloat()
                      val _tmpMagnesium: Float
                      _tmpMagnesium = _stmt.getDouble(_columnIndexOfMagnesium).toFloat()
                      val _tmpCuprum: Float
                      _tmpCuprum = _stmt.getDouble(_columnIndexOfCuprum).toFloat()
                      val _tmpNatrium: Float
                      _tmpNatrium = _stmt.getDouble(_columnIndexOfNatrium).toFloat()
                      val _tmpPhosphorus: Float
                      _tmpPhosphorus = _stmt.getDouble(_columnIndexOfPhosphorus).toFloat()
                      val _tmpZinc: Float
                      _tmpZinc = _stmt.getDouble(_columnIndexOfZinc).toFloat()
                      val _tmpGlycemiaIndex: Float
                      _tmpGlycemiaIndex = _stmt.getDouble(_columnIndexOfGlycemiaIndex).toFloat()
                      val _tmpDensityOfCaloriesIndex: Float
                      _tmpDensityOfCaloriesIndex = _stmt.getDouble(_columnIndexOfDensityOfCaloriesIndex).toFloat()
                      val _tmpInflammatoryFactor: Int
                      // inflammatory_factor is the one numeric nutrient field read as an integer;
                      // it is narrowed from Long to Int.
                      _tmpInflammatoryFactor = _stmt.getLong(_columnIndexOfInflammatoryFactor).toInt()
                      val _tmpAntioxidant: Float
                      _tmpAntioxidant = _stmt.getDouble(_columnIndexOfAntioxidant).toFloat()
                      val _tmpPhoto: String
                      _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                      val _tmpReceipt: List<String>
                      // receipt is stored as text and decoded into a string list by the product
                      // DAO's converters.
                      val _tmpReceiptText: String = _stmt.getText(_columnIndexOfReceipt)
                      _tmpReceipt = _dao.converters().toStringList(_tmpReceiptText)
                      // The arguments are positional and must follow HandbookProductEntity's
                      // parameter order. The many adjacent Float arguments would still compile if
                      // two of them were swapped.
                      _item = HandbookProductEntity(_tmpId,_tmpCategoryId_2,_tmpTitle,_tmpDescription,_tmpCalories,_tmpProteins,_tmpCellulose,_tmpCarbohydrates,_tmpCholesterol,_tmpFats,_tmpMonounsaturatedFats,_tmpSaturatedFats,_tmpTransFattyAcids,_tmpPolyunsaturatedFats,_tmpBetaCarotene,_tmpVitaminA,_tmpVitaminB12,_tmpVitaminB6,_tmpVitaminC,_tmpVitaminD,_tmpVitaminE,_tmpRiboflavin,_tmpIron,_tmpPotassium,_tmpCalcium,_tmpMagnesium,_tmpCuprum,_tmpNatrium,_tmpPhosphorus,_tmpZinc,_tmpGlycemiaIndex,_tmpDensityOfCaloriesIndex,_tmpInflammatoryFactor,_tmpAntioxidant,_tmpPhoto,_tmpReceipt)
                      _result.add(_item)
                    }
                    // The finally block still runs after this return, so the statement is closed
                    // once the list is built.
                    return _result
                } finally {
                    // Releases the prepared statement on success and on any exception raised while
                    // binding, looking up columns or mapping rows.
                    _stmt.close()
                }
            }
        }
    }
}
