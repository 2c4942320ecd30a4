/*
 * Turns each user from the wrapped flow into a template filter gender, one output per user and in
 * the same order. Each call to collect starts a new collection of the wrapped flow.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GenderChangeFlow(private val flow: Flow<UserV2>) : Flow<TemplateFilterGender> {

    override suspend fun collect(collector: FlowCollector<TemplateFilterGender>) {
        flow.collect { user ->
            val gender = when(user.core.gender) {
                // A user whose gender is NA gets the men's filter, the same as a male user.
                UserGender.MALE, UserGender.NA -> TemplateFilterGender.MEN
                UserGender.FEMALE -> TemplateFilterGender.WOMEN
            }
            collector.emit(gender)
        }
    }
}
