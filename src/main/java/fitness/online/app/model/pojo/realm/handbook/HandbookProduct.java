/*
 * Represents one food product of the handbook as a Realm-persisted object holding its title,
 * search text, category, status and a set of nutrient values. Every public getter reads through a
 * realmGet$ accessor and every write goes through a realmSet$ one, so a managed proxy subclass can
 * override those accessors to serve stored data while a plain unmanaged instance just uses its own
 * fields. The HandbookEntity methods give a product the same shape as the other handbook entities:
 * several of them return fixed values here, and getType reports "post_product". The formatting
 * helpers turn nullable values into display text, falling back to the R.string.na string.
 */
package fitness.online.app.model.pojo.realm.handbook;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.util.StringUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.fitness_online_app_model_pojo_realm_handbook_HandbookProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

@RealmClass
public class HandbookProduct extends RealmObject implements HandbookEntity,
		fitness_online_app_model_pojo_realm_handbook_HandbookProductRealmProxyInterface
{
	/**
	 * String primary key; Realm allows at most one stored product per id value.
	 */
	@PrimaryKey
	private String id;
	private String title;
	/**
	 * Text returned by both getSearch and getSearchText; setSearch writes it through
	 * realmSet$search.
	 */
	private String search;
	private String category_id;
	private String language;
	/**
	 * Defaults to "published" in the constructor; isPublished also treats null as published, so
	 * only a non-null value other than "published" makes isPublished false.
	 */
	private String status;
	private String created_at;
	private String updated_at;
	/**
	 * The main macronutrients, glycemia_index, cellulose and saturated_fats are boxed Double so a
	 * missing value can be null; getCaloriesFormatted and getFormatted(Double) turn null into the
	 * R.string.na text.
	 */
	private Double calories;
	private Double fats;
	private Double proteins;
	private Double carbohydrates;
	/**
	 * The remaining nutrient values are kept as String and never parsed in this class;
	 * getFormatted(String) passes them on exactly as stored.
	 */
	private String density_of_calories_index;
	private Double glycemia_index;
	private String inflammatory_factor;
	private String weight;
	private String potassium;
	private String calcium;
	private String magnesium;
	private String phosphorus;
	private String natrium;
	private String iron;
	private String antioxidant;
	private String zinc;
	private String cuprum;
	private String beta_carotene;
	private String riboflavin;
	private String vitamin_a;
	private String vitamin_b12;
	private String vitamin_b6;
	private String vitamin_c;
	private String vitamin_d;
	private String vitamin_e;
	private Double cellulose;
	private Double saturated_fats;
	private String polyunsaturated_fats;
	private String monounsaturated_fats;
	private String trans_fatty_acids;
	private String cholesterol;

	public HandbookProduct()
	{
		// A managed proxy gets its Realm context injected first, so the realmSet$status call below
		// already runs on a proxy that has its context.
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Every new instance starts with status "published", which isPublished reports as true
		// until a later set or a load replaces it.
		realmSet$status("published");
	}

	public String getAntioxidant()
	{
		return realmGet$antioxidant();
	}

	/**
	 * The product has no field for a background photo, so this returns null, as getDescription and
	 * getWarning do; getPhoto returns an empty string rather than null.
	 */
	@Override
	public String getBackgroundPhoto()
	{
		return null;
	}

	public String getBeta_carotene()
	{
		return realmGet$beta_carotene();
	}

	public String getCalcium()
	{
		return realmGet$calcium();
	}


	public Double getCalories()
	{
		return realmGet$calories();
	}

	/**
	 * Formats calories with one decimal digit in the default locale before handing the text to
	 * StringUtils.convertNumbersToArabic: 52.0 gives "52.0", or "52,0" in a locale that uses a
	 * decimal comma. A NumberFormatException raised along this path yields the R.string.na text as
	 * well.
	 */
	public String getCaloriesFormatted() {
		try {
			// A null calories value gives the R.string.na text, as in getFormatted(Double).
			if (realmGet$calories() == null) {
				return App.getContext().getResources().getString(R.string.na);
			}
			return StringUtils.INSTANCE.convertNumbersToArabic(String.format(Locale.getDefault(), "%.1f", realmGet$calories()));
		} catch (NumberFormatException e) {
			return App.getContext().getResources().getString(R.string.na);
		}
	}

	public Double getCarbohydrates()
	{
		return realmGet$carbohydrates();
	}

	@Override
	public String getCategory_id()
	{
		return realmGet$category_id();
	}

	public Double getCellulose()
	{
		return realmGet$cellulose();
	}

	public String getCholesterol()
	{
		return realmGet$cholesterol();
	}

	public String getCreated_at()
	{
		return realmGet$created_at();
	}

	public String getCuprum()
	{
		return realmGet$cuprum();
	}

	public String getDensity_of_calories_index()
	{
		return realmGet$density_of_calories_index();
	}

	@Override
	public String getDescription()
	{
		return null;
	}

	public Double getFats()
	{
		return realmGet$fats();
	}

	/**
	 * Null becomes the R.string.na text. Any other value, including an empty string, is handed to
	 * StringUtils.convertNumbersToArabic as is.
	 */
	public String getFormatted(String value)
	{
		if (value == null)
		{
			return App.getContext().getResources().getString(R.string.na);
		}
		return StringUtils.INSTANCE.convertNumbersToArabic(value);
	}

	/**
	 * Uses "%s", which renders the Double through its toString, so the locale passed to
	 * String.format does not change the text: 12.5 gives "12.5" in every locale and 0.0001 gives
	 * "1.0E-4". Unlike getCaloriesFormatted, no digit count is fixed, so 3.0 stays "3.0".
	 */
	public String getFormatted(Double value) {
		if (value == null)
		{
			return App.getContext().getResources().getString(R.string.na);
		}
		// A NumberFormatException from the conversion falls back to the R.string.na text, the same
		// result a null value gets.
		try {
			return StringUtils.INSTANCE.convertNumbersToArabic(String.format(Locale.getDefault(), "%s", value));
		} catch (NumberFormatException e) {
			return App.getContext().getResources().getString(R.string.na);
		}
	}

	public Double getGlycemia_index()
	{
		return realmGet$glycemia_index();
	}

	@Override
	public String getId()
	{
		return realmGet$id();
	}

	public String getInflammatory_factor()
	{
		return realmGet$inflammatory_factor();
	}

	public String getIron()
	{
		return realmGet$iron();
	}

	public String getLanguage()
	{
		return realmGet$language();
	}

	public String getMagnesium()
	{
		return realmGet$magnesium();
	}

	public String getMonounsaturated_fats()
	{
		return realmGet$monounsaturated_fats();
	}

	public String getNatrium()
	{
		return realmGet$natrium();
	}

	public String getPhosphorus()
	{
		return realmGet$phosphorus();
	}

	@Override
	public String getPhoto()
	{
		return "";
	}

	public String getPolyunsaturated_fats()
	{
		return realmGet$polyunsaturated_fats();
	}

	public String getPotassium()
	{
		return realmGet$potassium();
	}

	public Double getProteins()
	{
		return realmGet$proteins();
	}

	public String getRiboflavin()
	{
		return realmGet$riboflavin();
	}

	public Double getSaturated_fats()
	{
		return realmGet$saturated_fats();
	}

	public String getSearch()
	{
		return realmGet$search();
	}

	/**
	 * Returns the same search field as getSearch; both read through realmGet$search.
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

	public String getTrans_fatty_acids()
	{
		return realmGet$trans_fatty_acids();
	}

	/**
	 * Fixed type tag for every product, independent of any stored field; HandbookSportfood reports
	 * "post_sport_food" instead.
	 */
	@Override
	public String getType()
	{
		return "post_product";
	}

	@Override
	public String getWarning()
	{
		return null;
	}

	public String getUpdated_at()
	{
		return realmGet$updated_at();
	}

	public String getVitamin_a()
	{
		return realmGet$vitamin_a();
	}

	public String getVitamin_b12()
	{
		return realmGet$vitamin_b12();
	}

	public String getVitamin_b6()
	{
		return realmGet$vitamin_b6();
	}

	public String getVitamin_c()
	{
		return realmGet$vitamin_c();
	}

	public String getVitamin_d()
	{
		return realmGet$vitamin_d();
	}

	public String getVitamin_e()
	{
		return realmGet$vitamin_e();
	}

	public String getWeight()
	{
		return realmGet$weight();
	}

	public String getZinc()
	{
		return realmGet$zinc();
	}

	/**
	 * Products are never favorites or subscription items in this class: both flags are constant
	 * false.
	 */
	@Override
	public boolean isFavorite()
	{
		return false;
	}

	/**
	 * A product whose status was never filled in still counts as published; "draft", or any other
	 * non-null value except "published", gives false.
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

	/**
	 * Writes through realmSet$search so that on a managed proxy the value reaches the stored
	 * object rather than only this field.
	 */
	public void setSearch(String search)
	{
		this.realmSet$search(search);
	}

	/**
	 * Plain field accessors required by the Realm proxy interface this class implements; in an
	 * unmanaged instance they read the fields directly, and every public getter above goes through
	 * them.
	 */
	@Override
	public String realmGet$antioxidant()
	{
		return antioxidant;
	}

	@Override
	public String realmGet$beta_carotene()
	{
		return beta_carotene;
	}

	@Override
	public String realmGet$calcium()
	{
		return calcium;
	}

	@Override
	public Double realmGet$calories()
	{
		return calories;
	}

	@Override
	public Double realmGet$carbohydrates()
	{
		return carbohydrates;
	}

	@Override
	public String realmGet$category_id()
	{
		return category_id;
	}

	@Override
	public Double realmGet$cellulose()
	{
		return cellulose;
	}

	@Override
	public String realmGet$cholesterol()
	{
		return cholesterol;
	}

	@Override
	public String realmGet$created_at()
	{
		return created_at;
	}

	@Override
	public String realmGet$cuprum()
	{
		return cuprum;
	}

	@Override
	public String realmGet$density_of_calories_index()
	{
		return density_of_calories_index;
	}

	@Override
	public Double realmGet$fats()
	{
		return fats;
	}

	@Override
	public Double realmGet$glycemia_index()
	{
		return glycemia_index;
	}

	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public String realmGet$inflammatory_factor()
	{
		return inflammatory_factor;
	}

	@Override
	public String realmGet$iron()
	{
		return iron;
	}

	@Override
	public String realmGet$language()
	{
		return language;
	}

	@Override
	public String realmGet$magnesium()
	{
		return magnesium;
	}

	@Override
	public String realmGet$monounsaturated_fats()
	{
		return monounsaturated_fats;
	}

	@Override
	public String realmGet$natrium()
	{
		return natrium;
	}

	@Override
	public String realmGet$phosphorus()
	{
		return phosphorus;
	}

	@Override
	public String realmGet$polyunsaturated_fats()
	{
		return polyunsaturated_fats;
	}

	@Override
	public String realmGet$potassium()
	{
		return potassium;
	}

	@Override
	public Double realmGet$proteins()
	{
		return proteins;
	}

	@Override
	public String realmGet$riboflavin()
	{
		return riboflavin;
	}

	@Override
	public Double realmGet$saturated_fats()
	{
		return saturated_fats;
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
	public String realmGet$trans_fatty_acids()
	{
		return trans_fatty_acids;
	}

	@Override
	public String realmGet$updated_at()
	{
		return updated_at;
	}

	@Override
	public String realmGet$vitamin_a()
	{
		return vitamin_a;
	}

	@Override
	public String realmGet$vitamin_b12()
	{
		return vitamin_b12;
	}

	@Override
	public String realmGet$vitamin_b6()
	{
		return vitamin_b6;
	}

	@Override
	public String realmGet$vitamin_c()
	{
		return vitamin_c;
	}

	@Override
	public String realmGet$vitamin_d()
	{
		return vitamin_d;
	}

	@Override
	public String realmGet$vitamin_e()
	{
		return vitamin_e;
	}

	@Override
	public String realmGet$weight()
	{
		return weight;
	}

	@Override
	public String realmGet$zinc()
	{
		return zinc;
	}

	/**
	 * Setters for each persisted field; here they only assign the field, with no validation, so
	 * null and empty strings are stored as given.
	 */
	@Override
	public void realmSet$antioxidant(String antioxidant)
	{
		this.antioxidant = antioxidant;
	}

	@Override
	public void realmSet$beta_carotene(String beta_carotene)
	{
		this.beta_carotene = beta_carotene;
	}

	@Override
	public void realmSet$calcium(String calcium)
	{
		this.calcium = calcium;
	}

	@Override
	public void realmSet$calories(Double calories)
	{
		this.calories = calories;
	}

	@Override
	public void realmSet$carbohydrates(Double carbohydrates)
	{
		this.carbohydrates = carbohydrates;
	}

	@Override
	public void realmSet$category_id(String category_id)
	{
		this.category_id = category_id;
	}

	@Override
	public void realmSet$cellulose(Double cellulose)
	{
		this.cellulose = cellulose;
	}

	@Override
	public void realmSet$cholesterol(String cholesterol)
	{
		this.cholesterol = cholesterol;
	}

	@Override
	public void realmSet$created_at(String created_at)
	{
		this.created_at = created_at;
	}

	@Override
	public void realmSet$cuprum(String cuprum)
	{
		this.cuprum = cuprum;
	}

	@Override
	public void realmSet$density_of_calories_index(String density_of_calories_index)
	{
		this.density_of_calories_index = density_of_calories_index;
	}

	@Override
	public void realmSet$fats(Double fats)
	{
		this.fats = fats;
	}

	@Override
	public void realmSet$glycemia_index(Double glycemia_index)
	{
		this.glycemia_index = glycemia_index;
	}

	@Override
	public void realmSet$id(String id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$inflammatory_factor(String inflammatory_factor)
	{
		this.inflammatory_factor = inflammatory_factor;
	}

	@Override
	public void realmSet$iron(String iron)
	{
		this.iron = iron;
	}

	@Override
	public void realmSet$language(String language)
	{
		this.language = language;
	}

	@Override
	public void realmSet$magnesium(String magnesium)
	{
		this.magnesium = magnesium;
	}

	@Override
	public void realmSet$monounsaturated_fats(String monounsaturated_fats)
	{
		this.monounsaturated_fats = monounsaturated_fats;
	}

	@Override
	public void realmSet$natrium(String natrium)
	{
		this.natrium = natrium;
	}

	@Override
	public void realmSet$phosphorus(String phosphorus)
	{
		this.phosphorus = phosphorus;
	}

	@Override
	public void realmSet$polyunsaturated_fats(String polyunsaturated_fats)
	{
		this.polyunsaturated_fats = polyunsaturated_fats;
	}

	@Override
	public void realmSet$potassium(String potassium)
	{
		this.potassium = potassium;
	}

	@Override
	public void realmSet$proteins(Double proteins)
	{
		this.proteins = proteins;
	}

	@Override
	public void realmSet$riboflavin(String riboflavin)
	{
		this.riboflavin = riboflavin;
	}

	@Override
	public void realmSet$saturated_fats(Double saturated_fats)
	{
		this.saturated_fats = saturated_fats;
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
	public void realmSet$trans_fatty_acids(String trans_fatty_acids)
	{
		this.trans_fatty_acids = trans_fatty_acids;
	}

	@Override
	public void realmSet$updated_at(String updated_at)
	{
		this.updated_at = updated_at;
	}

	@Override
	public void realmSet$vitamin_a(String vitamin_a)
	{
		this.vitamin_a = vitamin_a;
	}

	@Override
	public void realmSet$vitamin_b12(String vitamin_b12)
	{
		this.vitamin_b12 = vitamin_b12;
	}

	@Override
	public void realmSet$vitamin_b6(String vitamin_b6)
	{
		this.vitamin_b6 = vitamin_b6;
	}

	@Override
	public void realmSet$vitamin_c(String vitamin_c)
	{
		this.vitamin_c = vitamin_c;
	}

	@Override
	public void realmSet$vitamin_d(String vitamin_d)
	{
		this.vitamin_d = vitamin_d;
	}

	@Override
	public void realmSet$vitamin_e(String vitamin_e)
	{
		this.vitamin_e = vitamin_e;
	}

	@Override
	public void realmSet$weight(String weight)
	{
		this.weight = weight;
	}

	@Override
	public void realmSet$zinc(String zinc)
	{
		this.zinc = zinc;
	}
}
