/*
 * Runs one of several fixed jobs chosen by kind when invoked with a single input. For most kinds
 * the input is a SQLiteConnection: a parameterized SELECT is prepared, arg is bound to its only
 * placeholder, and matching rows are mapped into entity objects using converters held by the dao
 * object. Kinds 2 and 13 instead treat the input as a DrawScope and fill it with a color built
 * from arg's bits, and kind 11 treats the input as an Animatable. Single-row kinds return the
 * entity or null, list kinds return a possibly empty list, and drawing or animation kinds return
 * Unit. The runtime type of dao must match the kind, or the cast at the top of that branch throws
 * ClassCastException. Any kind outside 0 to 13 runs the course pharmacy query.
 */
package app.database.queries2

import androidx.collection.LongSparseArray
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.core.domain.model.training.advice.TrainingAdviceType
import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.database.data.exercise.FavoriteExerciseDao_Impl
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity
import fitness.online.app.database.data.media.MediaAssetDao_Impl
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.post.comment.CommentDao_Impl
import fitness.online.app.database.data.post.comment.CommentEntity
import fitness.online.app.database.data.post.comment.CommentWithUserEntity
import fitness.online.app.database.data.trainer.feedback.RecallEntity
import fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao_Impl
import fitness.online.app.database.data.training.advice.TrainingAdviceDao_Impl
import fitness.online.app.database.data.training.advice.TrainingAdviceEntity
import fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao_Impl
import fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntity
import fitness.online.app.database.data.training.template.TrainingTemplateDao_Impl
import fitness.online.app.database.data.training.template.TrainingTemplateEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsEmbeddedEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsValueEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookVideoEmbeddedEntity
import java.time.Instant

/**
 * Single-argument callback that dispatches on [kind]: most kinds run a Room query
 * on the given connection, a few draw into a DrawScope or react to an animation frame.
 */
