package fitness.online.app.view.projectionView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container whose content is shown elsewhere by a [ProjectionView]: every time it draws, the
 * views projecting it are redrawn too.
 */
class CompositePreviewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val projections = mutableSetOf<ProjectionView>()

    internal fun addProjection(view: ProjectionView) {
        projections.add(view)
    }

    internal fun removeProjection(view: ProjectionView) {
        projections.remove(view)
    }

    override fun invalidate() {
        super.invalidate()
        projections.forEach { it.invalidate() }
    }

    override fun onDescendantInvalidated(child: android.view.View, target: android.view.View) {
        super.onDescendantInvalidated(child, target)
        projections.forEach { it.invalidate() }
    }
}
