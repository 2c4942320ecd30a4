package fitness.online.app.trainings

import fitness.online.app.main.SignedInUser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 15: from the trainings tab, the add-program button opens the template list, which shows
 * the stand-in's templates grouped by goal ("Beginners"), and each template once grouping is off
 * (both seed templates are for either sex, so the signed-in user's gender filter keeps them).
 */
@RunWith(RobolectricTestRunner::class)
class SelectTemplateJobTest {

    @Test
    fun addProgramOpensTheStandInTemplates() {
        val user = SignedInUser.signUp()
        val list = TemplateScreens.openTemplateList(user)
        val shown = TemplateScreens.showSingleTemplates(list, "Full body", "Home workouts")
        assertTrue("Beginners" !in shown)
    }
}
