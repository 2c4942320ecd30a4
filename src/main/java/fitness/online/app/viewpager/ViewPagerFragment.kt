/*
 * Models a pager page either as a parcelable class name with optional arguments, resolved
 * reflectively later, or as a live fragment; each carries a page id.
 */
package fitness.online.app.viewpager

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

sealed class ViewPagerFragment {

    abstract val pageId: Long

    @Parcelize
    data class Klass(
        val className: String,
        override val pageId: Long,
        val arguments: Bundle?
    ) : ViewPagerFragment(), Parcelable {

        /**
         * Resolves the class by name on every read.
         */
        val kClass: KClass<out Fragment>
            get() = Class.forName(className).kotlin as KClass<out Fragment>
    }

    data class Instance(
        val fragment: Fragment,
        override val pageId: Long
    ) : ViewPagerFragment()
}
