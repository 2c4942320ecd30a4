/*
 * Pager adapter for the user screen that also stores a UserFragmentPage for each tab, in the same
 * order as the inherited fragments and titles lists.
 */
package fitness.online.app.activity.main.fragment.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trimf.viewpager.SimpleFragmentPagerAdapter;

import java.util.ArrayList;

public class UserFragmentPagerAdapter extends SimpleFragmentPagerAdapter {
   /**
    * Index i here describes the fragment at index i in fragments; PricesButtonUpdater looks
    * fragments up through this.
    */
   public final ArrayList<UserFragmentPage> pages = new ArrayList<>();

   public UserFragmentPagerAdapter(FragmentManager manager) {
      super(manager);
   }

   public final void addPage(UserFragmentPage page, Fragment fragment, String title) {
      this.pages.add(page);
      this.fragments.add(fragment);
      this.titles.add(title);
      // The lists grow together, so sizes differ only if fragments received an entry without a
      // page. Example: 2 fragments and 1 page before the call give 3 and 2 after it, and the call
      // throws. The new entries have already been appended when it throws.
      if (this.pages.size() != this.fragments.size()) {
         StringBuilder message = new StringBuilder();
         message.append("Unknown page for ");
         message.append(fragment.toString());
         message.append(", please use addFragment with a page argument");
         throw new IllegalStateException(message.toString());
      }
   }
}
