package fitness.online.app.util.userEdit

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.UserGender
import java.time.LocalDate
import java.util.Date

/**
 * The edited profile of a trainer; [specializations] holds the chosen specialization ids.
 */
data class TrainerEditUserData(
    override val firstName: String?,
    override val lastName: String?,
    override val birthday: LocalDate?,
    override val city: City?,
    override val country: Country?,
    override val gender: UserGender?,
    override val about: String?,
    val trainerSince: Date?,
    val courseCity: String?,
    val gymName: String?,
    val gymAddress: String?,
    val certifications: String?,
    val hobbies: String?,
    val specializations: List<Long>?,
) : BaseEditUserData()
