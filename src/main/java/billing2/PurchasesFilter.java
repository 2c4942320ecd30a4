/*
 * Collects the PurchasesResult elements of an Object array into a new ArrayList, keeping their
 * original order.
 */
package billing2;

import fitness.online.app.billing.BaseBillingManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;

// Keeps only the PurchasesResult entries of the combined results array.
public final class PurchasesFilter implements Function{
    public PurchasesFilter(){
    }

    @Override
    public final Object apply(Object value){
        Object[] results = (Object[])value;
        // The list is created fresh on each call, so separate calls never share a list.
        ArrayList list = new ArrayList<>();
        // Elements of other types and nulls are skipped, because instanceof is false for null. An
        // empty array yields an empty list.
        for(Object result : results){
            if(result instanceof BaseBillingManager.PurchasesResult){
                list.add((BaseBillingManager.PurchasesResult)result);
            }
        }
        return list;
    }
}
