/*
 * RxJava consumer that forwards each emitted value to the trainers presenter, choosing the handler
 * by kind. Kind 0 reports loaded trainers and kind 3 reports updated ones, while every other kind
 * reports a load error.
 */
package app.trainers;

import fitness.online.app.activity.main.fragment.trainers.TrainersFragmentPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class TrainersResultConsumer implements Consumer {
   public final int kind;
   public final TrainersFragmentPresenter presenter;

   public TrainersResultConsumer(TrainersFragmentPresenter presenter, int i) {
      this.kind = i;
      this.presenter = presenter;
   }

   @Override
   public void accept(Object p0) {
      switch (this.kind) {
         case 0:
            // The argument is cast to List here and to Throwable in the error branches, so a value
            // of the wrong type throws ClassCastException.
            this.presenter.onTrainersLoaded((List)p0);
            return;
         case 1:
            this.presenter.onLoadError((Throwable)p0);
            return;
         case 3:
            this.presenter.onTrainersUpdated((List)p0);
            return;
         // Kind 2 has no case of its own, so it lands here along with any unlisted value.
         default:
            this.presenter.onLoadError((Throwable)p0);
      }
   }
}
