/*
 * Declares no methods; Hilt_VideoActivity casts its component to this type only as a type check.
 */
package fitness.online.app.activity.video;

public interface VideoActivity_GeneratedInjector {
}
