package unnamed

/**
 * The type validateFrame takes; like Marker, it declares no members.
 */
interface Frame<T>
