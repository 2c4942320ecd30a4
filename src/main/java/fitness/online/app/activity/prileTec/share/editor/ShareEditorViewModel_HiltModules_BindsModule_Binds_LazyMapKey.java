/*
 * Holds one public int constant, KEY, whose value is 0.
 */
package fitness.online.app.activity.prileTec.share.editor;

public final class ShareEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
