/*
 * Maps an integer selector, fixed at construction, to one of many unrelated single-argument
 * actions, chosen in invoke by a when over that selector. Each branch casts its argument to the
 * type it expects, so an argument of the wrong type for the selector throws ClassCastException.
 * The branches bind adapter-delegate view holders to list items, decode one numeric sample from a
 * ByteBuffer into a float, read or clear the trainer_specializations table over an SQLite
 * connection, look up kotlinx.serialization serializers for a class, and produce Orbit state
 * values. Any selector outside 0..28 falls to the else branch. Calls share no state beyond the
 * selector, so they may come in any order.
 */
package app.dispatch7

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.State
import fitness.online.app.activity.subscription.fragment.ViewState
import fitness.online.app.database.data.trainer.specialization.TrainerSpecializationEntity
import fitness.online.app.databinding.ActivityHandbookProductFilterBinding
import fitness.online.app.util.setSafeText
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull

/**
 * The selector is a val, so one instance always runs the same branch; invoke returns that branch's
 * last expression, or Unit when the branch ends in a statement or declaration.
 */
class CaseDispatchFunction(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> {
                val holder =
                    p1 as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates.ShareCourseInfoDelegateItem, fitness.online.app.databinding.ItemShareCourseInfoBinding>
                holder.binding.c.text = holder.item.numberText
                holder.binding.d.text = holder.item.title
                // Перед добавлением новых views удаляем все старые
                holder.binding.b.removeAllViews()

                // Blank entries are dropped, so instructions ["Warm up", " "] give one bullet; an
                // empty list leaves b with no children after the clear above.
                val validInstructions = holder.item.instructions
                    .filter { it.isNotBlank() }

                // Each bullet is inflated with b only for layout params and not attached, because
                // addView attaches it below; a view can have just one parent, so attaching in both
                // places would fail.
                validInstructions.forEach { instruction ->
                    val bulletBinding = fitness.online.app.databinding.ItemInstructionBulletBinding.inflate(
                        android.view.LayoutInflater.from(holder.binding.a.context),
                        holder.binding.b,
                        false
                    )
                    bulletBinding.b.text = instruction
                    holder.binding.b.addView(bulletBinding.a)
                }
            }

            1 -> {
                val holder =
                    p1 as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.CourseHandbookCommentDelegateItem, fitness.online.app.databinding.ItemCourseHandbookCommentBinding>
                val editText = holder.binding.b
                editText.setSafeText(holder.item.comment)
                // Runs after the text is set so the cursor lands at the end of the new text; a
                // 5-character comment gives selection 5.
                editText.setSelection(editText.text.length)
            }

            2 -> {
                val holder =
                    p1 as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem, fitness.online.app.databinding.ItemCourseHandbookItemSelectionBinding>
                holder.run {
                    fitness.online.app.util.media.glide.ImageHandbookLoader.loadHandbookIconWithDefaults(
                        binding.b,
                        item.imageUrl
                    )
                    binding.c.text = item.name
                    // Set on every bind so a recycled holder does not keep the previous item's
                    // selected state.
                    binding.e.isSelected = item.selected
                }
            }

            3 -> {
                val params = p1 as fitness.online.app.analytics.AnalyticsParams
            }

            // Reads four bytes as a float in the buffer's byte order and advances its position;
            // fewer than four remaining bytes throws BufferUnderflowException.
            4 -> {
                (p1 as java.nio.ByteBuffer).getFloat()
            }

            5 -> {
                // Signed 16-bit value normalized to -1..1, clamped at -1
                val r = (p1 as java.nio.ByteBuffer).getShort() / 32767f
                // -32768 / 32767 is about -1.00003, which is clamped to -1, while 32767 maps to
                // exactly 1.
                if (r < -1f) -1f else r
            }

            // Raw signed 16-bit value with no scaling, so -32768 stays -32768.0.
            6 -> {
                (p1 as java.nio.ByteBuffer).getShort().toFloat()
            }

            7 -> {
                // The 0xffff mask undoes sign extension, reading the short as unsigned: a stored
                // -1 becomes 65535 and maps to 1.0, and 0 maps to 0.0.
                val r = (p1 as java.nio.ByteBuffer).getShort().toInt() and 0xffff
                r / 65535f
            }

            8 -> {
                // Same unsigned reading without scaling: a stored -2 becomes 65534.0.
                val r = (p1 as java.nio.ByteBuffer).getShort().toInt() and 0xffff
                r.toFloat()
            }

            9 -> {
                // Signed 8-bit value normalized to -1..1, clamped at -1
                val r = (p1 as java.nio.ByteBuffer).get() / 127f
                // -128 / 127 is about -1.008 and is clamped to -1; 127 maps to 1.
                if (r < -1f) -1f else r
            }

            10 -> {
                (p1 as java.nio.ByteBuffer).get().toFloat()
            }

            11 -> {
                // The 0xff mask reads the byte as unsigned: -1 becomes 255 and gives 1.0, and 128
                // gives about 0.502.
                val r = (p1 as java.nio.ByteBuffer).get().toInt() and 0xff
                r / 255f
            }

            12 -> {
                // Unsigned byte in 0..255 with no scaling.
                val r = (p1 as java.nio.ByteBuffer).get().toInt() and 0xff
                r.toFloat()
            }

            13 -> {
                // Reads every row into a new list; the finally block closes the statement even
                // when a column lookup or step throws.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM trainer_specializations")
                try {
                    // Column positions are resolved by name once, before stepping, so SELECT *
                    // works in any column order; a missing column throws before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _result: MutableList<TrainerSpecializationEntity> =
                        mutableListOf<TrainerSpecializationEntity>()
                    // step returns false after the last row, so an empty table yields an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: TrainerSpecializationEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        _item = TrainerSpecializationEntity(id = _tmpId, name = _tmpName)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            14 -> {
                // Removes all rows; one step executes the statement, and the branch returns Unit,
                // not a row count.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("DELETE FROM trainer_specializations")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            15 -> {
                // Same full-table read as branch 13, building a fresh list on each call.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM trainer_specializations")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _result: MutableList<TrainerSpecializationEntity> =
                        mutableListOf<TrainerSpecializationEntity>()
                    while (_stmt.step()) {
                        val _item: TrainerSpecializationEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        _item = TrainerSpecializationEntity(id = _tmpId, name = _tmpName)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }

            // Only checks the argument's type; the result is Unit.
            16 -> {
                (p1 as fitness.online.app.feature.handbook.ui.calories.filter.FilterSliderView.Action)
                Unit
            }

            17 -> {
                val activity = p1 as androidx.activity.ComponentActivity
                // Inflated without a parent; the binding is returned and not attached to anything
                // here.
                ActivityHandbookProductFilterBinding.inflate(activity.layoutInflater)
            }

            18 -> {
                (p1 as fitness.online.app.fit.FitAuthenticator).subscribeOnSignEvents()
            }

            19 -> {
                val element = p1 as fitness.online.app.uiKit.components.common.UiKitToolbarNavIcon
            }

            20 -> {
                val element = p1 as fitness.online.app.uiKit.components.common.UiKitToolbarActionId
            }

            21 -> {
                val kClass = p1 as kotlin.reflect.KClass<Any>
                // Falls back to a PolymorphicSerializer only when serializerOrNull finds nothing
                // and the class is an interface; any other class without a serializer yields null.
                kClass.serializerOrNull() ?: if (kClass.isInterface()) {
                    PolymorphicSerializer(kClass)
                } else {
                    null
                }
            }

            22 -> {
                val kClass = p1 as kotlin.reflect.KClass<Any>
                (kClass.serializerOrNull() ?: if (kClass.isInterface()) {
                    PolymorphicSerializer(kClass)
                } else {
                    null
                })?.nullable
            }

            23 -> {
                (p1 as androidx.compose.ui.layout.Placeable.PlacementScope)
                Unit
            }

            24 -> {
                val ctx = p1 as org.orbitmvi.orbit.syntax.IntentContext<*>
                // The context is cast but not read; the result is always State.Loading.
                State.Loading
            }

            25 -> {
                val ctx = p1 as org.orbitmvi.orbit.syntax.IntentContext<*>
                // Fixed error state, whatever the context holds.
                State.Error("No cached statistics available")
            }

            26 -> {
                // A one-slot array serves as the vararg of getString and is filled with
                // workoutsCompleted just before the call, so that count is the only format
                // argument.
                val arr0 = arrayOfNulls<Any?>(1)
                val holder = p1 as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareInfoStatsUserDelegateItem, fitness.online.app.databinding.ItemShareInfoStatsUserBinding>
                holder.binding.c.let { photoView ->
                    fitness.online.app.util.media.glide.ImageAvatarHelper.loadAvatarWithDefaults(
                        photoView,
                        holder.item.avatarUrl
                    )
                }
                holder.binding.d.text = holder.item.userName
                // Formats with the context of binding.a; a count of 12, for example, is
                // substituted into share_program_users_workouts_completed.
                holder.binding.e.text = holder.binding.a.context.getString(
                    R.string.share_program_users_workouts_completed,
                    *arr0.also { arr0[0] = holder.item.workoutsCompleted }
                )
            }

            27 -> {
                ((p1 as org.orbitmvi.orbit.syntax.IntentContext<*>).state as ViewState).copy(false)
            }

            28 -> {
                ((p1 as org.orbitmvi.orbit.syntax.IntentContext<*>).state as ViewState).copy(false)
            }

            else -> {
                ((p1 as org.orbitmvi.orbit.syntax.IntentContext<*>).state as ViewState).copy(false)
            }
        }
}
