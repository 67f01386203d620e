/*
 * Pins Kotlin standard library behaviour: coerceIn clamps to its bounds, reversed progressions are
 * empty rather than wrapping, and maxOf and minOf hold at the Long extremes.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {

    @Test
    fun coerceInKeepsInsideValuesAndClampsOthers() {
        assertEquals(2, 2.coerceIn(0, 3))
        assertEquals(0, (-1).coerceIn(0, 3))
        assertEquals(3, 5.coerceIn(0, 3))
        // A lower bound above the upper one is rejected rather than swapped.
        assertThrows(IllegalArgumentException::class.java) { 1.coerceIn(3, 0) }
    }

    @Test
    fun progressions() {
        assertEquals(listOf(5, 4, 3, 2), (5 downTo 2).toList())
        assertTrue((2 downTo 5).toList().isEmpty())
        assertEquals(listOf(0, 1, 2), (0 until 3).toList())
        // An end below the start gives an empty range, with no overflow.
        assertTrue((0 until Int.MIN_VALUE).isEmpty())
    }

    @Test
    fun maxOfAndMinOf() {
        assertEquals(3, maxOf(3, -3))
        assertEquals(-3, minOf(3, -3))
        assertEquals(Long.MAX_VALUE, maxOf(Long.MAX_VALUE, 1L))
        assertEquals(Long.MIN_VALUE, minOf(1L, Long.MIN_VALUE))
    }
}
