package fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.model.api.template.TrainingTemplateData
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.recycler.data.SelectorImageTwoTextsData
import fitness.online.app.recycler.item.SelectorImageTwoTextsItem
import fitness.online.app.util.ResourcesFacade
import kotlinx.coroutines.launch

class TemplateEquipmentFragmentPresenter(
    private val args: CurrentlySelectedTemplateGroupArgs,
    private val resources: ResourcesFacade
) : TemplateEquipmentFragmentContract.Presenter() {

    private val templatesRepository: TrainingTemplatesRepository = App.singletonEntryPoint.trainingTemplatesRepository()

    /**
     * Cached rows. They stay empty until the first load finishes, so a bind before then reloads.
     */
    private var items: List<BaseItem<*>> = emptyList()

    override fun bindViewAfterTransaction(visible: Boolean) {
        super.bindViewAfterTransaction(visible)
        // Already loaded items are shown again without reloading
        if (!visible){
            if (items.isNotEmpty()){
                executeOnView { view -> view.dataReplace(items) }
                return
            }
        }
        // Reached when the screen becomes visible or nothing is cached yet. Loads from the
        // repository and caches the result.
        executeOnView { view ->
            presenterScope.launch {
                items = prepareData()
                view.dataReplace(items)
            }
        }
    }

    /**
     * Always two rows, with-equipment first, even when no templates are found.
     */
    private suspend fun prepareData(): List<SelectorImageTwoTextsItem> {
        val templates = templatesRepository.getTemplatesByIds(args.templatesIds)
        return arrayListOf(
            createItem(templates, true),
            createItem(templates, false)
        )
    }

    /**
     * A template counts as with equipment when its equipment id list is non-empty. For example,
     * ids [3] pass the with-equipment row and [] pass the other.
     */
    private fun createItem(templates: List<TrainingTemplateData>, withEquipments: Boolean): SelectorImageTwoTextsItem =
        SelectorImageTwoTextsItem(
            SelectorImageTwoTextsData(
                resources.getString(if (withEquipments) R.string.with_equipment_title else R.string.no_equipment_title),
                resources.getString(if (withEquipments) R.string.with_equipment_description else R.string.no_equipment_description),
                if (withEquipments) {
                    // Every gender other than MEN gets the women images.
                    if (args.groupGender == TemplateFilterGender.MEN)
                        R.drawable.men_equipment
                    else
                        R.drawable.women_equipment
                } else {
                    if (args.groupGender == TemplateFilterGender.MEN)
                        R.drawable.men_no_equipment
                    else
                        R.drawable.women_no_equipment
                }
            )
        ) {
            // Only the templates matching the chosen equipment option go on to the next step
            val templatesIds = templates.asSequence()
                .filter { it.equipmentsIds.isNotEmpty() == withEquipments }
                .map { it.id }
                .toList()
            // The id list may be empty when no template matches this option.
            executeOnView { view ->
                view.openDifficultyFragment(
                    CurrentlySelectedTemplateGroupArgs(
                        templatesIds,
                        args.groupGender
                    )
                )
            }
        }
}
