/*
 * Adapts a java.util.function.DoubleUnaryOperator to the j$ desugared interface. wrap returns null
 * for null. It returns the stored delegate for a DelegatingDoubleUnaryOperator, so a round trip
 * yields the original desugared operator rather than an adapter around an adapter. Anything else
 * is wrapped, and applyAsDouble forwards each operand.
 */
package functional.adapters;

import java.util.function.DoubleUnaryOperator;

public final class DoubleUnaryAdapter implements j$.util.function.DoubleUnaryOperator {

    final DoubleUnaryOperator operator;

    private DoubleUnaryAdapter(DoubleUnaryOperator operator) {
        this.operator = operator;
    }

    public static j$.util.function.DoubleUnaryOperator wrap(DoubleUnaryOperator operator) {
        if (operator == null) return null;

        // An operator that already wraps a desugared one is unwrapped instead of wrapped again
        return (operator instanceof DelegatingDoubleUnaryOperator)
                ? ((DelegatingDoubleUnaryOperator)operator).delegate
                : new DoubleUnaryAdapter(operator);
    }

    @Override
    public double applyAsDouble(double operand) {
        return this.operator.applyAsDouble(operand);
    }
}
