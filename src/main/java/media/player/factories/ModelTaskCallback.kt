/*
 * Serves two callbacks over one untyped list. As a player event it passes the list to onCues as
 * cues, and as a download callback it treats the same list as model task handlers. Both casts are
 * unchecked, so the elements must match whichever role is used.
 */
package media.player.factories

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import callbacks.RuleDownloadCallback
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import java.io.File

@Suppress("UNCHECKED_CAST")
class ModelTaskCallback(private val tasks: List<*>) :
    ListenerSet.Event<Player.Listener>,
    FileDownloadTask.Callback {

    override fun invoke(listener: Player.Listener) {
        listener.onCues(tasks as List<Cue>)
    }

    override fun onComplete(file: File) {
        // When Model.build returns null, no rule files are downloaded.
        Model.build(file)?.let { model: Model ->
            // Downloads the rule file of every task handler for the built model
            for (handler in tasks as List<ModelManager.TaskHandler>) {
                // For example, useCase "abc" and versionId 2 give "abc_2_rule".
                val ruleFileName = handler.useCase + "_" + handler.versionId + "_rule"
                ModelManager.TaskHandler.download(
                    handler.ruleUri,
                    ruleFileName,
                    RuleDownloadCallback(15, handler, model)
                )
            }
        }
    }

}
