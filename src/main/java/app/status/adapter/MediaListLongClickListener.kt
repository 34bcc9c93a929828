/*
 * Drives multi-select in the media list. A long press either starts an action mode, whose callback
 * makes the first selection, or, once the adapter is in selection mode, toggles the pressed row.
 * Selection state lives in three places that every path updates together: the holder's overlay and
 * icon visibility, the item's selected flag, and adapter.selectedItems. Each change reports the
 * count through HelperUtils.reportSize to the view model and updates the select-all icon at menu
 * index 2 through AppState.menu. The mode and menu are kept in static fields, so only the mode
 * started last is reachable.
 */
package app.status.adapter

import android.content.Intent
import android.net.Uri
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import app.media.fragments.StatusState
import app.media.model.MediaFile
import app.status.holder.VideoViewHolder
import app.ui.AppState
import app.util.HelperUtils
import com.pelvavex.savevideos.deleted.R

/**
 * The first long press starts an action mode. While selectionMode is true, a long press toggles
 * this item's selection instead.
 */
class MediaListLongClickListener(
    private val adapter: MediaListAdapter,
    private val holder: VideoViewHolder,
    private val item: MediaFile
) : View.OnLongClickListener {

    /**
     * Always returns true, so the long press is consumed and no click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        // selectionMode is false before any mode, after onDestroyActionMode, and after the
        // select-all branch deselects everything; each of these cases sends a long press here.
        if (!adapter.selectionMode) {
            // selectionMode becomes true in onPrepareActionMode, which also selects this first
            // item.
            val callback = ActionModeCallback(adapter, holder, item)
            (v.context as AppCompatActivity).startActionMode(callback)
        } else {
            // The overlay's visibility, not item.selected, decides the toggle direction. The flag
            // and selectedItems are then updated to match.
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
            // Reported after every toggle, so a deselect that brings the count to 0 is reported
            // too; viewModel must be non-null.
            HelperUtils.reportSize(adapter.selectedItems, adapter.viewModel!!)
            // Menu index 2 shows the filled icon only when every item is selected, e.g. 3 of 3.
            // Otherwise it shows the outline icon.
            if (adapter.selectedItems.size != adapter.mediaList.size) {
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all)
            }
            if (adapter.selectedItems.size == adapter.mediaList.size) {
                HelperUtils.setMenuItemIcon(
                    AppState.menu,
                    2,
                    R.drawable.fill_select_all_fill
                )
            }
        }
        return true
    }

    private class ActionModeCallback(
        private val adapter: MediaListAdapter,
        private val holder: VideoViewHolder,
        private val item: MediaFile
    ) : ActionMode.Callback {

        /**
         * The item parameter here is the tapped MenuItem and shadows the MediaFile property;
         * this.item below means the MediaFile.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Stored so DeleteFilesContinuation can finish the mode after deleting.
            MediaListAdapter.actionMode = mode

            when (item.itemId) {
                R.id.menu_download -> {
                    // adapter.context must be non-null here, as in the share branch.
                    val builder = AlertDialog.Builder(adapter.context!!)
                    builder.setTitle("Delete")
                    builder.setMessage("Are you sure you want to delete?")
                    // Confirming passes the work to DeleteSelectedDialogListener, which shows the
                    // progress dialog and deletes on an IO coroutine.
                    builder.setPositiveButton(
                        android.R.string.yes,
                        DeleteSelectedDialogListener(adapter)
                    )
                    // Declining only reaches CancelDialogListener; nothing here changes the
                    // selection or ends the mode.
                    builder.setNegativeButton(android.R.string.no, CancelDialogListener.INSTANCE)
                    builder.show()
                }
                R.id.menu_select_all -> {
                    // Cleared so holders created from now on skip the step guarded by
                    // isProcessing.
                    AppState.isProcessing = false
                    // When all items are already selected, this deselects all and clears
                    // selectionMode; the count of 0 then ends the mode, through the title observer.
                    if (adapter.selectedItems.size == adapter.mediaList.size) {
                        item.setIcon(R.drawable.ic_select_all)
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        adapter.selectedItems.clear()
                        adapter.selectAll = false
                        adapter.selectionMode = false
                    } else {
                        item.setIcon(R.drawable.fill_select_all_fill)
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        adapter.selectedItems.clear()
                        adapter.selectAll = true
                        // With selectAll true and the full list in selectedItems, each rebind
                        // flags every item.
                        adapter.selectedItems.addAll(adapter.mediaList)
                    }
                    HelperUtils.reportSize(
                        adapter.selectedItems, adapter.viewModel!!
                    )
                    // Rows are redrawn only by this rebind; this branch never changes any
                    // item.selected flag.
                    adapter.notifyDataSetChanged()
                }
                R.id.share_files -> {
                    val shareFiles = arrayListOf<Uri>()
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                    // The MIME type comes from the item that started the mode, not from each
                    // shared file. A mixed selection is sent under one type.
                    shareIntent.type = if (this.item.isMp4) "video/mp4" else "image/jpg"
                    // One content URI per selected file, in the order the files were selected.
                    for (file in adapter.selectedItems) {
                        // The authority is built from the package name plus ".fileprovider" and
                        // must match the app's declared FileProvider.
                        shareFiles.add(FileProvider.getUriForFile(
                            adapter.context!!.applicationContext,
                            HelperUtils.appendTwoAndGet(
                                StringBuilder(), adapter.context?.packageName, ".fileprovider"
                            ), file.file
                        ))
                    }
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFiles)
                    // createChooser always shows the picker, even when only one app could take the
                    // intent.
                    adapter.context!!
                        .startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share image"
                            )
                        )
                }
                else -> {
                }
            }
            // Returns true for every menu id, including ids this when does not handle.
            return true
        }

        /**
         * The framework calls this once when startActionMode creates the mode, before
         * onPrepareActionMode.
         */
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            // Kept statically so code outside this callback can reach and finish the mode.
            MediaListAdapter.actionMode = actionMode
            AppState.menu = menu
            // AppState.menu refers to this menu, so HelperUtils can set icons by index: 1 is
            // delete, 2 is select all.
            MediaListAdapter.actionMode!!.menuInflater.inflate(R.menu.menu, menu)
            // Returning false here would cancel the mode before it appears.
            return true
        }

        /**
         * Leaving the mode resets every selection flag and list, re-enables refreshLayout, and
         * rebinds all rows.
         */
        override fun onDestroyActionMode(actionMode: ActionMode) {
            // Runs however the mode ends, including finish calls made elsewhere on
            // MediaListAdapter.actionMode.
            adapter.selectedItems.clear()
            adapter.selectAll = false
            adapter.selectionMode = false
            // Flags are cleared on the whole list, not just selectedItems, because the select-all
            // branch adds items without setting their flags.
            adapter.mediaList.forEach { items -> items.selected = false }
            // refreshLayout must be non-null here, as in onPrepareActionMode.
            StatusState.refreshLayout!!.isEnabled = true
            adapter.notifyDataSetChanged()
        }

        /**
         * Android runs this when the mode starts and again on each invalidate(). Each run toggles
         * the starting item.
         */
        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            MediaListAdapter.actionMode = actionMode
            // Set here rather than in onLongClick, so a long press reaches the toggle branch only
            // once the mode is up.
            adapter.selectionMode = true
            // Index 1 gets the delete icon on every prepare.
            HelperUtils.setMenuItemIcon(AppState.menu, 1, R.drawable.ic_delete)
            // With a single item, selecting it selects everything, so the filled icon is shown at
            // once.
            if (adapter.mediaList.size == 1) {
                HelperUtils.setMenuItemIcon(
                    AppState.menu,
                    2,
                    R.drawable.fill_select_all_fill
                )
            }
            // Disabled while selecting; onDestroyActionMode enables it again.
            StatusState.refreshLayout!!.isEnabled = false
            // Same three-part toggle as onLongClick, chosen by overlay visibility: a first long
            // press on an unselected row makes the count 1.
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
            HelperUtils.reportSize(
                adapter.selectedItems, adapter.viewModel!!
            )
            // adapter.context must be a LifecycleOwner. The observer stays attached until that
            // owner is destroyed.
            adapter.viewModel!!.messages.observe(
                adapter.context as LifecycleOwner,
                MediaListSelectionTitleObserver.INSTANCE
            )
            // Returning true tells the framework the menu may have changed, so it is redrawn.
            return true
        }
    }
}
