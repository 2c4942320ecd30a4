/*
 * Maps TrainingTemplateEntity objects to and from rows of the training_template table on a Room
 * database, and implements TrainingTemplateDao with that mapping. The init block builds two
 * adapters: one runs a plain UPDATE, and the other pairs an INSERT with a fallback UPDATE. Each
 * adapter has its own binder, and every binder writes the same twenty entity fields into
 * positional parameters through four shared converter instances. Write methods run those adapters,
 * or plain DELETE statements, inside a transaction through performSuspending. Read methods prepare
 * a SELECT, find each column's position by name, step through the rows and rebuild entities with
 * the reverse conversions. Every prepared statement is closed in a finally block, so a failed
 * conversion still releases it.
 */
package fitness.online.app.database.data.training.template

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.LevelConverter
import fitness.online.app.database.core.converter.StringListConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import kotlin.reflect.KClass

/**
 * Silences lint warnings about shadowed names, unchecked casts, deprecated calls and redundant
 * projections or qualifiers. Removing this annotation changes only the warnings shown, not what
 * the class does.
 */
@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION",
    "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"
)
/**
 * Receives the RoomDatabase it works on. Every read and write in this class goes through that one
 * instance via performSuspending, which hands each block a connection, so no method here opens a
 * connection itself.
 */
