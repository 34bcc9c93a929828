/*
 * Callback for the contextual action mode started by a long press. It keeps the adapter's
 * selection list and flags, the static activeActionMode and AppState.menu in step.
 * onCreateActionMode inflates and records the menu, and onPrepareActionMode, which Android calls
 * after it, toggles the pressed item and disables pull-to-refresh. onActionItemClicked handles
 * download, select all and share, and onDestroyActionMode resets every piece of selection state
 * when the mode ends.
 */
package app.status.adapter

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.media.fragments.TabViews
import app.status.adapter.VideoStatusAdapter.Companion.activeActionMode
import app.status.holder.VideoViewHolder
import app.ui.AppState
import app.util.HelperUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * holder and video are the row that was long-pressed to start the mode; video also decides the
 * share MIME type.
 */
class VideoActionModeCallback(
    private val adapter: VideoStatusAdapter,
    private val holder: VideoViewHolder,
    private val video: ImageVideoUriModel
) : ActionMode.Callback {
    /**
     * activeActionMode is refreshed on each click so FinishDownloadCoroutine and the share branch
     * can finish this mode. The method returns true for any item id, including ones not matched
     * below.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        activeActionMode = mode
        when (item.itemId) {
            R.id.menu_download -> {
                // download selected files
                if (adapter.selectedVideos.isNotEmpty()) {
                    // The dialog comes from the delete_items_dialog layout, whose text view and
                    // progress bar DownloadFilesCoroutine updates during the saves.
                    val alertDialog = AlertDialog.Builder(adapter.context)
                    val view = LayoutInflater.from(adapter.context)
                        .inflate(R.layout.delete_items_dialog, null)
                    val textViewDownloading = view.findViewById<TextView>(R.id.textViewDownloading)
                    val progressBar = view!!.findViewById<NumberProgressBar>(R.id.progressBarDownload)
                    alertDialog.setView(view)

                    adapter.dialog = alertDialog.show()
                    // The user cannot dismiss the dialog; only FinishDownloadCoroutine's cancel
                    // closes it, after the last save.
                    adapter.dialog!!.setCanceledOnTouchOutside(false)
                    adapter.dialog!!.setCancelable(false)
                    // The saves run on the IO dispatcher, and the coroutine itself switches back
                    // to Main for each view update.
                    CoroutineScope(Dispatchers.IO).launch {
                        DownloadFilesCoroutine(
                            progressBar, adapter, textViewDownloading
                        ).run()
                    }
                } else {
                    // With nothing selected, no dialog or save starts; only this toast appears.
                    Toast.makeText(
                        adapter.context,
                        "Error!", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.menu_select_all -> {
                // Clearing isProcessing stops onCreateViewHolder from fading in rows during the
                // rebind below.
                AppState.isProcessing = false
                // Toggle the selection state of the video
                if (adapter.selectedVideos.size == adapter.videoList.size) {
                    // if all videos are selected, deselect all
                    item.setIcon(R.drawable.ic_select_all)
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    // With everything already selected, this clears the selection and leaves
                    // selection mode; the count of 0 then ends the mode, through the title observer.
                    adapter.selectedVideos.clear()
                    adapter.allSelected = false
                    adapter.inSelectionMode = false
                } else {
                    // if not all videos are selected, select all
                    // Update the "select all" menu icon
                    item.setIcon(R.drawable.fill_select_all_fill)
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    // Clearing first prevents duplicates, because the list allows them: with 2 of
                    // 5 selected, clear then addAll gives 5 entries, not 7.
                    adapter.selectedVideos.clear()
                    adapter.allSelected = true


                    // Add all media to the set of selected videos
                    adapter.selectedVideos.addAll(adapter.videoList)
                }
                // The reported size is either 0 or the full list length, matching the branch
                // taken.
                HelperUtils.reportSize(adapter.selectedVideos, adapter.viewModel!!)
                // A full rebind lets onBindViewHolder redraw every overlay: after select-all,
                // allSelected re-flags each item; after deselect-all, inSelectionMode is false, so
                // each row is unflagged.
                adapter.notifyDataSetChanged()
            }

            R.id.share_files -> {
                // share selected files
                val paths = ArrayList<Uri>()
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                // The MIME type is taken from the item that started the mode, not from each shared
                // file.
                intent.type = if (video.isVideo) "video/mp4" else "image/jpg"
                for (file in adapter.selectedVideos) {
                    paths.add(file.full_path)
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, paths)
                adapter.context!!.startActivity(Intent.createChooser(intent, "Share image"))
                // Ending the mode right after launching the chooser runs onDestroyActionMode,
                // which empties the selection.
                activeActionMode!!.finish()
            }
        }
        return true
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        activeActionMode = actionMode
        // The menu is stored so VideoLongClickListener and onPrepareActionMode can swap icons by
        // index later.
        AppState.menu = menu

        activeActionMode!!.menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * Runs however the mode ends. It clears isSelection on every item, not just the selected ones,
     * re-enables pull-to-refresh and rebinds so all overlays disappear.
     */
    override fun onDestroyActionMode(actionMode: ActionMode) {
        adapter.selectedVideos.clear()
        adapter.allSelected = false
        adapter.inSelectionMode = false
        adapter.videoList.forEach {
            it.isSelection = false
        }

        TabViews.refreshLayout!!.isEnabled = true
        adapter.notifyDataSetChanged()
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        activeActionMode = actionMode
        // Setting inSelectionMode here is what makes later long presses toggle items directly
        // instead of starting a new mode.
        adapter.inSelectionMode = true
        HelperUtils.setMenuItemIcon(
            AppState.menu!!,
            1, R.drawable.ic_baseline_download_24
        )


        // set "select all" menu item icon based on number of items in adapter
        if (adapter.videoList.size == 1) {
            // Index 2 is the select-all item. With a one-item list, the first selection already
            // covers everything, so its icon starts filled.
            HelperUtils.setMenuItemIcon(
                AppState.menu!!,
                2, R.drawable.fill_select_all_fill
            )
        }
        // onDestroyActionMode turns pull-to-refresh back on.
        TabViews.refreshLayout!!.isEnabled = false

        // Toggle the selection state of the item
        if (holder.selectedIcon.visibility == View.GONE) {
            // The check icon's visibility doubles as the selection state, so the same view both
            // shows and decides whether the item is selected.
            holder.selectedIcon.visibility = View.VISIBLE
            holder.selectedOverlay.visibility = View.VISIBLE
            video.isSelection = true
            adapter.selectedVideos.add(video)
        } else {
            holder.selectedIcon.visibility = View.GONE
            holder.selectedOverlay.visibility = View.GONE
            video.isSelection = false
            adapter.selectedVideos.remove(video)
        }
        HelperUtils.reportSize(adapter.selectedVideos, adapter.viewModel!!)
        // The observer is one shared INSTANCE registered with the adapter's context as lifecycle
        // owner, so that context must be a LifecycleOwner.
        adapter.viewModel!!.messages.observe(
            adapter.context as LifecycleOwner,
            VideoStatusSelectionTitleObserver.INSTANCE
        )
        return true
    }

}
