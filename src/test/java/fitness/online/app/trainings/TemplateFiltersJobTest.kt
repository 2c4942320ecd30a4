package fitness.online.app.trainings

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty.TemplateDifficultyFragment
import fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment.TemplateEquipmentFragment
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymFragment
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentTrainingTemplateDetailsBinding
import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 16: a template group of the list asks where the user trains; at home it asks about
 * equipment, and the difficulty step then lists only the group's templates that fit both choices
 * (the seed's group "Beginners": "Full body" in the gym with equipment, "Home workouts" at home
 * without), whose card opens the template's details.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateFiltersJobTest {

    @Test
    fun homeWithoutEquipmentLeadsToTheHomeTemplate() {
        val user = SignedInUser.signUp()
        val templates = TemplateScreens.openTemplateList(user)
        TemplateScreens.tapRow(templates, "Beginners")

        val where = TemplateScreens.awaitStep<TemplateHomeOrGymFragment>(
            user, user.activity.getString(R.string.in_the_gym), user.activity.getString(R.string.at_home)
        )
        TemplateScreens.tapRow(where, user.activity.getString(R.string.at_home))

        val noEquipment = user.activity.getString(R.string.no_equipment_title)
        val equipment = TemplateScreens.awaitStep<TemplateEquipmentFragment>(
            user, user.activity.getString(R.string.with_equipment_title), noEquipment
        )
        TemplateScreens.tapRow(equipment, noEquipment)

        val difficulty = TemplateScreens.awaitStep<TemplateDifficultyFragment>(user, "Beginners", "Home workouts")
        assertFalse("Full body" in texts(difficulty))
        TemplateScreens.tapRow(difficulty, "Home workouts")

        val details = user.awaitTop<TrainingTemplateDetailsFragment>()
        val screen = FragmentTrainingTemplateDetailsBinding.bind(details.requireView())
        SignedInUser.await("the home template's details") {
            screen.template.textCourseTitle.text.toString().takeIf { it == "Home workouts" }
        }
    }
}
