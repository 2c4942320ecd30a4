/*
 * Bundles several small callback implementations and static helpers in one class, so an instance
 * can be handed to a single-method interface or a static helper called directly. An instance
 * serves as an ID3 frame predicate, an extractor factory, a future resolver, a text visual
 * transformation and a tab configurator, and each callback uses only its own arguments, with no
 * fields or shared state. The companion functions are one-line helpers for hash mixing, casts,
 * composition locals, string building, draw-context updates and class lookups, and @JvmStatic lets
 * Java callers reach them without the Companion reference.
 */
package app.schema.diagnostics

import android.health.connect.AggregateRecordsGroupedByDurationResponse
import android.health.connect.AggregateRecordsGroupedByPeriodResponse
import android.health.connect.AggregateRecordsResponse
import android.health.connect.datatypes.units.Mass
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.util.throwNoSuchElementException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flv.FlvExtractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.room.util.TableInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MiscHelpers : VisualTransformation, ExtractorsFactory, CallbackToFutureAdapter.Resolver<Any?>,
    TabLayoutMediator.TabConfigurationStrategy, Id3Decoder.FramePredicate {

    override fun evaluate(
        majorVersion: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int
    ): Boolean {
        // Every frame is rejected whatever its version or ID bytes, so a decoder using this
        // predicate keeps no ID3 frames.
        return false
    }

    override fun createExtractors(): Array<Extractor> {
        // Each call builds a new array holding one new FLV extractor, so separate calls never
        // share an extractor instance.
        return arrayOf<Extractor>(FlvExtractor())
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The future fails at once, so anything awaiting it receives this IllegalStateException
        // instead of a value.
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // Identity offset mapping is valid only because the text comes back unchanged; any edit to
        // the text here would need a matching mapping.
        return TransformedText(text, OffsetMapping.Identity)
    }

    // Tabs are left unconfigured.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    companion object {

        /**
         * All four hash helpers compute (value.hashCode() + result) * multiplier, feeding the
         * previous result back in so fields can be chained; Int arithmetic wraps silently on
         * overflow.
         */
        @JvmStatic
        fun hashFloat(
            value: Float,
            result: Int,
            multiplier: Int
        ): Int {
            return (value.hashCode() + result) * multiplier
        }

        @JvmStatic
        fun hashInt(
            value: Int,
            result: Int,
            multiplier: Int
        ): Int {
            // An Int's hash code is the value itself, so hashInt(5, 0, 31) = (5 + 0) * 31 = 155.
            return (value.hashCode() + result) * multiplier
        }

        @JvmStatic
        fun hashLong(
            result: Int,
            multiplier: Int,
            value: Long
        ): Int {
            // A Long hashes to its high and low 32-bit halves XORed together, so values that
            // differ only above bit 31 can still collide.
            return (value.hashCode() + result) * multiplier
        }

        @JvmStatic
        fun hashBoolean(
            result: Int,
            multiplier: Int,
            value: Boolean
        ): Int {
            // A Boolean hashes to 1231 for true and 1237 for false, so hashBoolean(0, 31, true) =
            // 1231 * 31 = 38161.
            return (value.hashCode() + result) * multiplier
        }

        @JvmStatic
        fun toMass(o: Any?): Mass? {
            // Null passes through as null, and any non-Mass object makes the cast throw
            // ClassCastException.
            return o as Mass?
        }

        @JvmStatic
        fun provideColor(
            black: Long,
            localContentColor: ProvidableCompositionLocal<Color>
        ): ProvidedValue<Color> {
            // The Long's bits are reinterpreted as the unsigned packed color value, with no range
            // or color-space check here.
            return localContentColor.provides(Color(black.toULong()))
        }

        @JvmStatic
        fun getAggregateRecordsResponseClass(): Class<AggregateRecordsResponse<*>> {
            // A star projection is required because a class literal cannot carry a type argument;
            // the two grouped-response lookups below follow the same rule.
            return AggregateRecordsResponse::class.java
        }

        @JvmStatic
        fun tableInfoMessage(
            title: String,
            divider: TableInfo?,
            foreignKeys: String?,
            indices: TableInfo?
        ): String {
            // String templates render null arguments as the text null and render TableInfo through
            // its toString, with no separators between parts.
            return "$title$divider$foreignKeys$indices"
        }

        @JvmStatic
        fun appendFloats(
            prefix: String,
            point1: Float,
            point2: String?,
            point3: Float,
            point4: String?
        ): StringBuilder {
            // Floats use their default toString, so 1f becomes 1.0, and the builder is returned so
            // callers can keep appending.
            return StringBuilder("$prefix$point1$point2$point3$point4")
        }

        @JvmStatic
        fun throwNoSuchElement(message: String): Nothing {
            // The Nothing return type lets call sites use this in expression position; it never
            // returns normally.
            throwNoSuchElementException(message)
        }

        @JvmStatic
        fun ofFractionOfSize(
            offset: Offset,
            state: MutableState<Offset>
        ) {
            // Writing the value notifies any composition or snapshot observer that reads this
            // state.
            state.value = offset
        }

        @JvmStatic
        fun getGotoPageOnClickListener(
            context: DrawContext,
            size: Size
        ) {
            context.canvas.f()
            // The draw context's size is replaced only after the canvas call above.
            context.size = size
        }

        @JvmStatic
        fun getAggregateRecordsGroupedByDurationResponseClass(): Class<AggregateRecordsGroupedByDurationResponse<*>> {
            return AggregateRecordsGroupedByDurationResponse::class.java
        }

        @JvmStatic
        fun getAggregateRecordsGroupedByPeriodResponseClass(): Class<AggregateRecordsGroupedByPeriodResponse<*>> {
            return AggregateRecordsGroupedByPeriodResponse::class.java
        }
    }
}
