/*
 * Routes a text field's keyboard action to the screen that owns it, with kind choosing how target
 * is cast and what the action does. For kinds 0, 3, 4 and 5 and the default branch, only
 * IME_ACTION_DONE does anything: it presses the screen's confirm button or runs its confirm logic.
 * These branches return false, so the event is not reported as consumed. Kind 1 returns the result
 * of its click, and kind 2 hands the action id and key event to a function that decides.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodeFragment;
import fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment;
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragment;
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment;
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragment;
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragmentPresenter;
import fitness.online.app.databinding.FragmentByEmailUserLoginBinding;
import fitness.online.app.databinding.FragmentChangePasswordBinding;
import fitness.online.app.databinding.FragmentCodeBinding;
import fitness.online.app.databinding.FragmentRestorePasswordBinding;
import fitness.online.app.mvp.BaseFragment;
import fitness.online.app.util.dialog.EditHistoryRecordDialog;
import fitness.online.app.view.MeasurementEditableDetailItemView;

import kotlin.jvm.functions.Function2;

public final class EditorActionAdapter implements TextView.OnEditorActionListener
{

	/**
	 * Picks the branch in onEditorAction. It must match the runtime type of target, or the cast
	 * throws ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public EditorActionAdapter(Object obj, int i)
	{
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
	{
		switch (kind)
		{
			case 0:
			{
				BaseFragment fragment = (RestorePasswordEmailCodeFragment) target;
				// performClick takes the same path as a tap on the button, including the click
				// sound and the accessibility event.
				if (i == EditorInfo.IME_ACTION_DONE)
				{
					((FragmentCodeBinding) fragment.binding).confirmButton.performClick();
				}
				return false;
			}
			case 1:
			{
				CreatePasswordFragment fragment = (CreatePasswordFragment) target;
				// callOnClick returns true only when a click listener ran. The action therefore
				// counts as consumed only for DONE with a listener set on the save button.
				return i == EditorInfo.IME_ACTION_DONE ? fragment.requireBinding().saveButton.callOnClick() : false;
			}
			case 2:
			{
				// Delegates the decision entirely. The Boolean result is unboxed, so a null return
				// would throw NullPointerException.
				Function2 function = (Function2) target;
				int stability = MeasurementEditableDetailItemView.stability;
				return (Boolean) function.invoke(i, keyEvent);
			}
			case 3:
			{
				BaseFragment fragment = (RestorePasswordFragment) target;
				if (i == EditorInfo.IME_ACTION_DONE)
				{
					((FragmentRestorePasswordBinding) fragment.binding).restoreButton.performClick();
				}
				return false;
			}
			case 4:
			{
				BaseFragment fragment = (LoginByEmailUserFragment) target;
				if (i == EditorInfo.IME_ACTION_DONE)
				{
					((FragmentByEmailUserLoginBinding) fragment.binding).loginButton.performClick();
				}
				return false;
			}
			case 5:
			{
				EditHistoryRecordDialog dialog = (EditHistoryRecordDialog) target;
				int stability = EditHistoryRecordDialog.stability;
				if (i == EditorInfo.IME_ACTION_DONE)
				{
					dialog.confirm();
				}
				return false;
			}
			default:
			{
				ChangePasswordFragment fragment = (ChangePasswordFragment) target;
				// Submission requires both DONE and canConfirm. A null presenter also skips it
				// silently.
				if (i == EditorInfo.IME_ACTION_DONE && fragment.canConfirm)
				{
					ChangePasswordFragmentPresenter presenter = (ChangePasswordFragmentPresenter) fragment.presenter;
					if (presenter != null)
					{
						// The three fields are read at this moment and passed as strings in the
						// order old, new, repeat.
						presenter.onConfirmClick(String.valueOf(((FragmentChangePasswordBinding) fragment.binding).oldPassword.getText()),
								String.valueOf(((FragmentChangePasswordBinding) fragment.binding).newPassword.getText()),
								String.valueOf(((FragmentChangePasswordBinding) fragment.binding).repeatPassword.getText()));
					}
				}
				return false;
			}
		}
	}
}
