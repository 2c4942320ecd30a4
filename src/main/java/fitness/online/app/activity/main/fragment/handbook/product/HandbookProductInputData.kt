/*
 * Parcelable fragment arguments naming the handbook product and its diet product action.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HandbookProductInputData(
    val handbookProductId: Long,
    val dietProductAction: DietProductAction
) : Parcelable
