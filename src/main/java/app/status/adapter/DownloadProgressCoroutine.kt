/*
 * Writes one progress step into the download dialog: the bar takes the count as given and the
 * label reads, for example, "Downloaded 2 of 5 files". It touches views, so its caller runs it on
 * the main dispatcher.
 */
package app.status.adapter

import android.widget.TextView
import com.daimajia.numberprogressbar.NumberProgressBar

/**
 * coroutine to set progress bar and textview text of downloaded file
 */
class DownloadProgressCoroutine(
    private val progressBar: NumberProgressBar,
    private val currentProgress: Int,
    private val textViewDownloading: TextView,
    private val maxProgress: Int
) {
    fun run() {
        progressBar.progress = currentProgress
        textViewDownloading.text = StringBuilder("Downloaded ")
            .append(currentProgress).append(" of ")
            .append(maxProgress).append(" files")
            .toString()
    }
}
