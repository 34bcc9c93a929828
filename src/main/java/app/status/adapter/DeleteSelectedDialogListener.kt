/*
 * Positive-button handler for deleting a MediaListAdapter's selection. It replaces the
 * confirmation dialog with a progress dialog that cannot be dismissed. The dialog's text view and
 * bar go to DeleteFilesContinuation, whose deleteFiles runs on a background coroutine.
 */
package app.status.adapter

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.daimajia.numberprogressbar.NumberProgressBar
import com.pelvavex.savevideos.deleted.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteSelectedDialogListener(private val adapter: MediaListAdapter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The confirmation dialog closes before the progress dialog takes its place.
        dialog.cancel()
        val txtDownloading: TextView
        val progressBarDownloading: NumberProgressBar
        // Inflated with a null parent because AlertDialog supplies the container through setView.
        val viewDAlert: View = LayoutInflater.from(adapter.context).inflate(R.layout.delete_items_dialog, null)
        val builderDialog = AlertDialog.Builder(adapter.context)
        txtDownloading = viewDAlert.findViewById(R.id.textViewDownloading)
        // These locals are non-null Kotlin types, so a layout without either id throws here,
        // before the coroutine starts.
        progressBarDownloading = viewDAlert.findViewById(R.id.progressBarDownload)
        builderDialog.setView(viewDAlert)
        // The shown dialog is kept on the adapter so other code can reach and dismiss it.
        adapter.dialog = builderDialog.show()
        // Neither an outside touch nor back can dismiss the progress dialog while the work runs.
        adapter.dialog!!.setCanceledOnTouchOutside(false)
        adapter.dialog!!.setCancelable(false)

        // Runs on Dispatchers.IO, off the main thread, in a scope tied to no lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteFilesContinuation(progressBarDownloading, adapter, txtDownloading).deleteFiles()
        }
    }
}
