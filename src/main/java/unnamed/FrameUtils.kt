/*
 * Declares a top-level function that accepts a Frame with any type argument.
 */
package unnamed

fun validateFrame(frame: Frame<*>) {
}
