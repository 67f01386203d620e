/*
 * Pairs a found file with its FileLocation, which FileViewHolder changes in place on recover.
 */
package midania.photo.recovery

import java.io.File

data class FileModel(
    var file: File,
    var location: FileLocation
)
