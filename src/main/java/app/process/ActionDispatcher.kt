/*
 * Maps an integer selector, fixed at construction, to one of thirty small one-argument bodies, so
 * that one Function1 type can serve as many different callbacks. Each call to invoke casts its
 * untyped argument to the type that the selector expects. If a selector gets the wrong argument
 * type, the call fails with ClassCastException. The bodies fall into a few groups: view-binding
 * callbacks that copy list items into row views, SQLite queries that read whole tables into entity
 * lists, Orbit reducers that return a new view state, search-term builders, and no-op or
 * pass-through handlers. Calls share no state, and the selector never changes.
 */
package app.process

import android.content.pm.PackageManager
import android.text.InputType
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.b
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.isVisible
import androidx.datastore.core.CorruptionException
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.debug.adapter.DebugToggleTextItem
import fitness.online.app.activity.main.fragment.blocked.ViewState
import fitness.online.app.activity.main.fragment.blocked.delegates.BlockedUserDelegateItem
import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDateSeparatorDelegateItem
import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDelegateItem
import fitness.online.app.activity.main.fragment.measurements.list.delegates.bindMeasurementImage
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.databinding.ItemBlockedUserBinding
import fitness.online.app.databinding.ItemDebugToggleTextBinding
import fitness.online.app.databinding.ItemMeasurementBinding
import fitness.online.app.databinding.ItemMeasurementDateSeparatorBinding
import fitness.online.app.databinding.ItemSportFoodBinding
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.TrainingSportFoodDelegateItem
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.media.glide.ImageHandbookLoader
import java.util.Locale
import org.orbitmvi.orbit.syntax.IntentContext
import timber.log.Timber

/** Runs the function body chosen by [selector]. */
class ActionDispatcher(val selector: Int) : Function1<Any?, Any?> {

  /**
   * Any selector above 28 falls to the else branch, which expects a Placeable.PlacementScope and
   * does nothing. Bodies that only do work return Unit, so callers get no useful value from them.
   * Selectors 22 to 27 each copy the current more-screen state and differ only in the Boolean
   * given to copy. Only 26 passes true.
   */
  override fun invoke(p1: Any?): Any? {
    return when (selector) {
      // The corruption exception itself is ignored, and the serializer's default value is returned
      // in its place, so reading can continue from defaults.
      0 -> (p1 as CorruptionException).let { SessionConfigsSerializer.defaultValue } as Any?
      1 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
        (it.binding as ItemDebugToggleTextBinding).key.text =
          (it.item as DebugToggleTextItem).key

        (it.binding as ItemDebugToggleTextBinding).description.text =
          (it.item as DebugToggleTextItem).description

        (it.binding as ItemDebugToggleTextBinding).value.setText(
          (it.item as DebugToggleTextItem).value
        )

        (it.binding as ItemDebugToggleTextBinding).value.isEnabled =
          (it.item as DebugToggleTextItem).isEditable

        // Integer and Long share the same signed numeric input type, so a minus sign can be typed.
        // Text gets the plain text class.
        when ((it.item as DebugToggleTextItem).inputType) {
          DebugToggleTextItem.InputType.Text -> {
            (it.binding as ItemDebugToggleTextBinding).value.inputType = InputType.TYPE_CLASS_TEXT
          }

          DebugToggleTextItem.InputType.Integer -> {
            (it.binding as ItemDebugToggleTextBinding).value.inputType =
              InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
          }

          DebugToggleTextItem.InputType.Long -> {
            (it.binding as ItemDebugToggleTextBinding).value.inputType =
              InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
          }
        }
        Unit
      } as Any?

      2 -> (p1 as Long).let { } as Any?
      // Builds "(w* OR W* OR «w* OR «W*)" from the lower-case and capitalized forms of the token
      3 -> (p1 as String).let { query ->
        val lowercase = query.lowercase(Locale.ROOT)
        // Only the first character is title-cased, and the rest keeps its case. Locale.ROOT keeps
        // the result the same on every device language.
        val capitalized = query.replaceFirstChar { it.titlecase(Locale.ROOT) }
        // distinct drops the duplicate when both forms match. For example, "123" gives one word,
        // so the result is "(123* OR «123*)". "egg" gives "(egg* OR Egg* OR «egg* OR «Egg*)".
        val words = listOf(lowercase, capitalized).distinct()
        (words + words.map { word -> "«$word" }).joinToString(" OR ", "(", ")") { "$it*" }
      } as Any?

      4 -> (p1 as String + "*") as Any?
      5 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
        (it.binding as ItemSportFoodBinding).let { binding ->
          ImageHandbookLoader.loadSquareImage(
            binding.image,
            (it.item as TrainingSportFoodDelegateItem).handbook.photoUrl
          )
          // The title comes from the handbook entry, and the comment comes from the sport-food
          // entry of the same item.
          binding.title.text =
            (it.item as TrainingSportFoodDelegateItem).handbook.title
          binding.comment.text =
            (it.item as TrainingSportFoodDelegateItem).sportFood.comment
          // Visibility is computed from the text just assigned. A null, empty or whitespace-only
          // comment therefore hides the view instead of leaving a blank gap.
          binding.comment.isVisible = !binding.comment.text.isNullOrBlank()
        }
        Unit
      } as Any?