public class TrainingTemplateDao_Impl(
    __db: RoomDatabase,
) : TrainingTemplateDao {
    /**
     * Holds the constructor parameter of the same name. The property shadows the parameter, so
     * init has to assign it through this.
     */
    private val __db: RoomDatabase

    /**
     * Turns the createdAt and updatedAt Instants into Long values on write and turns them back via
     * formLongToInstant on read. When it returns a null Long, the column is written as SQL NULL.
     */
    internal val instantLongConverter: InstantLongConverter

    /**
     * Converts the entity's level to the text stored in column 14, and back from that text on
     * read. All three binders and all three readers share this one instance.
     */
    internal val levelConverter: LevelConverter

    /**
     * Converts gender to and from the text in the gender column. On read, a null result from
     * fromStringToGender makes the whole call fail with error().
     */
    internal val userEnumsConverter: UserEnumsConverter

    /**
     * Packs the categories list and the contents list into one text value each, and unpacks them
     * on read. A null from fromString on read raises an error and stops the call.
     */
    internal val stringListConverter: StringListConverter

    /**
     * Runs the UPDATE OR ABORT statement behind update(). It is a separate object from the UPDATE
     * inside the upsert adapter, whose SQL has no OR ABORT clause.
     */
    internal val __updateAdapterOfTrainingTemplateEntity: EntityDeleteOrUpdateAdapter<TrainingTemplateEntity>

    /**
     * Pairs an INSERT with a fallback UPDATE. Both upsert overloads use it, so its two binders
     * decide how every upserted entity is stored.
     */
    internal val __upsertAdapterOfTrainingTemplateEntity: EntityUpsertAdapter<TrainingTemplateEntity>

    /**
     * Creates the converters once per DAO instance. The adapter objects built below capture this
     * instance and read those converters each time they bind an entity, not at construction.
     */
    init {
        this.__db = __db
        this.instantLongConverter = InstantLongConverter()
        this.levelConverter = LevelConverter()
        this.userEnumsConverter = UserEnumsConverter()
        this.stringListConverter = StringListConverter()
        // Adapter for update(). createQuery supplies the SQL text, and bind fills its 21
        // parameters from one entity each time handle runs.
        this.__updateAdapterOfTrainingTemplateEntity = object :
            EntityDeleteOrUpdateAdapter<TrainingTemplateEntity>() {
            // Placeholders 1 to 20 follow the SET column order exactly, and placeholder 21 is the
            // WHERE key. Adding or reordering a column means changing this string and the bind
            // method together. OR ABORT makes a constraint violation stop this statement, undo its
            // change and raise an error.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `training_template` SET `template_id` = ?,`group_id` = ?,`title` = ?,`description` = ?,`length` = ?,`weight` = ?,`type` = ?,`training_location` = ?,`gp_inapp_id` = ?,`created_at` = ?,`updated_at` = ?,`photo` = ?,`author` = ?,`level` = ?,`next_level_id` = ?,`gender` = ?,`with_equipment` = ?,`frequency` = ?,`categories` = ?,`contents` = ? WHERE `template_id` = ?"

            // Binds by position, so the index in each call must match the column order in
            // createQuery. Nullable fields are tested first and written with bindNull, because
            // bindText and bindLong take non-null values.
            protected override fun bind(statement: SQLiteStatement, entity: TrainingTemplateEntity) {
                // The entity id goes into template_id here and again at index 21 for the WHERE
                // clause, so the row keeps its key. For an entity with id 42, both placeholders
                // hold 42 and the row with template_id 42 is rewritten in place.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.groupId)
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.description)
                // length and weight are Int in the entity and are widened to Long for binding. The
                // readers narrow them back with toInt(), so values round-trip unchanged.
                statement.bindLong(5, entity.length.toLong())
                statement.bindLong(6, entity.weight.toLong())
                statement.bindText(7, entity.type)
                statement.bindText(8, entity.trainingLocation)
                // gp_inapp_id is optional. A null inAppId leaves column 9 as NULL rather than an
                // empty string.
                val _tmpInAppId: String? = entity.inAppId
                if (_tmpInAppId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpInAppId)
                }
                // Both timestamps go through the converter first. Whenever it returns null, the
                // column gets SQL NULL instead of a number.
                val _tmp_2 = entity.createdAt
                val _tmp_3: Long? = instantLongConverter.fromInstantToLong(_tmp_2)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp_3)
                }
                val _tmp_4 = entity.updatedAt
                val _tmp_5: Long? = instantLongConverter.fromInstantToLong(_tmp_4)
                if (_tmp_5 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp_5)
                }
                // photo and author follow the same rule: a null field becomes NULL in columns 12
                // and 13.
                val _tmpPhoto: String? = entity.photo
                if (_tmpPhoto == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpPhoto)
                }
                val _tmpAuthor: String? = entity.author
                if (_tmpAuthor == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpAuthor)
                }
                // fromValue's result goes straight to bindText with no null branch, unlike the
                // other converted columns, so it must produce text for every level value.
                val _tmp_6 = entity.level
                statement.bindText(14, levelConverter.fromValue(_tmp_6))
                // next_level_id is nullable. A missing value is stored as NULL, and the readers
                // turn NULL back into a null Long.
                val _tmpNextLevelTrainingId: Long? = entity.nextLevelTrainingId
                if (_tmpNextLevelTrainingId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpNextLevelTrainingId)
                }
                val _tmp_7 = entity.gender
                // The gender string may come back null from the converter, in which case column 16
                // is written as NULL.
                val _tmp_8: String? = userEnumsConverter.fromGenderToString(_tmp_7)
                if (_tmp_8 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmp_8)
                }
                // The Boolean is stored as an integer: true becomes 1 and false becomes 0. The
                // readers turn it back with != 0.
                val _tmp_9: Int = if (entity.withEquipment) 1 else 0
                statement.bindLong(17, _tmp_9.toLong())
                val _tmpFrequencyType: String? = entity.frequencyType
                if (_tmpFrequencyType == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpFrequencyType)
                }
                // Each list is packed into a single text value by StringListConverter.toString. A
                // null result from the converter is stored as NULL in column 19 or 20.
                val _tmp_10: List<String>? = entity.categories
                val _tmpCategories: String? = stringListConverter.toString(_tmp_10)
                if (_tmpCategories == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmpCategories)
                }
                val _tmp_11: List<String>? = entity.contents
                val _tmpContents: String? = stringListConverter.toString(_tmp_11)
                if (_tmpContents == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpContents)
                }
                // Index 21 repeats the id for WHERE template_id = ?. An unbound placeholder counts
                // as NULL in SQLite, and template_id = NULL is never true, so leaving it out would
                // make the update match no row.
                statement.bindLong(21, entity.id)
            }
        }
        // The upsert adapter takes the insert adapter first and the update adapter second. Room's
        // EntityUpsertAdapter tries the INSERT and, when that fails on a unique constraint, runs
        // the UPDATE for the same entity instead.
        this.__upsertAdapterOfTrainingTemplateEntity = EntityUpsertAdapter<TrainingTemplateEntity>(
            object : EntityInsertAdapter<TrainingTemplateEntity>() {
                // A plain INSERT with no conflict clause, so a clash on a unique key raises an
                // error. That error is the signal the upsert adapter uses to switch to its UPDATE.
                protected override fun createQuery(): String =
                    "INSERT INTO `training_template` (`template_id`,`group_id`,`title`,`description`,`length`,`weight`,`type`,`training_location`,`gp_inapp_id`,`created_at`,`updated_at`,`photo`,`author`,`level`,`next_level_id`,`gender`,`with_equipment`,`frequency`,`categories`,`contents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Binds the same twenty fields in the same order as the update binder, but stops
                // at index 20 because the INSERT has no WHERE placeholder.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: TrainingTemplateEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.groupId)
                    statement.bindText(3, entity.title)
                    statement.bindText(4, entity.description)
                    statement.bindLong(5, entity.length.toLong())
                    statement.bindLong(6, entity.weight.toLong())
                    statement.bindText(7, entity.type)
                    statement.bindText(8, entity.trainingLocation)
                    val _tmpInAppId: String? = entity.inAppId
                    if (_tmpInAppId == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpInAppId)
                    }
                    // Passes createdAt straight to the converter. The other binders copy it into a
                    // local first; the bound value is the same.
                    val _tmp_1: Long? = instantLongConverter.fromInstantToLong(entity.createdAt)
                    if (_tmp_1 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, _tmp_1)
                    }
                    val _tmp_3 = entity.updatedAt
                    val _tmp_4: Long? = instantLongConverter.fromInstantToLong(_tmp_3)
                    if (_tmp_4 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmp_4)
                    }
                    val _tmpPhoto: String? = entity.photo
                    if (_tmpPhoto == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, _tmpPhoto)
                    }
                    val _tmpAuthor: String? = entity.author
                    if (_tmpAuthor == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpAuthor)
                    }
                    val _tmp_5 = entity.level
                    statement.bindText(14, levelConverter.fromValue(_tmp_5))
                    val _tmpNextLevelTrainingId: Long? = entity.nextLevelTrainingId
                    if (_tmpNextLevelTrainingId == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindLong(15, _tmpNextLevelTrainingId)
                    }
                    val _tmp_6 = entity.gender
                    val _tmp_7: String? = userEnumsConverter.fromGenderToString(_tmp_6)
                    if (_tmp_7 == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmp_7)
                    }
                    // As in the other binders, withEquipment is written to column 17 as 1 or 0.
                    val _tmp_8: Int = if (entity.withEquipment) 1 else 0
                    statement.bindLong(17, _tmp_8.toLong())
                    val _tmpFrequencyType: String? = entity.frequencyType
                    if (_tmpFrequencyType == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpFrequencyType)
                    }
                    // The lists are packed with the same converter as in update(), so rows written
                    // by either path read back identically.
                    val _tmp_9: List<String>? = entity.categories
                    val _tmpCategories: String? = stringListConverter.toString(_tmp_9)
                    if (_tmpCategories == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpCategories)
                    }
                    val _tmp_10: List<String>? = entity.contents
                    val _tmpContents: String? = stringListConverter.toString(_tmp_10)
                    if (_tmpContents == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpContents)
                    }
                }
            },
            object : EntityDeleteOrUpdateAdapter<TrainingTemplateEntity>() {
                // Fallback UPDATE for upsert. It has the same column list as the update() query
                // but no OR ABORT; SQLite's default conflict resolution is also ABORT, so a
                // violation still raises an error. Placeholder 21 again holds the key.
                protected override fun createQuery(): String =
                    "UPDATE `training_template` SET `template_id` = ?,`group_id` = ?,`title` = ?,`description` = ?,`length` = ?,`weight` = ?,`type` = ?,`training_location` = ?,`gp_inapp_id` = ?,`created_at` = ?,`updated_at` = ?,`photo` = ?,`author` = ?,`level` = ?,`next_level_id` = ?,`gender` = ?,`with_equipment` = ?,`frequency` = ?,`categories` = ?,`contents` = ? WHERE `template_id` = ?"

                // Mirrors the update() binder index for index, including the second id at 21. Both
                // binders have to stay in step with the SQL strings above them.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: TrainingTemplateEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.groupId)
                    statement.bindText(3, entity.title)
                    statement.bindText(4, entity.description)
                    statement.bindLong(5, entity.length.toLong())
                    statement.bindLong(6, entity.weight.toLong())
                    statement.bindText(7, entity.type)
                    statement.bindText(8, entity.trainingLocation)
                    val _tmpInAppId: String? = entity.inAppId
                    if (_tmpInAppId == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpInAppId)
                    }
                    val _tmp_2 = entity.createdAt
                    val _tmp_3: Long? = instantLongConverter.fromInstantToLong(_tmp_2)
                    if (_tmp_3 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, _tmp_3)
                    }
                    val _tmp_4 = entity.updatedAt
                    val _tmp_5: Long? = instantLongConverter.fromInstantToLong(_tmp_4)
                    if (_tmp_5 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmp_5)
                    }
                    val _tmpPhoto: String? = entity.photo
                    if (_tmpPhoto == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, _tmpPhoto)
                    }
                    val _tmpAuthor: String? = entity.author
                    if (_tmpAuthor == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpAuthor)
                    }
                    val _tmp_6 = entity.level
                    statement.bindText(14, levelConverter.fromValue(_tmp_6))
                    val _tmpNextLevelTrainingId: Long? = entity.nextLevelTrainingId
                    if (_tmpNextLevelTrainingId == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindLong(15, _tmpNextLevelTrainingId)
                    }
                    val _tmp_7 = entity.gender
                    val _tmp_8: String? = userEnumsConverter.fromGenderToString(_tmp_7)
                    if (_tmp_8 == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmp_8)
                    }
                    val _tmp_9: Int = if (entity.withEquipment) 1 else 0
                    statement.bindLong(17, _tmp_9.toLong())
                    val _tmpFrequencyType: String? = entity.frequencyType
                    if (_tmpFrequencyType == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpFrequencyType)
                    }
                    val _tmp_10: List<String>? = entity.categories
                    val _tmpCategories: String? = stringListConverter.toString(_tmp_10)
                    if (_tmpCategories == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpCategories)
                    }
                    val _tmp_11: List<String>? = entity.contents
                    val _tmpContents: String? = stringListConverter.toString(_tmp_11)
                    if (_tmpContents == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpContents)
                    }
                    // Index 21 takes the id a second time, so the WHERE clause targets the row
                    // whose template_id equals the entity's id.
                    statement.bindLong(21, entity.id)
                }
            }
        )
    }

    /**
     * Saves one entity in a write transaction (isReadOnly false, inTransaction true). If the
     * INSERT hits a unique constraint, the UPDATE rewrites the row with the entity's template_id;
     * otherwise a new row is added.
     */
    public override suspend fun upsert(trainingTemplate: TrainingTemplateEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfTrainingTemplateEntity.upsert(_connection, trainingTemplate)
        }

    /**
     * Upserts the entities of the list one after another inside a single transaction, each trying
     * INSERT and then UPDATE. If any statement throws, the transaction is rolled back and none of
     * the list is kept. An empty list runs no statements.
     */
    public override suspend fun upsert(trainingTemplates: List<TrainingTemplateEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfTrainingTemplateEntity.upsert(_connection, trainingTemplates)
        }

    /**
     * Rewrites the row whose template_id equals the entity's id, within a transaction. The row
     * count returned by handle is dropped, so an id with no matching row changes nothing and gives
     * no sign of it.
     */
    public override suspend fun update(trainingTemplate: TrainingTemplateEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfTrainingTemplateEntity.handle(_connection, trainingTemplate)
        }

    /**
     * Reads on a read-only connection without a transaction. Returns the row for the id, or null
     * when step() finds none.
     */
    public override suspend fun getById(id: Long): TrainingTemplateEntity? {
        val _sql: String = "SELECT * FROM training_template WHERE template_id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQL parameters are 1-based, so the single id goes into index 1.
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws if the result lacks one of these names, so renaming
                // a column means changing both the table and these strings.
                val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTrainingLocation: Int = getColumnIndexOrThrow(_stmt, "training_location")
                val _columnIndexOfInAppId: Int = getColumnIndexOrThrow(_stmt, "gp_inapp_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
                val _columnIndexOfNextLevelTrainingId: Int = getColumnIndexOrThrow(_stmt, "next_level_id")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfWithEquipment: Int = getColumnIndexOrThrow(_stmt, "with_equipment")
                val _columnIndexOfFrequencyType: Int = getColumnIndexOrThrow(_stmt, "frequency")
                val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
                val _columnIndexOfContents: Int = getColumnIndexOrThrow(_stmt, "contents")
                // step() is called at most once, so only the first matching row is decoded; any
                // later row with the same template_id would be ignored.
                val _result: TrainingTemplateEntity?
                if (_stmt.step()) {
                    val _tmpTemplateId: Long = _stmt.getLong(_columnIndexOfTemplateId)
                    val _tmpGroupId: Long = _stmt.getLong(_columnIndexOfGroupId)
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
                    // getLong(...).toInt() keeps the low 32 bits, which matches the Int fields
                    // that were widened to Long on write.
                    val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
                    val _tmpWeight: Int = _stmt.getLong(_columnIndexOfWeight).toInt()
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpTrainingLocation: String = _stmt.getText(_columnIndexOfTrainingLocation)
                    // Nullable columns are tested with isNull before getText or getLong, so a NULL
                    // reaches the entity as a Kotlin null instead of being read as a value.
                    val _tmpInAppId: String? = if (_stmt.isNull(_columnIndexOfInAppId)) null else _stmt.getText(_columnIndexOfInAppId)
                    val _tmpCreatedAtValue: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
                    // created_at must convert to a non-null Instant. A NULL column, or a null from
                    // formLongToInstant, throws IllegalStateException via error(). That aborts the
                    // call, and the finally block still closes the statement.
                    val _tmpCreatedAt = instantLongConverter.formLongToInstant(_tmpCreatedAtValue)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpUpdatedAtValue: Long? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt)
                    // updated_at has no such check, so whatever formLongToInstant returns, null
                    // included, goes into the entity.
                    val _tmpUpdatedAt = instantLongConverter.formLongToInstant(_tmpUpdatedAtValue)
                    val _tmpPhoto: String? = if (_stmt.isNull(_columnIndexOfPhoto)) null else _stmt.getText(_columnIndexOfPhoto)
                    val _tmpAuthor: String? = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    // level is read with getText, with no isNull check, and passed straight to
                    // fromStringValue.
                    val _tmpLevel = levelConverter.fromStringValue(_stmt.getText(_columnIndexOfLevel))
                    val _tmpNextLevelTrainingId: Long? = if (_stmt.isNull(_columnIndexOfNextLevelTrainingId)) null else _stmt.getLong(_columnIndexOfNextLevelTrainingId)
                    val _tmpGenderValue: String? = if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getText(_columnIndexOfGender)
                    // gender must convert to a non-null value, otherwise the read fails with
                    // error() just as for created_at.
                    val _tmpGender = userEnumsConverter.fromStringToGender(_tmpGenderValue)
                        ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                    // Any nonzero integer reads as true: a stored 1 gives true and a stored 0
                    // gives false.
                    val _tmpWithEquipment: Boolean = _stmt.getLong(_columnIndexOfWithEquipment).toInt() != 0
                    val _tmpFrequencyType: String? = if (_stmt.isNull(_columnIndexOfFrequencyType)) null else _stmt.getText(_columnIndexOfFrequencyType)
                    val _tmpCategoriesValue: String? = if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)
                    // Both list columns must convert to non-null lists. A NULL column is handed to
                    // fromString as null, and the call throws if fromString returns null.
                    val _tmpCategories = stringListConverter.fromString(_tmpCategoriesValue)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _tmpContentsValue: String? = if (_stmt.isNull(_columnIndexOfContents)) null else _stmt.getText(_columnIndexOfContents)
                    val _tmpContents = stringListConverter.fromString(_tmpContentsValue)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    // Named arguments tie each decoded value to its constructor parameter, so the
                    // order of the column lookups above does not matter here.
                    _result = TrainingTemplateEntity(
                        id = _tmpTemplateId,
                        groupId = _tmpGroupId,
                        title = _tmpTitle,
                        description = _tmpDescription,
                        length = _tmpLength,
                        weight = _tmpWeight,
                        type = _tmpType,
                        trainingLocation = _tmpTrainingLocation,
                        inAppId = _tmpInAppId,
                        createdAt = _tmpCreatedAt,
                        updatedAt = _tmpUpdatedAt,
                        photo = _tmpPhoto,
                        author = _tmpAuthor,
                        level = _tmpLevel,
                        nextLevelTrainingId = _tmpNextLevelTrainingId,
                        gender = _tmpGender,
                        withEquipment = _tmpWithEquipment,
                        frequencyType = _tmpFrequencyType,
                        categories = _tmpCategories,
                        contents = _tmpContents,
                    )
                } else {
                    // An id with no row yields null rather than an error.
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement whether the entity was built
                // or a conversion threw.
                _stmt.close()
            }
        }
    }

    /**
     * Builds the SQL at call time because the IN list's length depends on ids.size. For ids [7, 9,
     * 12], the query ends with in (?,?,?), and 7, 9 and 12 are bound to indexes 1, 2 and 3.
     */
    public override suspend fun getByIds(ids: List<Long>): List<TrainingTemplateEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM training_template WHERE template_id in (")
        // With an empty list no placeholders are written and the query reads in (). SQLite treats
        // that as an empty set, so the call returns an empty list.
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Runs read-only and outside a transaction, like the other readers.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The counter starts at 1 and advances once per id, so the number of bound values
                // always equals the number of placeholders written above.
                var _argIndex: Int = 1
                for (_item in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTrainingLocation: Int = getColumnIndexOrThrow(_stmt, "training_location")
                val _columnIndexOfInAppId: Int = getColumnIndexOrThrow(_stmt, "gp_inapp_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
                val _columnIndexOfNextLevelTrainingId: Int = getColumnIndexOrThrow(_stmt, "next_level_id")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfWithEquipment: Int = getColumnIndexOrThrow(_stmt, "with_equipment")
                val _columnIndexOfFrequencyType: Int = getColumnIndexOrThrow(_stmt, "frequency")
                val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
                val _columnIndexOfContents: Int = getColumnIndexOrThrow(_stmt, "contents")
                // Rows are collected in the order SQLite returns them. The query has no ORDER BY,
                // so that order need not follow ids, and an id listed twice still yields its row
                // only once.
                val _result: MutableList<TrainingTemplateEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpTemplateId: Long = _stmt.getLong(_columnIndexOfTemplateId)
                    val _tmpGroupId: Long = _stmt.getLong(_columnIndexOfGroupId)
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
                    val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
                    val _tmpWeight: Int = _stmt.getLong(_columnIndexOfWeight).toInt()
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpTrainingLocation: String = _stmt.getText(_columnIndexOfTrainingLocation)
                    val _tmpInAppId: String? = if (_stmt.isNull(_columnIndexOfInAppId)) null else _stmt.getText(_columnIndexOfInAppId)
                    val _tmpCreatedAtValue: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
                    // Same conversion rules as getById: a null created_at, gender, categories or
                    // contents throws and fails the whole call, so no partial list comes back.
                    val _tmpCreatedAt = instantLongConverter.formLongToInstant(_tmpCreatedAtValue)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpUpdatedAtValue: Long? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpUpdatedAt = instantLongConverter.formLongToInstant(_tmpUpdatedAtValue)
                    val _tmpPhoto: String? = if (_stmt.isNull(_columnIndexOfPhoto)) null else _stmt.getText(_columnIndexOfPhoto)
                    val _tmpAuthor: String? = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    val _tmpLevel = levelConverter.fromStringValue(_stmt.getText(_columnIndexOfLevel))
                    val _tmpNextLevelTrainingId: Long? = if (_stmt.isNull(_columnIndexOfNextLevelTrainingId)) null else _stmt.getLong(_columnIndexOfNextLevelTrainingId)
                    val _tmpGenderValue: String? = if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getText(_columnIndexOfGender)
                    val _tmpGender = userEnumsConverter.fromStringToGender(_tmpGenderValue)
                        ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                    val _tmpWithEquipment: Boolean = _stmt.getLong(_columnIndexOfWithEquipment).toInt() != 0
                    val _tmpFrequencyType: String? = if (_stmt.isNull(_columnIndexOfFrequencyType)) null else _stmt.getText(_columnIndexOfFrequencyType)
                    val _tmpCategoriesValue: String? = if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)
                    val _tmpCategories = stringListConverter.fromString(_tmpCategoriesValue)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _tmpContentsValue: String? = if (_stmt.isNull(_columnIndexOfContents)) null else _stmt.getText(_columnIndexOfContents)
                    val _tmpContents = stringListConverter.fromString(_tmpContentsValue)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _entity = TrainingTemplateEntity(
                        id = _tmpTemplateId,
                        groupId = _tmpGroupId,
                        title = _tmpTitle,
                        description = _tmpDescription,
                        length = _tmpLength,
                        weight = _tmpWeight,
                        type = _tmpType,
                        trainingLocation = _tmpTrainingLocation,
                        inAppId = _tmpInAppId,
                        createdAt = _tmpCreatedAt,
                        updatedAt = _tmpUpdatedAt,
                        photo = _tmpPhoto,
                        author = _tmpAuthor,
                        level = _tmpLevel,
                        nextLevelTrainingId = _tmpNextLevelTrainingId,
                        gender = _tmpGender,
                        withEquipment = _tmpWithEquipment,
                        frequencyType = _tmpFrequencyType,
                        categories = _tmpCategories,
                        contents = _tmpContents,
                    )
                    // Each stepped row is added; an id with no row simply contributes nothing.
                    _result.add(_entity)
                }
                _result
            } finally {
                // Closed in finally, also when a row fails conversion partway through the loop.
                _stmt.close()
            }
        }
    }

    /**
     * Loads the whole table on a read-only connection. An empty table gives an empty list.
     */
    public override suspend fun getAll(): List<TrainingTemplateEntity> {
        val _sql: String = "SELECT * FROM training_template"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTrainingLocation: Int = getColumnIndexOrThrow(_stmt, "training_location")
                val _columnIndexOfInAppId: Int = getColumnIndexOrThrow(_stmt, "gp_inapp_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
                val _columnIndexOfNextLevelTrainingId: Int = getColumnIndexOrThrow(_stmt, "next_level_id")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfWithEquipment: Int = getColumnIndexOrThrow(_stmt, "with_equipment")
                val _columnIndexOfFrequencyType: Int = getColumnIndexOrThrow(_stmt, "frequency")
                val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
                val _columnIndexOfContents: Int = getColumnIndexOrThrow(_stmt, "contents")
                val _result: MutableList<TrainingTemplateEntity> = mutableListOf()
                // Each row is decoded exactly as in getByIds and getById, so a change to the
                // column mapping has to be made in all three readers and all three binders.
                while (_stmt.step()) {
                    val _tmpTemplateId: Long = _stmt.getLong(_columnIndexOfTemplateId)
                    val _tmpGroupId: Long = _stmt.getLong(_columnIndexOfGroupId)
                    val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
                    val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
                    val _tmpWeight: Int = _stmt.getLong(_columnIndexOfWeight).toInt()
                    val _tmpType: String = _stmt.getText(_columnIndexOfType)
                    val _tmpTrainingLocation: String = _stmt.getText(_columnIndexOfTrainingLocation)
                    val _tmpInAppId: String? = if (_stmt.isNull(_columnIndexOfInAppId)) null else _stmt.getText(_columnIndexOfInAppId)
                    val _tmpCreatedAtValue: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
                    // One row with a NULL created_at stops the scan and throws, discarding the
                    // rows already collected.
                    val _tmpCreatedAt = instantLongConverter.formLongToInstant(_tmpCreatedAtValue)
                        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    val _tmpUpdatedAtValue: Long? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpUpdatedAt = instantLongConverter.formLongToInstant(_tmpUpdatedAtValue)
                    val _tmpPhoto: String? = if (_stmt.isNull(_columnIndexOfPhoto)) null else _stmt.getText(_columnIndexOfPhoto)
                    val _tmpAuthor: String? = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    val _tmpLevel = levelConverter.fromStringValue(_stmt.getText(_columnIndexOfLevel))
                    val _tmpNextLevelTrainingId: Long? = if (_stmt.isNull(_columnIndexOfNextLevelTrainingId)) null else _stmt.getLong(_columnIndexOfNextLevelTrainingId)
                    val _tmpGenderValue: String? = if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getText(_columnIndexOfGender)
                    val _tmpGender = userEnumsConverter.fromStringToGender(_tmpGenderValue)
                        ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                    val _tmpWithEquipment: Boolean = _stmt.getLong(_columnIndexOfWithEquipment).toInt() != 0
                    val _tmpFrequencyType: String? = if (_stmt.isNull(_columnIndexOfFrequencyType)) null else _stmt.getText(_columnIndexOfFrequencyType)
                    val _tmpCategoriesValue: String? = if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)
                    val _tmpCategories = stringListConverter.fromString(_tmpCategoriesValue)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _tmpContentsValue: String? = if (_stmt.isNull(_columnIndexOfContents)) null else _stmt.getText(_columnIndexOfContents)
                    val _tmpContents = stringListConverter.fromString(_tmpContentsValue)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _entity = TrainingTemplateEntity(
                        id = _tmpTemplateId,
                        groupId = _tmpGroupId,
                        title = _tmpTitle,
                        description = _tmpDescription,
                        length = _tmpLength,
                        weight = _tmpWeight,
                        type = _tmpType,
                        trainingLocation = _tmpTrainingLocation,
                        inAppId = _tmpInAppId,
                        createdAt = _tmpCreatedAt,
                        updatedAt = _tmpUpdatedAt,
                        photo = _tmpPhoto,
                        author = _tmpAuthor,
                        level = _tmpLevel,
                        nextLevelTrainingId = _tmpNextLevelTrainingId,
                        gender = _tmpGender,
                        withEquipment = _tmpWithEquipment,
                        frequencyType = _tmpFrequencyType,
                        categories = _tmpCategories,
                        contents = _tmpContents,
                    )
                    _result.add(_entity)
                }
                _result
            } finally {
                // Released in finally whatever happened while reading.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the row with this template_id inside a write transaction. An id with no row deletes
     * nothing and raises no error.
     */
    public override suspend fun deleteById(id: Long) {
        val _sql: String = "DELETE FROM training_template WHERE template_id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // A single step() executes the DELETE. Its result is not checked and no count is
                // returned.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row of training_template in a write transaction; the table itself stays.
     */
    public override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM training_template"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step() runs the statement, and nothing is read back.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * getRequiredConverters returns an empty list: this class constructs its four converters
     * itself in init, so it names no converter classes the database has to supply.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
