/*
 * Runs one fixed action per instance, chosen by kind, on the single argument passed to invoke. The
 * actions include text buffer and cursor edits, view-holder binding for three item types,
 * loading-flag copies of an Orbit ViewState, PlayerView creation and release, and clearing
 * training_template. Others forward a Throwable or a byte array to static members of VKID,
 * AuthActivity and SilentAuthInfoUtils. Kind is the only state, so calls need no order.
 * Side-effect branches return Unit, and the rest return a new state, a view, params or the
 * delegated result unchanged.
 */
package app.input

import android.content.Context
import android.view.LayoutInflater

import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext
import androidx.media3.ui.PlayerView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.vk.id.VKID
import com.vk.id.internal.auth.AuthActivity
import com.vk.id.internal.auth.`AuthActivity$handleStartAuth$1`
import com.vk.id.internal.auth.app.SilentAuthInfoUtils

import fitness.online.app.activity.main.fragment.addInvoice.page.select.delegates.SelectServiceDelegateItem
import fitness.online.app.activity.main.fragment.user.page.block_flags.ViewState
import fitness.online.app.activity.prileTec.result.adapter.PrileTecExerciseDelegateItem
import fitness.online.app.databinding.ItemExerciseFilterBinding
import fitness.online.app.databinding.ItemSelectServiceBinding
import fitness.online.app.databinding.ItemPrileTecExerciseBinding
import fitness.online.app.feature.handbook.ui.exercises.filter.delegate.HandbookExerciseFilterDelegateItem
import fitness.online.app.util.appcontext.AppContextState
import fitness.online.app.util.media.glide.ImageHandbookLoader

import org.orbitmvi.orbit.syntax.IntentContext

