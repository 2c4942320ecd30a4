/*
 * Injection entry point that fills the dependencies of a ShareEditorFragment.
 */
package fitness.online.app.activity.prileTec.share.editor;

public interface ShareEditorFragment_GeneratedInjector {
  void inject(ShareEditorFragment shareEditorFragment);
}
