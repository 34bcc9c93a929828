/*
 * Runs multi-select on status items through a contextual ActionMode started by a long press. The
 * first long press, made while the adapter's selectionMode is false, starts the mode. Its callback
 * toggles the pressed item in onPrepareActionMode and then handles the share, save and select-all
 * menu items. Later long presses, made while selectionMode is true, only toggle the pressed item.
 * All selection state is shared through the adapter (selectedList, allSelected, selectionMode and
 * each model's isSelection), the static ImageStatusAdapter.actionMode and AppState.menu.
 * onDestroyActionMode resets that state so the next long press starts a fresh mode.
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
import androidx.lifecycle.LifecycleOwner
import com.daimajia.numberprogressbar.NumberProgressBar
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R
import app.media.fragments.StatusViews
import app.media.task.StatusUtils
import app.status.holder.VideoViewHolder
import app.ui.AppState
import app.util.HelperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A new instance is built on each bind, so holder and model are the pressed row and its data,
 * while the adapter carries the selection state shared by all rows.
 */
class ImageLongClickListener(
    private val adapter: ImageStatusAdapter,
    private val holder: VideoViewHolder,
    private val model: ImageVideoUriModel
) : View.OnLongClickListener {

    /**
     * Always returns true, which marks the long press as consumed.
     */
    override fun onLongClick(v: View): Boolean {
        // selectionMode stays false until onPrepareActionMode first runs, so this branch starts
        // the action mode; otherwise the press only toggles this item.
        if (!adapter.selectionMode) {
            val mActionModeCallback: ActionMode.Callback =
                object : ActionMode.Callback {
                    override fun onActionItemClicked(
                        mode: ActionMode,
                        item: MenuItem
                    ): Boolean {
                        // Stores the mode statically so the save coroutine below can finish it
                        // after its work completes.
                        ImageStatusAdapter.actionMode = mode
                        when (item.itemId) {
                            R.id.share_files -> {
                                val arrayList = ArrayList<Uri>()
                                val intent = Intent("android.intent.action.SEND_MULTIPLE")
                                // The MIME type is taken from the long-pressed item, not from each
                                // selected item, and applies to the whole list sent.
                                intent.type = if (model.isVideo) "video/mp4" else "image/jpg"
                                // Every selected item's full_path Uri goes into the STREAM extra,
                                // so one chooser shares them all.
                                for (imageVideoUriModel in adapter.selectedList) {
                                    arrayList.add(imageVideoUriModel.full_path)
                                }
                                intent.putParcelableArrayListExtra(
                                    "android.intent.extra.STREAM",
                                    arrayList
                                )
                                val context1 = adapter.context
                                // context is assigned in the adapter's onCreateViewHolder, so it
                                // is non-null once any row has been created.
                                context1!!.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        "Share image"
                                    )
                                )
                                // Finishing the mode triggers onDestroyActionMode, which clears
                                // the selection and its overlays.
                                ImageStatusAdapter.actionMode!!.finish()
                            }
                            R.id.menu_download -> {
                                // With nothing selected, no dialog is shown and only an "Error!"
                                // toast appears.
                                if (adapter.selectedList.isNotEmpty()) {
                                    val alertDialog =
                                        AlertDialog.Builder(adapter.context)
                                    val inflate = LayoutInflater.from(adapter.context).inflate(
                                        R.layout.delete_items_dialog,
                                        null
                                    )
                                    val textViewDownloading =
                                        inflate.findViewById<View>(R.id.textViewDownloading) as TextView
                                    val progressBar =
                                        inflate.findViewById<View>(R.id.progressBarDownload) as NumberProgressBar
                                    alertDialog.setView(inflate)
                                    // The dialog is kept on the adapter so the coroutine can
                                    // cancel it, and it cannot be cancelled by touch or back while
                                    // the save runs.
                                    adapter.dialog = alertDialog.show()
                                    adapter.dialog!!.setCanceledOnTouchOutside(false)
                                    adapter.dialog!!.setCancelable(false)
                                    // Save the selected files in the background, updating the dialog on the main thread
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // i counts saved items, and size is read once before the
                                        // loop, so the bar's maximum stays fixed for this run.
                                        var i = 0
                                        val size: Int = adapter.selectedList.size
                                        // Progress bar changes happen on Main because views may
                                        // only be touched on the UI thread.
                                        withContext(Dispatchers.Main) {
                                            progressBar.progress = 0
                                            progressBar.max = size
                                        }
                                        for (imageVideoUriModel2 in adapter.selectedList) {
                                            i++
                                            adapter.context?.let {
                                                StatusUtils.saveStatus(
                                                    imageVideoUriModel2,
                                                    it
                                                )
                                            }
                                            // Example: with 3 selected files, the bar reads 1, 2,
                                            // 3 and the text ends as "Downloaded 3 of 3 files".
                                            withContext(Dispatchers.Main) {
                                                progressBar.progress = i
                                                textViewDownloading.text =
                                                    "Downloaded ".plus(i).plus(" of ")
                                                        .plus(size).plus(" files")
                                            }
                                        }
                                        withContext(Dispatchers.Main) {
                                            adapter.dialog?.cancel()
                                            // Which toast appears depends only on
                                            // AppState.statusSaved as it stands after the last
                                            // item.
                                            if (AppState.statusSaved) {
                                                Toast.makeText(
                                                    adapter.context,
                                                    adapter.selectedList.size.toString() + " Files Saved Successfully!",
                                                    Toast.LENGTH_SHORT
                                                )
                                            } else {
                                                Toast.makeText(
                                                    adapter.context,
                                                    "All or some of selected file(s) has been already saved.",
                                                    Toast.LENGTH_LONG
                                                )
                                            }.show()
                                            // The success count is read from selectedList before
                                            // finish() runs, because finishing the mode clears
                                            // that list through onDestroyActionMode.
                                            StatusUtils.updateStatusView()
                                            ImageStatusAdapter.actionMode!!.finish()
                                        }
                                    }
                                } else Toast.makeText(
                                    adapter.context,
                                    "Error!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Toggles between all and none. If every item is already selected, the
                            // selection is cleared and selection mode ends. Otherwise the list is
                            // cleared and refilled with every item, so no model appears twice.
                            R.id.menu_select_all -> {
                                // Clearing isProcessing stops the fade-in that onCreateViewHolder
                                // applies to newly created rows.
                                AppState.isProcessing = false
                                // Example: with 5 items and 5 selected, the selection is cleared;
                                // with 5 items and 2 selected, all 5 become selected.
                                if (adapter.selectedList.size == adapter.imageList.size) {
                                    item.setIcon(R.drawable.ic_select_all)
                                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                    adapter.selectedList.clear()
                                    adapter.allSelected = false
                                    adapter.selectionMode = false
                                } else {
                                    item.setIcon(R.drawable.fill_select_all_fill)
                                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                    adapter.selectedList.clear()
                                    adapter.allSelected = true
                                    adapter.selectedList.addAll(adapter.imageList)
                                }
                                // Rebinding every row lets onBindViewHolder set or clear overlays
                                // from allSelected and selectionMode.
                                HelperUtils.reportSize(adapter.selectedList, adapter.viewModel!!)
                                adapter.notifyDataSetChanged()
                            }
                            else -> Unit
                        }
                        return true
                    }
                    // Stores the mode and its menu globally; other code addresses this menu's
                    // items by index, with 1 for download and 2 for select-all.
                    override fun onCreateActionMode(
                        actionMode: ActionMode,
                        menu: Menu
                    ): Boolean {
                        ImageStatusAdapter.actionMode = actionMode
                        AppState.menu = menu
                        ImageStatusAdapter.actionMode!!.menuInflater.inflate(
                            R.menu.menu,
                            menu
                        )
                        return true
                    }
                    // Runs when the mode ends for any reason, whether by finish() or by the user
                    // dismissing it, and returns the adapter to its non-selecting state.
                    override fun onDestroyActionMode(actionMode: ActionMode) {
                        adapter.selectedList.clear()
                        adapter.allSelected = false
                        adapter.selectionMode = false
                        // Clears the flag on every model, not just the selected ones, so rows
                        // bound later also show no overlay.
                        for (imageVideoUriModel in adapter.imageList) {
                            imageVideoUriModel.isSelection = false
                        }
                        // Pull-to-refresh was disabled while selecting and is restored here.
                        StatusViews.refreshLayout!!.isEnabled = true
                        adapter.notifyDataSetChanged()
                    }
                    // Runs after onCreateActionMode and again whenever the mode is invalidated,
                    // and it toggles the pressed item each time. It also sets selectionMode, so
                    // later long presses take the plain toggle branch.
                    override fun onPrepareActionMode(
                        actionMode: ActionMode,
                        menu: Menu
                    ): Boolean {
                        ImageStatusAdapter.actionMode = actionMode
                        adapter.selectionMode = true
                        HelperUtils.setMenuItemIcon(AppState.menu!!, 1, R.drawable.ic_baseline_download_24)
                        // With a single item, selecting it selects everything, so the select-all
                        // icon starts filled.
                        if (adapter.imageList.size==1)
                        HelperUtils.setMenuItemIcon(AppState.menu!!, 2, R.drawable.fill_select_all_fill)
                        StatusViews.refreshLayout!!.isEnabled = false
                        // The overlay's visibility serves as the selected state of this row, so a
                        // second pass through here deselects it.
                        if (holder.selectedOverlay.visibility == View.GONE) {
                            holder.selectedOverlay.visibility =
                                View.VISIBLE
                            holder.selectedIcon.visibility =
                                View.VISIBLE
                            model.isSelection = true
                            adapter.selectedList.add(
                                model
                            )
                        } else {
                            holder.selectedOverlay.visibility =
                                View.GONE
                            holder.selectedIcon.visibility =
                                View.GONE
                            model.isSelection = false
                            adapter.selectedList.remove(
                                model
                            )
                        }
                        HelperUtils.reportSize(adapter.selectedList, adapter.viewModel!!)
                        // Binds SelectionTitleObserver.INSTANCE to the view model's messages under
                        // the activity's lifecycle; this cast requires the context to be a
                        // LifecycleOwner.
                        adapter.viewModel!!.messages.observe(adapter.context!! as LifecycleOwner,
                            SelectionTitleObserver.INSTANCE)
                        return true
                    }
                }
            (v.context as AppCompatActivity).startActionMode(mActionModeCallback)
        } else {
            // Selection mode is already active, so the long press toggles this item just as a
            // click does.
            if (holder.selectedOverlay.visibility == View.GONE) {
                holder.selectedOverlay.visibility =
                    View.VISIBLE
                holder.selectedIcon.visibility =
                    View.VISIBLE
                model.isSelection = true
                adapter.selectedList.add(model)
            } else {
                holder.selectedOverlay.visibility =
                    View.GONE
                holder.selectedIcon.visibility =
                    View.GONE
                model.isSelection = false
                adapter.selectedList.remove(model)
            }
            HelperUtils.reportSize(adapter.selectedList, adapter.viewModel!!)
            // Keeps the select-all icon filled exactly when every item is selected: with 4 items,
            // 3 selected shows the plain icon and 4 show the filled one.
            if (adapter.selectedList.size != adapter.imageList.size) HelperUtils.setMenuItemIcon(AppState.menu!!, 2, R.drawable.ic_select_all)
            if (adapter.selectedList.size == adapter.imageList.size) HelperUtils.setMenuItemIcon(AppState.menu!!, 2, R.drawable.fill_select_all_fill)
        }
        return true
    }

}
