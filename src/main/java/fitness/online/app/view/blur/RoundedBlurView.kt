package fitness.online.app.view.blur

import android.content.Context
import android.util.AttributeSet
import eightbitlab.com.blurview.BlurView

/**
 * The blurred backdrop of the share cards' course block; its corners follow its background's
 * outline once the share blur is set up.
 */
class RoundedBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlurView(context, attrs, defStyleAttr)
