package fitness.online.app.analytics.modelviewer

import fitness.online.app.core.domain.model.user.UserGender

/** The body model shown in the 3D muscle views. */
enum class MuscleModelType {
  MAN,
  WOMAN,
}

fun UserGender.toMuscleModelType(): MuscleModelType {
  return when (this) {
    // Every value other than FEMALE uses the MAN model.
    UserGender.FEMALE -> MuscleModelType.WOMAN
    else -> MuscleModelType.MAN
  }
}
