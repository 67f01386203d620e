package functional.adapters;

import java.util.function.DoubleUnaryOperator;

/**
 * A DoubleUnaryOperator backed by a desugared operator, which
 * DoubleUnaryAdapter.wrap returns directly instead of wrapping.
 */
public abstract class DelegatingDoubleUnaryOperator implements DoubleUnaryOperator {

    /**
     * Package-private and null by default; wrap returns it without a null check.
     */
    j$.util.function.DoubleUnaryOperator delegate;
}
