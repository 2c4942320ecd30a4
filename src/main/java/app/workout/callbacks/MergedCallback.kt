/*
 * Runs one of several unrelated actions on a single argument, chosen by kind, with first and
 * second holding the values the action needs. Each branch casts first, second and arg to the types
 * it expects, so a mismatched construction fails with a ClassCastException only when the callback
 * is invoked.
 */
package app.workout.callbacks

import android.view.View
import androidx.core.view.ViewCompat
import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import fitness.online.app.databinding.ItemMuscleModelViewBinding
import fitness.online.app.util.KeyboardEventListener
import io.reactivex.disposables.Disposable
import keyboard.KeyboardEventListenerImpl
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind]:
 * 0 upserts workout results, 1 binds the muscle model view,
 * 2 and any other value react to the keyboard being hidden.
 */
class MergedCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * The casts to List<WorkoutResultEntity> and () -> Unit cannot be checked at runtime, so wrong
     * element or function types surface later, where the values are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val dao = first as WorkoutResultDao_Impl
                val entities = second as List<WorkoutResultEntity>
                val connection = arg as SQLiteConnection
                // The ids list from the upsert adapter is returned as this callback's Any? result;
                // the other branches return Unit.
                dao.upsertAdapter.upsertAndReturnIdsList(connection, entities)
            }
            1 -> {
                val manager = first as MuscleModelViewManager
                val onSubscribeClick = second as () -> Unit
                val holder = arg as AdapterDelegateViewBindingViewHolder<*, *>
                val muscleModelView = (holder.binding as ItemMuscleModelViewBinding).muscleModelView
                muscleModelView.setMuscleModelWidgetManager(manager)
                muscleModelView.setOnSubscribeClickListener(onSubscribeClick)
                Unit
            }
            2 -> {
                val keyboardListener = first as KeyboardEventListener
                // The ref's element is read only when the callback runs, so it sees whatever was
                // stored in it after construction.
                val disposableRef = second as Ref.ObjectRef<*>
                // Cleanup happens only for false; true does nothing, and a null arg fails the
                // Boolean cast.
                if (!(arg as Boolean)) {
                    (keyboardListener as KeyboardEventListenerImpl).unregister()
                    (disposableRef.element as Disposable).dispose()
                }
                Unit
            }
            else -> {
                val view = first as View
                val keyboardListener = second as KeyboardEventListener
                // Same false-only rule as the previous branch.
                if (!(arg as Boolean)) {
                    ViewCompat.J(view, null)
                    (keyboardListener as KeyboardEventListenerImpl).unregister()
                }
                Unit
            }
        }
    }
}
