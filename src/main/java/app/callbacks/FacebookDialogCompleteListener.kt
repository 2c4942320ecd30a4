/*
 * Ends the hosting activity when a web dialog finishes, with caseId choosing how the result is
 * built. In both cases nothing happens if the fragment has no activity.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.NativeProtocol
import com.facebook.internal.WebDialog

class FacebookDialogCompleteListener(val fragment: FacebookDialogFragment,
                                     val caseId: Int): WebDialog.OnCompleteListener {
    override fun onComplete(values: Bundle?,
                            error: FacebookException?) {
        when(caseId) {
            0 -> {
                val fragmentActivity = fragment.activity
                if (fragmentActivity != null) {
                    val intent: Intent = fragmentActivity.intent
            
                    // Any error turns the result into RESULT_CANCELED; the protocol intent carries
                    // either the values or the error.
                    fragmentActivity.setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                        NativeProtocol.createProtocolResultIntent(intent, values, error))
                    fragmentActivity.finish()
                }
            }
            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    // This path ignores error and always reports RESULT_OK, sending the dialog
                    // values, or an empty Bundle when they are null, as extras.
                    val intent = Intent()
                    intent.putExtras(values ?: Bundle())
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
