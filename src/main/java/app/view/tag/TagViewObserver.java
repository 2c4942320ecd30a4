/*
 * Observer that forwards each update to TagView's static handler, passing the tag view and the
 * Observable that changed.
 */
package app.view.tag;

import fitness.online.app.view.tag.TagView;

import java.util.Observable;
import java.util.Observer;

public final class TagViewObserver implements Observer {

    public final TagView tagView;

    public TagViewObserver(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public final void update(Observable observable, Object data) {
        TagView.onObservableUpdate(this.tagView, observable);
    }
}
