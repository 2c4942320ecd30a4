/*
 * Loads the group's templates by their ids, orders them by training level and turns them into list
 * items under a group-name header. The last built list is cached in `items`. onVisibilityChanged
 * either resends that cache or rebuilds it in presenterScope. Each item's click asks the view to
 * open that template's details.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.model.api.template.TrainingTemplatesRepository
import fitness.online.app.recycler.data.TrainingInfoGroupData
import fitness.online.app.recycler.item.HeaderItem
import fitness.online.app.recycler.item.TrainingInfoGroupItem
import kotlinx.coroutines.launch

class TemplateDifficultyFragmentPresenter(
    private val args: CurrentlySelectedTemplateGroupArgs
) : TemplateDifficultyFragmentContract.Presenter() {

    private val templatesRepository: TrainingTemplatesRepository =
        App.singletonEntryPoint.trainingTemplatesRepository()

    private var items: List<BaseItem<*>> = listOf()

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        // Only a hide with a cached list resends the cache without a reload. Every other case
        // reloads from the repository, including becoming visible and hiding before anything has
        // loaded.
        if (!visible && items.isNotEmpty()) {
            sendViewAction { view -> view.dataReplace(items) }
        } else {
            sendViewAction { view ->
                presenterScope.launch {
                    // The cache is assigned before the view gets it, so a later hide can reuse it
                    // without a new query.
                    items = prepareData()
                    view.dataReplace(items)
                }
            }
        }
    }

    private suspend fun prepareData(): List<BaseItem<*>> {
        val templates = templatesRepository.getTemplatesByIds(args.templatesIds)
            .sortedBy { it.trainingLevel.order }

        val result = mutableListOf<BaseItem<*>>()
        // With no templates the result is an empty list, with no header.
        if (templates.isNotEmpty()) {
            result.add(
                HeaderItem(args.group.groupName)
            )
        }
        result.addAll(
            templates.map { trainingTemplate ->
                TrainingInfoGroupItem(
                    TrainingInfoGroupData(
                        trainingTemplate = trainingTemplate
                    )
                ) { template ->
                    sendViewAction { view -> view.openTemplateDetails(template.data.trainingTemplate.id) }
                }
            }
        )
        return result
    }
}
