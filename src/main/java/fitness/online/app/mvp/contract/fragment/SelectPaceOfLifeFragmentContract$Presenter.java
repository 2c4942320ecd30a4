package fitness.online.app.mvp.contract.fragment;

import java.util.function.Consumer;

import fitness.online.app.mvp.BaseFragmentPresenter;

/**
 * Presenter of the daily activity level screen.
 */
public abstract class SelectPaceOfLifeFragmentContract$Presenter extends BaseFragmentPresenter<SelectPaceOfLifeFragmentContract$View> {

   /** Runs the action on the view now, or once a view attaches. */
   protected void withView(Consumer<SelectPaceOfLifeFragmentContract$View> action) {
      sendViewAction(view -> {
         action.accept(view);
         return kotlin.Unit.INSTANCE;
      });
   }
}
