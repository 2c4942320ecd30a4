/*
 * Serves the edit-user presenter as an RxJava consumer and as an add-photo click listener, and the
 * variant decides how an emitted value is handled. One variant shows an error on the attached
 * view. Another stores a loaded user and forwards it. The remaining variants build the
 * specialization list items and hand them to the view in one replace action. Every path writes to
 * or dispatches through the same presenter.
 */
package editfragment;

import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentContract$View;
import fitness.online.app.activity.main.fragment.editUser.EditUserFragmentPresenter;
import fitness.online.app.core.domain.model.user.TrainerSpecialization;
import fitness.online.app.core.domain.model.user.UserV2;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.data.SpecializationSelectData;
import fitness.online.app.recycler.data.UserAchievementAddPhotoData;
import fitness.online.app.recycler.item.SpecializationSelectItem;
import fitness.online.app.recycler.item.UserAchievementAddPhotoItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import app.view.actions.FragmentViewAction;
import app.callback2.CallbackAdapter;
import jallaTro.DataReplaceViewAction;
import app.user.ui.UserViewAction;

public final class EditUserDataHandler implements Consumer, UserAchievementAddPhotoData.Listener {
  public final int variant;
  public final EditUserFragmentPresenter presenter;

  public EditUserDataHandler(EditUserFragmentPresenter editUserFragmentPresenter, int variant) {
    this.variant = variant;
    this.presenter = editUserFragmentPresenter;
  }

  @Override // io.reactivex.functions.Consumer
  public final void accept(Object obj) {
    switch (this.variant) {
    case 0:
      Throwable error = (Throwable) obj;
      MvpView view = this.presenter.getView();
      // With no view attached the error is dropped, not queued.
      if (view != null) {
        ((EditUserFragmentContract$View) view).showError(error);
        return;
      }
      return;
      case 2:
        // Optional.get() throws NoSuchElementException on an empty Optional, so this variant
        // expects a present user.
        UserV2 user = (UserV2) ((Optional) obj).get();
        EditUserFragmentPresenter editUserFragmentPresenter = this.presenter;
        editUserFragmentPresenter.user = user;
        editUserFragmentPresenter.runViewAction(new UserViewAction(user, 7));
        return;
      default:
        // Any variant other than 0 and 2 lands here and casts the value to a list of
        // specializations.
        List<TrainerSpecialization> list = (List) obj;
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        int i = 0;
        while (true) {
          EditUserFragmentPresenter editUserFragmentPresenter2 = this.presenter;
          if (i < size) {
            TrainerSpecialization trainerSpecialization = list.get(i);
            // Mark the specialization as selected if the presenter already holds one with the same id
            Iterator<TrainerSpecialization> it = editUserFragmentPresenter2.selectedSpecializations.iterator();
            // Each item scans selectedSpecializations in full, so n items against m selections
            // cost up to n times m comparisons.
            boolean isSelected = false;
            while (true) {
              if (it.hasNext()) {
                if (it.next().id == trainerSpecialization.id) {
                  isSelected = true;
                  break;
                }
              } else {
                break;
              }
            }
            // Only the last item hides its divider: with three items the flags come out true,
            // true, false.
            boolean notLast = i < size - 1;
            CallbackAdapter listener = new CallbackAdapter(16, editUserFragmentPresenter2, trainerSpecialization);
            SpecializationSelectData data = new SpecializationSelectData();
            data.specialization = trainerSpecialization;
            data.showDivider = notLast;
            data.selected = isSelected;
            data.listener = listener;
            arrayList.add(new SpecializationSelectItem(data));
            i++;
          } else {
            // An empty list still dispatches, and an empty item list replaces the current one.
            editUserFragmentPresenter2.runViewAction(new DataReplaceViewAction(arrayList, 10));
            return;
          }
        }
    }
  }

  @Override // fitness.online.app.recycler.data.UserAchievementAddPhotoData.Listener
  public final void click(UserAchievementAddPhotoItem userAchievementAddPhotoItem) {
    EditUserFragmentPresenter editUserFragmentPresenter = this.presenter;
    // Clears pickingAvatar before asking the view for the photo action.
    editUserFragmentPresenter.pickingAvatar = false;
    editUserFragmentPresenter.runViewAction(new FragmentViewAction(5));
  }
}
