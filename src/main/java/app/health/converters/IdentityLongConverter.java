/*
 * Unboxes the Long and boxes it again, returning a value equal to the input.
 */
package app.health.converters;

import androidx.health.connect.client.aggregate.AggregateMetric;

public final class IdentityLongConverter implements AggregateMetric.Converter.FromLong {

    @Override
    public final Object invoke(/* Long */ Object longValue) {
        return ((Long) longValue).longValue();
    }

}
