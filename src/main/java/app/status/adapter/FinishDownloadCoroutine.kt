/*
 * Closes a download run on the main thread. It dismisses the progress dialog, picks a toast from
 * the shared AppState.statusSaved flag, refreshes the status view and ends the action mode.
 */
package app.status.adapter

import android.widget.Toast
import app.media.task.StatusUtils
import app.ui.AppState

/**
 * shows the result of the download and closes the action mode
 */
class FinishDownloadCoroutine(private val adapter: VideoStatusAdapter) {
    fun run() {
        adapter.dialog?.cancel()
        if (AppState.statusSaved) {
            // The count is read before the mode is finished below, because onDestroyActionMode
            // empties selectedVideos.
            Toast.makeText(
                adapter.context,
                "${adapter.selectedVideos.size} Files Saved Successfully!",
                Toast.LENGTH_SHORT
            ).show()
        } else
            Toast.makeText(
                adapter.context,
                "All or some of selected file(s) has been already saved.", Toast.LENGTH_LONG
            )
                .show()
        StatusUtils.updateStatusView()
        VideoStatusAdapter.activeActionMode!!.finish()
    }
}
