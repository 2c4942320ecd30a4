/*
 * Declares, scope by scope, which interfaces each component must implement. Hilt_App builds the
 * root from DaggerBaseApplication_HiltComponents_SingletonC and casts it to App_GeneratedInjector.
 * The nested scopes are chained through builder entry points: SingletonC lists the builder entry
 * point for the activity-retained component, ActivityRetainedC lists the one for
 * ActivityComponent, and ActivityC lists the one for FragmentComponent. A fragment base such as
 * Hilt_AddCourseFromShareBottomSheetFragment therefore reaches FragmentC through
 * FragmentComponentManager and casts it to its own injector interface.
 */
package fitness.online.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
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
  /**
   * Only holds the nested component types and is never instantiated.
   */
  private BaseApplication_HiltComponents() {
  }

  /**
   * Root of the chain, one per application. Each injector or entry-point interface listed here is
   * what some caller casts the component to. If one is dropped, that cast throws
   * ClassCastException when it runs, for example the App_GeneratedInjector cast in
   * Hilt_App.hiltInternalInject. The FragmentGetContextFix entry point is the flag that
   * FragmentGetContextFix.isFragmentGetContextFixDisabled reads for the fragment bases' getContext
   * behaviour.
   */
  public abstract static class SingletonC implements SingletonComponent, GeneratedComponent,
      App_GeneratedInjector,
      fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceListBottomBarView_GeneratedInjector,
      AppSingletonEntryPoint,
      fitness.online.app.util.trainingTimer.AppPreferences.AppPreferencesEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      fitness.online.app.fcm.FymMessagingService.FymMessagingServiceEntryPoint,
      fitness.online.app.wear.PhoneWearableListenerService.PhoneWearableListenerEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  }

  /**
   * Sits between the singleton and each activity. Its ActivityComponentBuilderEntryPoint is how
   * ActivityComponentManager creates an ActivityC. It lists no injectors of the app's own classes.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  }

  /**
   * Used for view models. HiltViewModelFactory reaches the view-model factories through
   * ViewModelFactoriesEntryPoint. It lists no injectors of the app's own classes.
   */
  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  }

  /**
   * One per activity. The DefaultViewModelFactories and creator entry points serve the activity's
   * default view-model factory. FragmentComponentBuilderEntryPoint lets FragmentComponentManager
   * build a FragmentC under the host activity's component. Every activity whose Hilt base casts to
   * its own injector interface must have that interface listed here, or the cast fails on
   * injection.
   */
  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      fitness.online.app.activity.login.LoginActivity_GeneratedInjector,
      fitness.online.app.activity.main.MainActivity_GeneratedInjector,
      fitness.online.app.activity.measure.MeasuresActivity_GeneratedInjector,
      fitness.online.app.activity.measure_details.MeasurementDetailsActivity_GeneratedInjector,
      fitness.online.app.activity.onboarding.OnboardingActivity_GeneratedInjector,
      fitness.online.app.activity.prileTec.share.ShareOptionsActivity_GeneratedInjector,
      fitness.online.app.activity.selectorSex.SelectorSexActivity_GeneratedInjector,
      fitness.online.app.activity.subscription.SubscriptionActivity_GeneratedInjector,
      fitness.online.app.activity.tutorial.AboutAppActivity_GeneratedInjector,
      fitness.online.app.activity.video.VideoActivity_GeneratedInjector,
      fitness.online.app.activity.workoutResults.WorkoutResultsActivity_GeneratedInjector,
      fitness.online.app.activity.zenviLio.MyTrainingCoursesActivity_GeneratedInjector,
      fitness.online.app.activity.editCourse.EditCourseActivity_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterActivity_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.filter.HandbookExerciseFilterActivity_GeneratedInjector {
  }

  /**
   * One per fragment instance, built under the host activity's ActivityC. Bottom sheets and plain
   * fragments share this one component type. DefaultViewModelFactories.FragmentEntryPoint is read
   * by getFragmentFactory in the fragment bases. The injector list includes
   * AddCourseFromShareBottomSheetFragment_GeneratedInjector, which
   * Hilt_AddCourseFromShareBottomSheetFragment.onAttach casts this component to.
   */
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      fitness.online.app.activity.addCourse.AddCourseFromShareBottomSheetFragment_GeneratedInjector,
      fitness.online.app.activity.addCourse.AddCourseFromShareFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.ShareCourseBottomSheetFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareInfoStatsBottomSheetFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.ReplaceActiveExerciseBottomSheet_GeneratedInjector,
      fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment_GeneratedInjector,
      fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment_GeneratedInjector,
      fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment_GeneratedInjector,
      fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment_GeneratedInjector,
      fitness.online.app.activity.introduction.IntroductionPageFragment_GeneratedInjector,
      fitness.online.app.activity.introduction.IntroductionPageWeakFragment_GeneratedInjector,
      fitness.online.app.activity.introduction.IntroductionViewBottomSheet_GeneratedInjector,
      fitness.online.app.activity.login.fragment.LoginFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.blocked.BlockedUsersFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.editPost.EditPostFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.feed.FeedFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.feed.post.PostFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.handbook.product.HandbookProductFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.measurements.details.MeasurementDetailsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.share.ShareOptionsFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.piewidget.PieWidgetSettingsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation.WorkoutRecommendationFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit.EditDashboardFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.more.MoreFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugChartsFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugBaseUrlFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugFeatureTogglesFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugHandbookAssetsFragment_GeneratedInjector,
      fitness.online.app.activity.debug.analytics.DebugAnalyticsModelFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugInlineVideoFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugVideoCompressFragment_GeneratedInjector,
      fitness.online.app.activity.debug.DebugVideoPlayerFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.more.settings.SettingsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment_GeneratedInjector,
      fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment.SelectCourseHandbookItemFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.units.SettingsUnitsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.user.UserFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.vacation.VacationModeInfoBottomSheet_GeneratedInjector,
      fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment_GeneratedInjector,
      fitness.online.app.activity.onboarding.OnboardingFragment_GeneratedInjector,
      fitness.online.app.activity.onboarding.health.OnboardingHealthFragment_GeneratedInjector,
      fitness.online.app.activity.onboarding.health.warn.OnboardingHealthWarnFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.result.PrileTecFragment_GeneratedInjector,
      fitness.online.app.activity.prileTec.result.bottomsheet.PrileTecActivityTrackingInfoBottomSheet_GeneratedInjector,
      fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment_GeneratedInjector,
      fitness.online.app.activity.selectorSex.fragment.SelectorSexFragment_GeneratedInjector,
      fitness.online.app.activity.subscription.fragment.SubscriptionFragment_GeneratedInjector,
      fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageFragment_GeneratedInjector,
      fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.addPaymentMethod.AddPaymentMethodFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceParentFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.invoices.TrainerInvoiceListFragment_GeneratedInjector,
      fitness.online.app.activity.main.fragment.addService.AddServiceFragment_GeneratedInjector,
      fitness.online.app.activity.tutorial.AboutAppFragment_GeneratedInjector,
      fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment_GeneratedInjector,
      fitness.online.app.chat.ui.channel.ChannelFragment_GeneratedInjector,
      fitness.online.app.chat.ui.chatlist.ChatListFragment_GeneratedInjector,
      fitness.online.app.chat.ui.messages.ChatMessagesFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.calories.filter.HandbookProductFilterFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.category.HandbookRootFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.HistoryDayDetailsBottomSheet_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.HandbookExerciseMuscleFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.fag.details.HandbookFaqDetailsFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsFragment_GeneratedInjector,
      fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListFragment_GeneratedInjector {
  }
}
