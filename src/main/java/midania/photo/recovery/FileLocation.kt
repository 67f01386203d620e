/*
 * Tells whether a found file is shown as a normal gallery image or, as NOMEDIA, as a deleted one.
 */
package midania.photo.recovery

enum class FileLocation{
    GALLERY,
	NOMEDIA
}
