/*
 * Shows a list of FileModel items in a RecyclerView, inflating the item_search layout for each row
 * and passing the caller's delete and recover callbacks into every FileViewHolder. setItem
 * replaces the list without notifying observers, so the caller starts any redraw.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import midania.photo.recovery.FileModel
import midania.photo.recovery.FileViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.recover.my.photos.R

class FileListAdapter(val activity: Activity,
        private val onDeleteClick: (fileModel: FileModel) -> Unit,
        private val onRecoverClick: (fileModel: FileModel) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(activity)
    }

    private var files = arrayListOf<FileModel>()

    override fun getItemCount() = files.size

    /**
     * The cast holds because onCreateViewHolder creates only FileViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FileViewHolder).bind(files[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            FileViewHolder(inflater.inflate(R.layout.item_search, parent, false), onDeleteClick, onRecoverClick)



    /**
     * Keeps the caller's list by reference, so later edits to it change the rows the adapter
     * reports.
     */
    fun setItem(files: ArrayList<FileModel>) {
        this.files = files
    }


}
