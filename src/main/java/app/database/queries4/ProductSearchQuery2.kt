/*
 * Runs a full-text product search with optional range filters against SQLite and turns each
 * matching row into a HandbookProductEntity. An instance holds every search argument and is itself
 * a function from SQLiteConnection to a list. Calling it prepares the statement, binds all 36
 * placeholders in the order they appear in the SQL, steps through the rows and closes the
 * statement. A null filter argument switches its clause off inside the SQL rather than changing
 * the query text, so the statement text never varies. The DAO is used only to reach its type
 * converter for the receipt column.
 */
package app.database.queries4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity

/**
 * Holds one search's arguments as immutable properties. Each Float? pair gives an inclusive lower
 * and upper bound on one column, and null on either side leaves that side unbounded. query goes to
 * the FTS MATCH unchanged. containsTitlePattern is non-nullable and feeds a LIKE that has no IS
 * NULL guard.
 */
class ProductSearchQuery2(
  val query: String,
  val categoryId: Long?,
  val minCalories: Float?,
  val maxCalories: Float?,
  val minProteins: Float?,
  val maxProteins: Float?,
  val minCarbohydrates: Float?,
  val maxCarbohydrates: Float?,
  val minFats: Float?,
  val maxFats: Float?,
  val minSaturatedFats: Float?,
  val maxSaturatedFats: Float?,
  val minCellulose: Float?,
  val maxCellulose: Float?,
  val minGlycemiaIndex: Float?,
  val maxGlycemiaIndex: Float?,
  val exactTitlePattern: String?,
  val prefixTitlePattern: String?,
  val containsTitlePattern: String,
  val dao: HandbookProductDao_Impl
) : (SQLiteConnection) -> List<HandbookProductEntity> {
  /**
   * Each call prepares its own statement on the given connection and closes it before returning,
   * so the same instance can be run repeatedly. The connection itself is left open for the caller.
   */
  public override fun invoke(_connection: SQLiteConnection): List<HandbookProductEntity> {
    // Placeholder order here fixes every bind index below: 1 is MATCH, 2 to 31 are the fifteen
    // filter pairs, 32 to 35 are the exact and prefix pattern pairs, and 36 is the contains
    // pattern. Adding or moving a clause means renumbering all later binds. trimMargin strips
    // everything up to each '|' and drops the blank first and last lines.
    val _sql: String = """
        |
        |        SELECT p.* FROM products p
        |        INNER JOIN products_fts fts ON p.rowid = fts.rowid
        |        WHERE products_fts MATCH ?
        |          AND (? IS NULL OR p.category_id = ?)
        |          AND (? IS NULL OR p.calories >= ?)
        |          AND (? IS NULL OR p.calories <= ?)
        |          AND (? IS NULL OR p.proteins >= ?)
        |          AND (? IS NULL OR p.proteins <= ?)
        |          AND (? IS NULL OR p.carbohydrates >= ?)
        |          AND (? IS NULL OR p.carbohydrates <= ?)
        |          AND (? IS NULL OR p.fats >= ?)
        |          AND (? IS NULL OR p.fats <= ?)
        |          AND (? IS NULL OR p.saturated_fats >= ?)
        |          AND (? IS NULL OR p.saturated_fats <= ?)
        |          AND (? IS NULL OR p.cellulose >= ?)
        |          AND (? IS NULL OR p.cellulose <= ?)
        |          AND (? IS NULL OR p.glycemia_index >= ?)
        |          AND (? IS NULL OR p.glycemia_index <= ?)
        |        ORDER BY 
        |          CASE
        |            WHEN ? IS NOT NULL AND p.title LIKE ? THEN 0
        |            WHEN ? IS NOT NULL AND p.title LIKE ? THEN 0
        |            WHEN p.title LIKE ? THEN 1
        |            ELSE 2
        |          END,
        |          p.title COLLATE NOCASE
        |        
        """.trimMargin()
    // Preparing sits outside the try, so if it throws there is no statement to close.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // _argIndex is reassigned to a literal before each bind rather than incremented, so each
      // slot can be checked directly against the SQL.
      _stmt.bindText(_argIndex, query)
      // Each optional filter is bound twice: once for the IS NULL check, once for the comparison.
      _argIndex = 2
      // With categoryId = 7, slots 2 and 3 both get 7 and the clause reduces to category_id = 7.
      // With null, both get NULL, and NULL IS NULL makes the clause true for every row.
      if (categoryId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, categoryId)
      }
      _argIndex = 3
      if (categoryId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, categoryId)
      }
      // Lower bounds use >=, so minCalories = 100 keeps a row with exactly 100 calories. If
      // maxCalories is null, slots 6 and 7 are NULL and the upper clause passes every row.
      _argIndex = 4
      if (minCalories == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minCalories)
      }
      _argIndex = 5
      if (minCalories == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minCalories)
      }
      _argIndex = 6
      if (maxCalories == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxCalories)
      }
      _argIndex = 7
      if (maxCalories == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxCalories)
      }
      // Filter pairs follow the SQL's column order (calories, proteins, carbohydrates, fats,
      // saturated fats, cellulose, glycemia index). That differs from the entity constructor order
      // further down, so the two have to be edited separately.
      _argIndex = 8
      if (minProteins == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minProteins)
      }
      _argIndex = 9
      if (minProteins == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minProteins)
      }
      _argIndex = 10
      if (maxProteins == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxProteins)
      }
      _argIndex = 11
      if (maxProteins == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxProteins)
      }
      _argIndex = 12
      if (minCarbohydrates == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minCarbohydrates)
      }
      _argIndex = 13
      if (minCarbohydrates == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minCarbohydrates)
      }
      _argIndex = 14
      if (maxCarbohydrates == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxCarbohydrates)
      }
      _argIndex = 15
      if (maxCarbohydrates == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxCarbohydrates)
      }
      _argIndex = 16
      if (minFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minFats)
      }
      _argIndex = 17
      if (minFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minFats)
      }
      _argIndex = 18
      if (maxFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxFats)
      }
      _argIndex = 19
      if (maxFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxFats)
      }
      _argIndex = 20
      if (minSaturatedFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minSaturatedFats)
      }
      _argIndex = 21
      if (minSaturatedFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minSaturatedFats)
      }
      _argIndex = 22
      if (maxSaturatedFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxSaturatedFats)
      }
      _argIndex = 23
      if (maxSaturatedFats == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxSaturatedFats)
      }
      _argIndex = 24
      if (minCellulose == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minCellulose)
      }
      _argIndex = 25
      if (minCellulose == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minCellulose)
      }
      _argIndex = 26
      if (maxCellulose == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxCellulose)
      }
      _argIndex = 27
      if (maxCellulose == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxCellulose)
      }
      // A min greater than its max makes the clause unsatisfiable, and the search then returns an
      // empty list rather than failing.
      _argIndex = 28
      if (minGlycemiaIndex == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minGlycemiaIndex)
      }
      _argIndex = 29
      if (minGlycemiaIndex == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, minGlycemiaIndex)
      }
      _argIndex = 30
      if (maxGlycemiaIndex == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxGlycemiaIndex)
      }
      _argIndex = 31
      if (maxGlycemiaIndex == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindFloat(_argIndex, maxGlycemiaIndex)
      }
      // In the ORDER BY, the exact and prefix patterns share rank 0. A title matching either one
      // sorts ahead of a title matching only containsTitlePattern (rank 1), and everything else
      // gets rank 2. Ties are then ordered by title ignoring case. A null pattern makes its WHEN
      // false, so binding null here only disables that ranking step.
      _argIndex = 32
      if (exactTitlePattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exactTitlePattern)
      }
      _argIndex = 33
      if (exactTitlePattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exactTitlePattern)
      }
      _argIndex = 34
      if (prefixTitlePattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, prefixTitlePattern)
      }
      _argIndex = 35
      if (prefixTitlePattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, prefixTitlePattern)
      }
      // The contains pattern only affects ordering: rows that don't match it are still returned,
      // ranked last.
      _argIndex = 36
      _stmt.bindText(_argIndex, containsTitlePattern)
      // Indices are resolved by name against the columns of p.*, once per call before stepping.
      // getColumnIndexOrThrow throws if a named column is absent, so dropping or renaming a
      // products column fails here before any row is read.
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
      val _columnIndexOfMonounsaturatedFats: Int = getColumnIndexOrThrow(_stmt,
          "monounsaturated_fats")
      val _columnIndexOfSaturatedFats: Int = getColumnIndexOrThrow(_stmt, "saturated_fats")
      val _columnIndexOfTransFattyAcids: Int = getColumnIndexOrThrow(_stmt, "trans_fatty_acids")
      val _columnIndexOfPolyunsaturatedFats: Int = getColumnIndexOrThrow(_stmt,
          "polyunsaturated_fats")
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
      val _columnIndexOfDensityOfCaloriesIndex: Int = getColumnIndexOrThrow(_stmt,
          "density_of_calories_index")
      val _columnIndexOfInflammatoryFactor: Int = getColumnIndexOrThrow(_stmt, "inflammatory_factor")
      val _columnIndexOfAntioxidant: Int = getColumnIndexOrThrow(_stmt, "antioxidant")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfReceipt: Int = getColumnIndexOrThrow(_stmt, "receipt")
      // An empty list, not null, comes back when MATCH or the filters exclude every row.
      val _result: MutableList<HandbookProductEntity> = mutableListOf()
      // step moves to the next row and returns false once the rows run out. Each pass builds one
      // entity.
      while (_stmt.step()) {
        val _item: HandbookProductEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpCategoryId: Long
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        // description is the only column read behind an isNull check, so it is the only field that
        // can come back null. Every other column uses a non-null getter.
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpCalories: Float
        // Numeric columns are read as Double and narrowed with toFloat, which rounds to the
        // nearest Float, so stored values can lose precision in the entity.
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
        // inflammatory_factor is the one integer nutrient field. toInt keeps only the low 32 bits
        // of the Long.
        _tmpInflammatoryFactor = _stmt.getLong(_columnIndexOfInflammatoryFactor).toInt()
        val _tmpAntioxidant: Float
        _tmpAntioxidant = _stmt.getDouble(_columnIndexOfAntioxidant).toFloat()
        val _tmpPhoto: String
        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        val _tmpReceipt: String
        _tmpReceipt = _stmt.getText(_columnIndexOfReceipt)
        val _tmpReceipt_1: List<String>
        // receipt is stored as a single text value and expanded into a list by the DAO's type
        // converter. Whatever that converter does with malformed text decides what ends up in the
        // entity.
        _tmpReceipt_1 = dao.__typeConverter.value.toStringList(_tmpReceipt)
        // Arguments are positional, so their order must match HandbookProductEntity's constructor
        // exactly. Swapping two Float fields, such as cellulose and carbohydrates, would still
        // compile but store wrong values.
        _item =
            HandbookProductEntity(_tmpId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpCalories,_tmpProteins,_tmpCellulose,_tmpCarbohydrates,_tmpCholesterol,_tmpFats,_tmpMonounsaturatedFats,_tmpSaturatedFats,_tmpTransFattyAcids,_tmpPolyunsaturatedFats,_tmpBetaCarotene,_tmpVitaminA,_tmpVitaminB12,_tmpVitaminB6,_tmpVitaminC,_tmpVitaminD,_tmpVitaminE,_tmpRiboflavin,_tmpIron,_tmpPotassium,_tmpCalcium,_tmpMagnesium,_tmpCuprum,_tmpNatrium,_tmpPhosphorus,_tmpZinc,_tmpGlycemiaIndex,_tmpDensityOfCaloriesIndex,_tmpInflammatoryFactor,_tmpAntioxidant,_tmpPhoto,_tmpReceipt_1)
        _result.add(_item)
      }
      // Returning inside try still runs the finally block, so the statement is closed before the
      // caller receives the list.
      return _result
    } finally {
      // Closing here releases the statement both on success and on any exception from binding,
      // column lookup or stepping.
      _stmt.close()
    }
  }
}
