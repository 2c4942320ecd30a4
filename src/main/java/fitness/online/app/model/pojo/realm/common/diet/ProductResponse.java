/*
 * Wraps one Product, read through getProduct and null until something assigns it.
 */
package fitness.online.app.model.pojo.realm.common.diet;

public class ProductResponse {
        Product product;

        public Product getProduct() {
                return product;
        }
}
