/*
 * Acts as a Kotlin one-argument callback that receives a Snackbar and opens the application
 * settings screen for the held activity. It then returns Unit.
 */
package app.dialog2;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

import fitness.online.app.util.IntentHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenSettingsCallback implements Function1 {
   public final int kind;
   public final Activity activity;

   public OpenSettingsCallback(Activity activity, int i) {
      this.kind = i;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object snackbarObject) {
      int kind = this.kind;
      // The cast runs before the switch, so a non-Snackbar argument throws ClassCastException even
      // though the snackbar is never used afterwards.
      Snackbar snackbar = (Snackbar) snackbarObject;

      // Cases 0, 1 and default each make the same call, so kind has no effect on the outcome.
      switch (kind) {
         case 0: {
            IntentHelper.openApplicationSettings(this.activity);
            return Unit.INSTANCE ;
         }
         case 1: {
            IntentHelper.openApplicationSettings(activity);
            return Unit.INSTANCE ;
         }
         default: {
            IntentHelper.openApplicationSettings(this.activity);
            return Unit.INSTANCE ;
         }
      }



   }
}