class DeleteAllTask(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Every branch except kinds 1 and 2 casts p1 to one expected type and fails on any other
        // type or on null.
        return when (this.kind) {
            0 ->
                {
                    val buffer = p1 as TextFieldBuffer
                    buffer.b(null)
                    kotlin.Unit
                }

            // Kinds 1 and 2 ignore p1 entirely and just return Unit.
            1 ->
                {
                    kotlin.Unit
                }

            2 ->
                {
                    kotlin.Unit
                }

            3 ->
                {
                    // Kinds 3 and 4 are mirror images, moving one character left or right through
                    // the deletion context.
                    val context = p1 as SelectionMovementDeletionContext
                    context.moveCursorLeftByChar()
                    kotlin.Unit
                }

            4 ->
                {
                    val context = p1 as SelectionMovementDeletionContext
                    context.moveCursorRightByChar()
                    kotlin.Unit
                }

            5 ->
                {
                    // priceLabel needs a Context to produce its string, which is taken from the
                    // holder's itemView. The other fields are set as stored on the item.
                    val srvBinding =
                        (p1 as AdapterDelegateViewBindingViewHolder<SelectServiceDelegateItem, ItemSelectServiceBinding>).binding
                    srvBinding.serviceName.setText((p1.e() as SelectServiceDelegateItem).serviceName)
                    val srvPriceLabel = srvBinding.priceLabel
                    srvPriceLabel.setText((p1.e() as SelectServiceDelegateItem).priceLabel.getString(p1.itemView.context))
                    srvBinding.priceValue.setText((p1.e() as SelectServiceDelegateItem).priceValue)
                    srvBinding.checkBox.setChecked((p1.e() as SelectServiceDelegateItem).selected)
                    val srvDescriptionLabel = srvBinding.description
                    val description = (p1.e() as SelectServiceDelegateItem).description
                    // 8 is View.GONE and 0 is View.VISIBLE. A null, empty or whitespace-only
                    // description such as " " hides the label, though its text is still set on the
                    // next line.
                    srvDescriptionLabel.setVisibility(if (description == null || description.isBlank()) 8 else 0)
                    srvDescriptionLabel.setText((p1.e() as SelectServiceDelegateItem).description)
                    kotlin.Unit
                }
            6 ->
                {
                    (p1 as IntentContext<ViewState>).state.copy(isLoading = true)
                }

            7 ->
                {
                    (p1 as IntentContext<ViewState>).state.copy(isLoading = false)
                }

            8 ->
                {
                    (p1 as IntentContext<ViewState>).state.copy(isLoading = true)
                }

            9 ->
                {
                    (p1 as IntentContext<ViewState>).state.copy(isLoading = false)
                }

            10 ->
                {
                    val binding =
                        (p1 as AdapterDelegateViewBindingViewHolder<PrileTecExerciseDelegateItem, ItemPrileTecExerciseBinding>).binding
                    val exerciseTitle = binding.exerciseTitle
                    exerciseTitle.setText((p1.e() as PrileTecExerciseDelegateItem).title)
                    val exerciseText = binding.exerciseText
                    exerciseText.setText((p1.e() as PrileTecExerciseDelegateItem).text)
                    val exerciseIcon = binding.exerciseIcon
                    // The icon is not set directly; ImageHandbookLoader loads it from the item's
                    // handbookExerciseUrl.
                    ImageHandbookLoader.loadHandbookIcon(exerciseIcon, (p1.e() as PrileTecExerciseDelegateItem).handbookExerciseUrl)
                    kotlin.Unit
                }
            11 ->
                {
                    val context = p1 as Context
                    // Inflating with a null root attaches nothing and ignores the layout root's
                    // layout_ parameters. The cast below fails if that root is not a PlayerView.
                    val root = LayoutInflater.from(context)
                        .inflate(fitness.online.app.R.layout.view_channel_video_surface, null)

                    root as PlayerView
                }

            12 ->
                {
                    // Kinds 12 and 13 both detach whatever player the view holds by setting it to
                    // null.
                    val playerView = p1 as PlayerView
                    playerView.setPlayer(null)
                    kotlin.Unit
                }

            13 ->
                {
                    p1 as PlayerView
                    p1.setPlayer(null)
                    kotlin.Unit
                }

            14 ->
                {
                    val _connection = p1 as SQLiteConnection
                    // Removes every row of training_template. The finally block closes the
                    // statement even if executing it throws.
                    val statement: SQLiteStatement = _connection.prepare("DELETE FROM training_template")
                    try {
                        statement.U()
                    } finally {
                        statement.close()
                    }
                    kotlin.Unit
                }

            15 ->
                {
                    val binding =
                        (p1 as AdapterDelegateViewBindingViewHolder<HandbookExerciseFilterDelegateItem, ItemExerciseFilterBinding>).binding
                    val title = binding.title
                    // titleResId is a resource id, so setText resolves it through the view's
                    // resources.
                    title.setText((p1.e() as HandbookExerciseFilterDelegateItem).titleResId)
                    val tagLayout = binding.tagLayout
                    tagLayout.setTagDataList((p1.e() as HandbookExerciseFilterDelegateItem).tagList)
                    kotlin.Unit
                }
            16 ->
                {
                    val context = p1 as AppContextState
                    // Returns the params of the given AppContextState with no other effect.
                    context.params
                }
            // Kinds 17 to 28 pass the Throwable to a static member and return its result
            // unchanged. Any kind above 28 or below 0 instead treats p1 as a ByteArray for
            // SilentAuthInfoUtils.b.
            17 -> VKID.b(p1 as Throwable)
            18 -> VKID.c(p1 as Throwable)
            19 -> VKID.a(p1 as Throwable)
            20 -> VKID.Companion.a(p1 as Throwable)
            21 -> AuthActivity.n(p1 as Throwable)
            22 -> AuthActivity.i(p1 as Throwable)
            23 -> AuthActivity.j(p1 as Throwable)
            24 -> AuthActivity.c(p1 as Throwable)
            25 -> AuthActivity.k(p1 as Throwable)
            26 -> AuthActivity.d(p1 as Throwable)
            27 -> AuthActivity.l(p1 as Throwable)
            28 -> `AuthActivity$handleStartAuth$1`.a(p1 as Throwable)
            else ->
                SilentAuthInfoUtils.b(p1 as ByteArray)
        }
    }
}
