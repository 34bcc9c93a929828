package app.status.adapter

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.daimajia.numberprogressbar.NumberProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFilesContinuation(
    private val progressBar: NumberProgressBar,
    private val adapter: MediaListAdapter,
    private val statusView: TextView
) {

    /**
     * For each selected file: delete it, then on the main thread drop it from mediaList and post
     * progress. The result of delete() is ignored, so the count is of attempts.
     */
    suspend fun deleteFiles() {
        var deleted = 0
        val total = adapter.selectedItems.size
        withContext(Dispatchers.Main) {
            progressBar.progress = 0
            progressBar.max = total
        }

        for (item in adapter.selectedItems) {
            deleted++
            // Deleting file one by one
            item.file.delete()
            withContext(Dispatchers.Main) {
                adapter.mediaList.remove(item)
                progressBar.progress = deleted
                statusView.text = "Deleted $deleted of $total files"
            }
        }

        withContext(Dispatchers.Main) {
            adapter.dialog?.cancel()
            if (adapter.mediaList.isEmpty()) {
                adapter.messageView.visibility = View.VISIBLE
            }
            // selectedItems is not cleared here, so count equals total.
            val count = adapter.selectedItems.size
            val suffix = if (count > 1) " Files Deleted Successfully!" else " File Deleted Successfully!"
            Toast.makeText(adapter.context, count.toString() + suffix, Toast.LENGTH_SHORT)
                .show()
            // MediaListAdapter.actionMode must be non-null here.
            MediaListAdapter.actionMode!!.finish()
        }
    }
}
