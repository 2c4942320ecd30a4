/*
 * Picks one of many unrelated handlers by the integer code fixed at construction, and casts its
 * single untyped argument to the type that branch expects, so a mismatched argument throws
 * ClassCastException. Codes 2–7 fill subscription list items into their view bindings, and 8–11
 * each run one statement against the training_course table. Code 12 decides whether a BLE error is
 * retried, and 14–15 build JSON descriptor elements and text. From 23 onward the handlers act on a
 * text field selection, and any unmatched code, including negatives, falls to the line-start
 * deletion branch. The instance keeps only the code, so no state carries between calls.
 */
package app.delegates

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.compose.foundation.text.findCodePointOrEmojiStartBefore
import androidx.compose.foundation.text.findFollowingBreak
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.select_template.ViewState
import fitness.online.app.activity.subscription.fragment.delegates.SubscribeDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionBenefitDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionFooterDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionHeaderDelegateItem
import fitness.online.app.activity.subscription.fragment.delegates.SubscriptionSmallHeaderDelegateItem
import fitness.online.app.databinding.ItemSubscribeBinding
import fitness.online.app.databinding.ItemSubscriptionBenefitBinding
import fitness.online.app.databinding.ItemSubscriptionButtonBinding
import fitness.online.app.databinding.ItemSubscriptionFooterBinding
import fitness.online.app.databinding.ItemSubscriptionHeaderBinding
import fitness.online.app.databinding.ItemSubscriptionSmallHeaderBinding
import fitness.online.app.fit.band.device.helper.RetryConnectionFunction
import fitness.online.app.util.hyperlink.HyperLinksHelper
import fitness.online.app.view.span.CustomBulletSpan
import fitness.online.app.view.span.ParagraphLineSpacingSpan
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.defer
import kotlinx.serialization.json.internal.printQuoted
import timber.log.Timber

/**
 * Набор однотипных обработчиков, выбираемых по коду [action].
 */
