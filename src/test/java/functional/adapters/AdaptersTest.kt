package functional.adapters

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class AdaptersTest {

    @Test
    fun nullStaysNullAndFunctionsAreWrappedAndForwarded() {
        assertNull(DoubleUnaryAdapter.wrap(null))
        assertNull(DoubleToIntAdapter.wrap(null))
        assertNull(DoubleToLongAdapter.wrap(null))
        assertEquals(7.0, DoubleUnaryAdapter.wrap { it * 2 }.applyAsDouble(3.5), 0.0)
        assertEquals(3, DoubleToIntAdapter.wrap { it.toInt() }.applyAsInt(3.7))
        assertEquals(4L, DoubleToLongAdapter.wrap { Math.round(it) }.applyAsLong(3.7))
    }

    @Test
    fun aDelegatingOperatorGivesBackItsDelegate() {
        val delegating = object : DelegatingDoubleUnaryOperator() {
            override fun applyAsDouble(operand: Double) = operand
        }
        assertNull(DoubleUnaryAdapter.wrap(delegating))
        val delegate = `j$`.util.function.DoubleUnaryOperator { it + 1 }
        delegating.delegate = delegate
        assertSame(delegate, DoubleUnaryAdapter.wrap(delegating))
    }
}
