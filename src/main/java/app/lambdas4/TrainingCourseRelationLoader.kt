/*
 * Adapts dao.fetchInvoices and dao.fetchTemplates to one Function1 that takes an untyped map, so
 * the same callback shape can pass either relation map to the dao on the connection given at
 * construction. The mode fixed at construction decides which fetch every call makes.
 */
package app.lambdas4

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.course.TrainingCourseDao_Impl
import fitness.online.app.database.data.training.template.TrainingTemplateEntity

/**
 * Fills a relationship map of [TrainingCourseDao_Impl].
 *
 *   mode == 0: fetches the service invoices
 *   any other mode: fetches the training templates
 */
internal class TrainingCourseRelationLoader(
    private val dao: TrainingCourseDao_Impl,
    private val connection: SQLiteConnection,
    private val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * The casts are unchecked because of type erasure: any LongSparseArray passes, whatever its
     * element type, and only a null argument or an object that is not a LongSparseArray throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> {
                val map0 = p0 as LongSparseArray<ServiceInvoiceEntity?>
                dao.fetchInvoices(
                    connection, map0,
                )
            }
            else -> {
                val map0 = p0 as LongSparseArray<TrainingTemplateEntity?>
                dao.fetchTemplates(
                    connection, map0,
                )
            }
        }
        // Returns Unit so the class fits Function1<Any?, Any?>; callers get no value back.
        return Unit
    }
}
