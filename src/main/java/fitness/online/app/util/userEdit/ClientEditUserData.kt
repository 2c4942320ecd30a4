package fitness.online.app.util.userEdit

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.UserGender
import java.time.LocalDate

/**
 * The edited profile of a client.
 */
data class ClientEditUserData(
    override val firstName: String?,
    override val lastName: String?,
    override val birthday: LocalDate?,
    override val city: City?,
    override val country: Country?,
    override val gender: UserGender?,
    override val about: String?,
    val cityWhereHelive: String?,
    val workingSchedule: String?,
    val preferences: String?,
    val goals: String?,
) : BaseEditUserData()
