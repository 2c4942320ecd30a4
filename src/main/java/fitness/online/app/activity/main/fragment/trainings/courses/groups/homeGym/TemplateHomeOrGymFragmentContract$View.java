/*
 * View contract for the home-or-gym template step: the presenter pushes recycler items to it and
 * asks it to open the difficulty or equipment step with the current group selection.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym;

import com.trimf.recycler.item.BaseItem;

import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs;
import fitness.online.app.mvp.FragmentView;

import java.util.List;

public interface TemplateHomeOrGymFragmentContract$View extends FragmentView
{
	/**
	 * Swaps the whole displayed list for the given items.
	 */
	void dataReplace(List<BaseItem> items);

	void openDifficultyFragment(CurrentlySelectedTemplateGroupArgs args);

	void openEquipmentFragment(CurrentlySelectedTemplateGroupArgs args);
}
