/*
 * Adapts various typed callbacks to RxJava's `Function`, so one class can serve as the mapper for
 * many stream operators. `kind` says how to cast `target` and what result type to expect. `apply`
 * forwards the stream item unchanged, then checks the returned value with a cast. The cast does
 * not convert the value: it passes through as-is, and a mismatched or null result throws.
 */
package app.callbacks3

import android.bluetooth.BluetoothGatt
import android.util.Pair
import com.google.common.base.Optional
import fitness.online.app.activity.main.fragment.editPrices.ServiceActionResult
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExerciseItemBuilder
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.ExerciseChainData
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.PrepareDayExercisesFunction
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.ScheduleSourceFunction
import fitness.online.app.fit.band.profile.command.EncodeResult
import fitness.online.app.util.storage.BasePropertyDelegate
import app.dispatch7.CaseDispatchFunction
import app.band.huami.HuamiStepsReplyHandler
import app.band.huami.HuamiCharacteristicWriter
import app.subscription.handlers.SubscriptionStateReducer
import app.callbacks4.SwitchingCallback
import app.callbacks5.ActionDispatcher
import app.delegates.ActionSwitchFunction
import app.lambdas4.LambdaDispatcher
import app.database.queries4.ThunkDispatcher
import app.database.queries4.StatementRunner
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFromCallable

/**
 * `target` and `kind` must agree. Pairing a target with the wrong kind fails at the first emitted
 * item, not at construction.
 */
class RxMapperAdapter(val target: Any, val kind: Int) : Function<Any, Any?> {

    /**
     * Every branch casts to a non-null type, so although the return type is nullable, a null
     * result from `target` throws.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        // Needs a DayExercisesCallback built with kind 1, the branch that returns
        // ExerciseChainData. The callback's kind 2 returns the item list and would fail this cast.
        0 -> (target as DayExercisesCallback).invoke(p0) as ExerciseChainData
        1 -> (target as PrepareDayExercisesFunction).invoke(p0) as SingleSource<*>
        // Pairs with DayExercisesCallback kind 2, whose result is the chain's item list.
        2 -> (target as DayExercisesCallback).invoke(p0) as List<*>
        3 -> (target as DayExerciseItemBuilder).invoke(p0) as Pair<*, *>
        4 -> (target as DayExerciseItemBuilder).invoke(p0) as ExerciseChainData
        5 -> (target as ScheduleSourceFunction).invoke(p0) as SingleSource<*>
        6 -> (target as CaseDispatchFunction).invoke(p0) as ObservableSource<*>
        7 -> (target as HuamiStepsReplyHandler).invoke(p0) as EncodeResult
        8 -> (target as HuamiCharacteristicWriter).invoke(p0) as ObservableSource<*>
        9 -> (target as HuamiCharacteristicWriter).invoke(p0) as ObservableSource<*>
        // Kinds 10, 15 and 17 share one reducer type but expect different results, Int for two of
        // them and an update status for the third. The reducer instance must produce the matching
        // type.
        10 -> (target as SubscriptionStateReducer).invoke(p0) as Int
        11 -> (target as HuamiStepsReplyHandler).invoke(p0) as EncodeResult
        12 -> (target as HuamiCharacteristicWriter).invoke(p0) as ObservableSource<*>
        13 -> (target as HuamiStepsReplyHandler).invoke(p0) as ObservableSource<*>
        14 -> (target as HuamiCharacteristicWriter).invoke(p0) as ObservableSource<*>
        15 -> (target as SubscriptionStateReducer).invoke(p0) as Int
        16 -> (target as SwitchingCallback).invoke(p0) as Int
        17 -> (target as SubscriptionStateReducer).invoke(p0) as BasePropertyDelegate.PropertyUpdateStatus
        18 -> (target as ActionDispatcher).invoke(p0) as Optional<*>
        // The only branch that ignores `p0`. It returns a new Single built from the BluetoothGatt
        // target on every call, instead of forwarding the item.
        19 -> SingleFromCallable(com.google.firebase.crashlytics.internal.common.h_2(target as BluetoothGatt, 7))
        20 -> (target as ActionSwitchFunction).invoke(p0) as ObservableSource<*>
        // Kinds 21 and 25 are the same call. Kinds 20 and 23 are also identical.
        21 -> (target as ThunkDispatcher).invoke(p0) as ObservableSource<*>
        22 -> (target as HuamiCharacteristicWriter).invoke(p0) as ObservableSource<*>
        23 -> (target as ActionSwitchFunction).invoke(p0) as ObservableSource<*>
        24 -> (target as LambdaDispatcher).invoke(p0) as SingleSource<*>
        25 -> (target as ThunkDispatcher).invoke(p0) as ObservableSource<*>
        else -> (target as StatementRunner).invoke(p0) as ServiceActionResult
    }
}
