/*
 * Represents one handbook tag as a Realm-persisted object with an int id, title, status, language,
 * weight, type and update time. Getters read through realmGet$ accessors so a managed proxy can
 * serve stored values, and the class offers no setters besides those accessors. The nested TagId
 * enum ties named constants to fixed tag ids, and Type holds three string constants.
 */
package fitness.online.app.model.pojo.realm.handbook;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_handbook_HandbookTagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class HandbookTag extends RealmObject
		implements fitness_online_app_model_pojo_realm_handbook_HandbookTagRealmProxyInterface
{
	/**
	 * int primary key; Realm allows at most one stored tag per id, and an id that is never set
	 * reads as 0.
	 */
	@PrimaryKey
	private int id;
	private String title;
	private String status;
	private String language;
	/**
	 * Primitive int, so a tag without a weight reads as 0, never null.
	 */
	private int weight;
	private String type;
	private String updated_at;

	/**
	 * Unlike the product and sport-food models, no default status is set here, so a new tag's
	 * status stays null.
	 */
	public HandbookTag()
	{
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getTitle()
	{
		return realmGet$title();
	}

	public int getId()
	{
		return realmGet$id();
	}

	public int getWeight()
	{
		return realmGet$weight();
	}

	public String getType()
	{
		return realmGet$type();
	}

	public String getUpdated_at()
	{
		return realmGet$updated_at();
	}

	public String getLanguage()
	{
		return realmGet$language();
	}

	public String getStatus() {
		return realmGet$status();
	}

	@Override
	public int realmGet$id()
	{
		return id;
	}

	@Override
	public String realmGet$language()
	{
		return language;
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
	public String realmGet$type()
	{
		return type;
	}

	@Override
	public String realmGet$updated_at()
	{
		return updated_at;
	}

	@Override
	public int realmGet$weight()
	{
		return weight;
	}

	@Override
	public void realmSet$id(int id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$language(String language)
	{
		this.language = language;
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
	public void realmSet$type(String type)
	{
		this.type = type;
	}

	@Override
	public void realmSet$updated_at(String updated_at)
	{
		this.updated_at = updated_at;
	}

	@Override
	public void realmSet$weight(int weight)
	{
		this.weight = weight;
	}

	/**
	 * Tag ids do not follow ordinal(): LOCATION_GYM has ordinal 0, but getId returns 1033, so
	 * compare a tag's id against getId.
	 */
	public enum TagId
	{
		LOCATION_GYM(1033),
		LOCATION_HOME(1034),
		LOCATION_OUTSIDE(1035),
		EQUIPMENT_WITH(1001),
		EQUIPMENT_WITHOUT(1002)
		;

		private final Integer id;

		TagId(Integer id)
		{
			this.id = id;
		}

		public Integer getId()
		{
			return id;
		}
	}

	/**
	 * String constants only; nothing in this class compares them with the type field.
	 */
	public final static class Type
	{
		public final static String EQUIPMENT = "equipment";
		public final static String MUSCLES = "muscles";
		public final static String LOCATION = "location";
	}
}
