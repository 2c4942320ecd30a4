package fitness.online.app.activity.prileTec.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareResultCourseData
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.databinding.ViewShareCourseInfoStandardBinding

/**
 * The course block of a share card: picture, title, the day's description, the course progress
 * and, for a course made from a template, its place and difficulty stars.
 */
class ShareCourseInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * OVERLAY_COLOR paints the block's own translucent backdrop; NONE leaves it to a blur view
     * behind the block.
     */
    enum class BackgroundType {
        NONE,
        OVERLAY_COLOR,
    }

    private val binding = ViewShareCourseInfoStandardBinding.inflate(LayoutInflater.from(context), this)

    fun setBackgroundType(type: BackgroundType) {
        when (type) {
            BackgroundType.NONE -> background = null
            BackgroundType.OVERLAY_COLOR -> setBackgroundResource(R.drawable.bg_share_course_info_overlay)
        }
    }

    fun setCourseData(data: ShareResultCourseData) {
        binding.tvTitle.text = data.title
        binding.tvDescription.text = data.description
        binding.progressBar.percentage = data.progress
        when (val image = data.image) {
            is ImageUi.Url -> Glide.with(binding.image).load(image.url).centerCrop().into(binding.image)
            is ImageUi.Res -> binding.image.setImageResource(image.resId)
            null -> binding.image.setImageDrawable(null)
        }
        val template = data.templateCourseData
        binding.groupTemplate.isVisible = template != null
        if (template != null) {
            binding.tvPlace.setText(if (template.isForGym) R.string.type_for_gym else R.string.type_for_home)
            binding.tvComplexity.setText(R.string.difficulty_level)
            listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4)
                .forEachIndexed { index, star -> star.alpha = if (index < template.trainingLevelInt) 1f else 0.3f }
        }
    }
}
