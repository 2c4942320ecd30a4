package fitness.online.app.model.api;

/**
 * Conversations REST interface
 */
@Deprecated
public interface ConversationsRxApi
{
}
