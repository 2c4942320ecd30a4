/*
 * Represents one sport-food entry of the handbook as a Realm-persisted object. Unlike
 * HandbookProduct, it stores its own photo, background photo, description and warning, and the
 * HandbookEntity getters return those stored values; getType reports "post_sport_food". As in the
 * product model, every public getter and setter goes through a realmGet$ or realmSet$ accessor so
 * a managed proxy can serve the stored data, and a new instance starts with status "published".
 */
package fitness.online.app.model.pojo.realm.handbook;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_handbook_HandbookSportfoodRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class HandbookSportfood extends RealmObject implements HandbookEntity,
		fitness_online_app_model_pojo_realm_handbook_HandbookSportfoodRealmProxyInterface
{
	/**
	 * String primary key; Realm allows at most one stored sport-food entry per id value.
	 */
	@PrimaryKey
	private String id;
	private String title;
	private String warning;
	private String photo;
	private String background_photo;
	private String search;
	private String category_id;
	private String description;
	private String language;
	private String weight;
	/**
	 * Set to "published" by the constructor; isPublished accepts that value or null.
	 */
	private String status;
	private String created_at;
	private String updated_at;

	public HandbookSportfood()
	{
		// The proxy context is injected before the realmSet$status call below, so that call
		// already runs on a proxy whose context is set.
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$status("published");
	}

	@Override
	public String getBackgroundPhoto()
	{
		return realmGet$background_photo();
	}

	@Override
	public String getCategory_id()
	{
		return realmGet$category_id();
	}

	public String getCreated_at()
	{
		return realmGet$created_at();
	}

	@Override
	public String getDescription()
	{
		return realmGet$description();
	}

	@Override
	public String getId()
	{
		return realmGet$id();
	}

	public String getLanguage()
	{
		return realmGet$language();
	}

	@Override
	public String getPhoto()
	{
		return realmGet$photo();
	}

	public String getSearch()
	{
		return realmGet$search();
	}

	/**
	 * getSearchText and getSearch both return the search field, so setSearch changes what both
	 * report.
	 */
	@Override
	public String getSearchText()
	{
		return realmGet$search();
	}

	public String getStatus()
	{
		return realmGet$status();
	}

	@Override
	public String getTitle()
	{
		return realmGet$title();
	}

	@Override
	public String getType()
	{
		return "post_sport_food";
	}

	public String getUpdated_at()
	{
		return realmGet$updated_at();
	}

	@Override
	public String getWarning()
	{
		return realmGet$warning();
	}

	public String getWeight()
	{
		return realmGet$weight();
	}

	/**
	 * Sport-food entries are never marked favorite or subscription here; both flags are constant
	 * false.
	 */
	@Override
	public boolean isFavorite()
	{
		return false;
	}

	/**
	 * A null status counts as published too, so only a non-null value other than "published"
	 * returns false.
	 */
	@Override
	public boolean isPublished()
	{
		return realmGet$status() == null || "published".equals(realmGet$status());
	}

	@Override
	public boolean isSubscription()
	{
		return false;
	}

	public void setSearch(String search)
	{
		this.realmSet$search(search);
	}

	/**
	 * setTitle and setSearch are the only setters besides the realmSet$ accessors; each writes
	 * through its accessor so a managed proxy stores the value.
	 */
	public void setTitle(String title)
	{
		this.realmSet$title(title);
	}

	@Override
	public String realmGet$background_photo()
	{
		return background_photo;
	}

	@Override
	public String realmGet$category_id()
	{
		return category_id;
	}

	@Override
	public String realmGet$created_at()
	{
		return created_at;
	}

	@Override
	public String realmGet$description()
	{
		return description;
	}

	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public String realmGet$language()
	{
		return language;
	}

	@Override
	public String realmGet$photo()
	{
		return photo;
	}

	@Override
	public String realmGet$search()
	{
		return search;
	}

	@Override
	public String realmGet$status()
	{
		return status;
	}

	@Override
	public String realmGet$title()
	{
		return title;
	}

	@Override
	public String realmGet$updated_at()
	{
		return updated_at;
	}

	@Override
	public String realmGet$warning()
	{
		return warning;
	}

	@Override
	public String realmGet$weight()
	{
		return weight;
	}

	/**
	 * Field writes for the proxy interface; in an unmanaged instance they assign directly, storing
	 * null or empty strings as given.
	 */
	@Override
	public void realmSet$background_photo(String background_photo)
	{
		this.background_photo = background_photo;
	}

	@Override
	public void realmSet$category_id(String category_id)
	{
		this.category_id = category_id;
	}

	@Override
	public void realmSet$created_at(String created_at)
	{
		this.created_at = created_at;
	}

	@Override
	public void realmSet$description(String description)
	{
		this.description = description;
	}

	@Override
	public void realmSet$id(String id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$language(String language)
	{
		this.language = language;
	}

	@Override
	public void realmSet$photo(String photo)
	{
		this.photo = photo;
	}

	@Override
	public void realmSet$search(String search)
	{
		this.search = search;
	}

	@Override
	public void realmSet$status(String status)
	{
		this.status = status;
	}

	@Override
	public void realmSet$title(String title)
	{
		this.title = title;
	}

	@Override
	public void realmSet$updated_at(String updated_at)
	{
		this.updated_at = updated_at;
	}

	@Override
	public void realmSet$warning(String warning)
	{
		this.warning = warning;
	}

	@Override
	public void realmSet$weight(String weight)
	{
		this.weight = weight;
	}
}
