// Stand-in for the desugared java.util.function.DoubleToLongFunction, which no registry serves in that form.
package j$.util.function;

public interface DoubleToLongFunction {
	long applyAsLong(double value);
}
