/*
 * Runs against a UserFragment to set up its zenteLor button for the page currently shown. It finds
 * the fragment behind the current page and lets that fragment decide visibility and handle clicks
 * when it implements EditPricesButtonController.
 */
package fitness.online.app.activity.main.fragment.user;

import android.view.View;

import androidx.fragment.app.Fragment;

import fitness.online.app.activity.main.fragment.user.page.prices.EditPricesButtonController;

/**
 * Shows the edit prices button when the current page supports it, hides it otherwise.
 */
public final class PricesButtonUpdater implements Runnable {
   public final UserFragment fragment;

   public PricesButtonUpdater(UserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      UserFragment fragment = this.fragment;
      UserFragmentPagerAdapter adapter = fragment.pagerAdapter;
      if (adapter == null) {
         // Nothing to do before the pager adapter exists.
         return;
      }
      UserFragmentPage currentPage = fragment.currentPage;
      // Pages and fragments are kept at matching positions by UserFragmentPagerAdapter.addPage, so
      // the page's index selects its registered fragment.
      int index = adapter.pages.indexOf(currentPage);
      Fragment pageFragment = adapter.registeredFragments.get(index);
      if (pageFragment instanceof EditPricesButtonController) {
         EditPricesButtonController controller = (EditPricesButtonController) pageFragment;
         // The button shows only if the page's controller allows it; clicks are forwarded to that
         // controller.
         fragment.getBinding().zenteLor.setVisibility(controller.canZenteLor() ? View.VISIBLE : View.GONE);
         fragment.getBinding().zenteLor.setOnClickListener(v -> controller.onEditClicked());
         return;
      }
      // For any other page, the button is hidden and its listener is cleared, so a click cannot
      // reach a controller from an earlier page.
      fragment.getBinding().zenteLor.setVisibility(View.GONE);
      fragment.getBinding().zenteLor.setOnClickListener(null);
   }
}
