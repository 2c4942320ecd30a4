package fitness.online.app.activity.selectorSex;

/**
 * Type the activity component is cast to; it declares no methods.
 */
public interface SelectorSexActivity_GeneratedInjector {
}
