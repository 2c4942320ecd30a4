/*
 * Room type converters that store each domain enum as text and read it back. Each write method
 * takes the enum's value or stringValue, and its paired read method hands the stored text to that
 * enum's own lookup. The two sides of each pair must therefore stay in agreement, or saved rows
 * will not map back.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.core.domain.model.training.completedSets.PendingSetAction
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction

/**
 * Room picks a converter by its parameter and return types, so the method names here do not matter
 * to it.
 */
class CommonEnumsConverter {
    @TypeConverter
    fun fromStringToMeasurementType(value: String) = MeasurementType.fromValue(value)

    @TypeConverter
    fun fromMeasurementTypeToString(value: MeasurementType) = value.value

    @TypeConverter
    fun fromStringToTrainingDayStatus(value: String) = TrainingDayStatus.fromValue(value)

    @TypeConverter
    fun fromTrainingDayStatusToString(value: TrainingDayStatus) = value.value

    @TypeConverter
    fun fromPostStatusToString(value: PostStatus) = value.value

    @TypeConverter
    fun fromStringToPostStatus(value: String) = PostStatus.fromValue(value)

    @TypeConverter
    fun fromSkipStateToString(value: TrainingDaySkipState) = value.value

    @TypeConverter
    fun fromStringToSkipState(value: String) = TrainingDaySkipState.fromValue(value)

    /**
     * TrainerServiceType is written with stringValue, unlike the value property used by the enums
     * above.
     */
    @TypeConverter
    fun fromServiceTypeToString(value: TrainerServiceType) = value.stringValue

    @TypeConverter
    fun fromStringToServiceType(value: String) = TrainerServiceType.fromValue(value)

    @TypeConverter
    fun fromChatStatusToString(value: ChatMessageStatus): String = value.stringValue

    @TypeConverter
    fun fromStringToChatStatus(value: String) = ChatMessageStatus.fromValue(value)

    @TypeConverter
    fun fromChatMessageTypeToString(value: ChatMessageType): String = value.stringValue

    @TypeConverter
    fun fromStringToChatMessageType(value: String) = ChatMessageType.fromValue(value)

    @TypeConverter
    fun fromMediaAssetTypeToString(value: MediaAssetType) = value.stringValue

    @TypeConverter
    fun fromStringToMediaAssetType(value: String) = MediaAssetType.fromValue(value)

    /**
     * PendingSetAction round-trips through stringValue and fromValue, like the chat and media
     * enums.
     */
    @TypeConverter
    fun fromPendingActionToString(value: PendingSetAction) = value.stringValue

    @TypeConverter
    fun fromStringToPendingAction(value: String) = PendingSetAction.fromValue(value)

    @TypeConverter
    fun fromCommentStatusToString(value: CommentStatus) = value.stringValue

    /**
     * CommentStatus reads through fromStringValue, a different lookup name from the other enums.
     */
    @TypeConverter
    fun fromStringToCommentStatus(value: String) = CommentStatus.fromStringValue(value)

    @TypeConverter
    fun pendingWorkoutResultActionToString(value: PendingWorkoutResultAction) = value.stringValue

    /**
     * PendingWorkoutResultAction reads through fromString, and the text it receives is whatever
     * stringValue wrote.
     */
    @TypeConverter
    fun stringToPendingWorkoutResultAction(value: String) =
        PendingWorkoutResultAction.fromString(value)
}
