/*
 * Shows the app's saved status files in a three-column grid, with pull-to-refresh and an overflow
 * menu of app actions. onViewCreated first stores the layout's views in the shared StatusState
 * object. It then picks the saved-files directory by Android version, calls refreshFiles and
 * attaches a MediaListAdapter built over StatusState.statuses. refreshFiles either starts
 * LoadStatusFilesRunnable on a new thread or, when the directory is absent, shows the empty
 * message at once. The views live in StatusState rather than in this fragment, so refreshFiles
 * only works after onViewCreated has filled them in.
 */
package app.media.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AppHelper
import app.media.model.MediaFile
import app.media.task.StatusStorage
import app.status.adapter.MediaListAdapter
import app.ui.AppState
import com.pelvavex.savevideos.deleted.R
import com.pelvavex.savevideos.deleted.activities.Contact
import com.pelvavex.savevideos.deleted.activities.DirectChatActivity
import com.pelvavex.savevideos.deleted.activities.MainActivity
import com.pelvavex.savevideos.deleted.activities.SettingsActivity
import java.io.File

class SavedFragment : androidx.fragment.app.Fragment() {
    /**
     * Set in onViewCreated from the layout's ad_frame container.
     */
    private var adFrame: FrameLayout? = null
    /**
     * Reloads the list. When statusDir exists, the loading runs off the main thread in
     * LoadStatusFilesRunnable; otherwise the empty message is shown and the spinner hidden. In
     * both cases the swipe indicator is stopped and any open multi-select action mode is closed.
     * The StatusState views are dereferenced with !!, so calling this before onViewCreated has set
     * them throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshFiles() {
        if (StatusState.statusDir.exists()) {
            Thread(LoadStatusFilesRunnable.INSTANCE).start()
        } else {
            StatusState.emptyText!!.visibility = View.VISIBLE
            StatusState.progressBar!!.visibility = View.GONE
        }
        // This runs right after the thread is started, not when loading finishes, so the indicator
        // stops at once.
        StatusState.refreshLayout!!.isRefreshing = false
        MediaListAdapter.actionMode?.finish()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Handles the shared overflow menu. Each matched id returns true to mark the item as consumed,
     * and unknown ids fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id._rateUs -> {

                AppHelper.requestReview(requireActivity())
                true
            }
            R.id._shareApp -> {
                AppHelper.shareApp(requireActivity(),resources.getString(R.string.app_name),requireContext().packageName)
                true
            }
            R.id._oWA -> {

                // The cast to MainActivity throws if the fragment is hosted by another activity;
                // the catch logs that, or any failure inside openWhatsApp, instead of crashing.
                try {
                    (activity as MainActivity).openWhatsApp()
                } catch (e: Exception) {
                    Log.d("Tag", "Error : ${e.localizedMessage}")
                }
                return true
            }
            R.id._DR -> {
                try {
                    val intent = Intent(context, DirectChatActivity::class.java)
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    Log.d("Tag", "Error : ${e.localizedMessage}")
                }
                return true
            }
            R.id._about -> {
                val intent = Intent(context, Contact::class.java)
                context?.startActivity(intent)
                return true
            }
            R.id._help -> {
                val builder = AlertDialog.Builder(context)
                builder.setView(
                    LayoutInflater.from(context).inflate(R.layout.help_dialog, null).also {
                        (it.findViewById<View>(R.id.helpImag) as ImageView)
                            .setOnClickListener(DismissAlertListener.INSTANCE)
                    }
                )

                // The dialog is kept in the global AppState.dialog slot, so code outside this
                // fragment can reach it after show returns.
                AppState.dialog = builder.show()
                AppState.dialog!!.setCanceledOnTouchOutside(true)
                AppState.dialog!!.setCancelable(true)
                return true
            }
            R.id._Setting -> {
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                requireContext().startActivity(intent)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adFrame = view.findViewById(R.id.ad_frame)

        // These overwrite the shared StatusState views that refreshFiles and the adapter below
        // read, so they must come before either of them.
        StatusState.recyclerView = view.findViewById(R.id.recyclerViewSaved)
        StatusState.progressBar = view.findViewById(R.id.progressBarSaved)
        StatusState.container = view.findViewById(R.id.savedFilesContainer)
        StatusState.emptyText = view.findViewById(R.id.messageTextSaved)
        StatusState.refreshLayout = view.findViewById(R.id.swipeRefreshLayoutWASaved)

        StatusState.refreshLayout?.setColorSchemeColors(
            ContextCompat.getColor(
                requireActivity(),
                R.color.primary_color
            ),
            ContextCompat.getColor(
                requireActivity(),
                R.color.primary_color
            ),
            ContextCompat.getColor(
                requireActivity(),
                R.color.primary_color
            ),
            ContextCompat.getColor(
                requireActivity(),
                R.color.primary_color
            )
        )
        // Pull-to-refresh is delegated to ListRefreshListener, which receives this fragment.
        StatusState.refreshLayout?.setOnRefreshListener(ListRefreshListener(this))
        setHasOptionsMenu(true)

        // Three-column grid. setHasFixedSize tells RecyclerView that changes to its items won't
        // change the list's own size.
        StatusState.recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        StatusState.recyclerView?.setHasFixedSize(true)

        // SDK_INT greater than Q (29) means API 30 and above; there, saved files are read from a
        // fixed folder under Android/media, and older versions use StatusStorage.savePath.
        // statusDir must be set before refreshFiles, which tests whether it exists.
        StatusState.statusDir = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) File("/storage/emulated/0/Android/media/com.pelvavex.savevideos.deleted/WhatsAppStatusSaver")
        else File(StatusStorage.savePath)

        refreshFiles()

        // The adapter wraps the shared statuses list, cast to ArrayList, and receives the
        // container and empty-text views, both of which must already be non-null here.
        StatusState.statusAdapter = MediaListAdapter(
            StatusState.statuses as ArrayList<MediaFile>,
            StatusState.container!!,
            StatusState.emptyText!!
        )

        StatusState.recyclerView!!.adapter = StatusState.statusAdapter
    }

    @SuppressLint("RestrictedApi")
    override  fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The app-type chooser is removed from this screen; VideoFragment keeps and handles it.
        menu.removeItem(R.id.select_whatsApp_type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.saved_fragment, container, false)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
