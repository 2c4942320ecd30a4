/*
 * Forwards a LongSparseArray to one of four relation loaders on the dao, using the connection
 * stored at construction. kind 0 loads user core, 1 loads user client data, 2 loads training
 * courses, and any other value loads service invoices.
 */
package app.zenbebex.callbacks

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao_Impl
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

class MappingRelationLoader(
    val dao: TrainerClientFilterMappingDao_Impl,
    val connection: SQLiteConnection,
    val kind: Int,
) : Function1<LongSparseArray<Any?>, Unit> {
  // kind selects which related rows are loaded into the map
  @Suppress("UNCHECKED_CAST")
  override fun invoke(_tmpMap: LongSparseArray<Any?>) {
    when (kind) {
      // These are unchecked generic casts, so passing a map whose value type does not match kind
      // does not fail at this point.
      0 -> dao.loadUserCore(connection, _tmpMap as LongSparseArray<UserCoreEntity?>)
      1 -> dao.loadUserClientData(connection, _tmpMap as LongSparseArray<UserClientDataEntity?>)
      2 -> dao.loadTrainingCourses(connection, _tmpMap as LongSparseArray<TrainingCourseEntity?>)
      else -> dao.loadServiceInvoices(connection, _tmpMap as LongSparseArray<ServiceInvoiceEntity?>)
    }
  }
}
