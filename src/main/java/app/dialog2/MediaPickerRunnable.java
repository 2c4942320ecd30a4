package app.dialog2;

import fitness.online.app.util.MediaPickerDelegate;

public final class MediaPickerRunnable implements Runnable {
   public final int kind;
   public final MediaPickerDelegate delegate;

   public MediaPickerRunnable(MediaPickerDelegate delegate, int i) {
      this.kind = i;
      this.delegate = delegate;
   }

   @Override
   public final void run() {
      // Kinds 0 and 2 launch pickers filtered by MIME type. Kind 1 defers to pickMedia. Any other
      // kind uses the alternate image launcher.
      switch (kind) {
          case 0:
              delegate.imagePickerLauncher.launch("image/*", null);
              break;
          case 1:
              delegate.pickMedia();
              break;
          case 2:
              delegate.videoPickerLauncher.launch("video/*", null);
              break;
          default:
              delegate.alternateImagePickerLauncher.launch("image/*", null);
              break;
      }

   }
}
