/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor stores a target
 * object and an index, and invoke casts the target to the type that index expects, runs the
 * matching step and returns either a computed value or Unit. The cases cover preference lookups,
 * Markdown setup, releasing a held subscription, presenter refreshes, serialization descriptors,
 * text-field geometry, back navigation and player retry. Both fields are final, so one instance
 * can be invoked repeatedly against the same target.
 */
package app.deferred;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextDelegate;
import androidx.compose.foundation.text.TextFieldDelegateKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntSize;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;

import com.google.android.filament.Engine;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

import fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel;
import fitness.online.app.activity.introduction.IntroductionPageWeakFragment;
import fitness.online.app.activity.introduction.IntroductionRetryHandler;
import fitness.online.app.activity.login.fragment.AuthWebViewFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract$View;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.Action;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareCourseInfoStatsViewModel;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareInfoStatsBottomSheetFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentContract$View;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter;
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel.SelectCourseHandbookItemViewModel;
import fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsFragmentArgs;
import fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageFragment;
import fitness.online.app.activity.tutorial.AboutAppFragment;
import fitness.online.app.activity.video.VideoActivity;
import fitness.online.app.analytics.modelviewer.model.managers.PersonNodePaletteManager;
import fitness.online.app.analytics.modelviewer.model.material.MusclePalette;
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage;
import fitness.online.app.core.util.PxDpConvertHelper;
import fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment;
import fitness.online.app.fit.data.SignEvent;
import fitness.online.app.fit.google.health.GoogleHealthAuthenticator;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.util.OverrideShowHideTransitionKt;
import fitness.online.app.util.extensions.FragmentExtensionsKt;
import fitness.online.app.util.markdown.MarkdownFormatter;
import fitness.online.app.util.markdown.MarkdownFormatter$markwon$2$1;
import fitness.online.app.util.media.glide.GlideTransformationsFactory;
import fitness.online.app.util.timerSound.TimerSoundHelper;

import io.github.sceneview.environment.IBLPrefilter;
import io.noties.markwon.Markwon;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

import app.callbacks4.SwitchingCallback;

import timber.log.Timber;

/**
 * {@link Function0} whose action is selected by an index.
 */
