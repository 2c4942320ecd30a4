/*
 * Reacts to SoundPool load completion under MessageUtils.soundLock: a successful load (status 0)
 * is recorded and, if a play was waiting for that sample, played at once; a failed load drops the
 * sample from the pending set and the id map.
 */
package app.sound

import android.media.SoundPool
import fitness.online.app.chat.service.util.MessageUtils

class SoundLoadListener(
    val pool: SoundPool,
) : SoundPool.OnLoadCompleteListener {

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        synchronized(MessageUtils.soundLock) {
            if (status == 0) {
                MessageUtils.loadedSoundIds.add(sampleId)
                // if sound was requested for play, we should immediately play it
                if (MessageUtils.pendingSoundIds.remove(sampleId)) {
                    MessageUtils.playSound(pool, sampleId)
                }
            } else {
                MessageUtils.pendingSoundIds.remove(sampleId)
                MessageUtils.soundIds.values.remove(sampleId)
            }
        }
    }
}
