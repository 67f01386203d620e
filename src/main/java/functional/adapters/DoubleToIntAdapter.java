/*
 * Adapts a java.util.function.DoubleToIntFunction to the j$ desugared interface. wrap returns null
 * for null and otherwise returns an adapter whose applyAsInt forwards each value unchanged.
 */
package functional.adapters;

import java.util.function.DoubleToIntFunction;

public final class DoubleToIntAdapter implements j$.util.function.DoubleToIntFunction {

    final DoubleToIntFunction function;

    private DoubleToIntAdapter(DoubleToIntFunction function) {
        this.function = function;
    }

    public static j$.util.function.DoubleToIntFunction wrap(DoubleToIntFunction function) {
        return function == null
                ? null
                : new DoubleToIntAdapter(function);
    }

    @Override
    public int applyAsInt(double value) {
        return this.function.applyAsInt(value);
    }
}
