/*
 * Receives a Uri picked for a fragment and routes it, with the int type choosing the fragment
 * class. Type 0 gives a non-null Uri to the avatar presenter's selectPhotoSuccess, and type 1
 * queues a MultiViewAction with code 10 on the user photos presenter. Type 2 reads video metadata
 * and codec support for a debug compression screen, then reveals its start button. Any other type
 * dispatches an image selection action to the measurement view model. Any Throwable raised inside
 * is rethrown as is through sneakyThrow.
 */
package app.callback;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import app.user.ui.MultiViewAction;

import fitness.online.app.activity.debug.CompressionStartAction;
import fitness.online.app.activity.debug.DebugVideoCompressFragment;
import fitness.online.app.activity.main.fragment.measurements.edit.Action;
import fitness.online.app.activity.main.fragment.measurements.edit.EditMeasurementFragment;
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragment;
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragmentPresenter;
import fitness.online.app.mvp.BaseEditAvatarFragment;
import fitness.online.app.mvp.contract.fragment.BaseEditAvatarFragmentContract$Presenter;
import fitness.online.app.util.extensions.ViewExtKt;

import kotlin.Pair;

import timber.log.Timber;

public final class UriResultConsumer implements Consumer {

    /**
     * Chooses the branch in accept and the Fragment subclass the fragment is cast to; a mismatch
     * fails with ClassCastException, which is rethrown like any other error.
     */
    public final int type;

    public final Fragment fragment;

    public UriResultConsumer(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        try {
            Fragment fragment = this.fragment;
            switch (this.type) {
                case 0:
                    BaseEditAvatarFragment baseEditAvatarFragment = (BaseEditAvatarFragment) fragment;
                    Uri uri = (Uri) obj;
                    if (uri != null) {
                        ((BaseEditAvatarFragmentContract$Presenter) baseEditAvatarFragment.presenter).selectPhotoSuccess(uri);
                        return;
                    } else {
                        ((BaseEditAvatarFragmentContract$Presenter) baseEditAvatarFragment.presenter).getClass();
                        return;
                    }
                case 1:
                    UserPhotosFragment userPhotosFragment = (UserPhotosFragment) fragment;
                    Uri uri2 = (Uri) obj;
                    if (uri2 != null) {
                        UserPhotosFragmentPresenter userPhotosFragmentPresenter = (UserPhotosFragmentPresenter) userPhotosFragment.presenter;
                        // The presenter is passed into its own view action, so handling of the Uri
                        // happens when that action runs, not here.
                        userPhotosFragmentPresenter.executeViewAction(new MultiViewAction(10, userPhotosFragmentPresenter, uri2));
                        return;
                    } else {
                        ((UserPhotosFragmentPresenter) userPhotosFragment.presenter).getClass();
                        return;
                    }
                case 2:
                    DebugVideoCompressFragment debugVideoCompressFragment = (DebugVideoCompressFragment) fragment;
                    Uri uri3 = (Uri) obj;
                    // A null Uri skips metadata, checks and the start button entirely, so the
                    // button stays in its previous state.
                    if (uri3 != null) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            // setDataSource and every read share the inner try, so any failure
                            // shows a fixed error text instead of a partial report; the finally
                            // releases the retriever on both paths.
                            try {
                                mediaMetadataRetriever.setDataSource(debugVideoCompressFragment.requireContext(), uri3);
                                // Keys 18, 19, 20, 9 and 12 are read as raw ints; below, the first
                                // two are joined with x under Dimensions, then Bitrate, Duration
                                // and MIME Type, and a missing value is appended as the text null.
                                String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
                                String extractMetadata2 = mediaMetadataRetriever.extractMetadata(19);
                                String extractMetadata3 = mediaMetadataRetriever.extractMetadata(20);
                                String extractMetadata4 = mediaMetadataRetriever.extractMetadata(9);
                                String extractMetadata5 = mediaMetadataRetriever.extractMetadata(12);
                                // Each check returns a pair of a boolean and a reason string, read
                                // from its a and b fields.
                                Pair<Boolean, String> checkMimeSupport = DebugVideoCompressFragment.checkMimeSupport(extractMetadata5);
                                boolean booleanValue = checkMimeSupport.a.booleanValue();
                                String str = checkMimeSupport.b;
                                Pair<Boolean, String> checkDecoderSupport = debugVideoCompressFragment.checkDecoderSupport(uri3);
                                boolean booleanValue2 = checkDecoderSupport.a.booleanValue();
                                String str2 = checkDecoderSupport.b;
                                // e.g. a 1920 by 1080 video produces the line Dimensions:
                                // 1920x1080, and the duration line ends in ms.
                                StringBuilder sb = new StringBuilder("Video Metadata:\nURI: ");
                                sb.append(uri3);
                                sb.append("\nSize: ");
                                sb.append(debugVideoCompressFragment.getFileSizeResolver().getSizeInMegaBytes(uri3));
                                sb.append(" MB\nMIME Type: ");
                                sb.append(extractMetadata5);
                                sb.append("\nDimensions: ");
                                sb.append(extractMetadata);
                                sb.append("x");
                                sb.append(extractMetadata2);
                                sb.append("\nBitrate: ");
                                sb.append(extractMetadata3);
                                sb.append("\nDuration: ");
                                sb.append(extractMetadata4);
                                sb.append(" ms\n\n--- Media3 Compatibility ---\nMIME Type Check: ");
                                sb.append(booleanValue);
                                sb.append(" (");
                                sb.append(str);
                                sb.append(")\nCodec Profile Check: ");
                                sb.append(booleanValue2);
                                sb.append(" (");
                                sb.append(str2);
                                sb.append(")\n");
                                // The report is kept in status as well as shown, so the fragment
                                // holds the last report text.
                                debugVideoCompressFragment.status = sb.toString();
                                debugVideoCompressFragment.getBinding().metadataText.setText(debugVideoCompressFragment.status);
                            } catch (Exception e) {
                                Timber.Forest.e(e, "Failed to get video metadata", new Object[0]);
                                debugVideoCompressFragment.getBinding().metadataText.setText("Failed to retrieve video metadata.");
                            }
                        } finally {
                            mediaMetadataRetriever.release();
                        }
                        // Runs after either outcome, so the start button appears and compresses
                        // this Uri even when metadata reading failed.
                        debugVideoCompressFragment.getBinding().startCompressionButton.setVisibility(0);
                        ViewExtKt.setDefaultDebounceOnClickListener(debugVideoCompressFragment.getBinding().startCompressionButton, new CompressionStartAction(debugVideoCompressFragment, uri3));
                    }
                    return;
                default:
                    ((EditMeasurementFragment) fragment).getViewModel().dispatchAction(new Action.ImageAction.OnSelectSuccess((Uri) obj));
                    return;
            }
        } catch (Throwable throwable) {
            // Checked exceptions leave accept without being wrapped, so callers see the original
            // exception class.
            throw sneakyThrow(throwable);
        }
    }

    // release() declares a checked IOException; it is passed on unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
