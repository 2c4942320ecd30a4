/*
 * Runnable that, depending on the kind code, either does nothing or tells the held listener that
 * processing has finished.
 */
package app.dialog2;

import fitness.online.app.util.AddMediaHelper;

public final class ProcessListenerRunner implements Runnable {
   public final int kind;
   public final AddMediaHelper.ProcessListener listener;

   public ProcessListenerRunner(AddMediaHelper.ProcessListener listener, int i) {
       this.kind = i;
       this.listener = listener;
   }

   private final void noOp() {}

   @Override
   public final void run() {
       // Only kind 0 skips the listener, and every other value, for example 1 or -1, reaches
       // onProcessFinished.
       switch (kind) {
           case 0: {
               break;
           }
           default: {
               listener.onProcessFinished();
               break;
           }
       }


   }
}
