/*
 * List item that wraps one trainer Service for editing. It holds an editing flag and a listener
 * that receives text, check, focus, editor-action and remove events for this item.
 */
package fitness.online.app.recycler.item;

import android.widget.EditText;

import com.trimf.recycler.item.BaseItem;

import fitness.online.app.model.pojo.realm.common.trainer.Service;

public class EditServiceItem extends BaseItem<Service> {

    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean editing = false;
    public Listener listener;

    public EditServiceItem(Service data, Listener listener) {
        super(data);
        this.listener = listener;
    }

    public interface Listener {
        void onTextChanged(EditServiceItem item, EditText editText);
        void onCheckedChanged(boolean checked, EditServiceItem item);
        void onFocusChanged(EditServiceItem item, EditText editText);
        void onEditorAction(EditServiceItem item, EditText editText);
        void onRemove(EditServiceItem item);
    }
}
