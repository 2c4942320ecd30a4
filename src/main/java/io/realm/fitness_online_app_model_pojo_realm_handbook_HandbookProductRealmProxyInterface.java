// Stands in for the proxy interface that Realm's annotation processor (not run in this build) generates for fitness.online.app.model.pojo.realm.handbook.HandbookProduct: one getter and setter per persisted field.
package io.realm;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.util.StringUtils;
import java.util.Locale;
import fitness.online.app.model.pojo.realm.handbook.*;

/**
 * Seven fields are boxed Doubles: calories, carbohydrates, cellulose, fats, glycemia_index,
 * proteins and saturated_fats. Every other field is a String. So arithmetic on values such as
 * calcium, iron or vitamin_c needs the caller to parse the text first and to handle text that does
 * not parse.
 */
public interface fitness_online_app_model_pojo_realm_handbook_HandbookProductRealmProxyInterface {
    String realmGet$antioxidant();

    void realmSet$antioxidant(String value);

    String realmGet$beta_carotene();

    void realmSet$beta_carotene(String value);

    String realmGet$calcium();

    void realmSet$calcium(String value);

    /**
     * The boxed Double can be null. Unboxing it to a double without a check throws
     * NullPointerException, and the same holds for each Double field here.
     */
    Double realmGet$calories();

    void realmSet$calories(Double value);

    Double realmGet$carbohydrates();

    void realmSet$carbohydrates(Double value);

    String realmGet$category_id();

    void realmSet$category_id(String value);

    Double realmGet$cellulose();

    void realmSet$cellulose(Double value);

    String realmGet$cholesterol();

    void realmSet$cholesterol(String value);

    String realmGet$created_at();

    void realmSet$created_at(String value);

    String realmGet$cuprum();

    void realmSet$cuprum(String value);

    String realmGet$density_of_calories_index();

    void realmSet$density_of_calories_index(String value);

    Double realmGet$fats();

    void realmSet$fats(Double value);

    Double realmGet$glycemia_index();

    void realmSet$glycemia_index(Double value);

    /**
     * id is a String here, while the training-day and tag models store an int id. So lookups of a
     * product by id compare text.
     */
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$inflammatory_factor();

    void realmSet$inflammatory_factor(String value);

    String realmGet$iron();

    void realmSet$iron(String value);

    String realmGet$language();

    void realmSet$language(String value);

    String realmGet$magnesium();

    void realmSet$magnesium(String value);

    /**
     * monounsaturated_fats and polyunsaturated_fats are Strings while saturated_fats is a Double.
     * Adding the three fat fields together needs the first two converted from text.
     */
    String realmGet$monounsaturated_fats();

    void realmSet$monounsaturated_fats(String value);

    String realmGet$natrium();

    void realmSet$natrium(String value);

    String realmGet$phosphorus();

    void realmSet$phosphorus(String value);

    String realmGet$polyunsaturated_fats();

    void realmSet$polyunsaturated_fats(String value);

    String realmGet$potassium();

    void realmSet$potassium(String value);

    Double realmGet$proteins();

    void realmSet$proteins(Double value);

    String realmGet$riboflavin();

    void realmSet$riboflavin(String value);

    Double realmGet$saturated_fats();

    void realmSet$saturated_fats(Double value);

    String realmGet$search();

    void realmSet$search(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$trans_fatty_acids();

    void realmSet$trans_fatty_acids(String value);

    String realmGet$updated_at();

    void realmSet$updated_at(String value);

    String realmGet$vitamin_a();

    void realmSet$vitamin_a(String value);

    String realmGet$vitamin_b12();

    void realmSet$vitamin_b12(String value);

    String realmGet$vitamin_b6();

    void realmSet$vitamin_b6(String value);

    String realmGet$vitamin_c();

    void realmSet$vitamin_c(String value);

    String realmGet$vitamin_d();

    void realmSet$vitamin_d(String value);

    String realmGet$vitamin_e();

    void realmSet$vitamin_e(String value);

    /**
     * weight is a String here, but the Measurement model stores a double and HandbookTag an int
     * under the same name. Do not assume the same meaning or type across models.
     */
    String realmGet$weight();

    void realmSet$weight(String value);

    String realmGet$zinc();

    void realmSet$zinc(String value);
}
