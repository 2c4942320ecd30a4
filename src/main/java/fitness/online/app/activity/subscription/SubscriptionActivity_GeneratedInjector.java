package fitness.online.app.activity.subscription;

/**
 * The component is cast to this at injection. It is empty because the activity injects nothing.
 */
public interface SubscriptionActivity_GeneratedInjector {
}
