package fitness.online.app.feature.handbook.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4

/**
 * Full-text index over exercise titles. Its content is read from the exercises table, and the
 * sync triggers keep docid equal to the exercise id.
 */
@Fts4(contentEntity = HandbookExerciseEntity::class)
@Entity(tableName = "exercises_fts")
data class HandbookExerciseEntityFts(
    @ColumnInfo(name = "title")
    val title: String,
)
