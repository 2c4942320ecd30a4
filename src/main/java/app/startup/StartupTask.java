/*
 * Runs one of three startup steps chosen by the type given at construction. Type 0 passes the
 * context to AppCompatDelegate, type 1 queues a type-2 copy of this task on a new background
 * executor, and any other type hands the context to ProfileInstaller.
 */
package app.startup;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
	public final Context context;
	public final int type;

	public StartupTask(final Context context, final int type) {
		this.type = type;
		this.context = context;
	}

	@Override
	public final void run() {
		switch (type) {
		case 0:
			AppCompatDelegate.G(context);
			break;
		case 1:
			// Runs the profile installer task on a single background thread
			final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
			// Type 2 reaches the default branch, so the profile step runs on the executor's thread
			// instead of the caller's.
			executor.execute(new StartupTask(context, 2));
			break;
		default:
			final com.bumptech.glide.a_2 writeExecutor = new com.bumptech.glide.a_2(2);
			final ProfileInstaller.DiagnosticsCallback diagnostics = ProfileInstaller.a;
			// The executor argument is built with 2 and the diagnostics callback is the shared
			// instance read from ProfileInstaller.
			ProfileInstaller.b(context, writeExecutor, diagnostics, false);
			break;
		}
	}
}
