/*
 * Runs one of four fixed statements against a SQLite connection, chosen by mode and filtered by
 * the same optional id. Modes 0 and 1 read pharmacies or sport foods into lists sorted by title,
 * mode 2 counts workout results, and any other mode deletes workout results that have a server id.
 * Every branch prepares a statement, binds filterId twice, runs it and closes it through use. The
 * result is typed Any, so the caller must know the mode to cast it to a list, an Int or Unit.
 */
package app.database.queries4

import androidx.sqlite.SQLiteConnection

import fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity

import java.util.ArrayList

class HandbookQueryAction(
    val filterId: Long?,
    val mode: Int
) : (SQLiteConnection) -> Any {

    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any =
        when (mode) {
            // title ASC compares with SQLite's default binary collation, so uppercase sorts first:
            // 'Banana' comes before 'apple'.
            0 -> {
                /* pharmacies */
                connection.prepare(
                    "\n        SELECT * FROM pharmacies\n        WHERE (? IS NULL OR category_id = ?)\n        ORDER BY title ASC\n        "
                ).use { st ->
                    filterId?.let { st.bindLong(1, it) } ?: st.bindNull(1)
                    // The SQL tests the same value twice, so it is bound at both placeholders: a
                    // null filterId makes ? IS NULL true and returns every pharmacy, while
                    // filterId 5 keeps only rows whose category_id is 5.
                    filterId?.let { st.bindLong(2, it) } ?: st.bindNull(2)

                    // Columns are looked up by name in the SELECT * result, so their order in the
                    // table does not matter, but a missing column throws before any row is read.
                    val idIdx = androidx.room.util.getColumnIndexOrThrow(st, "id")
                    val titleIdx = androidx.room.util.getColumnIndexOrThrow(st, "title")
                    val warningIdx = androidx.room.util.getColumnIndexOrThrow(st, "warning")
                    val catIdx = androidx.room.util.getColumnIndexOrThrow(st, "category_id")
                    val descIdx = androidx.room.util.getColumnIndexOrThrow(st, "description")
                    val photoIdx = androidx.room.util.getColumnIndexOrThrow(st, "photo")

                    val list = ArrayList<HandbookPharmacyEntity>()
                    while (st.step()) {
                        // Only warning is checked for null and may be null in the entity.
                        list.add(
                            HandbookPharmacyEntity(
                                st.getLong(idIdx),
                                st.getText(titleIdx),
                                if (st.isNull(warningIdx)) null else st.getText(warningIdx),
                                st.getLong(catIdx),
                                st.getText(descIdx),
                                st.getText(photoIdx)
                            )
                        )
                    }
                    list
                }
            }

            // Same binding, column lookup and row mapping as mode 0, but over sport_foods into
            // sport food entities.
            1 -> {
                /* sport foods */
                connection.prepare(
                    "\n        SELECT * FROM sport_foods\n        WHERE (? IS NULL OR category_id = ?)\n        ORDER BY title ASC\n        "
                ).use { st ->
                    filterId?.let { st.bindLong(1, it) } ?: st.bindNull(1)
                    filterId?.let { st.bindLong(2, it) } ?: st.bindNull(2)

                    val idIdx = androidx.room.util.getColumnIndexOrThrow(st, "id")
                    val titleIdx = androidx.room.util.getColumnIndexOrThrow(st, "title")
                    val warningIdx = androidx.room.util.getColumnIndexOrThrow(st, "warning")
                    val catIdx = androidx.room.util.getColumnIndexOrThrow(st, "category_id")
                    val descIdx = androidx.room.util.getColumnIndexOrThrow(st, "description")
                    val photoIdx = androidx.room.util.getColumnIndexOrThrow(st, "photo")

                    val list = ArrayList<HandbookSportFoodEntity>()
                    while (st.step()) {
                        list.add(
                            HandbookSportFoodEntity(
                                st.getLong(idIdx),
                                st.getText(titleIdx),
                                if (st.isNull(warningIdx)) null else st.getText(warningIdx),
                                st.getLong(catIdx),
                                st.getText(descIdx),
                                st.getText(photoIdx)
                            )
                        )
                    }
                    list
                }
            }

            2 -> {
                /* count of workout results, optionally by course */
                connection.prepare(
                    "\n        SELECT COUNT(*) FROM workout_results \n        WHERE (? IS NULL OR course_id = ?) \n        "
                ).use { st ->
                    filterId?.let { st.bindLong(1, it) } ?: st.bindNull(1)
                    filterId?.let { st.bindLong(2, it) } ?: st.bindNull(2)
                    // COUNT(*) yields one row, so step is true and column 0 holds the count,
                    // narrowed from Long to Int; the 0 fallback is used only if no row comes back.
                    if (st.step()) st.getLong(0).toInt() else 0
                }
            }

            else -> {
                /* delete synced workout results, optionally by course */
                connection.prepare(
                    "\n        DELETE FROM workout_results\n        WHERE server_id IS NOT NULL\n        AND (? IS NULL OR course_id = ?)\n        "
                ).use { st ->
                    filterId?.let { st.bindLong(1, it) } ?: st.bindNull(1)
                    filterId?.let { st.bindLong(2, it) } ?: st.bindNull(2)
                    // One step executes the DELETE; its Boolean result is dropped so that the
                    // branch yields Unit. Rows with a null server_id are kept whatever filterId
                    // is.
                    st.step()
                }
                Unit
            }
        }
}
