package app.media.mp4;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

public final class Mp4SeiConsumer implements Function<Track, Track>, ReorderingSeiMessageQueue.SeiConsumer {

    public final FragmentedMp4Extractor extractor;

    public Mp4SeiConsumer(FragmentedMp4Extractor extractor) {
        this.extractor = extractor;
    }

    /**
     * Identity mapping: the same Track instance is returned, so no track is altered.
     */
    @Override public Track apply(Track track) {
        return track;
    }

    @Override public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
        CeaUtil.a(presentationTimeUs, seiBuffer, extractor.I);
    }
}
