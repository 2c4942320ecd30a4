/*
 * Gives PrileTecActivityTrackingInfoBottomSheet its Hilt wiring. Either onAttach overload first
 * makes sure a context wrapper exists, then calls injectIfNeeded, which fetches the lazily built
 * fragment component and injects the sheet once. getContext returns that wrapper.
 * onGetLayoutInflater clones the parent inflater into a fresh wrapper so inflated views resolve to
 * this sheet's component. The volatile componentManager, its lock and the injected flag are shared
 * by these paths.
 */
package fitness.online.app.activity.prileTec.result.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogFragment;

/**
 * Same injection wiring as the fragment bases, but injection goes through injectIfNeeded.
 */
public abstract class Hilt_PrileTecActivityTrackingInfoBottomSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean contextFixEnabled;
   public boolean injected;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();

   public Hilt_PrileTecActivityTrackingInfoBottomSheet() {
      this.contextFixEnabled = false;
      this.injected = false;
   }

   /**
    * Only the first call builds the wrapper and reads the flag. Later calls keep both, so the
    * wrapper stays tied to the first context seen.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Returns null only when the superclass has no context and the flag read in
      // ensureContextWrapper is false.
      if (super.getContext() == null && !this.contextFixEnabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // If a wrapper exists from an earlier attach, its activity must be the one now passed,
      // otherwise checkState throws with the message below.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // A new wrapper is built around the inflater on every call, rather than reusing
      // contextWrapper.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void injectIfNeeded() {
      // injected is set before inject runs, so repeated attach calls do nothing here.
      if (!this.injected) {
         this.injected = true;
         ((PrileTecActivityTrackingInfoBottomSheet_GeneratedInjector)this.generatedComponent()).inject((PrileTecActivityTrackingInfoBottomSheet)this);
      }

   }
}
