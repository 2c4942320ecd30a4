/*
 * Reacts to any radio button change on one of two forms, chosen by mode. Mode 0 treats the
 * fragment as RegisterByEmailUserFragment, re-runs its validator and hides the soft keyboard.
 * Other modes treat it as EditUserFragment, clear its error and hide radioError. The checked id is
 * ignored, so every change triggers the same work.
 */
package ui.radio

import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.main.fragment.editUser.EditUserFragment
import fitness.online.app.databinding.FragmentEditUserBinding
import fitness.online.app.util.extensions.hideSoftKeyboard

class RadioCheckListener(
    val fragment: Fragment,
    val mode: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                with(fragment as RegisterByEmailUserFragment) {
                    validator.validate()
                    // view is null when the fragment has no view, and then the keyboard step is
                    // skipped.
                    view?.hideSoftKeyboard()
                }
            }
            else -> {
                with(fragment as EditUserFragment) {
                    clearError()
                    // GONE also removes the space radioError took in the layout.
                    with(binding as FragmentEditUserBinding) { radioError.visibility = View.GONE }
                }
            }
        }
    }
}
