/*
 * Supplies one value per call, chosen by the classId fixed at construction, from thirty outcomes:
 * cases 0 to 28 plus a fallback for every other value. Some branches build a new widget builder on
 * each call, some return shared objects such as an empty CreationExtras, Unit or the IO
 * dispatcher, some return whatever a library or app entry point hands back, and three return null
 * after touching a static field. Case 11 always throws, so a supplier built with 11 can never
 * produce a value.
 */
package app.compose.state;

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionRegistrar;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.vk.id.VKID$Companion$init$2;
import com.vk.id.VKID$Companion$initForScreenshotTests$1;
import com.vk.id.internal.di.VKIDDepsProd;
import com.vk.id.internal.util.MD5;
import com.vk.id.tracking.tracer.TracerPerformanceTracker;

import fitness.online.app.App;
import fitness.online.app.activity.main.fragment.addService.AddServiceFragment;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingDayWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingEmptyViewWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingInfoWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.button.NextButtonWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetBuilder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartWidgetBuilder;
import fitness.online.app.permissions.AppPermission;
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import kotlinx.coroutines.Dispatchers;

public final class ServiceProviderSupplier
        implements Function0 {
    /**
     * Read on every invoke and never changed, so a given instance always takes the same branch.
     */
    public final int classId;

    public ServiceProviderSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0: {
                // Reading the static field makes sure its holder class is initialized.
                ProvidableCompositionLocal<TextContextMenuProvider> providerLocal = TextContextMenuProviderKt.a;
                // Callers get null from this branch; only the class initialization from the read
                // above takes place.
                return null;
            }
            case 1: {
                // Cases 1, 2, 3, 13, 24 and 27 construct a new builder on each invoke, so repeated
                // calls never share an instance.
                return new TrainingDayWidgetBuilder();
            }
            case 2: {
                return new TrainingEmptyViewWidgetBuilder();
            }
            case 3: {
                return new TrainingInfoWidgetBuilder();
            }
            case 4: {
                // Reading the singleton first initializes its class before the repository is
                // fetched from the app's singleton entry point.
                ExerciseHistorySyncManager manager = ExerciseHistorySyncManager.INSTANCE;
                return App.Companion.getSingletonEntryPoint().completedSetsRepository();
            }
            case 5: {
                ExerciseHistorySyncManager manager = ExerciseHistorySyncManager.INSTANCE;
                // Same pattern as case 4, but it returns the repository variant that includes
                // sync.
                return App.Companion.getSingletonEntryPoint().completedSetsWithSyncRepository();
            }
            case 6: {
                return CreationExtras.Empty.INSTANCE;
            }
            case 7: {
                // Autoboxed to Boolean, because invoke returns Object.
                return true;
            }
            case 8: {
                return Unit.INSTANCE;
            }
            case 9: {
                // Only the object's class is loaded, and the branch returns null.
                LocalOnBackPressedDispatcherOwner owner = LocalOnBackPressedDispatcherOwner.INSTANCE;
                return null;
            }
            case 10: {
                // Dereferencing Random.Default here throws if it were null; its value is not
                // otherwise used.
                Random.Default.getClass();
                // The int result is boxed to Integer on return, and it is computed on each call
                // rather than cached.
                return Random.a.f(2147418112) + 65536;
            }
            case 11: {
                // A supplier built with 11 never returns from invoke, and the message names the
                // missing composition local for whoever reads the stack trace.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 12: {
                FacebookSdk.d();
                // Returns Unit after the call, so callers get no result from this branch.
                return Unit.INSTANCE;
            }
            case 13: {
                return new NextButtonWidgetBuilder();
            }
            case 14: {
                final AppPermission.Companion companion = AppPermission.Companion;
                // A new two-element list is built on each call, with fine location ahead of
                // camera.
                return CollectionsKt.listOf(new AppPermission[]{AppPermission.AccessFineLocation.INSTANCE, AppPermission.Camera.INSTANCE});
            }
            case 15: {
                return CrashlyticsWorkers.Companion.c();
            }
            case 16: {
                return CrashlyticsWorkers.Companion.a();
            }
            case 17: {
                return CrashlyticsWorkers.Companion.b();
            }
            case 18: {
                return VKID$Companion$init$2.E();
            }
            case 19: {
                return VKID$Companion$initForScreenshotTests$1.D();
            }
            case 20: {
                return VKID$Companion$initForScreenshotTests$1.E();
            }
            case 21: {
                return VKIDDepsProd.c();
            }
            case 22: {
                return MD5.a();
            }
            case 23: {
                return TracerPerformanceTracker.a();
            }
            case 24: {
                return new ExerciseHistoryChartWidgetBuilder();
            }
            case 25: {
                return SpanStyleKt.d;
            }
            case 26: {
                final AddServiceFragment.Companion companion2 = AddServiceFragment.Companion;
                // Touching the companion loads AddServiceFragment's class, and the branch then
                // returns Unit.
                return Unit.INSTANCE;
            }
            case 27: {
                return new MeasurementChartWidgetBuilder();
            }
            case 28: {
                ProvidableCompositionLocal<CoroutineContext> contextLocal = PlatformSelectionBehaviors_androidKt.a;
                // The static read initializes its holder class first; the value returned is the
                // shared IO dispatcher.
                return Dispatchers.getIO();
            }
        }
        // Fallback for every classId outside 0 to 28: it initializes the selection registrar's
        // holder class and returns null.
        ProvidableCompositionLocal<SelectionRegistrar> registrarLocal = SelectionRegistrarKt.a;
        return null;
    }
}
