/*
 * Shows status images in a three-column grid and hosts the options menu that switches which
 * messenger variant's status folder is read. When the view is created, its widgets are published
 * into the shared StatusViews holder. selectStatusFolder then points the shared AppState at a
 * folder and asks StatusUtils to load from it, and pull-to-refresh goes through RefreshListener
 * with this fragment. The variant comes from three boolean flags ("whatsapp", "gbwhatsapp",
 * "bwhatsapp"), and once a folder is picked only its flag is left true. Above API Q the folder is
 * a content URI string; below that it is a File from StatusStorage.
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
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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

class ImagesFragment : Fragment() {
    /**
     * Emptied in onDestroyView so no View is held past the fragment's view hierarchy.
     */
    private  val viewCache: MutableMap<Int, View> = mutableMapOf()
    companion object   {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Checks the flags in the order whatsapp, gbwhatsapp, bwhatsapp, picks the status folder and
     * starts loading from it. The blocks are separate ifs, not else-ifs: each matching block sets
     * the other two flags false, which keeps the later blocks from matching too, so the first flag
     * that reads true wins. Unset flags read as true, so with nothing stored the first block runs.
     * Example: whatsapp false, gbwhatsapp true and bwhatsapp true give the gbwhatsapp folder and
     * leave bwhatsapp false. If all three are false, nothing is selected or loaded.
     */
    fun selectStatusFolder() {

        if (PreferenceStore(requireContext()).getFlag("whatsapp", true)) {
            PreferenceStore(requireContext()).setFlag("whatsapp", true)
            // Records the chosen variant's package name as the last directory in shared state.
            AppState.setLastDirectory("com.whatsapp")
            PreferenceStore(requireContext()).setFlag("bwhatsapp", false)
            PreferenceStore(requireContext()).setFlag("gbwhatsapp", false)
            // Reset first so that, on the File path below, it stays null when neither candidate
            // folder exists.
            AppState.selectedFile = null
            // SDK above Q means API 30 and up, where the folder is given as a content URI string
            // instead of a File.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                // Skipped when the fragment has no host, since the loader needs a Context.
                context?.let { StatusUtils.getImages30(it) }
            } else {
                if (StatusStorage.waStatusDir.exists()) {
                    AppState.selectedFile = StatusStorage.waStatusDir
                }
                // Checked after the first folder, so when both exist this one overrides it.
                if (StatusStorage.waAndroid11Dir.exists()) {
                    AppState.selectedFile = StatusStorage.waAndroid11Dir
                }


                if (context!=null)
                    StatusUtils.refreshImages()
            }
        }
        // Reaches a true flag only when the whatsapp block did not run, because that block sets
        // this flag false.
        if (PreferenceStore(requireContext()).getFlag("gbwhatsapp", true)) {
            PreferenceStore(requireContext()).setFlag("gbwhatsapp", true)
            AppState.setLastDirectory("com.gbwhatsapp")
            PreferenceStore(requireContext()).setFlag("bwhatsapp", false)
            PreferenceStore(requireContext()).setFlag("whatsapp", false)
            AppState.selectedFile = null
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses"
                context?.let { StatusUtils.getImages30(it) }
            } else {
                if (StatusStorage.gbWhatsappDir.exists()) {
                    AppState.selectedFile = StatusStorage.gbWhatsappDir
                }
                if (StatusStorage.gbAndroid11Dir.exists()) {
                    AppState.selectedFile = StatusStorage.gbAndroid11Dir
                }
                if (context!=null)
                    StatusUtils.refreshImages()
            }
        }
        // Last in order: runs only when neither earlier flag reads true.
        if (PreferenceStore(requireContext()).getFlag("bwhatsapp", true)) {
            PreferenceStore(requireContext()).setFlag("bwhatsapp", true)
            AppState.setLastDirectory("com.whatsapp.w4b")
            PreferenceStore(requireContext()).setFlag("whatsapp", false)
            PreferenceStore(requireContext()).setFlag("gbwhatsapp", false)
            AppState.selectedFile = null
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses"
                context?.let { StatusUtils.getImages30(it) }
            } else {
                if (StatusStorage.businessDir.exists()) {
                    AppState.selectedFile = StatusStorage.businessDir
                }
                // As in the other blocks, the second folder wins when both exist.
                if (StatusStorage.business11Dir.exists()) {
                    AppState.selectedFile = StatusStorage.business11Dir
                }

                if (context!=null)
                    StatusUtils.refreshImages()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()

    }

    /**
     * Returns true for every id it handles; any other id falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        when (id) {
            R.id._rateUs -> {

                val activity = requireActivity()
                AppHelper.requestReview(activity)
            }

            R.id._shareApp ->
            {
                val name =resources.getString(R.string.app_name)
                val packageName = requireContext().packageName
                val activity = requireActivity()
                AppHelper.shareApp(activity,name,packageName)
            }
            R.id._help ->{
                // The help dialog is kept in AppState.dialog and closes on an outside touch or
                // Back; its close icon uses a shared listener instance that is given no reference
                // to this dialog.
                val builder = AlertDialog.Builder(context)
                val helpView =
                LayoutInflater.from(context).inflate(R.layout.help_dialog, null)
                val closeIcon = helpView.findViewById<ImageView>(R.id.helpImag)
                closeIcon.setOnClickListener(CancelDialogListener.INSTANCE)
                builder.setView(helpView)
                val helpDialog = builder.show()
                AppState.dialog = helpDialog
                helpDialog!!.setCanceledOnTouchOutside(true)
                AppState.dialog!!.setCancelable(true)
            }
            R.id.select_whatsApp_type -> {
                // Indices 0, 1 and 2 of this array are the values preSelection can take.
                val waTypes = arrayOf("WhatsApp", "Business WhatsApp", "GBWhatsApp")

                val build = AlertDialog.Builder(context)
                build.setTitle("WhatsApp Type")
                // WhatsApp takes precedence over Business, Business over GBWhatsApp
                var preSelection = if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("gbwhatsapp", true)) {
                    2
                } else {
                    0
                }
                // Example: with all three flags unset they read as true, so preSelection goes 2,
                // then 1, then 0 and the list opens on "WhatsApp"; with only bwhatsapp true it
                // goes 0, then 1.
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("bwhatsapp", true)) {
                    preSelection = 1
                }
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("whatsapp", true)) {
                    preSelection = 0
                }

                build.setSingleChoiceItems(waTypes, preSelection,PackageChoiceListener(this))
                val newDialog = build.create();
                newDialog.setCanceledOnTouchOutside(true)
                // The window is nullable in the API, hence the checks; the attribute changes are
                // applied before show.
                val window = newDialog.window
                val layoutParams =
                    if (window != null) window.attributes else null
                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                }
                if (layoutParams != null) {
                    // Clears only the dim-behind bit with a mask, leaving every other window flag
                    // as it was, so the screen behind is not darkened.
                    layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                }
                window?.setAttributes(layoutParams)
                newDialog.show()
                // The list fades in only when the attributes were adjusted, starting fully
                // transparent and reaching full opacity over 1000 ms.
                if (layoutParams != null) {
                    val animation = newDialog.listView.apply { alpha = 0f }.animate()
                    animation.alpha(1f)
                    animation.duration = 1000L
                    animation.start()
                }

            }
            R.id._oWA -> {
                try {
                    // If the host is not a MainActivity the cast throws, and a null host makes the
                    // !! throw; either way the exception is swallowed and the tap does nothing.
                    val activity = this.activity as MainActivity?
                    activity!!.openWhatsApp()
                }
                catch (e: java.lang.Exception)
                {

                }
            }
            R.id._DR -> {
                try {
                    // Any exception from building or starting the intent is swallowed, so a
                    // failure leaves the screen unchanged.
                    val int = Intent(context,DirectChatActivity::class.java)
                    context?.startActivity(int)
                }
                catch (e: java.lang.Exception)
                {

                }
            }
            R.id._about ->
            {
                // Not wrapped in a try like the entries above; a detached fragment makes context
                // null, so nothing starts.
                val int = Intent(context,Contact::class.java)
                context?.startActivity(int)

            }

            R.id._Setting -> {
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                requireContext().startActivity(intent)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored in the shared StatusViews holder rather than in fields here, so the current
        // fragment's widgets are reachable outside it.
        StatusViews.recyclerView = view.findViewById(R.id.recyclerViewImage)
        StatusViews.progressBar = view.findViewById(R.id.progressBarImage)
        StatusViews.container = view.findViewById(R.id.image_container)
        StatusViews.emptyText = view.findViewById(R.id.messageTextImage)
        StatusViews.refreshLayout = view.findViewById(R.id.swipeRefreshLayoutWA)
        // Four copies of one color keep the refresh spinner a single color throughout its
        // animation.
        StatusViews.refreshLayout?.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.primary_color),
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

        StatusViews.refreshLayout?.setOnRefreshListener(RefreshListener(this))

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Three equal columns; fixed size tells the RecyclerView that item changes do not resize
        // it.
        StatusViews.recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        StatusViews.recyclerView?.setHasFixedSize(true)

        // Runs last, once every StatusViews field and the layout manager are set.
        selectStatusFolder()
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.image_fragment, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)


    }
}
