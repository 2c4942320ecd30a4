package fitness.online.app.util.userEdit

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.core.domain.model.user.UserGender
import java.time.LocalDate

/**
 * The profile fields the edit screen sends for every user; clients and trainers add their own
 * fields in the subclasses. A null field is sent as removed.
 */
abstract class BaseEditUserData {
    abstract val firstName: String?
    abstract val lastName: String?
    abstract val birthday: LocalDate?
    abstract val city: City?
    abstract val country: Country?
    abstract val gender: UserGender?
    abstract val about: String?
}
