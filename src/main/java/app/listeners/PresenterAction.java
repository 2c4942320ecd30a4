/*
 * Runs one deferred presenter or camera step as an RxJava Action, with kind selecting how target
 * and argument are cast. Kinds 0 and 2 hide the presenter's progress first and then send the code
 * or email to the view. Kinds 1 and 3 send a HideProgressAction for the given progress entry. Kind
 * 4 compresses an image file, deletes the source and posts either the result or the error to a
 * camera listener through CameraHelper's handler.
 */
package app.listeners;

import app.user.ui.MultiViewAction;

import android.net.Uri;
import android.os.Handler;

import app.zentelor.result.DispatchRunnable;
import app.mvp.action.HideProgressAction;
import app.mvp.viewaction.PresenterViewAction;

import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodePresenter;
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragmentPresenter;
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter;
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentPresenter;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.util.CameraHelper;
import fitness.online.app.util.file.FileHelper;
import fitness.online.app.util.media.ImageHelper;
import fitness.online.app.view.progressBar.ProgressBarEntry;

import io.reactivex.functions.Action;

import java.io.File;

import timber.log.Timber;

public final class PresenterAction implements Action
{

	public final int kind;
	public final Object target;
	public final Object argument;

	/**
	 * Used for kinds 0 to 3. Passing 4 here would make run cast the presenter to a
	 * ProcessListener, which throws ClassCastException.
	 */
	public PresenterAction(BaseFragmentPresenter presenter, Object obj2, int i)
	{
		this.kind = i;
		this.target = presenter;
		this.argument = obj2;
	}

	/**
	 * Fixes kind 4, the image-compression path, with argument holding the path of the source file.
	 */
	public PresenterAction(String str, CameraHelper.ProcessListener processListener)
	{
		this.kind = 4;
		this.argument = str;
		this.target = processListener;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
			{
				RestorePasswordEmailCodePresenter presenter = (RestorePasswordEmailCodePresenter) target;
				String code = (String) argument;
				presenter.hideProgress();
				presenter.executeOnView(new MultiViewAction(9, presenter, code));
				return;
			}
			case 1:
			{
				BasePresenter presenter = (UserPhotosFragmentPresenter) target;
				ProgressBarEntry entry = (ProgressBarEntry) argument;
				// The second HideProgressAction argument differs per screen: 3 here and 9 for
				// payment data.
				presenter.executeOnView(new HideProgressAction(entry, 3));
				return;
			}
			case 2:
			{
				RestorePasswordFragmentPresenter presenter = (RestorePasswordFragmentPresenter) target;
				String email = (String) argument;
				presenter.hideProgress();
				presenter.executeOnView(new PresenterViewAction(email, 0));
				return;
			}
			case 3:
			{
				BasePresenter presenter = (PaymentDataFragmentPresenter) target;
				ProgressBarEntry entry = (ProgressBarEntry) argument;
				presenter.executeOnView(new HideProgressAction(entry, 9));
				return;
			}
			default:
				final String argumentStr = (String) argument;
				final CameraHelper.ProcessListener target = (CameraHelper.ProcessListener) this.target;
				Handler handler = CameraHelper.mainHandler;

				try
				{

					// The source file is removed only after compression returns. If compression
					// fails, the file stays in place and the listener receives the Throwable
					// instead.
					File compressed = ImageHelper.compressImage(Uri.fromFile(new File(argumentStr)), false);
					FileHelper.removeFile(argumentStr);

					// report the compressed file to the listener
					handler.post(new DispatchRunnable(8, target, compressed));
				} catch (Throwable t)
				{
					// Any Throwable, including errors, is logged and reported to the listener
					// rather than propagating out of run to the Rx caller.
					Timber.e(t);
					// report the failure to the listener
					handler.post(new DispatchRunnable(9, target, t));
				}
		}
	}
}
