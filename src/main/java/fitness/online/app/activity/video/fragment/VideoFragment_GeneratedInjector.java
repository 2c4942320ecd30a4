/*
 * Declares no methods; Hilt_VideoFragment casts its component to it only to check the type.
 */
package fitness.online.app.activity.video.fragment;

public interface VideoFragment_GeneratedInjector {
}
