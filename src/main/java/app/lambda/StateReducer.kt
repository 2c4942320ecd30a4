/*
 * Returns a copy of an Orbit intent's current state with flag written into one field, the field
 * and state type chosen by caseId. Each case touches only its own field(s) and keeps the rest.
 */
package app.lambda

import fitness.online.app.activity.main.fragment.feed.post.ViewState
import fitness.online.app.activity.main.fragment.units.ViewState as UnitsViewState
import fitness.online.app.activity.subscription.fragment.ViewState as SubscriptionViewState
import fitness.online.app.chat.ui.channel.ViewState as ChannelViewState
import fitness.online.app.chat.ui.chatlist.ViewState as ChatListViewState
import fitness.online.app.chat.ui.messages.ViewState as MessagesViewState
import org.orbitmvi.orbit.syntax.IntentContext

class StateReducer(val flag: Boolean,val caseId: Int):Function1<Any?,Any?> {
	override fun invoke(p: Any?): Any =
		when (caseId) {
			0 -> (p as IntentContext<ViewState>).state.copy(sendingComment = flag)
			// Passing component1 and flag positionally sets the second constructor property to
			// flag; all other properties keep their defaults from the current state.
			1 -> (p as IntentContext<ChannelViewState>).state.let { state -> state.copy(state.component1(), flag) }
			2 -> (p as IntentContext<ChatListViewState>).state.copy(clubSelectionLoading = flag)
			// All thirteen components are passed back in order, with flag in the sixth position;
			// case 4 puts it in the fourth and case 5 in the eighth.
			3 -> (p as IntentContext<MessagesViewState>).state.let { state ->
				state.copy(state.component1(), state.component2(), state.component3(), state.component4(), state.component5(), flag, state.component7(), state.component8(), state.component9(), state.component10(), state.component11(), state.component12(), state.component13())
			}
			4 -> (p as IntentContext<MessagesViewState>).state.let { state ->
				state.copy(state.component1(), state.component2(), state.component3(), flag, state.component5(), state.component6(), state.component7(), state.component8(), state.component9(), state.component10(), state.component11(), state.component12(), state.component13())
			}
			5 -> (p as IntentContext<MessagesViewState>).state.let { state ->
				state.copy(state.component1(), state.component2(), state.component3(), state.component4(), state.component5(), state.component6(), state.component7(), flag, state.component9(), state.component10(), state.component11(), state.component12(), state.component13())
			}
			6 -> (p as IntentContext<SubscriptionViewState>).state.copy(refreshing = flag)
			// Cases 7 and 9 also force defaultValueVisible to true, while cases 8 and 10 change
			// only the flag field.
			7 -> (p as IntentContext<UnitsViewState>).state.copy(defaultValueVisible = true, pushRequired = flag)
			8 -> (p as IntentContext<UnitsViewState>).state.copy(pushRequired = flag)
			9 -> (p as IntentContext<UnitsViewState>).state.copy(defaultValueVisible = true, isValueSetByUser = flag)
			else -> (p as IntentContext<UnitsViewState>).state.copy(isValueSetByUser = flag)
		}


}
