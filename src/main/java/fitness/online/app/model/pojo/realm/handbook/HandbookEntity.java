package fitness.online.app.model.pojo.realm.handbook;

/**
 * What the Realm-era handbook entries (products, sport foods) have in common: the texts and
 * pictures of an entry and its flags.
 */
public interface HandbookEntity {
	String getBackgroundPhoto();

	String getCategory_id();

	String getDescription();

	String getId();

	String getPhoto();

	String getSearchText();

	String getTitle();

	String getType();

	String getWarning();

	boolean isFavorite();

	boolean isPublished();

	boolean isSubscription();
}
