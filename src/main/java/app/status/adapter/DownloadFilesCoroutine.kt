/*
 * Saves every item in the adapter's selected list one at a time, on whichever dispatcher calls
 * run. It switches to the main thread only to update the progress dialog and, once the loop ends,
 * to hand off to FinishDownloadCoroutine.
 */
package app.status.adapter

import android.widget.TextView
import app.media.task.StatusUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * coroutine to download the selected files
 */
class DownloadFilesCoroutine(
    private val progressBar: NumberProgressBar,
    private val adapter: VideoStatusAdapter,
    private val textViewDownloading: TextView
) {
    suspend fun run() {
        var currentProgress = 0
        // maxProgress is read once, so the bar's maximum is the selection count at the start.
        // currentProgress goes up before each save, so with 3 items the dialog reads 1, 2, then 3
        // of 3.
        val maxProgress = adapter.selectedVideos.size
        withContext(Dispatchers.Main) {
            progressBar.progress = 0
            progressBar.max = maxProgress
        }
        adapter.selectedVideos.forEach { video ->
            currentProgress++
            adapter.context?.let {
                StatusUtils.saveStatus(
                    video, it
                )
            }
            // update the activity with the current progress
            withContext(Dispatchers.Main) {
                DownloadProgressCoroutine(
                    progressBar,
                    currentProgress, textViewDownloading, maxProgress
                ).run()
            }
        }

        // notify the user that the task is complete
        withContext(Dispatchers.Main) {
            FinishDownloadCoroutine(adapter).run()
        }

    }
}
