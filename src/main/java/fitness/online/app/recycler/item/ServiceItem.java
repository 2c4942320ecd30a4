/*
 * List item that wraps a single trainer Service, with no state of its own.
 */
package fitness.online.app.recycler.item;

import com.trimf.recycler.item.BaseItem;

import fitness.online.app.model.pojo.realm.common.trainer.Service;

public class ServiceItem extends BaseItem<Service> {

    public ServiceItem(Service data) {
        super(data);
    }
}
