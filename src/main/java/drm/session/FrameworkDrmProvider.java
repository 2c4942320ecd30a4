/*
 * Supplies an ExoMediaDrm for a DRM scheme UUID by constructing a FrameworkMediaDrm. If
 * construction throws, the failure is logged together with the uuid and a DummyExoMediaDrm is
 * returned, so the caller receives an object instead of an exception.
 */
package drm.session;

import android.media.UnsupportedSchemeException;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.UUID;

public final class FrameworkDrmProvider implements ExoMediaDrm.Provider {
    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            // The wrapping exception is caught at once, so UnsupportedSchemeException and any
            // other Exception both end at the log line and dummy return below.
            try {
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException ignored) {
                // Falls back to a dummy DRM below.
            }
        } catch (Exception e) {
            try {
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException ignored) {
                // Falls back to a dummy DRM below.
            }
        }
        Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new DummyExoMediaDrm();
    }
}
