// AutoCloser is internal to room-runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.content.res.Configuration
import android.graphics.Insets
import android.net.Uri
import android.os.SystemClock
import android.view.SurfaceView
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Format
import androidx.media3.extractor.TrackOutput
import androidx.room.support.AutoCloser
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import fitness.online.app.imageviewer.GlideImageViewer
import fitness.online.app.util.ImageViewer.data.BaseImageViewerData
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.asn1.ASN1ObjectIdentifier

class CompatUtils : ComponentFactory<Any?>, OnApplyWindowInsetsListener, GlideImageViewer.Formatter<BaseImageViewerData>, AutoCloser.Watch, DebugViewProvider {

    companion object {
        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration) = configuration.fontWeightAdjustment

        @JvmStatic
        fun getInsetLeft(insets: Insets) = insets.left

        @JvmStatic
        fun getInsetTop(insets: Insets) = insets.top

        @JvmStatic
        fun getInsetRight(insets: Insets) = insets.right

        @JvmStatic
        fun getInsetBottom(insets: Insets) = insets.bottom

        /**
         * Returns the platform's shared instance of fully consumed window insets.
         */
        @JvmStatic
        fun consumedInsets(): WindowInsets = WindowInsets.CONSUMED

        /**
         * Writes the mode directly into the caller's params object. It only has an effect if those
         * params are applied to a window afterwards.
         */
        @JvmStatic
        fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, mode: Int) {
            params.layoutInDisplayCutoutMode = mode
        }

        /**
         * Counts from the end, so index 1 gives the last element: with size 4 and index 1 this
         * reads list[3]. Index 0 reads list[size], and an index above size gives a negative
         * position; both throw IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getFromEnd(list: ArrayList<*>, index: Int): Any? = list[list.size - index]

        /**
         * Only checks that list is non-null, throwing NullPointerException that names the
         * parameter by the given name. The list's contents are ignored, and a new empty ArrayList
         * is always returned.
         */
        @JvmStatic
        fun createEmptyList(name: String?, list: List<*>?): ArrayList<Any?> {
            Intrinsics.checkNotNullParameter(list, name)
            return ArrayList()
        }

        /**
         * Builds the Format at call time and hands it to the track output, so later changes to the
         * builder do not reach this output.
         */
        @JvmStatic
        fun writeFormat(builder: Format.Builder, output: TrackOutput) {
            output.format(builder.build())
        }

        /**
         * Integer division truncates before the multiply: a=7, b=2, c=3, d=1 gives 7/2=3, then
         * 3*3=9, plus 1 is 10.
         */
        @JvmStatic
        fun divideMultiplyAdd(a: Int, b: Int, c: Int, d: Int) = a / b * c + d

        /**
         * Multiplies before dividing, so less precision is lost: a=7, b=2, c=3, d=1 gives 14/3=4,
         * plus 1 is 5.
         */
        @JvmStatic
        fun multiplyDivideAdd(a: Int, b: Int, c: Int, d: Int) = a * b / c + d

        /**
         * Subtracts first, then truncates toward zero: a=10, b=3, c=2, d=1 gives 7/2=3, plus 1 is
         * 4. A c of 0 throws ArithmeticException.
         */
        @JvmStatic
        fun divideAndAdd(a: Int, b: Int, c: Int, d: Int) = (a - b) / c + d

        @JvmStatic
        fun sumFour(a: Int, b: Int, c: Int, d: Int) = a + b + c + d

        /**
         * intern() returns a canonical shared instance, so equal identifier strings map to one
         * object.
         */
        @JvmStatic
        fun parseObjectIdentifier(oid: String): ASN1ObjectIdentifier = ASN1ObjectIdentifier(oid).intern()

        /**
         * The string comes first: (5, "id") gives "id5".
         */
        @JvmStatic
        fun concatIntString(a: Int, b: String) = b + a

        /**
         * A null class is appended as the text "null". A non-null class appends its toString form,
         * such as "class Foo".
         */
        @JvmStatic
        fun concatClass(clazz: Class<*>?, prefix: String) = prefix + clazz

        @JvmStatic
        fun concatUri(prefix: String, uri: Uri?) = prefix + uri

        @JvmStatic
        fun concatClassAndSuffix(clazz: Class<*>?, prefix: String, suffix: String?) = prefix + clazz + suffix

        /**
         * Appends to the caller's builder, which keeps the added text, and returns the builder's
         * whole content rather than only the appended part.
         */
        @JvmStatic
        fun appendLongAndString(value: Long, suffix: String?, builder: StringBuilder) = builder
                .append(value)
                .append(suffix)
                .toString()

        @JvmStatic
        fun concatFragment(fragment: Fragment?, prefix: String, suffix: String?) = prefix + fragment + suffix

        /**
         * Null arguments are appended as "null". The result includes anything the builder already
         * held.
         */
        @JvmStatic
        fun appendThreeStrings(builder: StringBuilder, value1: String?, value2: String?, value3: String?) = builder
                .append(value1)
                .append(value2)
                .append(value3)
                .toString()

        @JvmStatic
        fun concatFourStrings(value1: String, value2: String?, value3: String?, value4: String?) = value1 + value2 + value3 + value4
    }

    // The first registrar component is FirebaseInstallationsApi; its factory builds the instance.
    override fun create(container: ComponentContainer): Any? = FirebaseInstallationsRegistrar().components[0].factory.create(container)

    /**
     * Uptime is monotonic and excludes time spent in deep sleep, so it is suited to measuring
     * intervals rather than wall-clock time.
     */
    override fun getMillis(): Long = SystemClock.uptimeMillis()

    /**
     * Returning null supplies no debug preview surface.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? = null

    /**
     * The formatted text shown for an image is just its url.
     */
    override fun format(data: BaseImageViewerData): String = data.url

    /**
     * Copies only the top and bottom of the requested inset types into padding and keeps the
     * view's current left and right padding. The insets are returned unchanged, so they continue
     * to be dispatched and are not consumed here.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val i = insets.getInsets(519)
        v.setPadding(v.paddingLeft, i.top, v.paddingRight, i.bottom)
        return insets
    }
}
