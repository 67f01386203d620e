package unnamed

/**
 * Returns a [Pair] containing the specified values.
 *
 * The returned pair is identical to the one created by the pair construction syntax `A to B`.
 */
public fun <A, B> pair(first: A, second: B): Pair<A, B> = Pair(first, second)
