/*
 * Hilt base for the vacation-mode bottom sheet: it replaces the fragment's context and layout
 * inflater with Hilt wrappers bound to this fragment, and runs injection on attach. Both onAttach
 * overloads build the wrapper through initContext before calling inject. getContext and
 * onGetLayoutInflater then hand out that wrapper instead of the raw context. The contextWrapper
 * and injected fields make repeated attaches do the work only once.
 */
package fitness.online.app.activity.main.fragment.vacation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class Hilt_VacationModeInfoBottomSheet extends BaseContentBottomSheet {
  /**
   * Created lazily by initContext and kept for the fragment's lifetime; onAttach(Activity)
   * compares any later activity against the one this wrapper resolves to.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixed = false;

  public boolean injected = false;

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, when the wrapper is made, and only getContext's null check uses it.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // After detach, super.getContext() is null; null is then returned unless contextFixed was set,
    // in which case the old wrapper is still returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A later attach to a different activity fails here, because the existing wrapper still
    // resolves to the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void inject() {
    // Both onAttach overloads call inject, so this flag limits injection to one run per instance.
    if (!injected) {
      injected = true;
      // The generated injector declares no members to inject; only the casts remain.
      VacationModeInfoBottomSheet_GeneratedInjector injector = (VacationModeInfoBottomSheet_GeneratedInjector) generatedComponent();
      VacationModeInfoBottomSheet sheet = (VacationModeInfoBottomSheet) this;
    }
  }
}
