/*
 * A Realm record for one product entry: its own int id, a post_product_id reference, a title, a
 * portion amount and a comment. The comment starts as an empty string rather than null. Public
 * setters exist only for comment and portion; id, title and post_product_id change only through
 * the realmSet$ accessors. The second constructor chains to the first, so both get proxy context
 * injection and the empty comment.
 */
package fitness.online.app.model.pojo.realm.common.diet;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_diet_ProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Product extends RealmObject
        implements fitness_online_app_model_pojo_realm_common_diet_ProductRealmProxyInterface {

        /**
         * A primitive int key, left at 0 by both constructors.
         */
        @PrimaryKey
        private int id;
        private int post_product_id;
        private String title;
        private double product_portion;
        private String comment;

        public Product() {
                if (this instanceof RealmObjectProxy) {
                        ((RealmObjectProxy) this).realm$injectObjectContext();
                }
                // Starts comment as an empty string, so getComment returns "" rather than null on
                // a new product.
                realmSet$comment("");
        }

        public Product(int post_product_id, double product_portion) {
                // Chaining to this() injects the proxy context and the empty comment before the
                // two values are set. id then stays 0 and title stays null.
                this();
                realmSet$post_product_id(post_product_id);
                realmSet$product_portion(product_portion);
        }

        public String getComment() {
                return realmGet$comment();
        }

        public int getId() {
                return realmGet$id();
        }

        public int getPost_product_id() {
                return realmGet$post_product_id();
        }

        public double getProduct_portion() {
                return realmGet$product_portion();
        }

        public String getTitle() {
                return realmGet$title();
        }

        public void setComment(String comment) {
                realmSet$comment(comment);
        }

        public void setProduct_portion(double product_portion) {
                realmSet$product_portion(product_portion);
        }

        @Override
        public String realmGet$comment() {
                return comment;
        }

        @Override
        public int realmGet$id() {
                return id;
        }

        @Override
        public int realmGet$post_product_id() {
                return post_product_id;
        }

        @Override
        public double realmGet$product_portion() {
                return product_portion;
        }

        @Override
        public String realmGet$title() {
                return title;
        }

        @Override
        public void realmSet$comment(String comment) {
                this.comment = comment;
        }

        @Override
        public void realmSet$id(int id) {
                this.id = id;
        }

        @Override
        public void realmSet$post_product_id(int post_product_id) {
                this.post_product_id = post_product_id;
        }

        @Override
        public void realmSet$product_portion(double product_portion) {
                this.product_portion = product_portion;
        }

        @Override
        public void realmSet$title(String title) {
                this.title = title;
        }
}
