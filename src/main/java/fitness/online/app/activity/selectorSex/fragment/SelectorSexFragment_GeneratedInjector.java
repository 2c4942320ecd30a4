package fitness.online.app.activity.selectorSex.fragment;

/**
 * Members injector the fragment component is cast to on first attach.
 */
public interface SelectorSexFragment_GeneratedInjector {
  void injectSelectorSexFragment(SelectorSexFragment unused);
}
