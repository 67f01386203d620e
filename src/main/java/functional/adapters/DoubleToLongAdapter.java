/*
 * Adapts a java.util.function.DoubleToLongFunction to the j$ desugared interface. wrap maps null
 * to null and otherwise returns an adapter whose applyAsLong passes each value straight to the
 * wrapped function.
 */
package functional.adapters;

import java.util.function.DoubleToLongFunction;

public final class DoubleToLongAdapter implements j$.util.function.DoubleToLongFunction {

    final DoubleToLongFunction function;
    private DoubleToLongAdapter(DoubleToLongFunction function) {
        this.function = function;
    }

    public static j$.util.function.DoubleToLongFunction wrap(DoubleToLongFunction function) {
        return function == null
                ? null
                : new DoubleToLongAdapter(function);
    }

    @Override
    public long applyAsLong(double value) {
        return this.function.applyAsLong(value);
    }
}
