/*
 * Room row for one stored payment method, keyed by an id the caller supplies with no
 * autogeneration; title, details and both timestamps may be null, while userId may not.
 */
package fitness.online.app.database.data.user.payment

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(
    tableName = "payment_method",
)
data class PaymentMethodEntity(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "details")
    val details: String?,
    val userId: Long,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
