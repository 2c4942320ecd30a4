/*
 * Builds two equipment rows, one with equipment and one without, for the templates of the current
 * group and hands them to the view. On each visibility change it either reshows the cached rows or
 * loads the templates from the repository inside presenterScope, keeping the result in items. Each
 * row carries a block that filters the templates to its option. That block then asks the view to
 * open the difficulty step with the narrowed id list and the same group and gender.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.recycler.data.SelectorImageTwoTextsData
import fitness.online.app.recycler.item.SelectorImageTwoTextsItem
import fitness.online.app.util.ResourcesFacade
import kotlinx.coroutines.launch

class TemplateEquipmentFragmentPresenter(
    private val args: CurrentlySelectedTemplateGroupArgs,
    private val resources: ResourcesFacade
) : TemplateEquipmentFragmentContract.Presenter() {

    /**
     * Taken from the app-wide entry point rather than passed in through the constructor as
     * resources is.
     */
    private val templatesRepository: TrainingTemplatesRepository = App.singletonEntryPoint.trainingTemplatesRepository()

    /**
     * Cache of the last built rows. It stays empty until the first load finishes, and while it is
     * empty a hidden screen also reloads.
     */
    private var items: List<BaseItem<*>> = emptyList()

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Already loaded items are shown again without reloading
        if (!visible){
            if (items.isNotEmpty()){
                sendViewAction { view -> view.dataReplace(items) }
                return
            }
        }
        // Reached when the screen becomes visible, or when it is hidden with nothing cached. Each
        // call launches a fresh load that overwrites items, and the view captured here receives
        // the result.
        sendViewAction { view ->
            presenterScope.launch {
                items = prepareData()
                view.dataReplace(items)
            }
        }
    }

    private suspend fun prepareData(): List<SelectorImageTwoTextsItem> {
        val templates = templatesRepository.getTemplatesByIds(args.templatesIds)
        // Always exactly two rows, with-equipment first, both built from the same template list
        // even when it is empty.
        return arrayListOf(
            createItem(templates, true),
            createItem(templates, false)
        )
    }

    /**
     * A template counts as with equipment when its withEquipment flag is set; the others pass the
     * no-equipment row.
     */
    private fun createItem(templates: List<TrainingTemplate>, withEquipments: Boolean): SelectorImageTwoTextsItem =
        SelectorImageTwoTextsItem(
            SelectorImageTwoTextsData(
                resources.getString(if (withEquipments) R.string.with_equipment_title else R.string.no_equipment_title),
                resources.getString(if (withEquipments) R.string.with_equipment_description else R.string.no_equipment_description),
                if (withEquipments) {
                    // Any gender other than MEN gets the women images, in both branches.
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
                .filter { it.withEquipment == withEquipments }
                .map { it.id }
                .toList()
            // For templates 1, 2 and 3 with withEquipment true, false and true, the with-equipment
            // row sends [1, 3] and the other row sends [2]. Group and gender are copied unchanged.
            sendViewAction { view ->
                view.openDifficultyFragment(
                    CurrentlySelectedTemplateGroupArgs(
                        templatesIds,
                        args.group,
                        args.groupGender
                    )
                )
            }
        }
}
