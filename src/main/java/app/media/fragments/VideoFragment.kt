/*
 * Shows status videos in a three-column grid and lets the user choose which of three messaging
 * apps to read them from. onViewCreated stores its views in the shared TabViews object, wires
 * pull-to-refresh to FragmentRefreshListener and then calls updateStatusFolders.
 * updateStatusFolders reads the three app flags from PreferenceStore and records the chosen app in
 * AppState. On API 30 and above it loads videos through a content URI with
 * StatusUtils.getVideos30; on older versions it loads them from a File with
 * StatusUtils.refreshVideos. The options menu adds a single-choice dialog for the app type, whose
 * selection goes to AppChoiceListener.
 */
package app.media.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AppHelper
import app.media.task.PreferenceStore
import app.media.task.StatusStorage
import app.media.task.StatusUtils
import app.ui.AppState
import com.pelvavex.savevideos.deleted.R
import com.pelvavex.savevideos.deleted.activities.Contact
import com.pelvavex.savevideos.deleted.activities.DirectChatActivity
import com.pelvavex.savevideos.deleted.activities.MainActivity
import com.pelvavex.savevideos.deleted.activities.SettingsActivity

class VideoFragment : androidx.fragment.app.Fragment() {


    //Function to update status folders for each app type
    fun updateStatusFolders() {

        // All three flags default to true when unset, so on a first run the WhatsApp branch is
        // taken. Each branch that runs writes false to the other two flags. If PreferenceStore
        // returns what was just written, the later checks in this method then fail, and one app's
        // folder is loaded per call.
        if (PreferenceStore(requireContext()).getFlag("whatsapp", true)) {

            PreferenceStore(requireContext()).setFlag("whatsapp", true)

            // The package name is recorded as the last directory. selectedFile is cleared before a
            // new folder is chosen, so it stays null when neither candidate folder exists.
            AppState.setLastDirectory("com.whatsapp")
            PreferenceStore(requireContext()).setFlag("bwhatsapp", false)
            PreferenceStore(requireContext()).setFlag("gbwhatsapp", false)
            AppState.selectedFile = null

            // On API 30 and above the videos come from a storage-access document URI for the app's
            // statuses folder, stored in AppState.currentPath, instead of from a File.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                context?.let { StatusUtils.getVideos30(it) }
            } else {

                // Both legacy folders are tested in turn; if both exist the second wins, because
                // it is assigned last.
                val f = StatusStorage.waStatusDir
                if (f.exists())
                    AppState.selectedFile = f

                val f2 = StatusStorage.waAndroid11Dir
                if (f2.exists())
                    AppState.selectedFile = f2

                // refreshVideos takes no context, so this check only skips the reload while the
                // fragment is detached.
                if(context!=null)
                    StatusUtils.refreshVideos()
            }
        }

