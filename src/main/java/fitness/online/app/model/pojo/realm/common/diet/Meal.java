/*
 * A Realm record for a meal: a time string and a list of products, keyed by a boxed Integer id
 * that has no public setter. isDraft is marked @Ignore, so Realm does not store it. It starts
 * false in both constructors and comes back false whenever the meal is read back from Realm.
 */
package fitness.online.app.model.pojo.realm.common.diet;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_diet_MealRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class Meal extends RealmObject implements fitness_online_app_model_pojo_realm_common_diet_MealRealmProxyInterface {

    /**
     * A boxed key, so it stays null until realmSet$id is called.
     */
    @PrimaryKey
    private Integer id;
    private String time;
    private RealmList<Product> products;
    @Ignore
    private boolean isDraft;

    public Meal() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        isDraft = false;
    }

    /**
     * Only time is set here, so products stays null until setProducts runs.
     */
    public Meal(String time) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        isDraft = false;
        realmSet$time(time);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public String getTime() {
        return realmGet$time();
    }

    /**
     * Returns the stored list itself, or null when none has been set.
     */
    public List<Product> getProducts() {
        return realmGet$products();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    /**
     * Swaps in a new empty RealmList and copies the entries, so passing two products leaves
     * exactly those two and drops any earlier ones. A null argument fails at addAll.
     */
    public void setProducts(List<Product> products) {
        realmSet$products(new RealmList<>());
        realmGet$products().addAll(products);
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$products() {
        return products;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$products(RealmList products) {
        this.products = products;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }
}