class ActionSwitchFunction(
	val action: Int
): (Any?) -> Any? {

	/**
	 * This constructor always selects code 12, the BLE error branch.
	 */
	constructor(function: RetryConnectionFunction) : this(12)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(data: Any?): Any? = when (action) {
		// Codes 0 and 1 ignore the argument and return fixed view states.
		0 -> ViewState.Loading
		1 -> ViewState.Error
		2 -> {
			val holder = data as AdapterDelegateViewBindingViewHolder<SubscribeDelegateItem, ItemSubscribeBinding>
			val binding = holder.binding
			binding.description.setText(holder.item.description)
			val root = binding.root
			// Horizontal padding is kept and vertical padding is taken from the item.
			root.setPadding(root.paddingLeft, holder.item.paddingTop, root.paddingRight, holder.item.paddingBottom)
			val image = binding.image
			image.visibility = if (holder.item.isImageVisible) View.VISIBLE else View.GONE
			image.setImageResource(holder.item.imageRes)
			Unit
		}
		3 -> {
			val holder = data as AdapterDelegateViewBindingViewHolder<SubscriptionBenefitDelegateItem, ItemSubscriptionBenefitBinding>
			val binding = holder.binding
			binding.icon.setImageResource(holder.item.iconRes)
			binding.title.setText(holder.item.title)
			binding.description.setText(holder.item.description)
			Unit
		}
		4 -> {
			val holder = data as AdapterDelegateViewBindingViewHolder<SubscriptionDelegateItem, ItemSubscriptionButtonBinding>
			val button = holder.binding.button
			// A disabled item blocks clicks but still shows its title, subtitle, price and type.
			button.isClickable = !holder.item.isDisabled
			button.setTitle(holder.item.title)
			button.setSubtitle(holder.item.subtitle)
			button.setPrice(holder.item.price)
			button.setType(holder.item.type)
			// The disabled state drops the badge, capitalises the subtitle and forces the disabled
			// background instead of the item's own.
			if (holder.item.isDisabled) {
				button.setBadge(null)
				button.setSubtitleAllCaps(true)
				button.setClickableBackgroundResource(R.drawable.green_transparent_button_bg_disabled)
			} else {
				button.setBadge(holder.item.badge)
				button.setSubtitleAllCaps(false)
				button.setClickableBackgroundResource(holder.item.backgroundRes)
			}
			Unit
		}
		5 -> {
			val holder = data as AdapterDelegateViewBindingViewHolder<SubscriptionFooterDelegateItem, ItemSubscriptionFooterBinding>
			val binding = holder.binding
			val context = binding.root.context
			val agreement = binding.agreement
			HyperLinksHelper.enableHyperLinksAgreement(agreement)
			agreement.text = HyperLinksHelper.removeUnderlines(agreement.text)
			val string = context.getString(holder.item.textRes)
			val footerText = binding.text
			val resources = context.resources
			val spannable = SpannableString(string)
			// Каждая строка текста оформляется отдельным абзацем с маркером
			var start = 0
			// Trace for "ab\ncd": end 2 gives span [0,2) and start 3, then no newline remains and
			// 3 < 5 gives span [3,5) and start 6, then 6 is not below 5 so end stays -1 and start
			// becomes -1. With a trailing newline, as in "ab\n", no empty span is added, and an
			// empty string gets no spans.
			while (start != -1) {
				var end = string.indexOf("\n", start)
				if (end == -1 && start < string.length) {
					end = string.length
				}
				if (end != -1) {
					// Each line gets a bullet span and a paragraph spacing span over the same
					// range, and the exclusive flags keep text typed at either edge outside them.
					spannable.setSpan(
						CustomBulletSpan(
							resources.getDimensionPixelSize(R.dimen.subscription_footer_bullet_margin),
							context.getColor(R.color.grayDeleter),
							resources.getDimensionPixelSize(R.dimen.subscription_footer_bullet_radius)
						),
						start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					spannable.setSpan(
						ParagraphLineSpacingSpan(resources.getDimensionPixelSize(R.dimen.subscription_footer_paragraph_spacing), false),
						start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					start = end + 1
				} else {
					start = end
				}
			}
			// The text is set once, after every span is in place.
			footerText.text = spannable
			Unit
		}
		6 -> {
			val holder = data as AdapterDelegateViewBindingViewHolder<SubscriptionHeaderDelegateItem, ItemSubscriptionHeaderBinding>
			holder.binding.title.setText(holder.item.title)
			Unit
		}
		7 -> {
			val holder = data as AdapterDelegateViewBindingViewHolder<SubscriptionSmallHeaderDelegateItem, ItemSubscriptionSmallHeaderBinding>
			holder.binding.title.setText(holder.item.title)
			Unit
		}
		8 -> {
			val connection = data as SQLiteConnection
			val statement = connection.prepare("SELECT COUNT(*) FROM training_course")
			try {
				// COUNT(*) yields one row even on an empty table. The 0 fallback covers only a
				// step that returns no row, and the Long is narrowed to Int.
				if (statement.step()) statement.getLong(0).toInt() else 0
			} finally {
				// Closing in finally releases the statement even when step or the read throws.
				statement.close()
			}
		}
		9 -> {
			val connection = data as SQLiteConnection
			val statement = connection.prepare("SELECT MAX(internal_sync_id) FROM training_course")
			try {
				// MAX over an empty table returns one NULL row, which comes back as null rather
				// than 0.
				if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
			} finally {
				statement.close()
			}
		}
		10 -> {
			val connection = data as SQLiteConnection
			val statement = connection.prepare("SELECT MAX(id) FROM training_course")
			try {
				if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
			} finally {
				statement.close()
			}
		}
		11 -> {
			val connection = data as SQLiteConnection
			val statement = connection.prepare("DELETE FROM training_course")
			try {
				// A single step runs the DELETE, and no result is read.
				statement.step()
			} finally {
				statement.close()
			}
			Unit
		}
		12 -> {
			val throwable = data as Throwable
			// Обрыв соединения и таймаут GATT повторяются с задержкой, остальные ошибки пробрасываются
			if (throwable !is BleDisconnectedException && throwable !is BleGattCallbackTimeoutException) {
				Timber.e(throwable)
				// Only the errors that are not retried are logged, and each is re-emitted as an
				// error Observable.
				Observable.error<Any>(throwable)
			} else {
				Observable.t(10, TimeUnit.SECONDS, Schedulers.b)
			}
		}
		// Code 13 returns the argument unchanged, typed as an Observable.
		13 -> data as Observable<*>
		14 -> {
			val builder = data as ClassSerialDescriptorBuilder
			// Описания подтипов JsonElement вычисляются лениво
			builder.element("JsonPrimitive", defer { JsonPrimitive.serializer().descriptor })
			builder.element("JsonNull", defer { JsonNull.serializer().descriptor })
			builder.element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
			builder.element("JsonObject", defer { JsonObject.serializer().descriptor })
			builder.element("JsonArray", defer { JsonArray.serializer().descriptor })
			Unit
		}
		15 -> {
			// The argument is destructured as one JSON object entry.
			val (key, value) = data as Map.Entry<String, JsonElement>
			val builder = StringBuilder()
			// printQuoted writes the key in double quotes with escaping, and the value is appended
			// through its toString, so the entry "a" to JsonPrimitive(1) gives "a":1.
			builder.printQuoted(key)
			builder.append(':').append(value).toString()
		}
		// Codes 16–22 ignore the argument and return Unit, except 18, which returns it cast to
		// Long.
		16 -> Unit
		17 -> Unit
		18 -> data as Long
		19 -> Unit
		20 -> Unit
		21 -> Unit
		22 -> Unit
		23 -> {
			(data as TextFieldPreparedSelection).moveCursorLeft()
			Unit
		}
		24 -> {
			(data as TextFieldPreparedSelection).moveCursorRight()
			Unit
		}
		25 -> {
			val selection = data as TextFieldPreparedSelection
			val text = selection.g.text
			// Младшие 32 бита упакованного диапазона выделения — его конец
			val end = (selection.f and 0xffffffffL).toInt()
			// -1 comes back when there is no code point or emoji before the end. For example, end
			// 5 with a two-char emoji starting at 3 deletes 2 chars before the end.
			val start = text.findCodePointOrEmojiStartBefore(end, -1)
			// No command is made when nothing lies before the end, such as at offset 0.
			if (start != -1) DeleteSurroundingTextCommand(end - start, 0) else null
		}
		26 -> {
			val selection = data as TextFieldPreparedSelection
			val text = selection.g.text
			val end = (selection.f and 0xffffffffL).toInt()
			// A result of -1 means no break follows, and then no command is made. Otherwise the
			// command deletes forward from end to that break.
			val followingBreak = text.findFollowingBreak(end)
			if (followingBreak != -1) DeleteSurroundingTextCommand(0, followingBreak - end) else null
		}
		27 -> {
			val selection = data as TextFieldPreparedSelection
			// This deletes backward from the selection end to the previous word boundary, and a
			// null offset yields null with no command.
			selection.getPreviousWordOffset()?.let { offset ->
				DeleteSurroundingTextCommand((selection.f and 0xffffffffL).toInt() - offset, 0)
			}
		}
		28 -> {
			val selection = data as TextFieldPreparedSelection
			// This deletes forward from the selection end up to the next word boundary.
			selection.getNextWordOffset()?.let { offset ->
				DeleteSurroundingTextCommand(0, offset - (selection.f and 0xffffffffL).toInt())
			}
		}
		else -> {
			// This deletes backward from the selection end to the start of its line, and null when
			// no line start is found.
			val selection = data as TextFieldPreparedSelection
			selection.getLineStartByOffset()?.let { offset ->
				DeleteSurroundingTextCommand((selection.f and 0xffffffffL).toInt() - offset, 0)
			}
		}
	}
}
