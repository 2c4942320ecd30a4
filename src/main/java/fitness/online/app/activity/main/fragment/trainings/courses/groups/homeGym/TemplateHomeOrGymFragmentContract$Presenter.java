/*
 * Abstract presenter bound to the home-or-gym template view, adding no members to
 * BaseFragmentPresenter.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym;

import fitness.online.app.mvp.BaseFragmentPresenter;

public abstract class TemplateHomeOrGymFragmentContract$Presenter extends BaseFragmentPresenter<TemplateHomeOrGymFragmentContract$View>
{
}
