/*
 * Runs one of many unrelated small behaviours on a single untyped argument, chosen by the integer
 * kind fixed at construction: resource checks, SupportSQLite and SQLite statement and connection
 * work, list item binding, Orbit state updates, a Compose activity lookup, TextView creation and
 * keys for channel list items. Every branch first casts p1 to the type it expects, so a caller
 * must pair each kind with the matching argument type or the cast throws. Results come back as
 * Any?, and branches that only act or only check the type return Unit. The kind field is the only
 * state, and nothing is shared between calls.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates.SelectServiceTypeDelegateItem
import fitness.online.app.activity.main.fragment.feed.post.ViewState
import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.common.delegates.TrainingDashboardWidgetTitleDelegateItem
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.database.data.common.geo.countries.CountryEntity
import fitness.online.app.databinding.IncludeCommentBinding
import fitness.online.app.databinding.ItemCommentBinding
import fitness.online.app.databinding.ItemSelectServiceTypeWithCheckBinding
import fitness.online.app.util.extensions.setDrawable
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Kinds 0 through 27 each have their own branch, and any other value, including a negative one,
 * falls to the else branch, which expects a Long.
 */
class SwitchFunction1(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * A null or wrongly typed p1 fails at the cast instead of being skipped, because each branch
     * uses a plain as cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the type is checked here, and the result is false whatever the
                // configuration holds.
                p1 as Resources
                false
            }
            1 -> {
                // Same type check as kind 0, but the constant result is true.
                p1 as Resources
                true
            }
            2 -> {
                val resources = p1 as Resources
                // true when the night UI mode is active
                (resources.configuration.uiMode and 0x30) == 32
            }
            3 -> {
                // Only checks that the argument is a database, then returns null.
                p1 as SupportSQLiteDatabase
                null
            }
            4 -> {
                val statement = p1 as SupportSQLiteStatement
                // Returns the text of the first column of the first row that the prepared query
                // yields.
                statement.simpleQueryForString()
            }
            5 -> {
                val statement = p1 as SupportSQLiteStatement
                statement.simpleQueryForLong()
            }
            6 -> {
                val statement = p1 as SupportSQLiteStatement
                // Returns the row id that the insert produces, as a Long.
                statement.executeInsert()
            }
            7 -> {
                val statement = p1 as SupportSQLiteStatement
                // Runs the statement for its side effect only, so the branch yields Unit from
                // execute.
                statement.execute()
            }
            8 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<SelectServiceTypeDelegateItem, ItemSelectServiceTypeWithCheckBinding>
                val binding = holder.binding
                val item = holder.item
                binding.typeIv.setDrawable(item.iconResId)
                binding.title.setText(item.title)
                // A blank subtitle, such as one made only of spaces, hides the view, but the text
                // is still assigned on the next line.
                binding.subtitle.setVisibility(if (item.subtitle.isNotBlank()) View.VISIBLE else View.GONE)
                binding.subtitle.setText(item.subtitle)
                binding.checkBox.setChecked(item.isSelected)
                Unit
            }
            9 -> {
                p1 as Long
                Unit
            }
            10 -> {
                val intentContext = p1 as IntentContext<ViewState>
                // copy keeps every other field of the current state, and kind 11 produces exactly
                // the same result.
                intentContext.state.copy(isRefreshing = false)
            }
            11 -> {
                val intentContext = p1 as IntentContext<ViewState>
                intentContext.state.copy(isRefreshing = false)
            }
            12 -> {
                val intentContext = p1 as IntentContext<ViewState>
                // The reverse of kinds 10 and 11: it marks the state as refreshing and leaves the
                // other fields unchanged.
                intentContext.state.copy(isRefreshing = true)
            }
            13 -> {
                val connection = p1 as SQLiteConnection
                // A single step runs the whole delete, and the finally block closes the statement
                // even if step throws.
                val statement = connection.prepare("DELETE FROM countries")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            14 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM countries ORDER BY position ASC")
                try {
                    // The indices are looked up by name once, before the loop, so the column order
                    // of SELECT * does not matter, and a missing column throws before any row is
                    // read.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfIso = getColumnIndexOrThrow(statement, "iso")
                    val _columnIndexOfWeight = getColumnIndexOrThrow(statement, "weight")
                    val _columnIndexOfPosition = getColumnIndexOrThrow(statement, "position")
                    val _result = mutableListOf<CountryEntity>()
                    // step returns false once the rows run out, so an empty table gives an empty
                    // list.
                    while (statement.step()) {
                        val _item: CountryEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = statement.getText(_columnIndexOfName)
                        val _tmpIso: String?
                        if (statement.isNull(_columnIndexOfIso)) {
                            _tmpIso = null
                        } else {
                            _tmpIso = statement.getText(_columnIndexOfIso)
                        }
                        val _tmpWeight: Int
                        // Integer columns are read as 64-bit values and narrowed with toInt, so a
                        // stored value outside the Int range wraps instead of failing.
                        _tmpWeight = statement.getLong(_columnIndexOfWeight).toInt()
                        val _tmpPosition: Int
                        _tmpPosition = statement.getLong(_columnIndexOfPosition).toInt()
                        _item = CountryEntity(_tmpId,_tmpName,_tmpIso,_tmpWeight,_tmpPosition)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM pending_workout_results")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            16 -> {
                p1 as SQLiteStatement
                Unit
            }
            17 -> {
                val statement = p1 as SQLiteStatement
                // Returns the Boolean from a single step: true if a row is available, false once
                // the statement is done.
                statement.step()
            }
            18 -> {
                val statement = p1 as SQLiteStatement
                // Column 0 of each row goes into a set, so duplicates collapse: rows holding 3, 3
                // and 5 give the set {3, 5}.
                val _result = buildSet<Int> {
                    while (statement.step()) {
                        val _tmp: Int
                        _tmp = statement.getLong(0).toInt()
                        add(_tmp)
                    }
                }
                _result
            }
            19 -> {
                val accessorScope = p1 as CompositionLocalAccessorScope
                // walks the context wrappers up to the hosting activity, if any
                var currentValue: Context? = with(accessorScope) { LocalContext.currentValue }
                var activity: Activity? = null
                // The walk stops when the current value is null or is not a ContextWrapper. The
                // Activity check sits inside the loop because an Activity is itself a
                // ContextWrapper, and if none is found the result is null.
                while (currentValue is ContextWrapper) {
                    if (currentValue is Activity) {
                        activity = currentValue
                        break
                    }
                    currentValue = currentValue.baseContext
                }
                activity
            }
            20 -> {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<CommentDelegateItem, ItemCommentBinding>
                val binding = holder.binding
                val item = holder.item
                val comment: IncludeCommentBinding = binding.comment
                comment.header.setData(item.header)
                comment.body.setText(item.body)
                // Only SENDING shows the progress bar and only ERROR shows the error view, so any
                // other status hides both.
                binding.sendingProgressBar.setVisibility(if (item.status == CommentStatus.SENDING) View.VISIBLE else View.GONE)
                binding.errorView.setVisibility(if (item.status == CommentStatus.ERROR) View.VISIBLE else View.GONE)
                Unit
            }
            21 -> {
                p1 as TrainingDashboardWidgetTitleDelegateItem
                Unit
            }
            22 -> {
                p1 as Int
                Unit
            }
            23 -> {
                val context = p1 as Context
                // Wrapping the context in a ContextThemeWrapper applies the text style to this one
                // view without changing the caller's context.
                val textView = TextView(ContextThemeWrapper(context, R.style.RobotoTextView_Regular))
                textView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                textView.setIncludeFontPadding(false)
                textView.setLinksClickable(false)
                // With links not clickable and no movement method, the view does not handle taps
                // on links itself.
                textView.setMovementMethod(null)
                textView
            }
            24 -> {
                val uiItem = p1 as ChannelPostListItemUi
                when (uiItem) {
                    is ChannelPostListItemUi.DateHeader -> {
                        "date_${uiItem.createdAt.toEpochMilli()}"
                    }
                    is ChannelPostListItemUi.Post -> {
                        "post_${uiItem.post.chatMessage.id}"
                    }
                }
            }
            25 -> {
                val uiItem = p1 as ChannelPostListItemUi
                // One fixed label per subtype, so all headers share one content type and all posts
                // share another.
                when (uiItem) {
                    is ChannelPostListItemUi.DateHeader -> "ChannelDateHeader"
                    is ChannelPostListItemUi.Post -> "ChannelPost"
                }
            }
            26 -> {
                val connection = p1 as SQLiteConnection
                // Returns the user ids in ascending position order, reading the single selected
                // column at index 0.
                val statement = connection.prepare("SELECT user_id FROM community_feed_order ORDER BY position ASC")
                try {
                    val _result = mutableListOf<Long>()
                    while (statement.step()) {
                        val _item: Long
                        _item = statement.getLong(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            27 -> {
                val connection = p1 as SQLiteConnection
                // Clears the whole ordering table with one step and always closes the statement,
                // as in kinds 13 and 15.
                val statement = connection.prepare("DELETE FROM community_feed_order")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Only checks that the argument is a Long, then returns Unit, the same as kind 9.
                p1 as Long
                Unit
            }
        }
    }
}
