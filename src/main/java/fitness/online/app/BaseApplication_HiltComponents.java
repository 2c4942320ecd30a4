package fitness.online.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import fitness.online.app.di.AppSingletonEntryPoint;

/**
 * The component types of the application's Hilt graph, joined to App: each one lists the
 * entry points and injectors that the generated code and the app reach through it.
 * DaggerBaseApplication_HiltComponents_SingletonC implements them.
 */
public final class BaseApplication_HiltComponents {
  private BaseApplication_HiltComponents() {
  }

  public abstract static class SingletonC implements SingletonComponent, GeneratedComponent,
      App_GeneratedInjector,
      AppSingletonEntryPoint,
      fitness.online.app.util.trainingTimer.AppPreferences.AppPreferencesEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
  }

  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
  }

  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  }

  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      fitness.online.app.activity.login.LoginActivity_GeneratedInjector,
      fitness.online.app.activity.main.MainActivity_GeneratedInjector,
      fitness.online.app.activity.onboarding.OnboardingActivity_GeneratedInjector,
      fitness.online.app.activity.subscription.SubscriptionActivity_GeneratedInjector,
      fitness.online.app.activity.tutorial.AboutAppActivity_GeneratedInjector {
  }

  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment_GeneratedInjector,
      fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment_GeneratedInjector,
      fitness.online.app.activity.introduction.IntroductionPageWeakFragment_GeneratedInjector,
      fitness.online.app.activity.login.fragment.LoginFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.feed.FeedFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment_GeneratedInjector,
      fitness.online.app.activity.onboarding.OnboardingFragment_GeneratedInjector,
      fitness.online.app.activity.onboarding.health.OnboardingHealthFragment_GeneratedInjector,
      fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment_GeneratedInjector,
      fitness.online.app.activity.tutorial.AboutAppFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsBottomSheet_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment_GeneratedInjector {
  }
}
