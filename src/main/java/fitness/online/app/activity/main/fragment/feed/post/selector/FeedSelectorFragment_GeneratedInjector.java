/*
 * Declares the inject call that Hilt_FeedSelectorFragment makes on the component it gets from
 * generatedComponent().
 */
package fitness.online.app.activity.main.fragment.feed.post.selector;

public interface FeedSelectorFragment_GeneratedInjector {
   void inject(FeedSelectorFragment fragment);
}
