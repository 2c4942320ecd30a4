package fitness.online.app.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical LinearLayoutManager for the screens' recycler views; callers may pass a fragment's
 * nullable activity as the context.
 */
class LinearManagerWrapper(context: Context?) : LinearLayoutManager(context)
