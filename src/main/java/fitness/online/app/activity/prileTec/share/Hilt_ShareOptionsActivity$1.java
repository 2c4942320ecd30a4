/*
 * Listener that the activity's constructor registers. When the context becomes available, it
 * injects the activity through ShareOptionsActivity_GeneratedInjector, unless the activity's
 * injected flag is already set.
 */
package fitness.online.app.activity.prileTec.share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ShareOptionsActivity$1 implements OnContextAvailableListener {
   public final Hilt_ShareOptionsActivity activity;

   public Hilt_ShareOptionsActivity$1(Hilt_ShareOptionsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      if (!this.activity.injected) {
         this.activity.injected = true;
         ((ShareOptionsActivity_GeneratedInjector)this.activity.generatedComponent()).inject((ShareOptionsActivity)this.activity);
      }

   }
}
