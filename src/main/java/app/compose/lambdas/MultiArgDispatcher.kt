/*
 * Implements one four-argument function object that serves several unrelated callbacks; caseId and
 * the captured object, both fixed at construction, decide which one runs. Branch 0 composes one
 * gallery page for a pager index. Branch 1 turns a position within a layout into a selection
 * update on a SelectionManager. Branch 2 builds a SQLite cursor after binding a
 * SupportSQLiteQuery, and the remaining branches forward buffers to the SceneView geometry
 * builders. Each branch casts the captured object and its arguments to the types it needs, so a
 * caseId paired with the wrong object or arguments throws ClassCastException.
 */
package app.compose.lambdas

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.input.internal.coerceIn
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.containsInclusive
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import com.google.android.filament.Box
import com.google.android.filament.IndexBuffer
import com.google.android.filament.VertexBuffer
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaUi
import fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGalleryPage
import io.github.sceneview.geometries.Cube
import io.github.sceneview.geometries.Cylinder
import io.github.sceneview.geometries.Geometry
import io.github.sceneview.geometries.Plane
import io.github.sceneview.geometries.Shape
import io.github.sceneview.geometries.Sphere

class MultiArgDispatcher : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke and never changes after construction; any value other than 0
     * through 7 runs the Sphere branch.
     */
    val caseId: Int
    /**
     * The captured object, which each branch casts to its own type: an image list, a
     * SelectionManager, a SupportSQLiteQuery or a geometry builder.
     */
    val `$element`: Any?

    constructor(element: Any?, caseId: Int) {
        this.caseId = caseId
        this.`$element` = element
    }

    // The primitive list's element type is erased here; List<Nothing> is assignable to a List of any element type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val images = `$element` as List<*>
                val page = p1 as Int
                val composer = p2 as Composer
                val changed = p3 as Int
                // Start and end are both guarded by isTraceInProgress, so an event is closed only
                // when one was opened; p0 is not read in this branch.
                if (isTraceInProgress()) {
                    traceEventStart(1127490809, changed, -1,
                        "fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGalleryPager.<anonymous>.<anonymous> (ChannelPostMediaGallerySection.kt:115)")
                }
                // The page index is used directly, so it must lie within the image list and that
                // element must be an Image, or the indexing or the cast throws.
                ChannelPostMediaGalleryPage(Modifier.fillMaxSize(1.0f),
                    images[page] as ChannelPostMediaUi.Image,
                    composer,
                    6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }

            1 -> {
                val lastPosition = `$element` as SelectionManager
                val p0 = p0 as Boolean
                val p1 = p1 as LayoutCoordinates
                val p2 = p2 as Offset
                val p3 = p3 as SelectionAdjustment
                val lastSize = p1.size
                // Bounds run from the layout's origin to its size: a 100x50 layout gives
                // (0,0)-(100,50), a position at (120,-5) is clamped to (100,0), and a point
                // exactly on an edge counts as inside and is kept as is.
                val bounds = Rect(0.0f,
                    0.0f,
                    lastSize.width.toFloat(),
                    lastSize.height.toFloat())
                // Keep the raw position inside the layout's bounds before converting it
                val position = if (!bounds.containsInclusive(p2))
                    p2.coerceIn(bounds)
                else
                    p2
                val sp = lastPosition.b(p1,
                    position)
                // Nothing below runs when the conversion yields an unspecified offset, and the
                // branch then still returns Unit with the manager untouched.
                if (sp.isSpecified) {
                    lastPosition.i(p0)
                    lastPosition.u = null
                    // Offset.Unspecified and false are passed alongside the caller's adjustment
                    // p3, and only after the preceding field updates.
                    lastPosition.updateSelection(sp,
                        Offset.Unspecified,
                        false,
                        p3)
                    FocusRequester.a(lastPosition.i)
                    lastPosition.j(false)
                    lastPosition.v = true
                }

                return Unit
            }

            2 -> {
                val query = `$element` as SupportSQLiteQuery
                val driver = p1 as SQLiteCursorDriver?
                val editTable = p2 as String?
                val sqliteQuery = p3 as SQLiteQuery?
                query.bindTo(FrameworkSQLiteProgram(sqliteQuery!!))
                return SQLiteCursor(driver, editTable, sqliteQuery)
            }

            3 -> {
                // Each geometry branch passes the captured builder, vertex buffer, index buffer,
                // list and bounding Box to a static call and returns that call's result unchanged.
                return Cube.Builder.b(`$element` as Cube.Builder, p0 as VertexBuffer, p1 as IndexBuffer, p2 as List<Nothing>, p3 as Box)
            }

            4 -> {
                return Cylinder.Builder.b(`$element` as Cylinder.Builder, p0 as VertexBuffer, p1 as IndexBuffer, p2 as List<Nothing>, p3 as Box)
            }

            5 -> {
                return Geometry.Builder.a(`$element` as Geometry.Builder, p0 as VertexBuffer, p1 as IndexBuffer, p2 as List<Nothing>, p3 as Box)
            }

            6 -> {
                return Plane.Builder.b(`$element` as Plane.Builder, p0 as VertexBuffer, p1 as IndexBuffer, p2 as List<Nothing>, p3 as Box)
            }

            7 -> {
                return Shape.Builder.b(`$element` as Shape.Builder, p0 as VertexBuffer, p1 as IndexBuffer, p2 as List<Nothing>, p3 as Box)
            }

            else -> {
                return Sphere.Builder.b(`$element` as Sphere.Builder, p0 as VertexBuffer, p1 as IndexBuffer, p2 as List<Nothing>, p3 as Box)
            }
        }
    }
}
