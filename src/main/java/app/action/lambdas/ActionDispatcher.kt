/*
 * Runs one action, chosen by the opcode, that applies the captured string to whatever the lambda
 * receives: SQL executed or bound against a database connection, fields set on Compose semantics,
 * copies of Orbit view states, or calls into ModelLoader. The caller must pass a value of the type
 * its opcode expects, since each branch casts it and a mismatch throws at the cast. Database
 * branches prepare their own statement and close it in a finally block, so the statement is
 * released even when binding or stepping throws.
 */
package app.action.lambdas

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import fitness.online.app.activity.main.fragment.measurements.edit.ViewState as MeasurementsEditViewState
import fitness.online.app.chat.ui.messages.ViewState
import fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyEntity
import fitness.online.app.feature.handbook.ui.pharmacy.list.ViewState as PharmacyListViewState
import fitness.online.app.feature.handbook.ui.sportFood.list.ViewState as SportFoodListViewState
import io.github.sceneview.loaders.ModelLoader
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Single-argument lambdas that all capture one string; [opcode] selects which one runs.
 */
class ActionDispatcher(
    val argument: String,
    val opcode: Int
) : (Any?) -> Any? {

    /**
     * Results vary by branch: Unit for side effects, a new state copy, a String, Long, Boolean, an
     * entity, or null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (opcode) {
            // Runs the captured string itself as the SQL text.
            0 -> (p1 as SupportSQLiteDatabase).execSQL(argument)
            // Prefixes the received string with the captured one, e.g. "ab" and "cd" give "abcd".
            1 -> argument + (p1 as String)
            // Marks the state opened only when the captured string has a non-whitespace character;
            // "" or "  " give false.
            2 -> (p1 as IntentContext<ViewState>).state.copy(opened = !argument.isBlank())
            3 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = argument
                Unit
            }
            // Same effect as opcode 15; opcodes 3 and 14 also match each other.
            4 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = argument
                receiver.role = Role.Image
                Unit
            }
            // Sets the traversal index to 0.0f alongside the pane title.
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.paneTitle = argument
                receiver.traversalIndex = 0.0f
                Unit
            }
            // An assertive live region asks accessibility services to announce changes to this
            // pane right away.
            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.liveRegion = LiveRegionMode.Assertive
                receiver.paneTitle = argument
                Unit
            }
            7 -> {
                (p1 as IntentContext<PharmacyListViewState>).state.copy(analytics = argument)
            }
            // Opcodes 8 to 13 pass the captured string first and the received string second.
            8 -> ModelLoader.l(argument, p1 as String)
            9 -> ModelLoader.i(argument, p1 as String)
            10 -> ModelLoader.e(argument, p1 as String)
            11 -> ModelLoader.g(argument, p1 as String)
            12 -> ModelLoader.h(argument, p1 as String)
            13 -> ModelLoader.c(argument, p1 as String)
            14 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = argument
                Unit
            }
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = argument
                receiver.role = Role.Image
                Unit
            }
            16 -> (p1 as IntentContext<MeasurementsEditViewState>).state.copy(inputWeightTemplate = argument)
            17 -> (p1 as IntentContext<MeasurementsEditViewState>).state.copy(inputHeightTemplate = argument)
            18 -> {
                (p1 as IntentContext<SportFoodListViewState>).state.copy(analytics = argument)
            }
            19 -> {
                // Removes every mapping row for the filter key held in the captured string.
                val statement = (p1 as SQLiteConnection).prepare("\n        DELETE FROM trainer_client_filter_mapping\n        WHERE filter_key = ?\n        ")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Binds only parameter 1 and returns bindText's result; preparing, stepping and
            // closing the statement are left to the caller.
            20 -> {
                (p1 as SQLiteStatement).bindText(1, argument)
            }
            21 -> {
                // Finds the highest stored position for this filter key; with no matching rows
                // COALESCE yields -1, so positions 0, 1 and 2 give 2 and none gives -1.
                val statement = (p1 as SQLiteConnection).prepare("\n        SELECT COALESCE(MAX(position), -1)\n        FROM trainer_client_filter_mapping\n        WHERE filter_key = ?\n        ")
                try {
                    statement.bindText(1, argument)
                    // Falls back to 0L when no row is produced, which differs from the -1 the
                    // query itself yields.
                    if (statement.step()) statement.getLong(0) else 0L
                } finally {
                    statement.close()
                }
            }

            22 -> {
                val statement = (p1 as SQLiteConnection).prepare("\n        SELECT * FROM trainer_client_remote_key\n        WHERE filter_key = ?\n        ")
                try {
                    statement.bindText(1, argument)
                    // Column indexes are looked up by name, so a missing column throws before any
                    // row is read.
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "filter_key")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "next_before_id")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "end_reached")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "last_synced_at")
                    // Reads only the first matching row and returns null when none match.
                    if (statement.step()) {
                        // A NULL next_before_id becomes null; end_reached is stored as an integer
                        // where any non-zero value means true.
                        TrainerClientRemoteKeyEntity(
                            filterKey = statement.getText(columnIndexOrThrow),
                            nextBeforeId = if (statement.isNull(columnIndexOrThrow2)) null else statement.getLong(
                                columnIndexOrThrow2
                            ),
                            endReached = statement.getLong(columnIndexOrThrow3).toInt() != 0,
                            lastSyncedAt = statement.getLong(columnIndexOrThrow4)
                        )
                    } else null
                } finally {
                    statement.close()
                }
            }

            23 -> {
                val statement = (p1 as SQLiteConnection).prepare("\n        DELETE FROM trainer_client_remote_key\n        WHERE filter_key = ?\n        ")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            24 -> {
                val statement = (p1 as SQLiteConnection).prepare("DELETE FROM filter_tag_cross_ref WHERE filter_id = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            25 -> {
                val statement = (p1 as SQLiteConnection).prepare("SELECT value FROM metadata WHERE meta_key = ?")
                try {
                    statement.bindText(1, argument)
                    // Returns null both when the key is absent and when its stored value is NULL.
                    if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }

            26 -> {
                // Matches on the value column, not on meta_key, so every row holding this value is
                // deleted.
                val statement = (p1 as SQLiteConnection).prepare("DELETE FROM metadata WHERE value = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // A null received value throws at the cast rather than comparing unequal.
            27 -> (p1 as String) == argument

            else -> {
                // Any opcode not listed above, including negative ones, ends up here and expects a
                // SQLiteConnection.
                val statement = (p1 as SQLiteConnection).prepare("DELETE FROM muscles_analytics_group WHERE keyHash = ?")
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
