/*
 * One Function1 class acts as several callbacks that write p1 into a Compose MutableState, with
 * kind selecting the casts. Kind 2 instead attaches a listener to a Glide request and returns the
 * modified builder, and every other branch returns Unit.
 */
package app.compose.state

import android.graphics.drawable.Drawable
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import com.bumptech.glide.RequestBuilder
import fitness.online.app.chat.ui.chatlist.sections.avatarLoadListener

class StateSetter(
	val state: MutableState<*>?,
	val kind: Int,
) : Function1<Any?, Any> {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any {
		when (kind) {
			0 -> (state as MutableState<LayoutCoordinates?>).value = p1 as LayoutCoordinates?
			1 -> (state as MutableState<Boolean?>).value = p1 as Boolean
			// Both lambdas write the drawable they receive into the same state.
			2 -> return (p1 as RequestBuilder<Drawable>).z(
				avatarLoadListener(
					{
						(state as MutableState<Drawable?>).value = it
					},
					{
						(state as MutableState<Drawable?>).value = it
					},
				)
			)
			3 -> (state as MutableState<LayoutCoordinates?>).value = p1 as LayoutCoordinates?
			4 -> (state as MutableState<AnnotatedString>).value = p1.let {
				it as TextAnnotatedStringNode.TextSubstitutionValue
				if (it.isShowingSubstitution) it.substitution else it.original
			}
			// Here state may be null, which skips the write, while a null list is stored as it is.
			5 -> (p1 as List<*>?).let { list -> (state as MutableState<List<*>?>?)?.value = list }
			6 -> (state as MutableState<LayoutCoordinates?>).value = p1 as LayoutCoordinates?
			else -> (state as MutableState<LayoutCoordinates?>).value = p1 as LayoutCoordinates?
		}
		return Unit
	}

}