class RoomQueryTask(val dao: Any, val arg: Long, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the same task with the first two arguments in the other order; Kotlin picks this
     * constructor or the primary one by the argument types, so a call where both of the first two
     * values are Long cannot choose between them.
     */
    constructor(arg: Long, dao: Any, kind: Int) : this(dao, arg, kind)

    /**
     * The return type depends on kind, so the caller must know which kind it created and cast the
     * result itself. Returns are: an entity or null for kinds 0, 1, 3, 4, 5, 6, 7, 8 and 9; a list
     * for 10, 12 and the default branch; and Unit for 2, 11 and 13.
     */
    override fun invoke(input: Any?): Any? {
        // Integers 0 through 13 have their own branches; any other value, including negative ones,
        // falls into the else branch rather than failing.
        when(kind) {
            // Kind 0 looks up one training template by template_id, with arg as the id, and needs
            // a TrainingTemplateDao_Impl for its Instant, level, gender and string-list
            // converters.
            0 -> {
                val _dao = dao as TrainingTemplateDao_Impl
                // The input must be a SQLiteConnection here; a DrawScope or Animatable meant for
                // another kind throws ClassCastException at this line.
                val _connection = input as SQLiteConnection
                // use closes the prepared statement when the block finishes, including when a
                // mapping step below throws, and the block's last expression becomes the returned
                // value.
                return _connection.prepare("SELECT * FROM training_template WHERE template_id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    // SQLite placeholders are numbered from 1, so index 1 binds arg to the single
                    // question mark in the WHERE clause.
                    _stmt.bindLong(_argIndex, arg)
                    // Column positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent
                    // from the result set, so renaming a table column fails here and not while
                    // reading a row.
                    val _columnIndexOfTemplateId = getColumnIndexOrThrow(_stmt, "template_id")
                    val _columnIndexOfGroupId = getColumnIndexOrThrow(_stmt, "group_id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfLength = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfWeight = getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfTrainingLocation = getColumnIndexOrThrow(_stmt, "training_location")
                    val _columnIndexOfGpInappId = getColumnIndexOrThrow(_stmt, "gp_inapp_id")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfPhoto = getColumnIndexOrThrow(_stmt, "photo")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfLevel = getColumnIndexOrThrow(_stmt, "level")
                    val _columnIndexOfNextLevelId = getColumnIndexOrThrow(_stmt, "next_level_id")
                    val _columnIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
                    val _columnIndexOfWithEquipment = getColumnIndexOrThrow(_stmt, "with_equipment")
                    val _columnIndexOfFrequency = getColumnIndexOrThrow(_stmt, "frequency")
                    val _columnIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfContents = getColumnIndexOrThrow(_stmt, "contents")
                    val _result: TrainingTemplateEntity?
                    if (_stmt.step()) {
                        val _tmpTemplateId: Long
                        _tmpTemplateId = _stmt.getLong(_columnIndexOfTemplateId)
                        val _tmpGroupId: Long
                        _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpLength: Int
                        // toInt keeps only the low 32 bits of the stored integer: 5 stays 5, but
                        // 4294967301 also becomes 5.
                        _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
                        val _tmpWeight: Int
                        _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpTrainingLocation: String
                        _tmpTrainingLocation = _stmt.getText(_columnIndexOfTrainingLocation)
                        val _tmpGpInappId: String?
                        if (_stmt.isNull(_columnIndexOfGpInappId)) {
                            _tmpGpInappId = null
                        } else {
                            _tmpGpInappId = _stmt.getText(_columnIndexOfGpInappId)
                        }
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt: Instant
                        // The stored value may be NULL, and the converter receives it as is. If
                        // the converter returns null, checkNotNull throws IllegalStateException
                        // with this message, and the whole lookup fails instead of returning a
                        // template.
                        _tmpCreatedAt = checkNotNull(_dao.instantLongConverter.formLongToInstant(_tmp)) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        val _tmpUpdatedAt: Instant?
                        _tmpUpdatedAt = _dao.instantLongConverter.formLongToInstant(_tmp_1)
                        val _tmpPhoto: String?
                        if (_stmt.isNull(_columnIndexOfPhoto)) {
                            _tmpPhoto = null
                        } else {
                            _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                        }
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        }
                        val _tmpLevel: String
                        // level is read as non-null text and then turned into
                        // TemplateDifficultyLevel by levelConverter.
                        _tmpLevel = _stmt.getText(_columnIndexOfLevel)
                        val _tmpLevel_1: TemplateDifficultyLevel
                        _tmpLevel_1 = _dao.levelConverter.fromStringValue(_tmpLevel)
                        val _tmpNextLevelId: Long?
                        if (_stmt.isNull(_columnIndexOfNextLevelId)) {
                            _tmpNextLevelId = null
                        } else {
                            _tmpNextLevelId = _stmt.getLong(_columnIndexOfNextLevelId)
                        }
                        val _tmpGender: String?
                        if (_stmt.isNull(_columnIndexOfGender)) {
                            _tmpGender = null
                        } else {
                            _tmpGender = _stmt.getText(_columnIndexOfGender)
                        }
                        val _tmpGender_1: UserGender
                        // The gender column may hold NULL, but the converted UserGender must not
                        // be null, or checkNotNull throws with the message shown.
                        _tmpGender_1 = checkNotNull(_dao.userEnumsConverter.fromStringToGender(_tmpGender)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
                        val _tmpWithEquipment: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfWithEquipment).toInt()
                        // The flag is stored as an integer, and any nonzero value counts as true:
                        // 0 gives false, while 1 and 2 both give true.
                        _tmpWithEquipment = _tmp_2 != 0
                        val _tmpFrequency: String?
                        if (_stmt.isNull(_columnIndexOfFrequency)) {
                            _tmpFrequency = null
                        } else {
                            _tmpFrequency = _stmt.getText(_columnIndexOfFrequency)
                        }
                        val _tmpCategories: String?
                        if (_stmt.isNull(_columnIndexOfCategories)) {
                            _tmpCategories = null
                        } else {
                            _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                        }
                        val _tmpCategories_1: List<String>
                        // categories and contents are stored as single text values and expanded
                        // into lists by stringListConverter. A null list from either converter
                        // throws IllegalStateException.
                        _tmpCategories_1 = checkNotNull(_dao.stringListConverter.fromString(_tmpCategories)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL." }
                        val _tmpContents: String?
                        if (_stmt.isNull(_columnIndexOfContents)) {
                            _tmpContents = null
                        } else {
                            _tmpContents = _stmt.getText(_columnIndexOfContents)
                        }
                        val _tmpContents_1: List<String>
                        _tmpContents_1 = checkNotNull(_dao.stringListConverter.fromString(_tmpContents)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL." }
                        // Arguments are passed by position, so their order must match the
                        // TrainingTemplateEntity constructor. A new column needs a lookup above, a
                        // read in this block and a slot at the right place here.
                        _result = TrainingTemplateEntity(_tmpTemplateId,_tmpGroupId,_tmpTitle,_tmpDescription,_tmpLength,_tmpWeight,_tmpType,_tmpTrainingLocation,_tmpGpInappId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoto,_tmpAuthor,_tmpLevel_1,_tmpNextLevelId,_tmpGender_1,_tmpWithEquipment,_tmpFrequency,_tmpCategories_1,_tmpContents_1)
                    } else {
                        // No row matched the id, so the branch returns null rather than throwing.
                        _result = null
                    }
                    _result
                }
            }
            // Kind 1 looks up one favorite exercise by exercise_id, with arg as the id.
            1 -> {
                val _dao = dao as FavoriteExerciseDao_Impl
                val _connection = input as SQLiteConnection
                return _connection.prepare("SELECT * FROM favorite_exercises WHERE exercise_id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfExerciseId = getColumnIndexOrThrow(_stmt, "exercise_id")
                    val _columnIndexOfServerId = getColumnIndexOrThrow(_stmt, "server_id")
                    val _columnIndexOfSyncStatus = getColumnIndexOrThrow(_stmt, "sync_status")
                    val _result: FavoriteExerciseEntity?
                    if (_stmt.step()) {
                        val _tmpExerciseId: Long
                        _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
                        val _tmpServerId: Long
                        _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
                        val _tmpSyncStatus: Int
                        // sync_status is stored as an integer and becomes the entity's status type
                        // through commonEnumsConverter.toSyncStatus at construction.
                        _tmpSyncStatus = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
                        _result = FavoriteExerciseEntity(_tmpExerciseId,_tmpServerId,_dao.commonEnumsConverter.toSyncStatus(_tmpSyncStatus))
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            // Kind 2 draws instead of querying: dao must be a State whose value is a Number, and
            // the input must be a DrawScope.
            2 -> {
                val state = dao as State<*>
                val scope = input as DrawScope
                // The state value is clamped into the valid opacity range: 0.4 stays 0.4, 1.5
                // becomes 1.0, and -0.3 becomes 0.0. A non-numeric value throws
                // ClassCastException.
                val alpha = (state.value as Number).toFloat().coerceIn(0f, 1f)
                // Color(ULong) takes a packed color value, so the 64 bits of arg are reinterpreted
                // as unsigned without any range check. With no offset or size given, drawRect
                // covers the whole drawing area.
                scope.drawRect(color = Color(arg.toULong()), alpha = alpha)
                // Unit is returned explicitly because invoke must produce a value for every kind.
                return Unit
            }
            // Kind 3 looks up one media asset by id, with arg as the id.
            3 -> {
                val _dao = dao as MediaAssetDao_Impl
                val _connection = input as SQLiteConnection
                return _connection.prepare("SELECT * FROM media_asset WHERE id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfWidth = getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfHeight = getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfSequence = getColumnIndexOrThrow(_stmt, "sequence")
                    val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
                    val _result: MediaAssetEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpType_1: MediaAssetType
                        // The type column is read as non-null text and turned into MediaAssetType
                        // by commonEnumsConverter.
                        _tmpType_1 = _dao.commonEnumsConverter.fromStringToMediaAssetType(_tmpType)
                        val _tmpWidth: Int?
                        if (_stmt.isNull(_columnIndexOfWidth)) {
                            _tmpWidth = null
                        } else {
                            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                        }
                        val _tmpHeight: Int?
                        if (_stmt.isNull(_columnIndexOfHeight)) {
                            _tmpHeight = null
                        } else {
                            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                        }
                        val _tmpSequence: Int?
                        if (_stmt.isNull(_columnIndexOfSequence)) {
                            _tmpSequence = null
                        } else {
                            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        // If no row matches, the else branch below returns null instead of an
                        // entity.
                        _result = MediaAssetEntity(_tmpId,_tmpType_1,_tmpWidth,_tmpHeight,_tmpSequence,_tmpUrl)
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            // Kind 4 finds at most one comment for the post whose id is arg, and returns it
            // together with its author's user record.
            4 -> {
                val _dao = dao as CommentDao_Impl
                val _connection = input as SQLiteConnection
                // Only rows whose status text is exactly DRAFT or DELETED qualify, and LIMIT 1
                // caps the result at one row. Both passes below therefore see at most one comment.
                return _connection.prepare(
                    "\n        SELECT * FROM comment \n        WHERE post_id = ? AND (status = 'DRAFT' OR status = 'DELETED')\n        LIMIT 1\n        "
                ).use { _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfGuid = getColumnIndexOrThrow(_stmt, "guid")
                    val _columnIndexOfPostId = getColumnIndexOrThrow(_stmt, "post_id")
                    val _columnIndexOfUpdateTimeStamp = getColumnIndexOrThrow(_stmt, "update_time_stamp")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                    // First pass collects the user ids so the related users are loaded before reading rows
                    val _collectionUserEntity = LongSparseArray<UserCoreEntity?>()
                    // Placeholder entries are keyed by user id; a repeated id keeps a single key.
                    // With LIMIT 1, there is at most one key.
                    while (_stmt.step()) {
                        val _tmpKey: Long
                        _tmpKey = _stmt.getLong(_columnIndexOfUserId)
                        _collectionUserEntity.put(_tmpKey, null)
                    }
                    // reset rewinds the statement so the next step starts again from the first
                    // row. SQLite keeps the bound post id across a reset, so no rebinding is
                    // needed.
                    _stmt.reset()
                    // loadUserCores fills the map entries from the same connection. It must run
                    // before the second step, because the lookup further down reads the user only
                    // from this map.
                    _dao.loadUserCores(_connection,_collectionUserEntity)
                    val _result: CommentWithUserEntity?
                    if (_stmt.step()) {
                        val _tmpComment: CommentEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpGuid: String
                        _tmpGuid = _stmt.getText(_columnIndexOfGuid)
                        val _tmpPostId: Long
                        _tmpPostId = _stmt.getLong(_columnIndexOfPostId)
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfUpdateTimeStamp)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfUpdateTimeStamp)
                        }
                        val _tmpUpdateTimeStamp: Instant?
                        _tmpUpdateTimeStamp = _dao.instantLongConverter.formLongToInstant(_tmp)
                        val _tmpUserId: Long
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        val _tmpStatus_1: CommentStatus
                        // The stored status text becomes a CommentStatus through
                        // commonEnumsConverter.
                        _tmpStatus_1 = _dao.commonEnumsConverter.fromStringToCommentStatus(_tmpStatus)
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt: Instant
                        // created_at must convert to a non-null Instant, or checkNotNull throws
                        // IllegalStateException.
                        _tmpCreatedAt = checkNotNull(_dao.instantLongConverter.formLongToInstant(_tmp_1)) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
                        val _tmpBody: String?
                        if (_stmt.isNull(_columnIndexOfBody)) {
                            _tmpBody = null
                        } else {
                            _tmpBody = _stmt.getText(_columnIndexOfBody)
                        }
                        _tmpComment = CommentEntity(_tmpId,_tmpGuid,_tmpPostId,_tmpUpdateTimeStamp,_tmpUserId,_tmpStatus_1,_tmpCreatedAt,_tmpBody)
                        val _tmpUserEntity: UserCoreEntity
                        val _tmpKey_1: Long
                        // The user id is read again from the current row to find the user record
                        // collected before the second pass.
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfUserId)
                        // If loadUserCores left the entry null because no user matched,
                        // checkNotNull throws. A comment whose author is missing therefore makes
                        // the whole call fail instead of returning null.
                        _tmpUserEntity = checkNotNull(_collectionUserEntity.get(_tmpKey_1)) { "Relationship item 'userEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'user_id' and entityColumn named 'user_id'." }
                        _result = CommentWithUserEntity(_tmpComment,_tmpUserEntity)
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            // Kind 5 looks up one handbook exercise by id, with arg as the id, and maps two
            // optional embedded groups of columns.
            5 -> {
                val _dao = dao as HandbookExerciseDao_Impl
                val _connection = input as SQLiteConnection
                return _connection.prepare("SELECT * FROM exercises WHERE id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfWarning = getColumnIndexOrThrow(_stmt, "warning")
                    val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfExerciseTypeEntity = getColumnIndexOrThrow(_stmt, "exercise_type")
                    val _columnIndexOfExecutionOrder = getColumnIndexOrThrow(_stmt, "execution_order")
                    val _columnIndexOfAlternativeIds = getColumnIndexOrThrow(_stmt, "alternative_ids")
                    val _columnIndexOfFilterTagIds = getColumnIndexOrThrow(_stmt, "filter_tag_ids")
                    val _columnIndexOfEquipmentType = getColumnIndexOrThrow(_stmt, "equipment_type")
                    val _columnIndexOfPhoto = getColumnIndexOrThrow(_stmt, "photo")
                    val _columnIndexOfVideo = getColumnIndexOrThrow(_stmt, "video")
                    val _columnIndexOfPreviewVideo = getColumnIndexOrThrow(_stmt, "preview_video")
                    val _columnIndexOfWatchVideo = getColumnIndexOrThrow(_stmt, "watch_video")
                    val _columnIndexOfDarkVideo = getColumnIndexOrThrow(_stmt, "dark_video")
                    val _columnIndexOfDarkPreviewVideo = getColumnIndexOrThrow(_stmt, "dark_preview_video")
                    val _columnIndexOfDarkWatchVideo = getColumnIndexOrThrow(_stmt, "dark_watch_video")
                    // The seven video_instruction columns below form one embedded video object,
                    // and the two analytics columns form another.
                    val _columnIndexOfVideoInstructionmaster = getColumnIndexOrThrow(_stmt, "video_instructionmaster")
                    val _columnIndexOfVideoInstructionpreview = getColumnIndexOrThrow(_stmt, "video_instructionpreview")
                    val _columnIndexOfVideoInstructionhls240 = getColumnIndexOrThrow(_stmt, "video_instructionhls240")
                    val _columnIndexOfVideoInstructionhls360 = getColumnIndexOrThrow(_stmt, "video_instructionhls360")
                    val _columnIndexOfVideoInstructionhls480 = getColumnIndexOrThrow(_stmt, "video_instructionhls480")
                    val _columnIndexOfVideoInstructionhls720 = getColumnIndexOrThrow(_stmt, "video_instructionhls720")
                    val _columnIndexOfVideoInstructionhls1080 = getColumnIndexOrThrow(_stmt, "video_instructionhls1080")
                    val _columnIndexOfAnalyticsPieChartValues = getColumnIndexOrThrow(_stmt, "analytics_pie_chart_values")
                    val _columnIndexOfAnalyticsMusclesValues = getColumnIndexOrThrow(_stmt, "analytics_muscles_values")
                    val _result: HandbookExerciseEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpWarning: String?
                        if (_stmt.isNull(_columnIndexOfWarning)) {
                            _tmpWarning = null
                        } else {
                            _tmpWarning = _stmt.getText(_columnIndexOfWarning)
                        }
                        val _tmpCategoryId: Long
                        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpExerciseTypeEntity: Int
                        // exercise_type is stored as an integer and converted to
                        // HandbookExerciseTypeEntity by typeConverter.
                        _tmpExerciseTypeEntity = _stmt.getLong(_columnIndexOfExerciseTypeEntity).toInt()
                        val _tmpExerciseTypeEntity_1: HandbookExerciseTypeEntity
                        _tmpExerciseTypeEntity_1 = _dao.typeConverter.toEnumExerciseTypeEntity(_tmpExerciseTypeEntity)
                        val _tmpExecutionOrder: String
                        _tmpExecutionOrder = _stmt.getText(_columnIndexOfExecutionOrder)
                        val _tmpExecutionOrder_1: List<String>
                        // execution_order, alternative_ids and filter_tag_ids are each stored as
                        // one text value and expanded by typeConverter: the first into a list of
                        // strings, the other two into lists of Long.
                        _tmpExecutionOrder_1 = _dao.typeConverter.toStringList(_tmpExecutionOrder)
                        val _tmpAlternativeIds: String
                        _tmpAlternativeIds = _stmt.getText(_columnIndexOfAlternativeIds)
                        val _tmpAlternativeIds_1: List<Long>
                        _tmpAlternativeIds_1 = _dao.typeConverter.toLongList(_tmpAlternativeIds)
                        val _tmpFilterTagIds: String
                        _tmpFilterTagIds = _stmt.getText(_columnIndexOfFilterTagIds)
                        val _tmpFilterTagIds_1: List<Long>
                        _tmpFilterTagIds_1 = _dao.typeConverter.toLongList(_tmpFilterTagIds)
                        // equipment_type is the only nullable numeric column in this row and stays
                        // a Long.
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
                        val _tmpVideoEmbedded: Boolean
                        // The flag is true only when all seven video columns are NULL.
                        if (_stmt.isNull(_columnIndexOfVideoInstructionmaster) && _stmt.isNull(_columnIndexOfVideoInstructionpreview) && _stmt.isNull(_columnIndexOfVideoInstructionhls240) && _stmt.isNull(_columnIndexOfVideoInstructionhls360) && _stmt.isNull(_columnIndexOfVideoInstructionhls480) && _stmt.isNull(_columnIndexOfVideoInstructionhls720) && _stmt.isNull(_columnIndexOfVideoInstructionhls1080)) {
                            _tmpVideoEmbedded = true
                        } else {
                            _tmpVideoEmbedded = false
                        }
                        val _tmpVideoEmbedded_1: HandbookVideoEmbeddedEntity?
                        if (_tmpVideoEmbedded) {
                            _tmpVideoEmbedded_1 = null
                        } else {
                            val _tmpMaster: String
                            _tmpMaster = _stmt.getText(_columnIndexOfVideoInstructionmaster)
                            val _tmpPreview: String
                            _tmpPreview = _stmt.getText(_columnIndexOfVideoInstructionpreview)
                            val _tmpHls240: String
                            _tmpHls240 = _stmt.getText(_columnIndexOfVideoInstructionhls240)
                            val _tmpHls360: String
                            _tmpHls360 = _stmt.getText(_columnIndexOfVideoInstructionhls360)
                            val _tmpHls480: String
                            _tmpHls480 = _stmt.getText(_columnIndexOfVideoInstructionhls480)
                            val _tmpHls720: String
                            _tmpHls720 = _stmt.getText(_columnIndexOfVideoInstructionhls720)
                            val _tmpHls1080: String
                            _tmpHls1080 = _stmt.getText(_columnIndexOfVideoInstructionhls1080)
                            _tmpVideoEmbedded_1 = HandbookVideoEmbeddedEntity(_tmpMaster,_tmpPreview,_tmpHls240,_tmpHls360,_tmpHls480,_tmpHls720,_tmpHls1080)
                        }
                        val _tmpAnalyticsEmbedded: Boolean
                        // The analytics group follows the same rule: both columns NULL gives a
                        // null embedded object.
                        if (_stmt.isNull(_columnIndexOfAnalyticsPieChartValues) && _stmt.isNull(_columnIndexOfAnalyticsMusclesValues)) {
                            _tmpAnalyticsEmbedded = true
                        } else {
                            _tmpAnalyticsEmbedded = false
                        }
                        val _tmpAnalyticsEmbedded_1: HandbookExerciseAnalyticsEmbeddedEntity?
                        if (_tmpAnalyticsEmbedded) {
                            _tmpAnalyticsEmbedded_1 = null
                        } else {
                            val _tmpPieChartValues: String
                            _tmpPieChartValues = _stmt.getText(_columnIndexOfAnalyticsPieChartValues)
                            val _tmpPieChartValues_1: List<HandbookExerciseAnalyticsValueEntity>
                            // The pie chart and muscles texts are each converted by typeConverter
                            // into lists of analytics values.
                            _tmpPieChartValues_1 = _dao.typeConverter.toAnalyticsValueList(_tmpPieChartValues)
                            val _tmpMusclesValues: String
                            _tmpMusclesValues = _stmt.getText(_columnIndexOfAnalyticsMusclesValues)
                            val _tmpMusclesValues_1: List<HandbookExerciseAnalyticsValueEntity>
                            _tmpMusclesValues_1 = _dao.typeConverter.toAnalyticsValueList(_tmpMusclesValues)
                            _tmpAnalyticsEmbedded_1 = HandbookExerciseAnalyticsEmbeddedEntity(_tmpPieChartValues_1,_tmpMusclesValues_1)
                        }
                        // Argument order must match the HandbookExerciseEntity constructor, with
                        // the two embedded objects, or null, placed last.
                        _result = HandbookExerciseEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpExerciseTypeEntity_1,_tmpExecutionOrder_1,_tmpAlternativeIds_1,_tmpFilterTagIds_1,_tmpEquipmentType,_tmpPhoto,_tmpVideo,_tmpPreviewVideo,_tmpWatchVideo,_tmpDarkVideo,_tmpDarkPreviewVideo,_tmpDarkWatchVideo,_tmpVideoEmbedded_1,_tmpAnalyticsEmbedded_1)
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            // Kind 6 looks up one filter tag by id, with arg as the id.
            6 -> {
                val _dao = dao as HandbookFilterTagDao_Impl
                val _connection = input as SQLiteConnection
                return _connection.prepare("SELECT * FROM filter_tag WHERE id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfWeight = getColumnIndexOrThrow(_stmt, "weight")
                    val _result: HandbookFilterTagEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpType: Int
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        val _tmpWeight: Int
                        _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
                        // The stored type integer is converted through the dao's
                        // typeConverterLazy.value, so that converter is reached only when a row is
                        // actually found.
                        _result = HandbookFilterTagEntity(_tmpId,_tmpTitle,_dao.typeConverterLazy.value.toEnumFilterTagTypeEntity(_tmpType),_tmpWeight)
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            // Kind 7 passes the cast connection to loadProduct, which uses arg as the product id.
            7 -> return loadProduct(input as SQLiteConnection)
            // Kind 8 looks up one product tag by id, with arg as the id.
            8 -> {
                val _dao = dao as HandbookProductTagDao_Impl
                val _connection = input as SQLiteConnection
                return _connection.prepare("SELECT * FROM product_tags WHERE id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _result: HandbookProductTagEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpType: Int
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        // The tag type integer is converted through typeConverter.value on the
                        // HandbookProductTagDao_Impl.
                        _result = HandbookProductTagEntity(_tmpId,_tmpTitle,_dao.typeConverter.value.toEnumHandbookProductTagTypeEntity(_tmpType))
                    } else {
                        _result = null
                    }
                    _result
                }
            }
            // Kind 9 passes the connection to loadTag, which returns one tag or null.
            9 -> return loadTag(input as SQLiteConnection)
            // Kind 10 passes the connection to loadRecalls, which returns the recalls for the
            // trainer id held in arg.
            10 -> return loadRecalls(input as SQLiteConnection)
            // Kind 11 runs no query: dao must be a LazyLayoutItemAnimation and the input an
            // Animatable yielding an IntOffset, or the casts throw ClassCastException.
            11 -> {
                val animation = dao as LazyLayoutItemAnimation
                // Offset of the current animated value relative to the captured delta
                val delta = IntOffset.c(((input as Animatable<*, *>).d() as IntOffset).a, arg)
                animation.e(delta)
                animation.c.invoke()
                // Unit is returned so the function type is satisfied, just as in the drawing
                // kinds.
                return Unit
            }
            // Kind 12 passes the connection to loadTrainingAdvice, which returns the advice for
            // the course id held in arg.
            12 -> return loadTrainingAdvice(input as SQLiteConnection)
            // Kind 13 draws only when a condition holds: dao must be a LegacyTextFieldState and
            // the input a DrawScope.
            13 -> {
                val state = dao as LegacyTextFieldState
                val scope = input as DrawScope
                // Both state values are cast to Boolean, and a null or non-Boolean value throws
                // ClassCastException. Because || short-circuits, the second value is not read when
                // the first is true.
                if (state.s.value as Boolean || state.t.value as Boolean) {
                    // The rectangle fills the whole drawing area at full opacity, since no alpha
                    // is passed. The color again comes from reinterpreting arg's bits as a packed
                    // value.
                    scope.drawRect(color = Color(arg.toULong()))
                }
                // When neither condition holds, nothing is drawn, but Unit is still returned.
                return Unit
            }
            else -> {
                // The default branch returns every course_pharmacy row whose course_id equals arg,
                // and needs a CoursePharmacyDao_Impl for the Instant converter.
                val _dao = dao as CoursePharmacyDao_Impl
                val _connection = input as SQLiteConnection
                return _connection.prepare("SELECT * FROM course_pharmacy WHERE course_id = ?").use {
                    _stmt ->
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, arg)
                    val _columnIndexOfCourseId = getColumnIndexOrThrow(_stmt, "course_id")
                    val _columnIndexOfPharmacyId = getColumnIndexOrThrow(_stmt, "pharmacy_id")
                    val _columnIndexOfHandbookPharmacyId = getColumnIndexOrThrow(_stmt, "handbook_pharmacy_id")
                    val _columnIndexOfComment = getColumnIndexOrThrow(_stmt, "comment")
                    val _columnIndexOfUseDate = getColumnIndexOrThrow(_stmt, "use_date")
                    // The list starts empty and is returned empty when no rows match, never null.
                    val _result = mutableListOf<CoursePharmacyEntity>()
                    // Each row is mapped and appended, so the list order follows the order SQLite
                    // returns, as the query has no ORDER BY.
                    while (_stmt.step()) {
                        val _item: CoursePharmacyEntity
                        val _tmpCourseId: Long
                        _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                        val _tmpPharmacyId: Long
                        _tmpPharmacyId = _stmt.getLong(_columnIndexOfPharmacyId)
                        val _tmpHandbookPharmacyId: Long
                        _tmpHandbookPharmacyId = _stmt.getLong(_columnIndexOfHandbookPharmacyId)
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfUseDate)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfUseDate)
                        }
                        val _tmpUseDate: Instant
                        // use_date must convert to a non-null Instant. One bad row throws out of
                        // the loop, so the caller gets no partial list.
                        _tmpUseDate = checkNotNull(_dao.instantLongConverter.formLongToInstant(_tmp)) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
                        _item = CoursePharmacyEntity(_tmpCourseId,_tmpPharmacyId,_tmpHandbookPharmacyId,_tmpComment,_tmpUseDate)
                        _result.add(_item)
                    }
                    _result
                }
            }
        }
    }

    /**
     * Loads one handbook product by id, with arg bound to the query. Returns null when nothing
     * matches, and needs a HandbookProductDao_Impl for the receipt conversion.
     */
    private fun loadProduct(connection: SQLiteConnection): HandbookProductEntity? {
        val _dao = dao as HandbookProductDao_Impl
        // As in the inline branches, use closes the statement even if a read or conversion throws.
        return connection.prepare("SELECT * FROM products WHERE id = ?").use {
            _stmt ->
            val _argIndex = 1
            _stmt.bindLong(_argIndex, arg)
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfCalories = getColumnIndexOrThrow(_stmt, "calories")
            val _columnIndexOfProteins = getColumnIndexOrThrow(_stmt, "proteins")
            val _columnIndexOfCellulose = getColumnIndexOrThrow(_stmt, "cellulose")
            val _columnIndexOfCarbohydrates = getColumnIndexOrThrow(_stmt, "carbohydrates")
            val _columnIndexOfCholesterol = getColumnIndexOrThrow(_stmt, "cholesterol")
            val _columnIndexOfFats = getColumnIndexOrThrow(_stmt, "fats")
            val _columnIndexOfMonounsaturatedFats = getColumnIndexOrThrow(_stmt, "monounsaturated_fats")
            val _columnIndexOfSaturatedFats = getColumnIndexOrThrow(_stmt, "saturated_fats")
            val _columnIndexOfTransFattyAcids = getColumnIndexOrThrow(_stmt, "trans_fatty_acids")
            val _columnIndexOfPolyunsaturatedFats = getColumnIndexOrThrow(_stmt, "polyunsaturated_fats")
            val _columnIndexOfBetaCarotene = getColumnIndexOrThrow(_stmt, "beta_carotene")
            val _columnIndexOfVitaminA = getColumnIndexOrThrow(_stmt, "vitamin_a")
            val _columnIndexOfVitaminB12 = getColumnIndexOrThrow(_stmt, "vitamin_b12")
            val _columnIndexOfVitaminB6 = getColumnIndexOrThrow(_stmt, "vitamin_b6")
            val _columnIndexOfVitaminC = getColumnIndexOrThrow(_stmt, "vitamin_c")
            val _columnIndexOfVitaminD = getColumnIndexOrThrow(_stmt, "vitamin_d")
            val _columnIndexOfVitaminE = getColumnIndexOrThrow(_stmt, "vitamin_e")
            val _columnIndexOfRiboflavin = getColumnIndexOrThrow(_stmt, "riboflavin")
            val _columnIndexOfIron = getColumnIndexOrThrow(_stmt, "iron")
            val _columnIndexOfPotassium = getColumnIndexOrThrow(_stmt, "potassium")
            val _columnIndexOfCalcium = getColumnIndexOrThrow(_stmt, "calcium")
            val _columnIndexOfMagnesium = getColumnIndexOrThrow(_stmt, "magnesium")
            val _columnIndexOfCuprum = getColumnIndexOrThrow(_stmt, "cuprum")
            val _columnIndexOfNatrium = getColumnIndexOrThrow(_stmt, "natrium")
            val _columnIndexOfPhosphorus = getColumnIndexOrThrow(_stmt, "phosphorus")
            val _columnIndexOfZinc = getColumnIndexOrThrow(_stmt, "zinc")
            val _columnIndexOfGlycemiaIndex = getColumnIndexOrThrow(_stmt, "glycemia_index")
            val _columnIndexOfDensityOfCaloriesIndex = getColumnIndexOrThrow(_stmt, "density_of_calories_index")
            val _columnIndexOfInflammatoryFactor = getColumnIndexOrThrow(_stmt, "inflammatory_factor")
            val _columnIndexOfAntioxidant = getColumnIndexOrThrow(_stmt, "antioxidant")
            val _columnIndexOfPhoto = getColumnIndexOrThrow(_stmt, "photo")
            val _columnIndexOfReceipt = getColumnIndexOrThrow(_stmt, "receipt")
            val _result: HandbookProductEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpCategoryId: Long
                _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpCalories: Float
                // Each nutrient is read as a double and narrowed to Float, which rounds to the
                // nearest float: 0.1 becomes about 0.1f. A stored value beyond Float's range, such
                // as 1e39, becomes Infinity.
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
                // inflammatory_factor is the one integer among the nutrient fields, so it goes
                // through getLong and toInt, keeping only the low 32 bits.
                _tmpInflammatoryFactor = _stmt.getLong(_columnIndexOfInflammatoryFactor).toInt()
                val _tmpAntioxidant: Float
                _tmpAntioxidant = _stmt.getDouble(_columnIndexOfAntioxidant).toFloat()
                val _tmpPhoto: String
                _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                val _tmpReceiptRaw: String
                _tmpReceiptRaw = _stmt.getText(_columnIndexOfReceipt)
                val _tmpReceipt: List<String>
                // The receipt text is expanded into a list of strings by typeConverter before
                // construction.
                _tmpReceipt = _dao.typeConverter.toStringList(_tmpReceiptRaw)
                // This constructor takes many positional arguments; the order of nutrients here
                // must match the entity's parameter order exactly, because the compiler cannot
                // catch two swapped Float values.
                _result = HandbookProductEntity(_tmpId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpCalories,_tmpProteins,_tmpCellulose,_tmpCarbohydrates,_tmpCholesterol,_tmpFats,_tmpMonounsaturatedFats,_tmpSaturatedFats,_tmpTransFattyAcids,_tmpPolyunsaturatedFats,_tmpBetaCarotene,_tmpVitaminA,_tmpVitaminB12,_tmpVitaminB6,_tmpVitaminC,_tmpVitaminD,_tmpVitaminE,_tmpRiboflavin,_tmpIron,_tmpPotassium,_tmpCalcium,_tmpMagnesium,_tmpCuprum,_tmpNatrium,_tmpPhosphorus,_tmpZinc,_tmpGlycemiaIndex,_tmpDensityOfCaloriesIndex,_tmpInflammatoryFactor,_tmpAntioxidant,_tmpPhoto,_tmpReceipt)
            } else {
                _result = null
            }
            _result
        }
    }

    /**
     * Loads one handbook tag by id, with arg bound to the query. Returns null when nothing
     * matches.
     */
    private fun loadTag(connection: SQLiteConnection): HandbookTagEntity? {
        val _dao = dao as HandbookTagDao_Impl
        return connection.prepare("SELECT * FROM tags WHERE id = ?").use {
            _stmt ->
            val _argIndex = 1
            _stmt.bindLong(_argIndex, arg)
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfWeight = getColumnIndexOrThrow(_stmt, "weight")
            val _columnIndexOfTagType = getColumnIndexOrThrow(_stmt, "tag_type")
            val _result: HandbookTagEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpWeight: Int
                _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
                val _tmpTagType: Int
                _tmpTagType = _stmt.getLong(_columnIndexOfTagType).toInt()
                // tag_type is stored as an integer and converted through typeConverter.value on
                // the HandbookTagDao_Impl.
                _result = HandbookTagEntity(_tmpId,_tmpTitle,_tmpWeight,_dao.typeConverter.value.toEnumHandbookTagType(_tmpTagType))
            } else {
                _result = null
            }
            _result
        }
    }

    /**
     * Returns all recalls for the trainer whose id is arg, in ascending position order, as an
     * empty list when there are none.
     */
    private fun loadRecalls(connection: SQLiteConnection): List<RecallEntity> {
        val _dao = dao as TrainerFeedbackDao_Impl
        // ORDER BY position ASC fixes the list order by the position column. Rows with equal
        // positions come back in an order SQL does not define.
        return connection.prepare("SELECT * FROM trainer_recalls WHERE trainer_id = ? ORDER BY position ASC").use {
            _stmt ->
            val _argIndex = 1
            _stmt.bindLong(_argIndex, arg)
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTrainerId = getColumnIndexOrThrow(_stmt, "trainer_id")
            val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfText = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfRating = getColumnIndexOrThrow(_stmt, "rating")
            val _columnIndexOfNumber = getColumnIndexOrThrow(_stmt, "number")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
            val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
            val _result = mutableListOf<RecallEntity>()
            // Each row becomes one RecallEntity, appended in query order.
            while (_stmt.step()) {
                val _item: RecallEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTrainerId: Long
                _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpRating: Int
                _tmpRating = _stmt.getLong(_columnIndexOfRating).toInt()
                val _tmpNumber: Int
                _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
                val _tmp: Long?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
                }
                val _tmpCreatedAt: Instant?
                _tmpCreatedAt = _dao.instantLongConverter.formLongToInstant(_tmp)
                val _tmp_1: Long?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
                }
                val _tmpUpdatedAt: Instant?
                _tmpUpdatedAt = _dao.instantLongConverter.formLongToInstant(_tmp_1)
                val _tmpPosition: Int
                _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                // Argument order must match the RecallEntity constructor, with position last.
                _item = RecallEntity(_tmpId,_tmpTrainerId,_tmpUserId,_tmpText,_tmpRating,_tmpNumber,_tmpCreatedAt,_tmpUpdatedAt,_tmpPosition)
                _result.add(_item)
            }
            _result
        }
    }

    /**
     * Returns the training advice for the course whose id is arg, newest update first, as an empty
     * list when there are none. Needs a TrainingAdviceDao_Impl for its enum and Instant
     * converters.
     */
    private fun loadTrainingAdvice(connection: SQLiteConnection): List<TrainingAdviceEntity> {
        val _dao = dao as TrainingAdviceDao_Impl
        // With DESC, a row updated at 200 comes before one updated at 100. SQLite ranks NULL below
        // any value, so rows with NULL updated_at come last.
        return connection.prepare("SELECT * FROM training_advice WHERE course_id = ? ORDER BY updated_at DESC").use {
            _stmt ->
            val _argIndex = 1
            _stmt.bindLong(_argIndex, arg)
            val _columnIndexOfAdviceId = getColumnIndexOrThrow(_stmt, "advice_id")
            val _columnIndexOfCourseId = getColumnIndexOrThrow(_stmt, "course_id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
            val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
            val _result = mutableListOf<TrainingAdviceEntity>()
            while (_stmt.step()) {
                val _item: TrainingAdviceEntity
                val _tmpAdviceId: Long
                _tmpAdviceId = _stmt.getLong(_columnIndexOfAdviceId)
                val _tmpCourseId: Long
                _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpBody: String
                _tmpBody = _stmt.getText(_columnIndexOfBody)
                val _tmpType: Int?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                }
                val _tmpType_1: TrainingAdviceType
                // The type column may be NULL, but the converted TrainingAdviceType must not be
                // null, or checkNotNull throws. One such row aborts the whole list.
                _tmpType_1 = checkNotNull(_dao.userEnumsConverter.fromIntToTrainingAdviceType(_tmpType)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.training.advice.TrainingAdviceType', but it was NULL." }
                val _tmp: Long?
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
                }
                val _tmpCreatedAt: Instant?
                _tmpCreatedAt = _dao.instantLongConverter.formLongToInstant(_tmp)
                val _tmp_1: Long?
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
                }
                val _tmpUpdatedAt: Instant?
                _tmpUpdatedAt = _dao.instantLongConverter.formLongToInstant(_tmp_1)
                // Argument order must match the TrainingAdviceEntity constructor, with the two
                // nullable timestamps last.
                _item = TrainingAdviceEntity(_tmpAdviceId,_tmpCourseId,_tmpTitle,_tmpBody,_tmpType_1,_tmpCreatedAt,_tmpUpdatedAt)
                _result.add(_item)
            }
            _result
        }
    }
}
