package fitness.online.app.mvp.contract.fragment;

import fitness.online.app.mvp.FragmentView;

/**
 * Screen for choosing a daily activity level.
 */
public interface SelectPaceOfLifeFragmentContract$View extends FragmentView {
   /** Hands the chosen level back to whoever opened the screen, and closes it. */
   void returnPaceOfLife(String paceOfLife);
}
