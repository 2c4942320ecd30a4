/*
 * Receives messages from the watch and passes each message's data to the first executor whose
 * canExecute accepts the message path; a message no executor accepts is ignored. The executor list
 * is built on the first message. Its dependencies come from the Hilt singleton component through
 * an entry point rather than field injection.
 */
package fitness.online.app.wear

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.wearprotocol.base.di.WearProtocolModule
import fitness.online.app.wearprotocol.base.message.WearMessageExecutor

/**
 * Receives the watch's messages through Play services' Wearable API and hands each to the executor
 * that takes its path (a workout start or stop, [PhoneWorkoutMessageExecutor]).
 */
@Suppress("DEPRECATION")
class PhoneWearableListenerService : WearableListenerService() {

    /**
     * This Hilt entry point exposes the singleton-scoped objects the workout executor needs.
     * fromApplication resolves it from the application's component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PhoneWearableListenerEntryPoint {
        fun workoutSessionTimerFacade(): WorkoutSessionTimerFacade
        fun finishTrainingInteractor(): FinishTrainingInteractor
        fun activeCourseRepository(): ActiveCourseRepository
        fun appScope(): AppIoScope
    }

    /**
     * The list is lazy so applicationContext is read only when a message arrives, after the
     * service has its context. The serializer is built directly from the wear protocol module's
     * provider functions.
     */
    private val executors: List<WearMessageExecutor> by lazy {
        val deps = EntryPointAccessors.fromApplication(applicationContext, PhoneWearableListenerEntryPoint::class.java)
        val serializer = WearProtocolModule.provideWearMessageSerializer(WearProtocolModule.provideWearProtocolJsonConverter())
        listOf(
            PhoneWorkoutMessageExecutor(
                serializer,
                deps.workoutSessionTimerFacade(),
                deps.finishTrainingInteractor(),
                deps.activeCourseRepository(),
                deps.appScope(),
            )
        )
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        executors.firstOrNull { it.canExecute(messageEvent.path) }?.execute(messageEvent.data)
    }
}
