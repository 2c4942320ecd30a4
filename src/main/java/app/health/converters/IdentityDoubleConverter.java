/*
 * Unboxes the Double and boxes it again, so the result equals the input.
 */
package app.health.converters;

import androidx.health.connect.client.aggregate.AggregateMetric;

public final class IdentityDoubleConverter implements AggregateMetric.Converter.FromDouble {

    @Override
    public final Object invoke(/* Double */ Object doubleValue) {
        return ((Double) doubleValue).doubleValue();
    }

}
