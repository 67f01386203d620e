// Stand-in for the desugared java.util.function.DoubleUnaryOperator, which no registry serves in that form.
package j$.util.function;

/**
 * Lacks the real compose, andThen and identity.
 */
public interface DoubleUnaryOperator {
	double applyAsDouble(double operand);
}