      6 -> (p1 as CompositionLocalAccessorScope).run {
        // The Context is read through the composition local accessor scope. FEATURE_LEANBACK is
        // the platform flag for TV-style devices.
        val leanback: Boolean =
          LocalContext.currentValue.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        // Devices without leanback get the default bring-into-view behaviour. On leanback devices,
        // b is used.
        if (!leanback) BringIntoViewSpec.DefaultBringIntoViewSpec else b
      } as Any?

      7 -> (p1 as PointerInputChange).let { true } as Any?
      8 -> (p1 as Long).let { } as Any?
      9 -> ((p1 as PointerInputChange).type != PointerType.Mouse) as Any?
      10 -> (p1 as Float).let { } as Any?
      11 -> ((p1 as Long?) ?: 0L) as Any?
      12 -> (p1 as IntentContext<*, *>).let { ViewState.Empty } as Any?
      13 -> (p1 as IntentContext<*, *>).let { ViewState.Refreshing } as Any?
      14 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
        (it.binding as ItemMeasurementDateSeparatorBinding).date.text =
          (it.item as MeasurementDateSeparatorDelegateItem).formattedDate
        Unit
      } as Any?

      15 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let { holder ->
        val binding = (holder.binding as ItemMeasurementBinding)
        // Both casts run before any view is touched, so a holder with a different binding or item
        // type throws before the row is partly filled.
        val item = holder.item as MeasurementDelegateItem
        with(binding) {
          // The row's own date view is hidden every time this row is bound.
          date.isVisible = false
          weight.text = item.formattedWeightText
          // with makes the emptiness flag this, so the label and the value are shown or hidden
          // together. A null or empty mission text hides both.
          with(item.missionText.isNullOrEmpty()) {
            result.isVisible = !this
            resultTitle.isVisible = !this
          }
          // The text is assigned even when the views are hidden, so a recycled holder does not
          // keep a previous row's text.
          result.text = item.missionText
          // The trainer label and value follow the same rule as the mission pair above.
          with(item.trainerNameText.isNullOrEmpty()) {
            itemTrainer.isVisible = !this
            itemTrainerTitle.isVisible = !this
          }
          itemTrainer.text = item.trainerNameText
          val assets = item.assets
          // With no assets, all three image slots are hidden. Otherwise each slot is looked up by
          // its position key, and a missing position passes null to bindMeasurementImage.
          if (assets.isEmpty()) {
            leftImage.isVisible = false
            centerImage.isVisible = false
            rightImage.isVisible = false
          } else {
            bindMeasurementImage(
              leftImage,
              assets[MeasurementImageType.LEFT]
            )
            bindMeasurementImage(
              centerImage,
              assets[MeasurementImageType.CENTER]
            )
            bindMeasurementImage(
              rightImage,
              assets[MeasurementImageType.RIGHT]
            )
          }
        }
        Unit
      } as Any?

      16 -> Timber.e(p1 as Throwable) as Any?
      17 -> (p1 as TemplateDifficultyLevel).value.toString() as Any?
      18 -> (p1 as SQLiteConnection).prepare("SELECT * FROM faqs ORDER BY title ASC")
        .use { _stmt ->
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          // Column indexes are looked up by name once, before any row is stepped. A missing column
          // therefore throws before reading starts, and the loop then reads by index.
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfDescriptionHtml: Int = getColumnIndexOrThrow(_stmt, "description_html")
          val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
          val _columnIndexOfWarningHtml: Int = getColumnIndexOrThrow(_stmt, "warning_html")
          val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
          val _columnIndexOfBackgroundPhoto: Int = getColumnIndexOrThrow(_stmt, "background_photo")
          val _result: MutableList<HandbookFaqEntity> = mutableListOf()
          // step advances one row per call and returns false after the last row, so an empty table
          // gives an empty list. Rows arrive ordered by title, ascending.
          while (_stmt.step()) {
            val _item: HandbookFaqEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpCategoryId: Long
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpDescriptionHtml: String
            _tmpDescriptionHtml = _stmt.getText(_columnIndexOfDescriptionHtml)
            // warning and warning_html are the only nullable fields here. An SQL NULL in them
            // becomes a Kotlin null rather than a text read.
            val _tmpWarning: String?
            if (_stmt.isNull(_columnIndexOfWarning)) {
              _tmpWarning = null
            } else {
              _tmpWarning = _stmt.getText(_columnIndexOfWarning)
            }
            val _tmpWarningHtml: String?
            if (_stmt.isNull(_columnIndexOfWarningHtml)) {
              _tmpWarningHtml = null
            } else {
              _tmpWarningHtml = _stmt.getText(_columnIndexOfWarningHtml)
            }
            val _tmpPhoto: String
            _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
            val _tmpBackgroundPhoto: String
            _tmpBackgroundPhoto = _stmt.getText(_columnIndexOfBackgroundPhoto)
            // Each row becomes one entity, and the list keeps the query's row order.
            _item =
              HandbookFaqEntity(_tmpId, _tmpTitle, _tmpCategoryId, _tmpDescription, _tmpDescriptionHtml, _tmpWarning, _tmpWarningHtml, _tmpPhoto, _tmpBackgroundPhoto)
            _result.add(_item)
          }
          // use closes the prepared statement once the list is built, and also if a read throws.
          _result
        } as Any?

      19 -> (p1 as SQLiteConnection).prepare("SELECT * FROM product_ingredients")
        .use { _stmt ->
          val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
          val _columnIndexOfIngredientProductId: Int =
            getColumnIndexOrThrow(_stmt, "ingredient_product_id")
          val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
          val _result: MutableList<HandbookProductIngredientEntity> = mutableListOf()
          // This query has no ORDER BY, so the list follows whatever order SQLite returns rows in.
          while (_stmt.step()) {
            val _item: HandbookProductIngredientEntity
            val _tmpProductId: Long
            _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
            val _tmpIngredientProductId: Long
            _tmpIngredientProductId = _stmt.getLong(_columnIndexOfIngredientProductId)
            val _tmpWeight: Float
            // weight is read as a double and narrowed to Float, so digits beyond about seven
            // significant figures are lost.
            _tmpWeight = _stmt.getDouble(_columnIndexOfWeight).toFloat()
            _item = HandbookProductIngredientEntity(_tmpProductId, _tmpIngredientProductId, _tmpWeight)
            _result.add(_item)
          }
          _result
        } as Any?

      20 -> p1
      // Each blocked flag drives isSelected on its own view, so the selected state of each view
      // shows which kind of content is blocked for this user.
      21 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
        (it.binding as ItemBlockedUserBinding).run {
          // The avatar URL is passed to the loader as it stands, before the text fields are set.
          ImageAvatarHelper.loadAvatar(avatar, (it.item as BlockedUserDelegateItem).userAvatarUrl)
          name.text = (it.item as BlockedUserDelegateItem).userFullName
          messages.isSelected = (it.item as BlockedUserDelegateItem).blockedMessages
          posts.isSelected = (it.item as BlockedUserDelegateItem).blockedPosts
          comments.isSelected = (it.item as BlockedUserDelegateItem).blockedComments
          postComments.isSelected = (it.item as BlockedUserDelegateItem).blockedPostComments
          profile.isSelected = (it.item as BlockedUserDelegateItem).blockedProfile
        }
        // Returning Unit explicitly keeps the run block's last assignment from becoming the
        // result.
        Unit
      } as Any?

      22 -> ((p1 as IntentContext<*, *>).state as fitness.online.app.activity.main.fragment.more.ViewState).copy(false) as Any?
      23 -> ((p1 as IntentContext<*, *>).state as fitness.online.app.activity.main.fragment.more.ViewState).copy(false) as Any?
      24 -> ((p1 as IntentContext<*, *>).state as fitness.online.app.activity.main.fragment.more.ViewState).copy(false) as Any?
      25 -> ((p1 as IntentContext<*, *>).state as fitness.online.app.activity.main.fragment.more.ViewState).copy(false) as Any?
      26 -> ((p1 as IntentContext<*, *>).state as fitness.online.app.activity.main.fragment.more.ViewState).copy(true) as Any?
      27 -> ((p1 as IntentContext<*, *>).state as fitness.online.app.activity.main.fragment.more.ViewState).copy(false) as Any?
      28 -> MobileWidgetsHelper.updateWidgetEnabled(
        Widget(WidgetType.ADVICES, p1 as Boolean)
      ).let { } as Any?

      else -> (p1 as Placeable.PlacementScope).let { } as Any?
    }
  }
}
