/*
 * Handles long presses on items in the video list. The first long press starts a contextual action
 * mode. Later long presses add or remove one item from the adapter's selection. The callback marks
 * the pressed item, changes menu icons by index through AppState.menu, disables
 * TabViews.refreshLayout and reports the selection size to the adapter's viewModel. Its menu can
 * share the selected files through a FileProvider, save them on an IO coroutine while a modal
 * dialog shows progress, or toggle select all. Ending the mode clears every selection flag. Shared
 * state lives on the adapter and in the static VideoListAdapter.actionMode and AppState.menu.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import app.media.fragments.TabViews
import app.media.model.MediaFile
import app.media.task.StatusStorage
import app.media.task.StatusUtils
import app.status.holder.VideoViewHolder
import app.ui.AppState
import app.util.HelperUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import com.pelvavex.savevideos.deleted.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectLongClickListener(private val adptr: VideoListAdapter,
                              private val holder: VideoViewHolder,
                              private val item: MediaFile)
    : View.OnLongClickListener {

    /**
     * Returning true consumes the long press in both branches.
     */
    override fun onLongClick(view: View):Boolean {

        // Outside selection mode the pressed item is not toggled here, because the new callback's
        // onPrepareActionMode toggles it and sets selectionMode.
        if(!adptr.selectionMode) {

            val callback = ActionModeCallback(adptr, holder, item)
            (view.context as AppCompatActivity).startActionMode(callback)

        } else {

            // The overlay's visibility serves as the item's current selection state, with GONE
            // meaning unselected. Both branches change overlay, icon, item.selected and set
            // membership together so they stay in step.
            if(holder.selectedOverlay.visibility==View.GONE) {

                holder.selectedOverlay.visibility = View.VISIBLE
                holder.selectedIcon.visibility = View.VISIBLE
                item.selected = true
                adptr.selectedItems.add(item)

            } else {

                holder.selectedOverlay.visibility = View.GONE
                holder.selectedIcon.visibility = View.GONE
                item.selected = false
                adptr.selectedItems.remove(item)
            }

            // viewModel is force-unwrapped, so the adapter must have it set before any selection
            // happens.
            HelperUtils.reportSize(adptr.selectedItems, adptr.viewModel!!)

            // Menu item index 2 shows the filled select-all icon only when the selection size
            // equals the list size. For example, 3 of 4 selected shows the outline icon and 4 of 4
            // shows the filled one.
            if(adptr.selectedItems.size != adptr.videoList.size)
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all)

            if(adptr.selectedItems.size == adptr.videoList.size)
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill)

        }
        return true
    }

    /**
     * Drives the action mode opened by a long press, and keeps the pressed holder and item so the
     * mode's first prepare can select them.
     */
    private class ActionModeCallback(private val adptr: VideoListAdapter,
                                     private val holder: VideoViewHolder,
                                     private val item: MediaFile)
        : ActionMode.Callback {

        /**
         * The menu must be inflated and stored in AppState.menu here, because onPrepareActionMode
         * and the long-press listener later set icons on it by index.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            VideoListAdapter.actionMode = mode
            AppState.menu = menu
            VideoListAdapter.actionMode!!.menuInflater.inflate(R.menu.menu, menu)
            return true
        }

        /**
         * Each call flips the pressed item's selection, using the overlay visibility as the
         * current state.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            VideoListAdapter.actionMode = mode
            adptr.selectionMode = true
            HelperUtils.setMenuItemIcon(AppState.menu, 1, R.drawable.ic_baseline_download_24)
            // With only one item in the list, selecting it already selects everything, so the
            // filled select-all icon is shown at once.
            if(adptr.videoList.size==1)
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill)
            // Pull-to-refresh stays disabled while selecting; onDestroyActionMode enables it
            // again.
            TabViews.refreshLayout!!.isEnabled = false

            if(holder.selectedOverlay.visibility==View.GONE) {

                holder.selectedOverlay.visibility = View.VISIBLE
                holder.selectedIcon.visibility = View.VISIBLE
                item.selected = true
                adptr.selectedItems.add(item)

            } else {

                holder.selectedOverlay.visibility = View.GONE
                holder.selectedIcon.visibility = View.GONE
                item.selected = false
                adptr.selectedItems.remove(item)
            }

            HelperUtils.reportSize(adptr.selectedItems, adptr.viewModel!!)
            // The adapter's context is cast to LifecycleOwner and force-unwrapped, so it must be
            // non-null and a LifecycleOwner such as an activity.
            adptr.viewModel!!.messages.observe((adptr.context as LifecycleOwner?)!!, VideoListSelectionTitleObserver.INSTANCE)

            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

            VideoListAdapter.actionMode = mode

            // These are assigned only in the download branch.
            val builder: AlertDialog.Builder
            val dialogView: View
            val textView: TextView
            val progressBar: com.daimajia.numberprogressbar.NumberProgressBar
            when(item.itemId) {

                R.id.share_files -> {
                    val uris = ArrayList<Uri?>()
                    val intentShareFile = Intent(Intent.ACTION_SEND_MULTIPLE)

                    // Inside this callback `item` is the MenuItem parameter, so `this.item` is the
                    // long-pressed MediaFile. The MIME type comes from that one file and applies
                    // to the whole selection.
                    intentShareFile.type = if(this.item.isMp4) "video/mp4" else "image/jpg" //VIDEO OR SELECTED IMAGE

                    for(media in adptr.selectedItems) {
                        // Each selected file becomes a content URI under the authority packageName
                        // + ".fileprovider". FileProvider throws if no provider with that
                        // authority is configured.
                        uris.add(FileProvider.getUriForFile(adptr.context!!.applicationContext,
                                HelperUtils.appendTwoAndGet(StringBuilder(), adptr.context?.packageName, ".fileprovider"), media.file))
                    }

                    intentShareFile.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    adptr.context!!.startActivity(Intent.createChooser(intentShareFile, "Share image"))
                    // Finishing the mode runs onDestroyActionMode, which clears the selection
                    // after the chooser has been started.
                    VideoListAdapter.actionMode!!.finish()
                }

                R.id.menu_download -> {

                    if(adptr.selectedItems.isNotEmpty()) {

                        builder = AlertDialog.Builder(adptr.context)
                        dialogView = LayoutInflater.from(adptr.context).inflate(R.layout.delete_items_dialog, null)
                        textView = dialogView.findViewById<View>(R.id.textViewDownloading) as TextView
                        progressBar = dialogView.findViewById<View>(R.id.progressBarDownload) as NumberProgressBar

                        builder.setView(dialogView)
                        // The dialog cannot be dismissed by touch or back, so it stays until the
                        // coroutine cancels it.
                        adptr.dialog = builder.show()
                        adptr.dialog!!.setCanceledOnTouchOutside(false)
                        adptr.dialog!!.setCancelable(false)

                        // Saving runs on IO; every view update below switches to Main.
                        CoroutineScope(IO).launch {
                            var counter = 0
                            // max is taken once before the loop. For example, with 5 selected
                            // files the bar runs 1 to 5 and shows "Downloaded 3 of 5 files" after
                            // the third save.
                            val max = adptr.selectedItems.size

                            withContext(Main) {
                                progressBar.progress = 0
                                progressBar.max = max
                            }
                            for(status in adptr.selectedItems) {
                                counter++
                                StatusStorage.saveStatus(status, adptr.context!!, adptr.container)
                                withContext(Main) {
                                    progressBar.progress = counter
                                    textView.text = "Downloaded $counter of $max files"
                                }
                            }

                            withContext(Main) {
                                adptr.dialog?.cancel()
                                // AppState.statusSaved, read after all saves, chooses between the
                                // success message and the already-saved message.
                                val toast = if(AppState.statusSaved)
                                    Toast.makeText(adptr.context, "${adptr.selectedItems.size} Files Saved Successfully!", Toast.LENGTH_SHORT)
                                else
                                    Toast.makeText(adptr.context, "All or some of selected file(s) has been already saved.", Toast.LENGTH_LONG)

                                toast.show()
                                StatusUtils.updateStatusView()
                                // The toast reads selectedItems.size before this finish clears the
                                // selection.
                                VideoListAdapter.actionMode!!.finish()
                            }
                        }
                    } else
                        Toast.makeText(adptr.context, "Error!", Toast.LENGTH_SHORT).show()
                }

                R.id.menu_select_all -> {

                    AppState.isProcessing = false

                    // When every item is already selected, this clears the selection and sets
                    // selectionMode to false while the action mode stays open. Otherwise the
                    // selection is replaced by the whole videoList.
                    if(adptr.selectedItems.size == adptr.videoList.size) {

                        item.setIcon(R.drawable.ic_select_all)
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        adptr.selectedItems.clear()
                        adptr.selectAll = false
                        adptr.selectionMode = false

                    } else {

                        item.setIcon(R.drawable.fill_select_all_fill)
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                        adptr.selectedItems.clear()
                        adptr.selectAll = true
                        adptr.selectedItems.addAll(adptr.videoList)
                    }
                    HelperUtils.reportSize(adptr.selectedItems, adptr.viewModel!!)

                    // A full rebind lets the item views redraw their overlays from the changed
                    // selection and selectAll flag.
                    adptr.notifyDataSetChanged()
                }
            }

            return true
        }

        /**
         * Runs when the mode ends, whether by finish() after share or save, or by the user closing
         * it.
         */
        override fun onDestroyActionMode(mode: ActionMode) {

            adptr.selectedItems.clear()
            adptr.selectAll = false
            adptr.selectionMode = false

            // Clearing selectedItems alone would leave MediaFile.selected set, so every item's
            // flag is reset before rebinding.
            for(mediaFile in adptr.videoList)
                mediaFile.selected = false

            TabViews.refreshLayout!!.isEnabled = true
            adptr.notifyDataSetChanged()
        }
    }
}
