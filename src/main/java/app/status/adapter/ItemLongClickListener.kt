/*
 * A long press on a media item either opens a contextual action mode or, if one is already open,
 * toggles that item's selection. SelectionActionCallback runs the mode: it inflates the menu,
 * shares or saves the selected files, toggles select-all, and resets everything when the mode
 * ends. Both classes share state on the adapter (selectedItems, selectionMode, selectAll, dialog)
 * and the global slots ImageListAdapter.actionMode and AppState.menu. onCreateActionMode must
 * store the menu in AppState.menu before onPrepareActionMode changes its icons.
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
import com.daimajia.numberprogressbar.NumberProgressBar
import com.pelvavex.savevideos.deleted.R
import app.media.fragments.StatusViews
import app.media.model.MediaFile
import app.media.task.StatusStorage
import app.media.task.StatusUtils
import app.ui.AppState
import app.status.holder.VideoViewHolder
import app.util.HelperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each instance is bound to one holder and its item, so toggling only touches that row's overlay
 * and that item's flag.
 */
class ItemLongClickListener(private val adapter: ImageListAdapter, private val holder: VideoViewHolder, private val item: MediaFile) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // The first long press starts the mode, and the callback selects the pressed item. Later
        // presses toggle the item right here.
        if (!adapter.selectionMode) {
            val selectionActionCallback = SelectionActionCallback(adapter, holder, item)
            (v.context as AppCompatActivity).startActionMode(selectionActionCallback)
        }else {
            // The overlay's visibility is the row's selection state. Showing it adds the item to
            // selectedItems, and hiding it removes the item, so the view and the set stay in step.
            if (holder.selectedOverlay.visibility == View.GONE) {
                holder.selectedOverlay.visibility = View.VISIBLE
                holder.selectedIcon.visibility = View.VISIBLE
                item.selected = true
                adapter.selectedItems.add(item)
            } else {
                holder.selectedOverlay.visibility = View.GONE
                holder.selectedIcon.visibility = View.GONE
                item.selected = false
                adapter.selectedItems.remove(item)
            }

            // After every toggle, the new selection is passed to the view model so the mode title
            // can show the new count.
            HelperUtils.reportSize(adapter.selectedItems, adapter.viewModel)

            // Menu item 2 shows the outline select-all icon while the selection is partial and the
            // filled one when it covers the list. For example, 4 of 5 selected gives the outline
            // icon, and 5 of 5 gives the filled one.
            if(adapter.selectedItems.size != adapter.imageList.size){
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all)
            }

            if(adapter.selectedItems.size == adapter.imageList.size) {
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill)
            }


        }
        // Returning true consumes the long press, so no ordinary click is sent after it.
        return true

    }

    /**
     * The holder and item are those of the press that opened the mode. The share MIME type and the
     * first toggle in onPrepareActionMode come from them.
     */
    class SelectionActionCallback internal constructor(private val adapter: ImageListAdapter, private val holder: VideoViewHolder, private val item: MediaFile):ActionMode.Callback{
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            // The mode is kept in a static field so other code can finish it, such as the save
            // coroutine and the share branch.
            ImageListAdapter.actionMode = actionMode
            AppState.menu = menu
            ImageListAdapter.actionMode!!.menuInflater.inflate(R.menu.menu, menu)
            return true
        }

        /**
         * The framework calls this after onCreateActionMode and again whenever the mode is
         * invalidated. Each call toggles the pressed item again.
         */
        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            ImageListAdapter.actionMode = actionMode
            adapter.selectionMode = true
            HelperUtils.setMenuItemIcon(AppState.menu , 1, R.drawable.ic_baseline_download_24)

            // With a one-item list, this first selection already covers everything, so the
            // select-all icon starts filled.
            if (adapter.imageList.size == 1) {
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill)
            }

            // Swipe-to-refresh is turned off while items are selected. onDestroyActionMode turns
            // it back on.
            StatusViews.refreshLayout!!.isEnabled = false
            if (holder.selectedOverlay.visibility == View.GONE) {
                holder.selectedOverlay.visibility = View.VISIBLE
                holder.selectedIcon.visibility = View.VISIBLE
                item.selected = true
                adapter.selectedItems.add(item)

            } else {
                holder.selectedOverlay.visibility = View.GONE
                holder.selectedIcon.visibility = View.GONE
                item.selected = false
                adapter.selectedItems.remove(item)
            }
            HelperUtils.reportSize(adapter.selectedItems, adapter.viewModel)
            // The adapter's context is cast to a LifecycleOwner, so the observer detaches with
            // that activity. The cast throws if the context is anything else.
            adapter.viewModel!!.messages.observe(
                adapter.context as LifecycleOwner,
                ImageListSelectionTitleObserver.INSTANCE
            )
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
            ImageListAdapter.actionMode = mode
            when(menuItem.itemId){
                R.id.share_files ->{
                    val imageUris = ArrayList<Uri>()
                    val intent1 = Intent(Intent.ACTION_SEND_MULTIPLE)
                    // The MIME type comes from the pressed item alone and applies to every shared
                    // file, even if the selection mixes videos and images.
                    intent1.type = if (item.isMp4) "video/mp4" else "image/jpg"
                    for (shareItem in adapter.selectedItems) {

                        // Each file becomes a content URI through FileProvider. The authority is
                        // the package name plus ".fileprovider", which must match the provider
                        // declared in the manifest.
                        imageUris.add(
                            FileProvider.getUriForFile(adapter.context!!.applicationContext,
                                adapter.context?.packageName + ".fileprovider",
                                shareItem.file
                            )
                        )
                    }

                    intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                    adapter.context!!.startActivity(Intent.createChooser(intent1, "Share image"))
                    // Finishing the mode runs onDestroyActionMode, which clears the selection
                    // after the chooser has been launched.
                    ImageListAdapter.actionMode!!.finish()
                    return true
                }

                R.id.menu_download -> {
                    // An empty selection shows an error toast instead of opening the progress
                    // dialog.
                    if (adapter.selectedItems.isNotEmpty()) {
                        val dialogBuilder = AlertDialog.Builder(adapter.context)
                        val layoutView = LayoutInflater.from(adapter.context).inflate(R.layout.delete_items_dialog, null)
                        val titleView = layoutView.findViewById<View>(R.id.textViewDownloading) as TextView
                        val progressBar = layoutView.findViewById<View>(R.id.progressBarDownload) as NumberProgressBar
                        dialogBuilder.setView(layoutView)
                        // The dialog is kept on the adapter so the coroutine can cancel it. It
                        // cannot be dismissed by a tap or by the back key, so it stays up until
                        // saving ends.
                        adapter.dialog = dialogBuilder.show()
                        adapter.dialog!!.setCanceledOnTouchOutside(false)
                        adapter.dialog!!.setCancelable(false)
                        // Saving runs off the main thread, and every progress change is posted to
                        // Main. Example: with 3 files, the second pass shows "Downloaded 2 of 3
                        // files" and progress 2 of 3.
                        CoroutineScope(Dispatchers.IO).launch {
                            var i = 0
                            // The total is read once before the loop, and it sets both the bar's
                            // maximum and the "of N" in the title.
                            val total = adapter.selectedItems.size
                            withContext(Dispatchers.Main) {
                                progressBar.progress = 0
                                progressBar.max = total
                            }
                            for (saveItem in adapter.selectedItems) {
                                i++
                                StatusStorage.saveStatus(saveItem, adapter.context!!, adapter.container)
                                withContext(Dispatchers.Main) {
                                    progressBar.progress = i
                                    titleView.text = "Downloaded $i of $total files"
                                }
                            }
                            withContext(Dispatchers.Main) {
                                adapter.dialog?.cancel()
                                // AppState.statusSaved is read only after every save has run, and
                                // it picks the toast. The success toast counts the selectedItems
                                // set, which is still intact because the mode has not yet been
                                // finished.
                                val toast = if (AppState.statusSaved) {
                                    Toast.makeText(
                                        adapter.context,
                                        "${adapter.selectedItems.size} Files Saved Successfully!",
                                        Toast.LENGTH_SHORT
                                    )
                                }else {
                                    Toast.makeText(
                                        adapter.context,
                                        "All or some of selected file(s) has been already saved.",
                                        Toast.LENGTH_LONG
                                    )
                                }
                                toast.show()
                                // The status view is refreshed before the mode is finished. Ending
                                // the mode then clears the selection and rebinds the rows.
                                StatusUtils.updateStatusView()
                                ImageListAdapter.actionMode!!.finish()
                            }
                        }

                    }else {
                        Toast.makeText(adapter.context, "Error!", Toast.LENGTH_SHORT).show()

                    }
                    return true
                }
                R.id.menu_select_all -> {
                    AppState.isProcessing = false
                    // If everything is already selected, this clears the selection. Otherwise it
                    // replaces it with the whole list. A count of 0 then ends the mode, through the
                    // title observer.
                    if (adapter.selectedItems.size == adapter.imageList.size) {
                        // Clearing also sets selectionMode to false, but the action mode itself
                        // stays open here.
                        menuItem.setIcon(R.drawable.ic_select_all)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        adapter.selectedItems.clear()
                        adapter.selectAll = false
                        adapter.selectionMode = false
                    }else {
                        // The selection is cleared before addAll, so items that were already
                        // selected are not added a second time.
                        menuItem.setIcon(R.drawable.fill_select_all_fill)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        adapter.selectedItems.clear()
                        adapter.selectAll = true
                        adapter.selectedItems.addAll(adapter.imageList)
                    }
                    HelperUtils.reportSize(adapter.selectedItems, adapter.viewModel)

                    // Every row is rebound so that the overlays match the new selection.
                    adapter.notifyDataSetChanged()
                    return true
                }


                else -> return true
            }
        }

        /**
         * Runs however the mode ends. It empties the selection, leaves selection mode and drops
         * the select-all flag, so the next long press starts a new mode.
         */
        override fun onDestroyActionMode(actionMode: ActionMode) {
            adapter.selectedItems.clear()
            adapter.selectAll = false
            adapter.selectionMode = false

            // The selected flag is reset on every item in the list, not only on those in
            // selectedItems.
            for (disposableFile in adapter.imageList){
                disposableFile.selected = false
            }
            // The refresh layout must still exist here, because the non-null assertion throws
            // otherwise.
            StatusViews.refreshLayout!!.isEnabled = true
            adapter.notifyDataSetChanged()
        }

    }


}
