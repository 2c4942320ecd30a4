/*
 * A Realm record for a diet: energy, protein, fat and carbohydrate totals, a course id, free
 * advice text and a list of meals. Only course_id and common_advices have public setters. The
 * totals, id and meals can be changed only through the realmSet$ accessors. getMeals never returns
 * null: it substitutes an empty list when no meal list is stored. Every public accessor goes
 * through realmGet$ or realmSet$, so a Realm-managed proxy can serve the stored values.
 */
package fitness.online.app.model.pojo.realm.common.diet;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_diet_DietRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class Diet extends RealmObject implements fitness_online_app_model_pojo_realm_common_diet_DietRealmProxyInterface {

        /**
         * A primitive int key, so a diet built here starts with id 0. The numeric totals likewise
         * start at 0 and the strings at null.
         */
        @PrimaryKey
        private int id;
        private double total_energy_value;
        private double protein_amount;
        private double fat_amount;
        private double carbohydrate_amount;
        private int course_id;
        private String common_advices;
        /**
         * Stays null until realmSet$meals assigns a list, which is the case getMeals guards
         * against.
         */
        private RealmList<Meal> meals;

        public Diet() {
                if (this instanceof RealmObjectProxy) {
                        ((RealmObjectProxy) this).realm$injectObjectContext();
                }
        }

        public int getId() {
                return realmGet$id();
        }

        public double getTotal_energy_value() {
                return realmGet$total_energy_value();
        }

        public double getProtein_amount() {
                return realmGet$protein_amount();
        }

        public double getFat_amount() {
                return realmGet$fat_amount();
        }

        public double getCarbohydrate_amount() {
                return realmGet$carbohydrate_amount();
        }

        public int getCourse_id() {
                return realmGet$course_id();
        }

        public void setCourse_id(int course_id) {
                realmSet$course_id(course_id);
        }

        public String getCommon_advices() {
                return realmGet$common_advices();
        }

        public void setCommon_advices(String common_advices) {
                realmSet$common_advices(common_advices);
        }

        /**
         * When meals is null, the method returns a new empty ArrayList, and anything added to it
         * is not kept on the diet. Otherwise it returns the stored RealmList itself, so changes
         * land on the record; Realm requires a write transaction for that when the record is
         * managed.
         */
        public List<Meal> getMeals() {
                return realmGet$meals() == null ? new ArrayList<>() : realmGet$meals();
        }

        /**
         * These accessors read and write the plain fields, and a Realm-managed proxy overrides
         * them with access to its stored values.
         */
        @Override
        public double realmGet$carbohydrate_amount() {
                return carbohydrate_amount;
        }

        @Override
        public String realmGet$common_advices() {
                return common_advices;
        }

        @Override
        public int realmGet$course_id() {
                return course_id;
        }

        @Override
        public double realmGet$fat_amount() {
                return fat_amount;
        }

        @Override
        public int realmGet$id() {
                return id;
        }

        @Override
        public RealmList realmGet$meals() {
                return meals;
        }

        @Override
        public double realmGet$protein_amount() {
                return protein_amount;
        }

        @Override
        public double realmGet$total_energy_value() {
                return total_energy_value;
        }

        @Override
        public void realmSet$carbohydrate_amount(double carbohydrate_amount) {
                this.carbohydrate_amount = carbohydrate_amount;
        }

        @Override
        public void realmSet$common_advices(String common_advices) {
                this.common_advices = common_advices;
        }

        @Override
        public void realmSet$course_id(int course_id) {
                this.course_id = course_id;
        }

        @Override
        public void realmSet$fat_amount(double fat_amount) {
                this.fat_amount = fat_amount;
        }

        @Override
        public void realmSet$id(int id) {
                this.id = id;
        }

        @Override
        public void realmSet$meals(RealmList meals) {
                this.meals = meals;
        }

        @Override
        public void realmSet$protein_amount(double protein_amount) {
                this.protein_amount = protein_amount;
        }

        @Override
        public void realmSet$total_energy_value(double total_energy_value) {
                this.total_energy_value = total_energy_value;
        }
}
