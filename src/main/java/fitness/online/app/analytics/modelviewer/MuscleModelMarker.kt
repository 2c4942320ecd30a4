/*
 * Carries one muscle marker's id, percentage, label text and area color. Equality and hashCode use
 * only id, percentage and color, so markers that differ only in text compare equal.
 */
package fitness.online.app.analytics.modelviewer

class MuscleModelMarker(
  val id: Int,
  val percentage: Double,
  val text: CharSequence,
  val areaColor: Int,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MuscleModelMarker) return false

    if (id != other.id) return false
    if (percentage != other.percentage) return false
    if (areaColor != other.areaColor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + percentage.hashCode()
    result = 31 * result + areaColor.hashCode()
    return result
  }

}
