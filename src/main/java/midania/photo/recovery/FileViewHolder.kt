/*
 * Renders one found image in a RecyclerView row and routes taps on the row to the delete or
 * recover callback supplied by the owner. bind chooses the mode from FileModel.location. NOMEDIA
 * rows get the deleted styling and recover on tap. All other rows show the plain image and delete
 * on tap.
 */
package midania.photo.recovery

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.recover.my.photos.R

import unnamed.DeletedImageTransformation

class FileViewHolder(itemView: View, private val onDeleteClick: (file: FileModel) -> Unit, private val onRecoverClick: (file: FileModel) -> Unit) : RecyclerView.ViewHolder(itemView){

    /**
     * Switches the model to GALLERY before the callback runs, so the caller already sees it as
     * recovered.
     */
    private fun onRecoverClicked(file: FileModel){
        file.location = FileLocation.GALLERY
        onRecoverClick(file)
    }

    private fun onDeleteClicked(file: FileModel){
        this.onDeleteClick(file)
    }

    fun bind(file: FileModel) {

        itemView.apply {
            // Clears whatever image a recycled holder still shows before Glide loads the new one.
            this.findViewById<SquareImageView>(R.id.image).setImageResource(0)
                this.findViewById<SquareImageView>(R.id.image).destroyDrawingCache()
            if (file.location == FileLocation.NOMEDIA) {
                Glide.with(this.findViewById<SquareImageView>(R.id.image))
                    .load(file.file.absoluteFile).transform(DeletedImageTransformation(75)).into(this.findViewById<SquareImageView>(R.id.image))
                this.findViewById<ImageView>(R.id.delete).visibility = View.GONE
                this.findViewById<ImageView>(R.id.recover).visibility = View.VISIBLE
                this.findViewById<SquareImageView>(R.id.image_deleted).visibility = View.VISIBLE
                // The whole row takes the tap, not the recover icon, and each bind replaces the
                // listener set by the previous bind.
                itemView.setOnClickListener { onRecoverClicked(file) }
            } else {
                Glide.with(this.findViewById<SquareImageView>(R.id.image)).load(file.file.absoluteFile)
                    .into(this.findViewById<SquareImageView>(R.id.image))
                this.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                this.findViewById<ImageView>(R.id.recover).visibility = View.GONE
                this.findViewById<SquareImageView>(R.id.image_deleted).visibility = View.GONE
                itemView.setOnClickListener { onDeleteClicked(file) }
            }
        }
    }

}
