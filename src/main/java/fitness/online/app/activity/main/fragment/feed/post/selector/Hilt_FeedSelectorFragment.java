/*
 * Sets up dependency injection for the feed selector fragment. On attach, the base context is
 * wrapped once, and the object from generatedComponent() is cast to
 * FeedSelectorFragment_GeneratedInjector to inject the subclass. getContext and
 * onGetLayoutInflater hand out wrappers tied to this fragment instead of the bare activity
 * context. getDefaultViewModelProviderFactory routes view models through the same setup.
 * initComponentContext reads the base context, so it is useful only once the fragment is attached,
 * which is why both onAttach overloads call it before injecting.
 */
package fitness.online.app.activity.main.fragment.feed.post.selector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import fitness.online.app.R;
import fitness.online.app.mvp.BaseMaterialFragment;

/**
 * Base for FeedSelectorFragment. It wraps the fragment's context and injects the
 * fragment once, on first attach. The layout resource is fixed here in the constructor.
 */
public abstract class Hilt_FeedSelectorFragment extends BaseMaterialFragment implements GeneratedComponentManager {
   /**
    * Built once by initComponentContext and returned by getContext from then on, even across
    * re-attaches to the same activity.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   /**
    * volatile, so the unlocked null check in generatedComponent sees a manager only after it is
    * fully constructed.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Holds the FragmentGetContextFix flag read from the base context; when true, getContext keeps
    * returning the wrapper even while the base context is null.
    */
   public boolean contextFixed;
   public final Object componentLock;
   /**
    * Set before inject runs, so injection happens at most once per instance, whichever onAttach
    * overload comes first; a failed inject is not retried.
    */
   public boolean injected;

   public Hilt_FeedSelectorFragment() {
      // Passes fragment_feed_selector to BaseMaterialFragment as the content layout.
      super(R.layout.fragment_feed_selector);
      this.contextFixed = false;
      this.componentLock = new Object();
      this.injected = false;
   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only when detached with the flag false; otherwise the wrapper is built if
      // needed and returned.
      if (super.getContext() == null && !this.contextFixed) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass's own factory is handed to DefaultViewModelFactories as the delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // A wrapper left from an earlier attach must belong to the activity now attaching; any other
      // activity fails the check below.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((FeedSelectorFragment_GeneratedInjector)this.generatedComponent()).inject((FeedSelectorFragment)this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((FeedSelectorFragment_GeneratedInjector)this.generatedComponent()).inject((FeedSelectorFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call builds a fresh wrapper around this inflater, unlike the cached componentContext,
      // so inflated views get a context tied to this fragment.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
