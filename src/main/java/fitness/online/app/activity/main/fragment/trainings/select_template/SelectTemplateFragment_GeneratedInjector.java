/*
 * Declares the method that injects dependencies into SelectTemplateFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template;

public interface SelectTemplateFragment_GeneratedInjector {
  void injectSelectTemplateFragment(SelectTemplateFragment selectTemplateFragment);
}
