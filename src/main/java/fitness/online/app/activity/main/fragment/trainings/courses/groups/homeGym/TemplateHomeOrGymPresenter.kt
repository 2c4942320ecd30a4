/*
 * Builds the where-to-train choice list for the current template group and caches it across
 * visibility changes. On becoming visible, it either rebuilds the list through BindViewAction,
 * which calls prepareData, or resends the cached items. prepareData loads the group's templates
 * and scans them for gym, home, equipment and no-equipment cases. It then emits a gym item, a home
 * item, or both, each wired to a listener that holds the loaded templates.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.recycler.data.SelectorImageTitleData
import fitness.online.app.recycler.item.SelectorImageTitleItem
import fitness.online.app.util.ResourcesFacade

class TemplateHomeOrGymPresenter(
    val args: CurrentlySelectedTemplateGroupArgs,
    private val resources: ResourcesFacade
) : TemplateHomeOrGymFragmentContract.Presenter() {

    private val repository = App.singletonEntryPoint.trainingTemplatesRepository()

    /**
     * Cached list items that BindViewAction assigns. An empty list here forces a rebuild on the
     * next visibility change.
     */
    var templates: List<BaseItem<*>> = emptyList()

    override fun onVisibilityChanged(refresh: Boolean) {
        super.onVisibilityChanged(refresh)

        // A group whose prepareData result is empty stays uncached, so it is rebuilt every time it
        // becomes visible.
        if (refresh || templates.isEmpty()) {
            runViewAction(BindViewAction(this))
        } else {
            // Reuses the cached items without another repository query.
            runViewAction { view ->
                (view as TemplateHomeOrGymFragmentContract.View).dataReplace(templates)
            }
        }
    }

    suspend fun prepareData(): ArrayList<BaseItem<*>> {
        val templates = repository.getTemplatesByIds(args.templatesIds)

        // Пресчет параметров для формирования списка позиция для отображения
        var withGymLocation = false
        var withHomeLocation = false
        var withEquipment = false
        var withNoEquipment = false
        // Each flag turns true once any template has that property, and the loop stops when all
        // four are set. For example, a gym template with equipment followed by one with
        // isNotGymLocation set and no equipment sets every flag and stops after the second
        // template.
        for (template in templates) {
            withGymLocation = withGymLocation || template.isGymLocation
            withHomeLocation = withHomeLocation || template.isNotGymLocation
            withEquipment = withEquipment || template.withEquipment
            withNoEquipment = withNoEquipment || !template.withEquipment
            if (withHomeLocation && withGymLocation && withEquipment && withNoEquipment) {
                break
            }
        }

        // Список позиций для отображения
        val result = ArrayList<BaseItem<*>>()

        // Тренировки в зале
        if (withGymLocation) {
            result.add(
                SelectorImageTitleItem(
                    SelectorImageTitleData(
                        resources.getString(R.string.in_the_gym),
                        if (args.groupGender == TemplateFilterGender.MEN) {
                            // MEN gets the men's image, and every other gender value gets the
                            // women's.
                            R.drawable.men_gym
                        } else {
                            R.drawable.women_gym
                        },
                        false
                    ),
                    InGymClickListener(this, templates)
                )
            )
        }

        // Тренировки без оборудования / с оборудованием
        val needSelection = withEquipment && withNoEquipment

        // Тренировки дома
        if (withHomeLocation) {
            // The third data argument is withGymLocation, so it differs from the gym item's false
            // only when both items are shown. needSelection is true only when the group mixes
            // templates with and without equipment.
            result.add(
                SelectorImageTitleItem(
                    SelectorImageTitleData(
                        App.appContext.getString(R.string.at_home),
                        if (args.groupGender == TemplateFilterGender.MEN) {
                            R.drawable.men_home
                        } else {
                            R.drawable.women_home
                        },
                        withGymLocation
                    ),
                    AtHomeClickListener(this, templates, needSelection)
                )
            )
        }

        // With no templates, no flag is set and the list is empty.
        return result
    }
}
