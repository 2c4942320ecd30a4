/*
 * Returns a callback that, given a lifecycle owner, ties the controller's tooltip events to that
 * owner. When both the controller's observer and the owner are present, it restarts the collection
 * of the observer's show-tooltip events in the owner's lifecycle scope. It keeps the resulting job
 * on the controller and, for any non-null owner, also adds a lifecycle observer. Its result is
 * always Unit.
 */
package fitness.online.app.util.toolTip;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ToolTipLifecycleAttach implements Function1 {
   public final ToolTipControllerV2 controller;

   @Override
   public final Object invoke(Object o) {
      LifecycleOwner owner = (LifecycleOwner) o;
      ToolTipControllerV2 controller = this.controller;
      ShowTooltipObserver observer = controller.observer;
      if (observer != null && owner != null) {
         Job job = controller.extraJob;
         // Cancel the earlier collection first, so attaching again does not leave two collectors
         // handling the same events.
         if (job != null) {
            job.cancel(null);
         }

         // The job is stored on the controller so the next call can cancel it; the lifecycle scope
         // also ends it with the owner.
         controller.extraJob = FlowKt.launchIn(FlowKt.onEach(observer.getShowTooltipEvents(), new ToolTipControllerV2$1$1(controller, null)), LifecycleOwnerKt.getLifecycleScope(owner));
      }

      // The lifecycle observer is added even when the controller has no observer, as long as an
      // owner is given.
      if (owner != null) {
         Lifecycle lifecycle = owner.getLifecycle();
         if (lifecycle != null) {
            lifecycle.addObserver(new ToolTipControllerV2$1$2(controller));
         }
      }

      return Unit.INSTANCE;
   }
}
