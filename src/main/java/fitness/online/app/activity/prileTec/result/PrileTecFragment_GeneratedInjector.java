/*
 * Hilt_PrileTecFragment casts its component to this type and calls inject on its first attach.
 */
package fitness.online.app.activity.prileTec.result;

public interface PrileTecFragment_GeneratedInjector {
   void inject(PrileTecFragment fragment);
}
