/*
 * Wires a DrabeRixHolder's view fields to the views found under a source view, and clears them
 * again on unbind so the holder stops referencing those views. The constructor does every lookup
 * at once, and unbind may run only once per binding.
 */
package fitness.online.app.recycler.holder.trainings.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fitness.online.app.R;
import fitness.online.app.view.NumberEditText;

public class DrabeRixHolder_ViewBinding implements Unbinder {
    private DrabeRixHolder target;

    /**
     * Each view is looked up by its resource id under source; findRequiredView puts the quoted
     * field name into the error it throws when that id is absent.
     */
    public DrabeRixHolder_ViewBinding(DrabeRixHolder target, View source) {
        this.target = target;

        target.buttonAdd = Utils.findRequiredView(source, R.id.add, "field 'buttonAdd'");
        target.editTextValue = Utils.e(source, R.id.value, "field 'editTextValue'", NumberEditText.class);
        target.editTextRepeats = Utils.e(source, R.id.repeats, "field 'editTextRepeats'", NumberEditText.class);
        target.addComment = Utils.findRequiredView(source, R.id.add_comment, "field 'addComment'");
        target.commentLabel = Utils.findRequiredView(source, R.id.comment_label, "field 'commentLabel'");
        target.editTextComment = Utils.e(source, R.id.comment, "field 'editTextComment'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes a second unbind
        // fail with IllegalStateException instead of repeating the work.
        DrabeRixHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonAdd = null;
        target.editTextValue = null;
        target.editTextRepeats = null;
        target.addComment = null;
        target.commentLabel = null;
        target.editTextComment = null;
    }
}
