/*
 * injectIfNeeded in the bottom sheet base casts its component to this type.
 */
package fitness.online.app.activity.prileTec.result.bottomsheet;

public interface PrileTecActivityTrackingInfoBottomSheet_GeneratedInjector {
   void inject(PrileTecActivityTrackingInfoBottomSheet bottomSheet);
}
