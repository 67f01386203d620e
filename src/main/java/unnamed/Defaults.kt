/*
 * Declares Defaults as an empty singleton object with no members.
 */
package unnamed

object Defaults
