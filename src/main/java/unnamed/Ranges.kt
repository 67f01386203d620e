package unnamed

/** Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimum: Int, maximum: Int): Int {
    // An empty range has no valid result, so this throws instead of picking a bound. Example:
    // 5.coerceIn(0, 3) returns 3.
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (this < minimum) return minimum
    if (this > maximum) return maximum
    return this
}

/** Returns a progression from this value down to the specified [to] value with step -1. */
public infix fun Int.downTo(to: Int): IntProgression {
    // Example: 5 downTo 2 yields 5, 4, 3, 2. If to is greater than this, the progression is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}

/** Returns a range from this value up to but excluding the specified [to] value. */
public infix fun Int.until(to: Int): IntRange {
    // For Int.MIN_VALUE, to - 1 would overflow to Int.MAX_VALUE, so the range is empty instead.
    // Example: 0 until 3 is 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

/**
 * Returns the largest value among all given values.
 */
public fun maxOf(a: Int, b: Int): Int {
    return if (a >= b) a else b
}

/**
 * Returns the largest value among all given values.
 */
public fun maxOf(a: Long, b: Long): Long {
    return if (a >= b) a else b
}

/**
 * Returns the smallest value among all given values.
 */
public fun minOf(a: Int, b: Int): Int {
    return if (a <= b) a else b
}

/**
 * Returns the smallest value among all given values.
 */
public fun minOf(a: Long, b: Long): Long {
    return if (a <= b) a else b
}
