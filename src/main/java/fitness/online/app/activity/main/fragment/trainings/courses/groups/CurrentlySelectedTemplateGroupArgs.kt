/*
 * Bundles the ids of the selected templates, their group and the gender filter into one Parcelable
 * fragment argument. writeToParcel writes the id count, each id, the group and then the gender's
 * enum name. The Parcel constructor reads them back in exactly that order, so the two must change
 * together.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups

import android.os.Parcel
import android.os.Parcelable
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.core.domain.model.training.template.TrainingTemplateGroup

data class CurrentlySelectedTemplateGroupArgs(
    val templatesIds: List<Long>,
    val group: TrainingTemplateGroup,
    val groupGender: TemplateFilterGender
) : Parcelable {

    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcel.readLong() },
        parcel.readParcelable(CurrentlySelectedTemplateGroupArgs::class.java.classLoader)!!,
        parcel.readString()!!.let { TemplateFilterGender.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(templatesIds.size)
        for (id in templatesIds) {
            parcel.writeLong(id)
        }
        parcel.writeParcelable(group, flags)
        parcel.writeString(groupGender.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentlySelectedTemplateGroupArgs> {
        override fun createFromParcel(parcel: Parcel): CurrentlySelectedTemplateGroupArgs {
            return CurrentlySelectedTemplateGroupArgs(parcel)
        }

        override fun newArray(size: Int): Array<CurrentlySelectedTemplateGroupArgs?> {
            return arrayOfNulls(size)
        }
    }
}
