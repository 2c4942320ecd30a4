/*
 * Gathers several unrelated callback interfaces and a set of static string, reflection and encoder
 * helpers behind one class. The constructor's kind is read only by then, where 19 selects a cast
 * to ConfigContainer and any other value a cast to ConfigFetchHandler.FetchResponse. Every other
 * interface method ignores kind. The companion helpers keep no state of their own. They only
 * change a StringBuilder, ValueElementSequence or FieldDescriptor.Builder that the caller passes
 * in. Several of the StringBuilder helpers return the builder's whole text, not just the part they
 * appended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i5

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.health.platform.client.impl.ipc.RemoteOperation
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.text.SubtitleParser

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import fitness.online.app.App
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.model.pojo.legacy.common.billing.SkuData
import fitness.online.app.recycler.item.trainings.DayHeaderItem

import java.util.Collections
import java.util.HashMap

import kotlinx.coroutines.flow.noImpl

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

import timber.log.Timber

/**
 * One instance answers all seven interfaces at once, so the same object can be handed to billing,
 * transport, task, IPC and extractor APIs, and kind is fixed for its lifetime.
 */
class CallbackAdapter(val kind: Int): TransportScheduleCallback, Transformer<Any?, Any?>,
    BaseBillingManager.ProductDetailsListener, SuccessContinuation<Any?, Any?>, DayHeaderItem.Listener,
    RemoteOperation<Any?, Any?>, ExtractorsFactory {

    companion object {
        /** Returns [factor] * [multiplier] + [offset] + [extra]. */
        @JvmStatic
        fun multiplyAdd(factor: Int, multiplier: Int, offset: Int, extra: Int): Int {
            // Plain Int arithmetic that wraps silently on overflow, e.g. factor 3, multiplier 4,
            // offset 5, extra 1 gives 3 * 4 + 5 + 1 = 18.
            return factor * multiplier + offset + extra
        }

        /** Checks both values against the given names and returns the fragment's arguments. */
        @JvmStatic
        fun argumentsOf(fragment: Fragment?, fragmentName: String, property: KProperty<*>?, propertyName: String): Bundle? {
            // Each check throws, naming the given name, when its value is null, so the !! below
            // cannot fail once both checks pass; property is only checked and never used.
            Intrinsics.checkNotNullParameter(fragment, fragmentName)
            Intrinsics.checkNotNullParameter(property, propertyName)
            return fragment!!.arguments
        }

        /**
         * Writes value under name into sequence but returns info.properties, which is a different
         * sequence from the one written unless the caller passes info.properties itself.
         */
        @JvmStatic
        fun setAndGetProperties(value: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            sequence.set(name, value)
            return info.properties
        }

        /** Adds the annotation built by [protobuf] to the builder's properties and builds the descriptor. */
        @JvmStatic
        fun buildFieldDescriptor(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
            // The annotation's runtime class is used as the map key, so a second annotation of the
            // same class replaces the first.
            val annotation: Annotation = protobuf.a()
            // The map is created lazily on first use, so a builder that never had one gets an
            // empty HashMap here.
            if (builder.b == null) {
                builder.b = HashMap()
            }
            builder.b.put(annotation.annotationClass.java, annotation)
            // The map is copied and wrapped read-only, so later puts on builder.b do not reach
            // this descriptor; after the put above builder.b is non-null, so the emptyMap branch
            // is not taken on this path.
            return FieldDescriptor(
                builder.a,
                if (builder.b == null) Collections.emptyMap() else Collections.unmodifiableMap(HashMap(builder.b))
            )
        }

        /**
         * Returns the whole builder, e.g. a builder holding "x=" with 3 and "px" yields "x=3px"; a
         * null suffix appends the text "null".
         */
        @JvmStatic
        fun appendIntAndString(value: Int, suffix: String?, builder: StringBuilder): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun prefixed(value: Any?, prefix: String): String {
            // For example, prefix "id:" with 7 gives "id:7", and a null value gives "id:null".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun simpleClassName(value: Any, factory: ReflectionFactory): String? {
            // Uses the runtime class of value, not its static type, and returns null when the
            // KClass has no simple name, as for anonymous classes.
            return factory.getOrCreateKotlinClass(value.javaClass).simpleName
        }

        @JvmStatic
        fun appendIntAndChar(prefix: String, value: Int, suffix: Char): String {
            // For example, "(" with 5 and ')' gives "(5)".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun appendJoined(first: String, second: String?, third: String?, fourth: String?, builder: StringBuilder): String {
            // The four parts are joined in a fresh builder before one append, and nulls become
            // "null", e.g. a builder holding "a" with "b", "c", null, "d" returns "abcnulld".
            builder.append(StringBuilder(first).append(second).append(third).append(fourth).toString())
            return builder.toString()
        }

        @JvmStatic
        fun joinBoolean(prefix: String, suffix: String?, value: Boolean): String {
            // For example, "on=" with true and "!" gives "on=true!".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun appendStringAndChar(builder: StringBuilder, value: String?, suffix: Char): String {
            // Returns everything in the builder, including text it held before this call.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendStrings(builder: StringBuilder, first: String?, second: String?): String {
            // Like appendStringAndChar, the result is the builder's full contents, and each null
            // argument adds "null".
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(value: String?): StringBuilder {
            // A null value leaves the new builder holding "null", not empty.
            return StringBuilder().append(value)
        }

        /** Always throws through [noImpl]; the returned exception is never reached. */
        @JvmStatic
        fun noImplException(): KotlinNothingValueException {
            noImpl()
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun property1(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KProperty1<*, *> {
            // The reference carries only owner, name, signature and flags, and the factory decides
            // which KProperty1 implementation is returned.
            return factory.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun appendDp(value: Float, suffix: String?, builder: StringBuilder) {
            // Dp's own toString supplies the text, so the builder receives the unit-tagged form
            // rather than the bare float; nothing is returned, so callers read the builder.
            builder.append(Dp(value).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun appendColor(value: Long, suffix: String?, builder: StringBuilder) {
            // toULong reinterprets the Long's bits, so negative values are kept, and the bits are
            // taken as Color's packed value rather than as an ARGB int.
            builder.append(Color(value.toULong()).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun prefixedString(value: Any?, prefix: String): String {
            // Gives the same text as prefixed, e.g. "n=" with 2 gives "n=2".
            return StringBuilder(prefix).append(value).toString().toString()
        }
    }

    override fun onSchedule(exception: Exception?) {
    }

    override fun apply(input: Any?): Any? {
        // The cast throws for null or for any input that is not a PerfMetric.
        return (input as PerfMetric).m()
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>
    ) {
        // Any non-zero a_5 logs and returns before the list is read, so nothing is saved for that
        // response.
        if (billingResult.a_5 != 0) {
            Timber.d("Billing response not ok")
            return
        }
        // Each ProductDetails is wrapped and saved one at a time through the singleton entry
        // point's data source, so an empty list saves nothing.
        for (details in skuDetailsList) {
            val data = SkuData(details)
            App.getSingletonEntryPoint().billingDataSource().saveSkuData(data)
        }
    }

    /**
     * Each call builds a fresh one-element array, so only the Matroska extractor is offered, with
     * subtitle parsing set to UNSUPPORTED and flags 2.
     */
    override fun createExtractors(): Array<Extractor?>? {
        return arrayOf(
            MatroskaExtractor(
                SubtitleParser.Factory.UNSUPPORTED,
                2
            )
        )
    }

    override fun then(input: Any?): Task<Any?> {
        // Both branches cast input only to check its type, throwing ClassCastException on a
        // mismatch, and then return the same Tasks.f(null) result.
        when(kind) {
            19 -> {
                val container: ConfigContainer = input as ConfigContainer
                return Tasks.f(null)
            }
            else -> {
                val fetchResponse: ConfigFetchHandler.FetchResponse =
                    input as ConfigFetchHandler.FetchResponse
                return Tasks.f(null)
            }
        }
    }
}
