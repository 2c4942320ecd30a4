package fitness.online.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.prileTec.share.ShareOptionsActivity
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.activity.video.VideoActivity
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.activity.webView.WebViewActivity
import fitness.online.app.analytics.modelviewer.FitnessModelCameraState
import timber.log.Timber
import kotlin.uuid.Uuid

/**
 * Starts the app's screens.
 */
object IntentHelper {

    /**
     * Extras read by [WebViewActivity].
     */
    const val EXTRA_WEB_VIEW_URL = "url"
    const val EXTRA_WEB_VIEW_TITLE = "title"
    const val EXTRA_WEB_VIEW_ZOOM_ENABLED = "zoom_enabled"
    const val EXTRA_WEB_VIEW_JS_ENABLED = "js_enabled"
    const val EXTRA_WEB_VIEW_JS = "js"

    /**
     * The main screen; [extras] (such as a push action to handle) are passed on to it.
     */
    @JvmStatic
    @JvmOverloads
    fun openMainActivity(activity: Activity, extras: Bundle? = null) {
        val intent = Intent(activity, MainActivity::class.java)
        extras?.let(intent::putExtras)
        activity.startActivity(intent)
    }

    /**
     * The login screen as the only screen of a new task, e.g. after the user was signed out.
     */
    @JvmStatic
    fun openLoginActivityAsRoot(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * The subscription offer; [analyticsEvent] names the place it was opened from.
     */
    @JvmStatic
    fun openSubscriptionActivity(activity: Activity, analyticsEvent: String, closeAfterPurchase: Boolean) {
        activity.startActivity(SubscriptionActivity.getOpenIntent(activity, analyticsEvent, closeAfterPurchase))
    }

    /**
     * The app's own page in the store; without a store app the failure is only logged.
     */
    @JvmStatic
    fun openAppInMarket(activity: Activity) {
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        }.onFailure {
            Timber.e(it, "Unable to find market")
        }
    }

    /**
     * The app's page in the system settings (e.g. to grant a permission denied for good).
     */
    @JvmStatic
    fun openApplicationSettings(activity: Activity) {
        activity.startActivity(
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /**
     * The share screen for a workout result, with the extras that `ShareOptionsActivity.getIntent`
     * puts: [resultUri] is the results screenshot, [modelCameraState] the muscle model's camera.
     */
    @JvmStatic
    fun openShareOptionsActivity(
        activity: Activity,
        resultUri: Uri,
        workoutUuid: Uuid,
        modelCameraState: FitnessModelCameraState?,
    ) {
        activity.startActivity(ShareOptionsActivity.getIntent(activity, resultUri, workoutUuid, modelCameraState))
    }

    /**
     * [url] in whatever app handles it (a browser, or this app for its own deep links); without
     * such an app the failure is only logged.
     */
    @JvmStatic
    fun openUrl(url: String, activity: Activity) {
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            Timber.e(it, "Unable to open url: $url")
        }
    }

    /**
     * [text] handed to the system's share chooser as plain text.
     */
    @JvmStatic
    fun sharePlainText(activity: Activity, text: String) {
        activity.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
        )
    }

    /**
     * [url] as a document to read in the app's web screen titled [title], without JavaScript;
     * [zoomEnabled] lets the user zoom it.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String, title: String?, zoomEnabled: Boolean) {
        openWebViewActivity(context, url, title, zoomEnabled, false, null)
    }

    /**
     * [url] in the app's web screen titled [title]; [js] is a script run on the loaded page.
     */
    @JvmStatic
    fun openWebViewActivity(
        context: Context,
        url: String,
        title: String?,
        zoomEnabled: Boolean,
        jsEnabled: Boolean,
        js: String?,
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra(EXTRA_WEB_VIEW_URL, url)
            .putExtra(EXTRA_WEB_VIEW_TITLE, title)
            .putExtra(EXTRA_WEB_VIEW_ZOOM_ENABLED, zoomEnabled)
            .putExtra(EXTRA_WEB_VIEW_JS_ENABLED, jsEnabled)
            .putExtra(EXTRA_WEB_VIEW_JS, js)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Opens the full-screen HLS player. */
    @JvmStatic
    fun openHlsVideoActivity(activity: Activity, input: HlsVideoDataInput) {
        activity.startActivity(VideoActivity.getHlsVideoIntent(activity, input))
    }

    /** Opens a handbook exercise video full screen, titled with the exercise name. */
    @JvmStatic
    fun openHandbookExerciseVideoActivity(activity: Activity, videoUrl: String, name: String?) {
        activity.startActivity(VideoActivity.getOpenIntent(activity, videoUrl, name))
    }
}
