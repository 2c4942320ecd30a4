/*
 * Runs one of many unrelated zero-argument actions, chosen by the integer kind given at
 * construction, so a single callable type can stand in wherever a `() -> Any?` is expected. On
 * each call, invoke casts target to the type its branch expects and either returns a value (a
 * result, an iterator, a flag) or does a side effect and returns Unit. The kind and the target's
 * runtime type must be paired correctly: a mismatch surfaces as a ClassCastException only when
 * invoke runs, not at construction.
 */
package app.util.paging

import android.app.RemoteAction
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode
import androidx.compose.foundation.text.contextmenu.modifier.collectTextContextMenuData
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.room.paging.CommonLimitOffsetImpl
import fitness.online.app.activity.main.fragment.selectTimerSound.Action
import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.activity.video.fragment.HlsVideoFragment
import fitness.online.app.activity.video.fragment.VideoFragment
import fitness.online.app.measurement.data.MeasurementsRepository
import java.util.Locale

/**
 * The same instance can be invoked more than once; each call repeats the branch's work, so
 * side-effect branches such as closing or cancelling run again.
 */
class ActionThunk(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 17 have their own branches; any other value, including negatives, falls to
        // the last branch and treats target as a LinearLayoutManager.
        return when (kind) {
            0 -> {
                // Whatever open returns is handed back as the result of invoke.
                val pool = target as PassthroughConnectionPool
                pool.a.open(pool.b)
            }

            1 -> {
                (target as SelectTimerSoundViewModel).dispatchAction(Action.OnSaveClicked)
                // Side-effect branches end with Unit so invoke returns Unit rather than whatever
                // the call produced.
                Unit
            }

            2 -> {
                HlsVideoFragment.cancelled(target as HlsVideoFragment)
            }

            3 -> {
                (target as VideoFragment).activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }

            4 -> {
                (target as TextContextMenuDataProvider).data()
            }

            5 -> {
                (target as TextContextMenuSession).close()
                Unit
            }

            6 -> {
                // Sends the action's PendingIntent through the helper rather than directly.
                TextClassificationHelperApi28.sendPendingIntent((target as RemoteAction).actionIntent)
                Unit
            }

            7 -> {
                (target as CommonLimitOffsetImpl<*>).h?.cancel(null)
                Unit
            }

            // requireArguments throws IllegalStateException when the fragment has no arguments,
            // and the !! throws NullPointerException when CLIENT_KEY is absent.
            8 -> {
                (target as TransferConnectFragment).requireArguments().getString("CLIENT_KEY")!!
            }

            9 -> {
                // Returns the target unchanged once the cast confirms it is a Locale.
                target as Locale
            }

            // Kinds 10 to 15 each return a fresh iterator over the target, so every call starts
            // from the first element.
            10 -> {
                (target as DoubleArray).iterator()
            }

            11 -> {
                (target as CharArray).iterator()
            }

            12 -> {
                (target as FloatArray).iterator()
            }

            13 -> {
                (target as BooleanArray).iterator()
            }

            14 -> {
                (target as Array<*>).iterator()
            }

            15 -> {
                (target as Iterable<*>).iterator()
            }

            16 -> {
                val node = target as TextContextMenuToolbarHandlerNode
                // A detached node does not collect and yields TextContextMenuData.Empty instead.
                if (node.isAttached) node.collectTextContextMenuData()
                else TextContextMenuData.Empty
            }

            // Returns the DAO query result; the last branch instead returns true only when item 0
            // is fully visible, and false when no item is fully visible (-1).
            17 -> {
                (target as MeasurementsRepository).measurementsDao.getMeasurementsPagedForList()
            }

            else -> {
                (target as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
            }
        }
    }
}
