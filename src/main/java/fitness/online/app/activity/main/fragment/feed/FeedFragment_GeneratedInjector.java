/*
 * Interface through which the Hilt component injects a FeedFragment.
 */
package fitness.online.app.activity.main.fragment.feed;

public interface FeedFragment_GeneratedInjector {
   void inject(FeedFragment fragment);
}
