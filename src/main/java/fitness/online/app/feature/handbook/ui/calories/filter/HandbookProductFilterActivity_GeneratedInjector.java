package fitness.online.app.feature.handbook.ui.calories.filter;

/**
 * Implemented by the activity component; the Hilt base activity casts its component to this type
 * to inject.
 */
public interface HandbookProductFilterActivity_GeneratedInjector {
  void injectHandbookProductFilterActivity(HandbookProductFilterActivity handbookProductFilterActivity);
}