        // Same steps as the WhatsApp branch, using the GB variant's package name, URI and folders.
        if (PreferenceStore(requireContext()).getFlag("gbwhatsapp", true)) {

            PreferenceStore(requireContext()).setFlag("gbwhatsapp", true)

            AppState.setLastDirectory("com.gbwhatsapp")
            PreferenceStore(requireContext()).setFlag("bwhatsapp", false)
            PreferenceStore(requireContext()).setFlag("whatsapp", false)
            AppState.selectedFile = null

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses"
                context?.let { StatusUtils.getVideos30(it) }
            } else {

                val f = StatusStorage.gbWhatsappDir
                if (f.exists())
                    AppState.selectedFile = f

                val f2 = StatusStorage.gbAndroid11Dir
                if (f2.exists())
                    AppState.selectedFile = f2

                if(context!=null)
                    StatusUtils.refreshVideos()
            }
        }

        // The Business variant is checked last. After either earlier branch has run, its flag
        // reads false, provided the store returns written values.
        if (PreferenceStore(requireContext()).getFlag("bwhatsapp", true)) {

            PreferenceStore(requireContext()).setFlag("bwhatsapp", true)
            AppState.setLastDirectory("com.whatsapp.w4b")

            PreferenceStore(requireContext()).setFlag("whatsapp", false)
            PreferenceStore(requireContext()).setFlag("gbwhatsapp", false)
            AppState.selectedFile = null

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses"
                context?.let { StatusUtils.getVideos30(it) }

            } else {
                val f = StatusStorage.businessDir
                if (f.exists())
                    AppState.selectedFile = f

                val f2 = StatusStorage.business11Dir
                if (f2.exists())
                    AppState.selectedFile = f2

                if(context!=null)
                    StatusUtils.refreshVideos()

            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Nothing is removed here, so the app-type item stays in this fragment's menu.
        super.onPrepareOptionsMenu(menu)

    }

    /**
     * Each matched id returns true to consume the click; unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id._shareApp -> {
                AppHelper.shareApp(requireActivity(),resources.getString(R.string.app_name),requireContext().packageName)
                true
            }
            R.id._rateUs -> {
                AppHelper.requestReview(requireActivity())
                true
            }
            R.id.select_whatsApp_type -> {
                // Dialog positions are fixed: 0 is WhatsApp, 1 is Business and 2 is GB, matching
                // the values assigned to selected below.
                val types = arrayOf("WhatsApp", "Business WhatsApp", "GBWhatsApp")
                val builder = AlertDialog.Builder(context)
                builder.setTitle("WhatsApp Type")
                // Later checks take precedence: WhatsApp, then Business, then GB
                var selected = 0
                // These read the default SharedPreferences directly rather than through
                // PreferenceStore. For example, with all three keys unset every check is true and
                // selected ends at 0; with whatsapp stored false and bwhatsapp true it ends at 1.
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("gbwhatsapp", true)) {
                    selected = 2
                }
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("bwhatsapp", true)) {
                    selected = 1
                }
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("whatsapp", true)) {
                    selected = 0
                }
                // AppChoiceListener gets a reference to this fragment along with the clicked
                // choice.
                builder.setSingleChoiceItems(
                    types,
                    selected,
                    AppChoiceListener(this)
                )
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)

                val window: Window? = dialog.window
                val wlp: WindowManager.LayoutParams? = window?.attributes
                wlp?.gravity = Gravity.CENTER_VERTICAL
                // The AND with the inverted mask clears only the FLAG_DIM_BEHIND bit and keeps
                // every other window flag, so the screen behind the dialog is not darkened.
                wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                window?.attributes = wlp
                dialog.show()
                // The list starts fully transparent and fades to opaque over 1000 ms after the
                // dialog is shown.
                wlp?.let {
                    // Animates the choice list once the dialog is shown
                    val animator = dialog.listView.apply { alpha = 0f }.animate()
                    animator.alpha(1f)
                    animator.duration = 1000L
                    animator.start()
                }
                true
            }
            R.id._DR -> {
                // A launch failure is caught and ignored here without logging.
                try {
                    val intent = Intent(context, DirectChatActivity::class.java)
                    context?.startActivity(intent)
                } catch (e: Exception) {

                }
                true
            }
            R.id._oWA -> {
                // A failed cast to MainActivity, or an exception inside openWhatsApp, is swallowed
                // and the item still counts as handled.
                try {
                    (activity as MainActivity).openWhatsApp()
                } catch (e: Exception) {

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
                            .setOnClickListener(DialogCancelListener.INSTANCE)
                    }
                )
                // The dialog goes into the global AppState.dialog slot, replacing any earlier one
                // stored there.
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

        // The views go into the shared TabViews object, not into fields of this fragment, so each
        // new view replaces the previous ones.
        TabViews.recyclerView = view.findViewById(R.id.recyclerViewVideo)
        TabViews.progressBar = view.findViewById(R.id.progressBarVideo)
        TabViews.container = view.findViewById(R.id.video_container)
        TabViews.emptyText = view.findViewById(R.id.messageTextVideo)
        TabViews.refreshLayout = view.findViewById(R.id.swipeRefreshLayoutWAV)

        TabViews.refreshLayout?.setColorSchemeColors(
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
        // Pull-to-refresh is delegated to FragmentRefreshListener, which receives this fragment.
        TabViews.refreshLayout?.setOnRefreshListener(FragmentRefreshListener(this))
        setHasOptionsMenu(true)
        // Three-column grid, same as the saved-files screen.
        TabViews.recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        TabViews.recyclerView?.setHasFixedSize(true)


        // Loading starts only after the views and layout manager are in place.
        updateStatusFolders()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.video_fragment, container, false)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
