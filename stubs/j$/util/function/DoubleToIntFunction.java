// Stand-in for the desugared java.util.function.DoubleToIntFunction, which no registry serves in that form.
package j$.util.function;

public interface DoubleToIntFunction {
	int applyAsInt(double value);
}
