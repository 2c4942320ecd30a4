/*
 * View action that carries a payload for the support screen and applies it to the view using the
 * presenter's state. Kind 0 treats the payload as a media item to discard: its file is deleted, it
 * is removed from the presenter's mediaItems and from the view, and submit enablement is
 * recomputed. Any other kind treats the payload as a message string, shown in a dialog titled with
 * the done string whose click goes to a DialogClickDispatcher of kind 14.
 */
package support.actions;

import app.callback.DialogClickDispatcher;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.activity.main.fragment.support.SupportFragmentContract$View;
import fitness.online.app.activity.main.fragment.support.SupportFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.data.AddMediaSupportData;
import fitness.online.app.recycler.item.AddMediaSupportItem;
import fitness.online.app.util.file.FileHelper;

public final class SupportPresenterAction implements BasePresenter.ViewAction {
    public final SupportFragmentPresenter presenter;
    public final Object payload;
    public final int kind;
    public SupportPresenterAction(SupportFragmentPresenter supportFragmentPresenter, Object obj, int i) {
        this.kind = i;
        this.presenter = supportFragmentPresenter;
        this.payload = obj;
        }
    @Override // fitness.online.app.mvp.BasePresenter.ViewAction
    public final void applyToView(MvpView mvpView) {
        switch (this.kind) {
            case 0:
                AddMediaSupportItem addMediaSupportItem = (AddMediaSupportItem) this.payload;
                SupportFragmentPresenter supportFragmentPresenter = this.presenter;
                FileHelper.removeFile(((AddMediaSupportData) addMediaSupportItem.data).file.path);
                supportFragmentPresenter.mediaItems.remove(addMediaSupportItem);
                ((SupportFragmentContract$View) mvpView).removeMediaItem(addMediaSupportItem);
                // This runs last, so it sees mediaItems without the removed item.
                supportFragmentPresenter.updateSubmitEnabled();
                return;
            default:
                String str = (String) this.payload;
                ((SupportFragmentContract$View) mvpView).showDialog(App.getContext().getString(R.string.done), str, new DialogClickDispatcher(this.presenter, 14), null);
                return;
        }
    }
}
