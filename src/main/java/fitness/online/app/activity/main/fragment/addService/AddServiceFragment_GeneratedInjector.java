package fitness.online.app.activity.main.fragment.addService;

/**
 * Component interface that supplies this fragment's injected members;
 * Hilt_AddServiceFragment calls it at most once per instance.
 */
public interface AddServiceFragment_GeneratedInjector {
  void injectAddServiceFragment(AddServiceFragment fragment);
}
