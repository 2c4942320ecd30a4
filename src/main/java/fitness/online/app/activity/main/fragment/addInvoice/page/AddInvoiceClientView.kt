/*
 * Shows a client card on the add-invoice page: a LinearLayout that inflates
 * ViewAddOrderUserBinding into itself and fills it from an AddInvoiceClientViewState. Callers pass
 * a whole state to render, which binds it only when it differs from the last state bound. That
 * last-rendered state is the only state the view keeps.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.databinding.ViewAddOrderUserBinding
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.viewbinding.inflate

class AddInvoiceClientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first render, so the first call always binds; later calls are compared using
     * data-class equality across all six fields.
     */
    private var renderedState: AddInvoiceClientViewState? = null

    data class AddInvoiceClientViewState(
        val avatarUrl: String?,
        val title: TextUi,
        val clientFullName: String,
        val ageLocation: String?,
        val target: String?,
        val club: String?,
    )

    private val binding = ViewAddOrderUserBinding::class.inflate(LayoutInflater.from(context), this, true)

    fun render(state: AddInvoiceClientViewState) {
        // Skip re-binding when the state has not changed
        if (renderedState != state) {
            binding.render(state)
            renderedState = state
        }
    }

    /**
     * Sets each text and toggles visibility: a null or blank optional field hides the age line
     * itself, or the whole target or club layout.
     */
    private fun ViewAddOrderUserBinding.render(state: AddInvoiceClientViewState) {
        title.text = state.title.getString(context)
        ImageAvatarHelper.loadAvatarWithDefaults(avatar, state.avatarUrl)
        clientFullName.text = state.clientFullName
        ageLocation.visibility = if (state.ageLocation.isNullOrBlank()) View.GONE else View.VISIBLE
        ageLocation.text = state.ageLocation
        targetLayout.visibility = if (state.target.isNullOrBlank()) View.GONE else View.VISIBLE
        target.text = state.target
        clubLayout.visibility = if (state.club.isNullOrBlank()) View.GONE else View.VISIBLE
        club.text = state.club
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }
}
