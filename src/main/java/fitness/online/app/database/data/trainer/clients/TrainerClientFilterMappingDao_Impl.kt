/*
 * Stores and reads ordered mapping rows that tie a filter key to a course, an invoice and a
 * client, each with a position and an insertion time in epoch milliseconds. Writes go through two
 * statement adapters: one skips conflicting rows, and the other inserts or else updates the row
 * matched by filter key and course id. Deletes and the maximum-position lookup each run a single
 * prepared statement. Reads are paged: the paging source selects only mapping columns, joined to
 * courses and invoices, in position order. Each page is read twice: a first pass collects course,
 * invoice and client ids, four loader methods fill id-keyed sparse arrays in bulk using the shared
 * converter fields, and a second pass assembles the results.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.core.converter.AssetListConverter
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.CourseStatusConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.LocalDateConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.user.AssetEntityJson
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

import java.time.Instant
import java.time.LocalDate

import kotlin.reflect.KClass

public class TrainerClientFilterMappingDao_Impl(
  __db: RoomDatabase,
) : TrainerClientFilterMappingDao {
  /**
   * Database handle passed to every performSuspending call and to the paging source, which watches
   * its tables for changes.
   */
  private val __db: RoomDatabase

  /**
   * Adds rows with INSERT OR IGNORE, so a row that would break a uniqueness or other constraint is
   * skipped without an error and the existing row stays unchanged.
   */
  internal val __insertAdapterOfTrainerClientFilterMappingEntity:
      EntityInsertAdapter<TrainerClientFilterMappingEntity>

  /**
   * Pairs a plain INSERT with an UPDATE; Room's upsert adapter tries the insert first and, when it
   * fails on a uniqueness conflict, runs the update for that same entity instead.
   */
  internal val __upsertAdapterOfTrainerClientFilterMappingEntity:
      EntityUpsertAdapter<TrainerClientFilterMappingEntity>

  /**
   * Decodes the stored course status text for training course rows in loadTrainingCourses.
   */
  private val __courseStatusConverter: CourseStatusConverter = CourseStatusConverter()

  /**
   * Turns nullable epoch longs into Instant for course and invoice timestamps; a null result for a
   * required created_at column makes the loader throw.
   */
  private val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  /**
   * Maps the invoice service_type text to TrainerServiceType in loadServiceInvoices.
   */
  private val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

  /**
   * Decodes user type, gender and status text in loadUserCore; any of the three returning null
   * makes that loader throw.
   */
  private val __userEnumsConverter: UserEnumsConverter = UserEnumsConverter()

  /**
   * Parses the birthday text of user core rows; a null result is kept as a null birthday.
   */
  private val __localDateConverter: LocalDateConverter = LocalDateConverter()

  /**
   * Unlike the other converters, this one is fetched from the database's registered converters
   * rather than constructed here, and only on first use; checkNotNull throws IllegalStateException
   * at that moment if none was supplied, which is why getRequiredConverters below declares it.
   */
  private val __assetListConverter: Lazy<AssetListConverter> = lazy {
    checkNotNull(__db.getTypeConverter(AssetListConverter::class))
  }

  init {
    this.__db = __db
    this.__insertAdapterOfTrainerClientFilterMappingEntity = object :
        EntityInsertAdapter<TrainerClientFilterMappingEntity>() {
      // Placeholders are bound in the same order as the column list: filter key as text, then
      // course, invoice and client ids, position, and finally the insertion time.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `trainer_client_filter_mapping` (`filter_key`,`course_id`,`invoice_id`,`client_id`,`position`,`inserted_at`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: TrainerClientFilterMappingEntity) {
        statement.bindText(1, entity.filterKey)
        statement.bindLong(2, entity.courseId)
        statement.bindLong(3, entity.invoiceId)
        statement.bindLong(4, entity.clientId)
        statement.bindLong(5, entity.position)
        statement.bindLong(6, entity.insertedAtEpochMs)
      }
    }
    this.__upsertAdapterOfTrainerClientFilterMappingEntity = EntityUpsertAdapter<TrainerClientFilterMappingEntity>(object : EntityInsertAdapter<TrainerClientFilterMappingEntity>() {
      // The insert half of the upsert has no OR IGNORE, so a conflict raises the exception that
      // makes the adapter fall back to the update half.
      protected override fun createQuery(): String = "INSERT INTO `trainer_client_filter_mapping` (`filter_key`,`course_id`,`invoice_id`,`client_id`,`position`,`inserted_at`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: TrainerClientFilterMappingEntity) {
        statement.bindText(1, entity.filterKey)
        statement.bindLong(2, entity.courseId)
        statement.bindLong(3, entity.invoiceId)
        statement.bindLong(4, entity.clientId)
        statement.bindLong(5, entity.position)
        statement.bindLong(6, entity.insertedAtEpochMs)
      }
    }, object : EntityDeleteOrUpdateAdapter<TrainerClientFilterMappingEntity>() {
      // Matches the existing row by filter_key and course_id and rewrites all six columns, so
      // invoice, client, position and insertion time take the new entity's values while the two
      // key columns are set to the same values they were matched on.
      protected override fun createQuery(): String = "UPDATE `trainer_client_filter_mapping` SET `filter_key` = ?,`course_id` = ?,`invoice_id` = ?,`client_id` = ?,`position` = ?,`inserted_at` = ? WHERE `filter_key` = ? AND `course_id` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: TrainerClientFilterMappingEntity) {
        statement.bindText(1, entity.filterKey)
        statement.bindLong(2, entity.courseId)
        statement.bindLong(3, entity.invoiceId)
        statement.bindLong(4, entity.clientId)
        statement.bindLong(5, entity.position)
        statement.bindLong(6, entity.insertedAtEpochMs)
        // Parameters 7 and 8 fill the WHERE clause, reusing the entity's own filter key and course
        // id.
        statement.bindText(7, entity.filterKey)
        statement.bindLong(8, entity.courseId)
      }
    })
  }

  /**
   * Runs inside a writable transaction, so the whole list is applied as one unit; if any statement
   * throws, the transaction is rolled back and none of the call's rows remain. An empty list
   * writes nothing.
   */
  public override suspend fun insertIgnoreMappings(mappings: List<TrainerClientFilterMappingEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrainerClientFilterMappingEntity.insert(_connection, mappings)
  }

  /**
   * Each entity is inserted or, on a key conflict, updated, all within one transaction; for
   * example, if a row for filter key a and course 5 at position 3 exists and the insert conflicts,
   * upserting it with position 8 updates that row to position 8 instead of adding a second one.
   */
  public override suspend fun upsertMappings(mappings: List<TrainerClientFilterMappingEntity>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTrainerClientFilterMappingEntity.upsert(_connection, mappings)
  }

  /**
   * Removes every mapping stored under the filter key; a key with no rows deletes nothing and does
   * not fail. A single step() executes the DELETE, and the finally block closes the statement even
   * when binding or stepping throws.
   */
  public override suspend fun clearByFilter(filterKey: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM trainer_client_filter_mapping WHERE filter_key = ?")
    try {
      _stmt.bindText(1, filterKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the course from every filter at once, since only course_id is matched.
   */
  public override suspend fun deleteByCourseId(courseId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM trainer_client_filter_mapping WHERE course_id = ?")
    try {
      _stmt.bindLong(1, courseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Narrows the delete to one filter and one course, the same pair the upsert's UPDATE matches on.
   */
  public override suspend fun deleteByFilterAndCourseId(filterKey: String, courseId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM trainer_client_filter_mapping WHERE filter_key = ? AND course_id = ?")
    try {
      _stmt.bindText(1, filterKey)
      _stmt.bindLong(2, courseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only and without a transaction. MAX over no matching rows still returns one row holding
   * NULL, which the isNull check turns into null; for positions 0, 2 and 7 under the key, the
   * result is 7.
   */
  public override suspend fun maxPosition(filterKey: String): Long? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(position) FROM trainer_client_filter_mapping WHERE filter_key = ?")
    try {
      _stmt.bindText(1, filterKey)
      val _result: Long?
      if (_stmt.step() && !_stmt.isNull(0)) {
        _result = _stmt.getLong(0)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns a new paging source for one filter key; pages follow position order and each entry
   * carries the mapping plus its course, invoice, user core and client data rows.
   */
  public override fun pagingSource(filterKey: String):
      PagingSource<Int, TrainerClientFilterMappingFullJoin> {
    // Only mapping columns are selected; the INNER JOINs act as a filter, so a mapping whose
    // course or invoice row is absent never appears in any page, while the user tables are not
    // joined and their rows may come back null.
    val _sql: String = """
        |
        |        SELECT m.* FROM trainer_client_filter_mapping m
        |        INNER JOIN training_course tc ON m.course_id = tc.id
        |        INNER JOIN service_invoices si ON m.invoice_id = si.invoice_id
        |        WHERE m.filter_key = ?
        |        ORDER BY m.position ASC
        |        
        """.trimMargin()
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      _stmt.bindText(1, filterKey)
    }
    // The source is invalidated when any of these five tables changes, including the two user
    // tables that the SQL does not name but convertRows reads, so edits to related rows also
    // reload the pages.
    val _tables: Array<String> = arrayOf("training_course", "service_invoices", "users_core", "users_client_data",
        "trainer_client_filter_mapping")
    // LimitOffsetPagingSource wraps the query with LIMIT and OFFSET for each page and passes that
    // wrapped query to convertRows, so page size and offset arrive already bound inside query.
    return object : LimitOffsetPagingSource<TrainerClientFilterMappingFullJoin>(_statement, __db,
        *_tables) {
      protected override suspend fun convertRows(query: RoomRawQuery, limit: Int):
          List<TrainerClientFilterMappingFullJoin> =
          performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(query.sql)
        // Applies the filter key together with the page's LIMIT and OFFSET bindings to the freshly
        // prepared statement.
        query.getBindingFunction().invoke(_stmt)
        try {
          // Columns are looked up by name and throw if absent, since the wrapped page query
          // decides the column order.
          val _columnIndexOfFilterKey: Int = getColumnIndexOrThrow(_stmt, "filter_key")
          val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
          val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
          val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "client_id")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
          val _columnIndexOfInsertedAt: Int = getColumnIndexOrThrow(_stmt, "inserted_at")
          // Each array maps an id to its related entity; keys start with null values that the
          // loaders replace, so repeated ids are stored once. For example, three rows for client 7
          // leave a single key 7 in both user arrays.
          val _collectionCourse: LongSparseArray<TrainingCourseEntity?> = LongSparseArray<TrainingCourseEntity?>()
          val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
          val _collectionUserCore: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
          val _collectionUserClientData: LongSparseArray<UserClientDataEntity?> = LongSparseArray<UserClientDataEntity?>()
          // First pass collects the keys of the related rows, which are then loaded in bulk
          while (_stmt.step()) {
            _collectionCourse.put(_stmt.getLong(_columnIndexOfCourseId), null)
            _collectionInvoice.put(_stmt.getLong(_columnIndexOfInvoiceId), null)
            // The client id keys both user arrays, because user core and client data rows are both
            // looked up by user_id.
            val _tmpClientKey: Long = _stmt.getLong(_columnIndexOfClientId)
            _collectionUserCore.put(_tmpClientKey, null)
            _collectionUserClientData.put(_tmpClientKey, null)
          }
          // Rewinds the same statement so the second loop reads the page rows again; bound
          // parameters stay in place across a reset, so the same query with the same bindings runs
          // again.
          _stmt.reset()
          // The four loaders fill the arrays in place and must finish before the second pass reads
          // them; each returns at once when its array is empty.
          loadTrainingCourses(_connection, _collectionCourse)
          loadServiceInvoices(_connection, _collectionInvoice)
          loadUserCore(_connection, _collectionUserCore)
          loadUserClientData(_connection, _collectionUserClientData)
          val _result: MutableList<TrainerClientFilterMappingFullJoin> = mutableListOf()
          while (_stmt.step()) {
            // Builds the mapping from the column positions found above; filter_key is read as
            // non-null text.
            val _tmpMapping: TrainerClientFilterMappingEntity =
                TrainerClientFilterMappingEntity(_stmt.getText(_columnIndexOfFilterKey),_stmt.getLong(_columnIndexOfCourseId),_stmt.getLong(_columnIndexOfInvoiceId),_stmt.getLong(_columnIndexOfClientId),_stmt.getLong(_columnIndexOfPosition),_stmt.getLong(_columnIndexOfInsertedAt))
            // LongSparseArray.get returns null for an id the loaders did not find, so a missing
            // user row yields a null part of the join rather than an error.
            _result.add(TrainerClientFilterMappingFullJoin(_tmpMapping,
                _collectionCourse.get(_tmpMapping.courseId),
                _collectionInvoice.get(_tmpMapping.invoiceId),
                _collectionUserCore.get(_tmpMapping.clientId),
                _collectionUserClientData.get(_tmpMapping.clientId)))
          }
          // One entry per page row, in position order; an empty page yields an empty list.
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Replaces the null value of each requested user id with its users_core row, leaving ids that
   * have no row mapped to null. An empty map returns at once without running SQL.
   */
  fun loadUserCore(connection: SQLiteConnection, map: LongSparseArray<UserCoreEntity?>) {
    if (map.isEmpty()) return
    // SQLite limits host parameters per statement, so more than 999 ids are split by
    // recursiveFetchLongSparseArray into chunks of at most 999, each loaded by calling this method
    // again and copied back into map; 2,500 ids would run as 999, 999 and 502.
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        loadUserCore(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `user_id`,`email`,`type`,`gender`,`first_name`,`last_name`,`birthday`,`location`,`status`,`about`,`avatar_url`,`is_online` FROM `users_core` WHERE `user_id` IN (")
    val _inputSize: Int = map.size()
    // Adds one placeholder per id, comma-separated, so three ids give ?,?,? inside the IN list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds ids starting at parameter 1 in the array's own key order, which LongSparseArray keeps
    // ascending.
    for (i in 0 until map.size()) {
      val _item: Long = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result had no user_id column the method returns with every value still null; the
      // finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indices follow the order of the SELECT list above, so the two must change together.
      val _columnIndexOfUserId: Int = 0
      val _columnIndexOfEmail: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfGender: Int = 3
      val _columnIndexOfFirstName: Int = 4
      val _columnIndexOfLastName: Int = 5
      val _columnIndexOfBirthday: Int = 6
      val _columnIndexOfLocation: Int = 7
      val _columnIndexOfStatus: Int = 8
      val _columnIndexOfAbout: Int = 9
      val _columnIndexOfAvatarUrl: Int = 10
      val _columnIndexOfIsOnline: Int = 11
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Only ids already present as keys are filled, so the map never gains new keys here.
        if (map.containsKey(_tmpKey)) {
          val _tmpRelation: UserCoreEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEmail: String
          // email is read as non-null text with no null check.
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpType: UserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // Type, gender and status are required: a null converter result throws
          // IllegalStateException, which propagates out of convertRows and fails the whole page
          // load.
          val _tmp_1: UserType? = __userEnumsConverter.fromStringToType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpGender: UserGender
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGender)
          }
          val _tmp_3: UserGender? = __userEnumsConverter.fromStringToGender(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
          } else {
            _tmpGender = _tmp_3
          }
          val _tmpFirstName: String?
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          }
          val _tmpBirthday: LocalDate?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfBirthday)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfBirthday)
          }
          // birthday is nullable, so the converter result is stored as is.
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_4)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpStatus: UserStatus
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmp_6: UserStatus? = __userEnumsConverter.fromStringToStatus(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_6
          }
          val _tmpAbout: String?
          if (_stmt.isNull(_columnIndexOfAbout)) {
            _tmpAbout = null
          } else {
            _tmpAbout = _stmt.getText(_columnIndexOfAbout)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          val _tmpIsOnline: Boolean
          val _tmp_7: Int
          // is_online is stored as an integer; any nonzero value reads as true, so 1 gives true
          // and 0 gives false.
          _tmp_7 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
          _tmpIsOnline = _tmp_7 != 0
          _tmpRelation =
              UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
          // Overwrites the null placeholder for this id with the decoded row.
          map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills client data rows keyed by user_id in place, using the same empty check, 999-id chunking,
   * placeholder binding and key guard as loadUserCore.
   */
  fun loadUserClientData(connection: SQLiteConnection,
      map: LongSparseArray<UserClientDataEntity?>) {
    if (map.isEmpty()) return
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        loadUserClientData(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `user_id`,`active_course_id`,`client_achievement`,`client_fitness_club`,`client_training_since`,`client_occupation`,`client_measurements_visible`,`client_workout_review_enabled`,`client_personal_messages_enabled`,`client_achievement_photos` FROM `users_client_data` WHERE `user_id` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until map.size()) {
      val _item: Long = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indices mirror the ten-column SELECT list above.
      val _columnIndexOfUserId: Int = 0
      val _columnIndexOfActiveCourseId: Int = 1
      val _columnIndexOfClientAchievement: Int = 2
      val _columnIndexOfClientFitnessClub: Int = 3
      val _columnIndexOfClientTrainingSince: Int = 4
      val _columnIndexOfClientOccupation: Int = 5
      val _columnIndexOfClientMeasurementsVisible: Int = 6
      val _columnIndexOfClientWorkoutReviewEnabled: Int = 7
      val _columnIndexOfClientPersonalMessagesEnabled: Int = 8
      val _columnIndexOfClientAchievementPhotos: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (map.containsKey(_tmpKey)) {
          val _tmpRelation: UserClientDataEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          // active_course_id is optional and stays null when the column is NULL.
          val _tmpActiveCourseId: Long?
          if (_stmt.isNull(_columnIndexOfActiveCourseId)) {
            _tmpActiveCourseId = null
          } else {
            _tmpActiveCourseId = _stmt.getLong(_columnIndexOfActiveCourseId)
          }
          val _tmpClientAchievement: String?
          if (_stmt.isNull(_columnIndexOfClientAchievement)) {
            _tmpClientAchievement = null
          } else {
            _tmpClientAchievement = _stmt.getText(_columnIndexOfClientAchievement)
          }
          val _tmpClientFitnessClub: String?
          if (_stmt.isNull(_columnIndexOfClientFitnessClub)) {
            _tmpClientFitnessClub = null
          } else {
            _tmpClientFitnessClub = _stmt.getText(_columnIndexOfClientFitnessClub)
          }
          val _tmpClientTrainingSince: String?
          if (_stmt.isNull(_columnIndexOfClientTrainingSince)) {
            _tmpClientTrainingSince = null
          } else {
            _tmpClientTrainingSince = _stmt.getText(_columnIndexOfClientTrainingSince)
          }
          val _tmpClientOccupation: String?
          if (_stmt.isNull(_columnIndexOfClientOccupation)) {
            _tmpClientOccupation = null
          } else {
            _tmpClientOccupation = _stmt.getText(_columnIndexOfClientOccupation)
          }
          val _tmpClientMeasurementsVisible: Boolean
          val _tmp: Int
          // The two non-null flags read any nonzero integer as true, so 1 gives true and 0 gives
          // false.
          _tmp = _stmt.getLong(_columnIndexOfClientMeasurementsVisible).toInt()
          _tmpClientMeasurementsVisible = _tmp != 0
          val _tmpClientWorkoutReviewEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfClientWorkoutReviewEnabled).toInt()
          _tmpClientWorkoutReviewEnabled = _tmp_1 != 0
          val _tmpClientPersonalMessagesEnabled: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfClientPersonalMessagesEnabled)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfClientPersonalMessagesEnabled).toInt()
          }
          // The personal messages flag keeps three states: NULL stays null, 0 becomes false and
          // any other value, such as 1, becomes true.
          _tmpClientPersonalMessagesEnabled = _tmp_2?.let { it != 0 }
          val _tmpClientAchievementPhotos: List<AssetEntityJson>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfClientAchievementPhotos)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfClientAchievementPhotos)
          }
          // The first call here triggers the lazy lookup of AssetListConverter; a null list result
          // throws and fails the page load.
          val _tmp_4: List<AssetEntityJson>? = __assetListConverter.value.formStringToAssetList(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<fitness.online.app.database.`data`.user.AssetEntityJson>', but it was NULL.")
          } else {
            _tmpClientAchievementPhotos = _tmp_4
          }
          _tmpRelation =
              UserClientDataEntity(_tmpUserId,_tmpActiveCourseId,_tmpClientAchievement,_tmpClientFitnessClub,_tmpClientTrainingSince,_tmpClientOccupation,_tmpClientMeasurementsVisible,_tmpClientWorkoutReviewEnabled,_tmpClientPersonalMessagesEnabled,_tmpClientAchievementPhotos)
          map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills training course rows keyed by id in place, with the same chunking and guards as the user
   * loaders.
   */
  fun loadTrainingCourses(connection: SQLiteConnection,
      map: LongSparseArray<TrainingCourseEntity?>) {
    if (map.isEmpty()) return
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        loadTrainingCourses(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`mission`,`template_id`,`course_status`,`created_at`,`is_pharmacy_available`,`is_sport_food_available`,`is_training_days_available`,`is_diet_available`,`executed_exercises`,`invoice_id`,`length`,`progress_reset_at`,`schedule`,`is_favourite`,`active_to`,`cyclic_schedule_start_on`,`cyclic_schedule_workout_days`,`cyclic_schedule_rest_days`,`internal_sync_id` FROM `training_course` WHERE `id` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until map.size()) {
      val _item: Long = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indices mirror the 21-column SELECT list above and must change with it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfMission: Int = 2
      val _columnIndexOfTemplateId: Int = 3
      val _columnIndexOfCourseStatus: Int = 4
      val _columnIndexOfCreatedAt: Int = 5
      val _columnIndexOfIsPharmacyAvailable: Int = 6
      val _columnIndexOfIsSportFoodAvailable: Int = 7
      val _columnIndexOfIsTrainingDaysAvailable: Int = 8
      val _columnIndexOfIsDietAvailable: Int = 9
      val _columnIndexOfExecutedExercises: Int = 10
      val _columnIndexOfInvoiceId: Int = 11
      val _columnIndexOfLength: Int = 12
      val _columnIndexOfProgressResetAt: Int = 13
      val _columnIndexOfSchedule: Int = 14
      val _columnIndexOfIsFavourite: Int = 15
      val _columnIndexOfActiveTo: Int = 16
      val _columnIndexOfCyclicScheduleStartOn: Int = 17
      val _columnIndexOfCyclicScheduleWorkoutDays: Int = 18
      val _columnIndexOfCyclicScheduleRestDays: Int = 19
      val _columnIndexOfInternalSyncId: Int = 20
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (map.containsKey(_tmpKey)) {
          val _tmpRelation: TrainingCourseEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMission: String?
          if (_stmt.isNull(_columnIndexOfMission)) {
            _tmpMission = null
          } else {
            _tmpMission = _stmt.getText(_columnIndexOfMission)
          }
          val _tmpTemplateId: Long?
          if (_stmt.isNull(_columnIndexOfTemplateId)) {
            _tmpTemplateId = null
          } else {
            _tmpTemplateId = _stmt.getLong(_columnIndexOfTemplateId)
          }
          val _tmpCourseStatus: CourseStatus
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCourseStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCourseStatus)
          }
          // The converter result is assigned straight to the non-null status, with no error branch
          // as the user enums have.
          _tmpCourseStatus = __courseStatusConverter.toCourseStatus(_tmp)
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // created_at is required: a null Instant from the converter throws
          // IllegalStateException.
          val _tmp_2: Instant? = __instantLongConverter.formLongToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_2
          }
          val _tmpIsPharmacyAvailable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsPharmacyAvailable).toInt()
          _tmpIsPharmacyAvailable = _tmp_3 != 0
          val _tmpIsSportFoodAvailable: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSportFoodAvailable).toInt()
          _tmpIsSportFoodAvailable = _tmp_4 != 0
          val _tmpIsTrainingDaysAvailable: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTrainingDaysAvailable).toInt()
          _tmpIsTrainingDaysAvailable = _tmp_5 != 0
          val _tmpIsDietAvailable: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsDietAvailable).toInt()
          _tmpIsDietAvailable = _tmp_6 != 0
          val _tmpExecutedExercises: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits.
          _tmpExecutedExercises = _stmt.getLong(_columnIndexOfExecutedExercises).toInt()
          val _tmpInvoiceId: Long?
          if (_stmt.isNull(_columnIndexOfInvoiceId)) {
            _tmpInvoiceId = null
          } else {
            _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
          }
          val _tmpLength: Int
          _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
          val _tmpProgressResetAt: Instant?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfProgressResetAt)
          }
          // progress_reset_at, active_to and cyclic_schedule_start_on are optional, so their null
          // Instants are kept.
          _tmpProgressResetAt = __instantLongConverter.formLongToInstant(_tmp_7)
          val _tmpSchedule: Int
          _tmpSchedule = _stmt.getLong(_columnIndexOfSchedule).toInt()
          val _tmpIsFavourite: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsFavourite).toInt()
          _tmpIsFavourite = _tmp_8 != 0
          val _tmpActiveTo: Instant?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfActiveTo)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfActiveTo)
          }
          _tmpActiveTo = __instantLongConverter.formLongToInstant(_tmp_9)
          val _tmpCyclicScheduleStartOn: Instant?
          val _tmp_10: Long?
          if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
          }
          _tmpCyclicScheduleStartOn = __instantLongConverter.formLongToInstant(_tmp_10)
          // Cyclic workout and rest day counts stay null when the column is NULL.
          val _tmpCyclicScheduleWorkoutDays: Int?
          if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) {
            _tmpCyclicScheduleWorkoutDays = null
          } else {
            _tmpCyclicScheduleWorkoutDays = _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
          }
          val _tmpCyclicScheduleRestDays: Int?
          if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) {
            _tmpCyclicScheduleRestDays = null
          } else {
            _tmpCyclicScheduleRestDays = _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
          }
          val _tmpInternalSyncId: Long?
          if (_stmt.isNull(_columnIndexOfInternalSyncId)) {
            _tmpInternalSyncId = null
          } else {
            _tmpInternalSyncId = _stmt.getLong(_columnIndexOfInternalSyncId)
          }
          _tmpRelation =
              TrainingCourseEntity(_tmpId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpIsPharmacyAvailable,_tmpIsSportFoodAvailable,_tmpIsTrainingDaysAvailable,_tmpIsDietAvailable,_tmpExecutedExercises,_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpIsFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
          map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills service invoice rows keyed by invoice_id in place, following the same steps as the other
   * loaders.
   */
  fun loadServiceInvoices(connection: SQLiteConnection,
      map: LongSparseArray<ServiceInvoiceEntity?>) {
    if (map.isEmpty()) return
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        loadServiceInvoices(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `invoice_id`,`number`,`client_id`,`trainer_id`,`status`,`mission`,`payment_system`,`service_name`,`service_type`,`comment`,`created_at`,`error_message`,`price`,`fee`,`currency`,`payout`,`trainer_read`,`client_read` FROM `service_invoices` WHERE `invoice_id` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until map.size()) {
      val _item: Long = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "invoice_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfInvoiceId: Int = 0
      val _columnIndexOfNumber: Int = 1
      val _columnIndexOfClientId: Int = 2
      val _columnIndexOfTrainerId: Int = 3
      val _columnIndexOfStatus: Int = 4
      val _columnIndexOfMission: Int = 5
      val _columnIndexOfPaymentSystem: Int = 6
      val _columnIndexOfServiceName: Int = 7
      val _columnIndexOfServiceType: Int = 8
      val _columnIndexOfComment: Int = 9
      val _columnIndexOfCreatedAt: Int = 10
      val _columnIndexOfErrorMessage: Int = 11
      val _columnIndexOfPrice: Int = 12
      val _columnIndexOfFee: Int = 13
      val _columnIndexOfCurrency: Int = 14
      val _columnIndexOfPayout: Int = 15
      val _columnIndexOfTrainerRead: Int = 16
      val _columnIndexOfClientRead: Int = 17
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (map.containsKey(_tmpKey)) {
          val _tmpRelation: ServiceInvoiceEntity
          val _tmpInvoiceId_1: Long
          _tmpInvoiceId_1 = _stmt.getLong(_columnIndexOfInvoiceId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpClientId: Long
          _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
          val _tmpTrainerId: Long
          _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpMission_1: String?
          if (_stmt.isNull(_columnIndexOfMission)) {
            _tmpMission_1 = null
          } else {
            _tmpMission_1 = _stmt.getText(_columnIndexOfMission)
          }
          val _tmpPaymentSystem: String
          _tmpPaymentSystem = _stmt.getText(_columnIndexOfPaymentSystem)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpServiceType: TrainerServiceType
          val _tmp: String
          // service_type is read as non-null text and passed straight to the enum converter.
          _tmp = _stmt.getText(_columnIndexOfServiceType)
          _tmpServiceType = __commonEnumsConverter.fromStringToServiceType(_tmp)
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // created_at is required here too; a null Instant throws and fails the page load.
          val _tmp_2: Instant? = __instantLongConverter.formLongToInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_2
          }
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpPrice: Float
          // Money columns are read as Double and narrowed to Float, so a stored 19.99 comes back
          // as the nearest Float value.
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
          val _tmpFee: Float
          _tmpFee = _stmt.getDouble(_columnIndexOfFee).toFloat()
          val _tmpCurrency: String
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          val _tmpPayout: Float
          _tmpPayout = _stmt.getDouble(_columnIndexOfPayout).toFloat()
          val _tmpTrainerRead: Boolean
          val _tmp_3: Int
          // The read flags treat any nonzero integer as true.
          _tmp_3 = _stmt.getLong(_columnIndexOfTrainerRead).toInt()
          _tmpTrainerRead = _tmp_3 != 0
          val _tmpClientRead: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfClientRead).toInt()
          _tmpClientRead = _tmp_4 != 0
          _tmpRelation =
              ServiceInvoiceEntity(_tmpInvoiceId_1,_tmpNumber,_tmpClientId,_tmpTrainerId,_tmpStatus,_tmpMission_1,_tmpPaymentSystem,_tmpServiceName,_tmpServiceType,_tmpComment,_tmpCreatedAt,_tmpErrorMessage,_tmpPrice,_tmpFee,_tmpCurrency,_tmpPayout,_tmpTrainerRead,_tmpClientRead)
          map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists AssetListConverter as a converter the database must be given, matching the lazy lookup
   * above; the other converters are created by this class itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(AssetListConverter::class)
  }
}
