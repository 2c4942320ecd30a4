/*
 * Adapts the day header's listener to a flow. A favourite tap becomes a FavDayChangeEvent, which
 * is emitted on events only when it is an instance of eventClass.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.recycler.item.trainings.DayHeaderItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.reflect.KClass
import kotlin.reflect.safeCast

/** Turns a header's favourite tap into an event of [eventClass], offered on [events]. */
class CallbackAdapter<E : Any>(private val eventClass: KClass<E>) : DayHeaderItem.Listener {

    /**
     * tryEmit never suspends. With one buffer slot and no replay, an event is lost when no one
     * collects, and rejected while the slot is full.
     */
    private val mutableEvents = MutableSharedFlow<E>(extraBufferCapacity = 1)

    val events: SharedFlow<E> = mutableEvents

    override fun onFavClick(item: DayHeaderItem) {
        eventClass.safeCast(FavDayChangeEvent(item.trainingDay))?.let(mutableEvents::tryEmit)
    }
}
