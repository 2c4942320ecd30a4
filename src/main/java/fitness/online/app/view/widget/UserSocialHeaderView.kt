/*
 * A horizontal, clickable header row showing a user's avatar, a name with a user-type icon and
 * title, and a date. The binding is inflated into the layout itself during construction. Init then
 * reads an optional size attribute to set the avatar's square dimensions. Later, setData fills or
 * clears the child views from a UserSocialHeaderUi.
 */
package fitness.online.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import fitness.online.app.R
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.databinding.ViewUserSocialHeaderBinding
import fitness.online.app.util.UserHelper
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.viewbinding.inflate

/**
 * Хедер с информацией о пользователе.
 */
class UserSocialHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
//<editor-fold desc="init">
    private val binding = ViewUserSocialHeaderBinding::class.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_white_clickable)

        // When the view is built from code without attrs, the avatar keeps its layout-defined
        // size.
        if (attrs != null) setupAttrs(attrs)
    }

    private fun setupAttrs(attrs: AttributeSet) {
        // Skipped in the layout editor preview, so the avatar there keeps its layout size.
        if (isInEditMode) return

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.UserSocialHeaderView, 0, 0)

        // Reads the first styleable attribute as an ordinal into UserSocialHeaderSize, defaulting
        // to ordinal 0, the first enum entry.
        val size = UserSocialHeaderSize.entries[array.getInt(0, 0)]

        val avatarSize = when (size) {
            UserSocialHeaderSize.Small -> resources.getDimensionPixelSize(R.dimen.dp30)
            UserSocialHeaderSize.Medium -> resources.getDimensionPixelSize(R.dimen.dp40)
        }

        // Changes the existing layoutParams in place, which relies on inflation having already
        // given the avatar its params.
        binding.avatar.apply {
            layoutParams.height = avatarSize
            layoutParams.width = avatarSize
        }

        array.recycle()
    }
//</editor-fold>

    fun setAvatarClickListener(listener: View.OnClickListener) = binding.avatar.setOnClickListener(listener)

    /**
     * A null model clears every field and falls back to CLIENT styling, so no previous user's data
     * remains visible.
     */
    fun setData(model: UserSocialHeaderUi?) = when (model) {
        null -> {
            binding.avatar.setImageURI(null)
            binding.name.text = null
            UserHelper.setupUserTypeIcon(binding.name, UserType.CLIENT)
            UserHelper.setupUserTypeTitle(binding.name, UserType.CLIENT)
            binding.date.text = null
        }
        else -> {
            ImageAvatarHelper.loadAvatarWithDefaults(
                binding.avatar,
                model.avatarUrl,
                placeholderRes = R.drawable.ic_avatar_placeholder,
                errorRes = R.drawable.ic_avatar_list
            )

            binding.name.text = model.name
            UserHelper.setupUserTypeIcon(binding.name, model.userType)
            UserHelper.setupUserTypeTitle(binding.name, model.userType)

            binding.date.text = model.dateText
        }
    }
}