public final class DeferredAction implements Function0 {
    public final int variant;
    /**
     * The target must have the runtime type that the chosen case casts to. A mismatch only
     * surfaces as ClassCastException when invoke runs.
     */
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Each call asks the context holder for the preferences file "active_base_url",
                // opened with mode 0, which is Context.MODE_PRIVATE.
                return ((ActiveAppBaseUrlStorage) obj).appContextHolder.requireContext().getSharedPreferences("active_base_url", 0);
            case 1:
                // Uses the formatter fragment's context, so the fragment must be attached, because
                // requireContext throws IllegalStateException otherwise. The
                // MarkdownFormatter$markwon$2$1 instance is handed to the builder before build,
                // and each call produces a new Markwon.
                Markwon.Builder markwonBuilder = Markwon.a(((MarkdownFormatter) obj).fragment.requireContext());
                markwonBuilder.a(new MarkdownFormatter$markwon$2$1());
                return markwonBuilder.build();
            case 2:
                // getAndSet swaps in EmptyDisposable.INSTANCE in one atomic step, so concurrent
                // invocations cannot both take the same stored disposable. The one removed, if
                // non-null, gets its a() call.
                Disposable currentDisposable = (Disposable) ((AtomicReference) obj).getAndSet(EmptyDisposable.INSTANCE);
                if (currentDisposable != null) {
                    currentDisposable.a();
                }
                return Unit.INSTANCE;
            case 3:
                // Loads data and updates state before touching the view. The state is pushed only
                // while a view is attached, that is, while getView is non-null.
                WorkoutScheduleFragmentPresenter fragmentPresenter = (WorkoutScheduleFragmentPresenter) obj;
                fragmentPresenter.loadData();
                fragmentPresenter.updateState();
                MvpView mvpView = fragmentPresenter.getView();
                if (mvpView != null) {
                    ((WorkoutScheduleContract$View) mvpView).displayState(fragmentPresenter.state);
                }
                return Unit.INSTANCE;
            case 4:
                HandbookProductCaloriesListFragment handbookFragment = (HandbookProductCaloriesListFragment) obj;
                // The pending flag is cleared before scrolling, so repeated invocations scroll to
                // position 0 only once per request.
                if (handbookFragment.scrollToTopPending) {
                    handbookFragment.scrollToTopPending = false;
                    handbookFragment.getBinding().recyclerView.scrollToPosition(0);
                }
                return Unit.INSTANCE;
            case 5:
                PersonNodePaletteManager paletteManager = (PersonNodePaletteManager) obj;
                // Builds a fresh palette texture on the manager's engine from an empty map.
                return MusclePalette.INSTANCE.createPaletteTexture(paletteManager.engine, MapsKt.emptyMap());
            case 6:
                // The animatable's d() value is read as a Number and truncated toward zero, so
                // 12.7 becomes 12 and -3.9 becomes -3.
                return Integer.valueOf((int) ((Number) ((Animatable) obj).d()).floatValue());
            case 7:
                // Converts 20 dp using the context that the factory's provider returns. The int
                // cast drops any fractional pixel.
                return Integer.valueOf((int) PxDpConvertHelper.dpToPx(20, ((GlideTransformationsFactory) obj).contextProvider.invoke()));
            case 8:
                // Draw invalidation is requested only when field j holds a node.
                DrawModifierNode drawNode = ((LazyLayoutItemAnimator) obj).j;
                if (drawNode != null) {
                    DrawModifierNodeKt.invalidateDraw(drawNode);
                }
                return Unit.INSTANCE;
            case 9:
                PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) obj;
                // Builds an open polymorphic descriptor named kotlinx.serialization.Polymorphic
                // with no type parameters and fills it through SwitchingCallback index 17. It then
                // ties the descriptor to the serializer's base class through withContext.
                return ContextAwareKt.withContext(SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.INSTANCE, new SerialDescriptor[0], new SwitchingCallback(polymorphicSerializer, 17)), polymorphicSerializer.getBaseClass());
            case 10:
                // Returns the classifier of the first KType. An empty list throws
                // IndexOutOfBoundsException.
                return ((KType) ((ArrayList) obj).get(0)).getClassifier();
            case 11:
                IntroductionBottomSheetViewModel models = (IntroductionBottomSheetViewModel) obj;
                // If another writer changes the flow between getValue and compareAndSet, the copy
                // is rebuilt from the newer value, so no concurrent update is overwritten.
                // initializePlaylist runs once, and only after the write succeeds.
                MutableStateFlow mutableStateFlow = models.mutablePlayerState;
                // Retry the state update until the compare-and-set succeeds
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    if (mutableStateFlow.compareAndSet(value, IntroductionBottomSheetViewModel.PlayerState.copyPartial((IntroductionBottomSheetViewModel.PlayerState) value, 0, false, false, null, 23))) {
                        models.initializePlaylist();
                        return Unit.INSTANCE;
                    }
                }
            case 12:
                IntroductionPageWeakFragment weakFragment = (IntroductionPageWeakFragment) obj;
                IntroductionBottomSheetViewModel sheetViewModel = (IntroductionBottomSheetViewModel) weakFragment.getViewModel();
                // Nothing happens unless the UI state allows a retry. The current item index is
                // read before the playlist is reinitialized, so the later seek goes back to that
                // item at position 0, and a negative index skips the seek. retryCount is reset to
                // 0, and onRetryStateChanged receives (true, false), before reinitialization.
                if (sheetViewModel.mutableUiState.getValue().canRetry) {
                    Object[] values = new Object[1];
                    IntroductionRetryHandler retryHandler = sheetViewModel.retryHandler;
                    Player player = retryHandler.player;
                    int index = player.getCurrentMediaItemIndex();
                    Timber.Forest forest = Timber.Forest;
                    values[0] = Integer.valueOf(index);
                    forest.i("Manual retry by user at index=%d", values);
                    retryHandler.retryCount = 0;
                    retryHandler.onRetryStateChanged.invoke(Boolean.TRUE, Boolean.FALSE);
                    retryHandler.reinitializePlaylist.invoke();
                    if (index >= 0) {
                        player.seekTo(index, 0L);
                    }
                }
                return Unit.INSTANCE;
            case 13:
                // Forwards the retry tap to the fragment's view model as Action.RetryClicked.
                ShareInfoStatsBottomSheetFragment statsFragment = (ShareInfoStatsBottomSheetFragment) obj;
                ((ShareCourseInfoStatsViewModel) statsFragment.getViewModel()).dispatchAction(Action.RetryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                SerialDescriptorImpl descriptor = (SerialDescriptorImpl) obj;
                // The hash is computed by hashCodeImpl from the descriptor and its field k, then
                // boxed as an Integer.
                return Integer.valueOf(PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, descriptor.k));
            case 15:
                // Returns the target unchanged, and the cast only checks that it is a Rect. Case
                // 20 does the same for AnnotatedString.
                return (Rect) obj;
            case 16:
                MvpView mvpView2 = ((TrainingDaysFragmentPresenter) obj).getView();
                if (mvpView2 != null) {
                    ((TrainingDaysFragmentContract$View) mvpView2).finishRefresh();
                }
                return Unit.INSTANCE;
            case 17:
                SelectCourseHandbookItemViewModel itemViewModel = (SelectCourseHandbookItemViewModel) obj;
                // Each call creates a new object through the view model's factory, using its
                // SavedStateHandle.
                return itemViewModel.factory.create(itemViewModel.savedStateHandle);
            case 18:
                Fragment fragment = (BenefitDetailsPageFragment) obj;
                // Parses the fragment's arguments bundle into BenefitDetailsFragmentArgs on every
                // call.
                return BenefitDetailsFragmentArgs.Companion.fromBundle(fragment.getArguments());
            case 19:
                AuthWebViewFragment webViewFragment = (AuthWebViewFragment) obj;
                // Pops the fragment with bottom enter and exit animations plus a fade, and with
                // reordering disabled.
                FragmentExtensionsKt.popFragment(webViewFragment, new FragNavTransactionOptions.Builder().allowReordering(false).customAnimations(fitness.online.app.R.anim.enter_from_bottom, fitness.online.app.R.anim.exit_to_bottom, fitness.online.app.R.anim.fade_in, fitness.online.app.R.anim.exit_to_bottom).build());
                return Unit.INSTANCE;
            case 20:
                return (AnnotatedString) obj;
            case 21:
                Orientation orientation = (Orientation) obj;
                return new TextFieldScrollerPosition(orientation);
            case 22:
                return ((LegacyTextFieldState) obj).getLayoutResult();
            case 23:
                TextDelegate textDelegate = (TextDelegate) obj;
                // Passes style, density and font family resolver to TextFieldDelegateKt.a and
                // wraps the packed long it returns as an IntSize. Case 24 does the same with
                // rect.b() and IntOffset.
                long packedSize = TextFieldDelegateKt.a(textDelegate.getStyle(), textDelegate.getDensity(), textDelegate.getFontFamilyResolver());
                return new IntSize(packedSize);
            case 24:
                IntRect rect = (IntRect) obj;
                long packedOffset = rect.b();
                return new IntOffset(packedOffset);
            case 25:
                AboutAppFragment appFragment = (AboutAppFragment) obj;
                // Step back one page, or leave the screen from the first page
                if (appFragment.getBinding().viewPager.getCurrentItem() > 0) {
                    int currentItem = appFragment.getBinding().viewPager.getCurrentItem();
                    if (currentItem > 0) {
                        // From page 2 this passes index 1 with true as the second argument. From
                        // page 0, control goes to the else branch instead.
                        appFragment.getBinding().viewPager.d(currentItem - 1, true);
                    }
                } else {
                    // The fragment's back callback is removed before the dispatcher's a() call, so
                    // that callback is no longer registered when the call runs.
                    OnBackPressedCallback pressedCallback = appFragment.backPressedCallback;
                    if (pressedCallback != null) {
                        pressedCallback.remove();
                    }
                    appFragment.requireActivity().getOnBackPressedDispatcher().a();
                }
                return Unit.INSTANCE;
            // Emits SIGN_IN onto the authenticator's signEvents.
            case 26:
                ((GoogleHealthAuthenticator) obj).signEvents.onNext(SignEvent.SIGN_IN);
                return Unit.INSTANCE;
            case 27:
                // Opens the private preferences file named by this literal, using the helper
                // fragment's context.
                return ((TimerSoundHelper) obj).fragment.requireContext().getSharedPreferences("fitness_online_timer_sounds timer_sounds.xml", 0);
            case 28:
                VideoActivity videoActivity = (VideoActivity) obj;
                // Overrides the hide transition first, then finishes the activity.
                OverrideShowHideTransitionKt.overrideHideToBottomTransition(videoActivity);
                videoActivity.finish();
                return Unit.INSTANCE;
            default:
                // Any index outside 0 to 28 passes the target, as a Filament Engine, to
                // IBLPrefilter.c.
                return IBLPrefilter.c((Engine) obj);
        }
    }
}
