/*
 * Hosts the three-tab media screen and keeps it hidden until storage access exists, choosing the
 * route by API level. Above API 29 it looks for a stored folder URI that has a persisted read and
 * write grant. If none exists, it launches the system folder picker, and onActivityResult checks,
 * persists and saves the chosen folder; at API 29 and below it asks for runtime storage
 * permissions instead. Every success path shows the tabs and pager, hides the Allow prompt and
 * binds the shared TabPagerAdapter, all held in AppState. Page changes close any open selection
 * action mode, and every resume recomputes the save path in StatusStorage.
 */
package com.pelvavex.savevideos.deleted.activities

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.ActionBar
import android.content.Context
import android.content.Intent
import android.content.UriPermission
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.storage.StorageManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.documentfile.provider.DocumentFile

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R

import app.ads.timer.AdDisplayController
import app.aldazo.ExitChoiceCallback
import app.evdanex.ExitBottomSheet
import app.media.fragments.ImagesFragment
import app.media.fragments.SavedFragment
import app.media.fragments.VideoFragment
import app.media.task.StatusStorage
import app.media.task.StatusUtils
import app.permission.dialog.PermissionDialog
import app.permission.dialog.PermissionHandler
import app.status.adapter.ImageListAdapter
import app.status.adapter.ImageStatusAdapter
import app.status.adapter.MediaListAdapter
import app.status.adapter.TabPagerAdapter
import app.status.adapter.VideoListAdapter
import app.status.adapter.VideoStatusAdapter
import app.ui.AppState
import app.ui.MainActivityClickListener
import app.ui.MainActivityShowUiRunnable

import java.io.File

/**
 * Main activity that manages the app's UI and permission handling.
 * 
 * This activity is responsible for:
 * - Managing permissions for storage access
 * - Setting up the ViewPager and TabLayout for status categories
 * - Loading and displaying ads
 * - Providing WhatsApp intent functionality
 */
class MainActivity : AppCompatActivity(), ExitChoiceCallback {
    
    // Constants
    private val requestCode: Int = 1
    private val tag = "MainActivity"
    /**
     * Index of the first tab, the page the back button returns to before it offers to exit.
     */
    companion object { const val INITIAL_INDEX = 0 }
    
    // UI components
    private var btnAllow: Button? = null
    private var txtAllow: TextView? = null
    /**
     * Exposed as plain Java fields, so code outside this class can reach these views directly.
     */
    @JvmField var loadingView: View? = null
    @JvmField var tvLoading: TextView? = null
    @JvmField var toolbarMainActivity: MaterialToolbar? = null

    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * looper.
     */
    val handler = Handler()

    /**
     * Handles permission result and processes folder URI selection
     * Called when user returns from folder selection intent
     */
    override fun onActivityResult(reqCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(reqCode, resultCode, intent)
        
        // Only an OK result with this activity's request code is processed; anything else, such as
        // a cancelled picker, brings the Allow prompt back.
        val isResultOk = resultCode == -1
        val isValidRequestCode = reqCode == requestCode
        
        if (isResultOk && isValidRequestCode) {
            intent?.let { selectedIntent ->
                val selectedFolderUri = selectedIntent.data
                val expectedFolderUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia")
                
                // The pick must equal this exact tree URI, the Android/media folder on primary
                // storage; any other folder restores the prompt and shows a hint toast.
                if (selectedFolderUri == expectedFolderUri) {
                    selectedFolderUri?.let { validUri ->
                        Log.d("Tag", "got uri :  $validUri")
                        val fileName = Uri.decode(validUri.toString())
                        
                        // Validate folder selection (not root folder)
                        if (fileName.endsWith(":")) {
                            Toast.makeText(this, "Cannot use root folder!", Toast.LENGTH_SHORT).show()
                        } else {
                            // Persist permission and save URI
                            contentResolver.takePersistableUriPermission(
                                validUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            
                            // The persisted grant survives restarts, and the string saved under
                            // folder_uri is what checkFolderPermission later compares against the
                            // persisted grants. commit writes synchronously, so the value is
                            // stored before the UI is revealed.
                            val folderUriString = validUri.toString()
                            // The preferences come from the context held in
                            // SplashActivity.instance, not from this activity.
                            val context = SplashActivity.instance
                            val sharedPref = context.getSharedPreferences("com.device.myapplication.prefs", MODE_PRIVATE)
                            val preferencesEditor = sharedPref.edit()
                            preferencesEditor.putString("folder_uri", folderUriString)
                            preferencesEditor.commit()
                            
                            // Show UI elements
                            AppState.tabLayout?.setVisibility(View.VISIBLE)
                            AppState.viewPager?.setVisibility(View.VISIBLE)
                            txtAllow?.setVisibility(View.GONE)
                            btnAllow?.setVisibility(View.GONE)
                            
                            // Setup ViewPager and TabLayout
                            AppState.viewPager?.adapter = AppState.statusAdapter
                            // setupWithViewPager builds one tab per adapter page, using the titles
                            // Images, Videos and Saved.
                            AppState.tabLayout?.setupWithViewPager(AppState.viewPager)
                        }
                    }
                } else {
                    showPermissionPrompt()
                    Toast.makeText(this, "Please! Select the correct dir.", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            showPermissionPrompt()
        }
    }

    override fun onBackPressed() {

        // On any tab but the first, back scrolls smoothly to the first tab; only there does it
        // open the exit sheet.
        if (AppState.viewPager!!.getCurrentItem() != INITIAL_INDEX) {
            AppState.viewPager!!.setCurrentItem(INITIAL_INDEX, true)
        } else {
            val exitBottomSheet = ExitBottomSheet()
            // Routes the sheet's choices to onExit and onCancel below.
            exitBottomSheet.callback = this
            val fragmentManager = this.supportFragmentManager
            exitBottomSheet.show(fragmentManager, exitBottomSheet.tag)

        }

    }


    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        val bar = supportActionBar!!
        bar.hide()

        val actionBar = supportActionBar!!

        if (actionBar != null) {
            Log.d("Tag", "supportActionBar")
            val titleView = TextView(this)
            titleView.text = "Status Saver"
            val layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
            titleView.layoutParams = layoutParams
            // setTextAppearance with a single style argument needs API 23, so older versions fall
            // back to a fixed 19sp size.
            if (Build.VERSION.SDK_INT >= 23) {
                titleView.setTextAppearance(android.R.style.TextAppearance_Material_Widget_ActionBar_Title)
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            }
            titleView.setTextColor(Color.parseColor("#FFFFFF"))

            // Show the custom title view together with home and logo
            actionBar.setCustomView(titleView)
            actionBar.setDisplayOptions(16)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayUseLogoEnabled(true)
        }

        // The views are stored in AppState so adapters, fragments and listeners share them; they
        // must be set here before anything reads them.
        AppState.contentFrame = findViewById(R.id.ad_frame)
        AppState.tabLayout = findViewById(R.id.tabLayout1)
        AppState.viewPager = findViewById(R.id.viewPager1)
        this.btnAllow = findViewById<View>(R.id.btnAllow) as Button
        this.txtAllow = findViewById<View>(R.id.txtAllow) as TextView
        this.loadingView = findViewById(R.id.loadingView)
        this.tvLoading = findViewById<View>(R.id.tvLoading) as TextView
        this.toolbarMainActivity = findViewById<View>(R.id.toolbarMainActivity) as MaterialToolbar
        AppState.progressBar = findViewById<View>(R.id.loadingPb) as ContentLoadingProgressBar

        // Insertion order fixes the page indices: 0 is Images, 1 is Videos and 2 is Saved, so
        // INITIAL_INDEX refers to Images.
        AppState.statusAdapter = TabPagerAdapter(getSupportFragmentManager()).apply {
            addFragment(ImagesFragment(), "Images")
            addFragment(VideoFragment(), "Videos")
            addFragment(SavedFragment(), "Saved")
        }

        this.btnAllow?.setOnClickListener(MainActivityClickListener(this))


        // Above API 29 access goes through a folder grant; at 29 and below it goes through READ
        // and WRITE_EXTERNAL_STORAGE. Either path may bind the adapter at once if access already
        // exists.
        if (Build.VERSION.SDK_INT > 29) {
            checkFolderPermission()
        } else {
            requestStoragePermission()
        }

        AdDisplayController.showNativeAd(
            this,
            this,
            AppState.contentFrame!!,
            null,
            0L,
            true
        )

        // Runs MainActivityShowUiRunnable on the main thread two seconds after creation.
        handler.postDelayed(MainActivityShowUiRunnable(this), 2000L)


        AppState.tabLayout?.addOnTabSelectedListener(NoOpTabListener())
        // Extends TabLayout's own page listener, so the tab indicator still follows swipes while
        // action modes are being closed.
        AppState.viewPager?.addOnPageChangeListener(ActionModeClearingPageListener(AppState.tabLayout))



        // Uses the tab count read at this moment; it is three only if the adapter was already
        // bound earlier in onCreate.
        AppState.viewPager?.setOffscreenPageLimit(AppState.tabLayout!!.getTabCount())
    }

    private class ActionModeClearingPageListener(layout: TabLayout?) : TabLayout.TabLayoutOnPageChangeListener(layout) {

        /**
         * Finishing any open contextual action mode on each page change keeps a multi-selection
         * made on one tab from staying active on another. The adapters checked follow the same API
         * split as onCreate.
         */
        override fun onPageSelected(i: Int) {
            super.onPageSelected(i)

            if (Build.VERSION.SDK_INT > 29) {
                ImageStatusAdapter.actionMode?.finish()
                VideoStatusAdapter.activeActionMode?.finish()
                MediaListAdapter.actionMode?.finish()
            } else {
                ImageListAdapter.actionMode?.finish()
                VideoListAdapter.actionMode?.finish()
                MediaListAdapter.actionMode?.finish()
            }
        }
    }

    /**
     * Receives tab events but reacts to none of them.
     */
    private class NoOpTabListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // do nothing
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // do nothing
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // do nothing
        }
    }



    override fun onResume() {
        super.onResume()

        // The save directory is recomputed on every resume. Above API 29 it is WhatsAppStatusSaver
        // under the first app-specific media directory, created if missing; at 29 and below it is
        // the same name at the root of shared storage and is not created here.
        if (Build.VERSION.SDK_INT > 29) {
            val storageDirs = getExternalMediaDirs()
            val firstStorage = storageDirs.first()
            val extFile = File(firstStorage, "WhatsAppStatusSaver")
            Environment.getExternalStorageState(extFile)
            if (!extFile.exists()) {
                extFile.mkdirs()
            }
            StatusStorage.savePath = extFile.toString()
        } else {

            val storage_path =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "WhatsAppStatusSaver"
            val extFile = File(storage_path)
            StatusStorage.savePath = extFile.toString()
        }
    }



    /**
     * Hides the tabs and pager and shows the Allow text and button; each grant path reverses
     * exactly these four visibilities.
     */
    fun showPermissionPrompt() {

        AppState.tabLayout?.setVisibility(View.GONE)
        AppState.viewPager?.setVisibility(View.GONE)
        txtAllow?.setVisibility(View.VISIBLE)
        btnAllow?.setVisibility(View.VISIBLE)
    }

    fun requestFolderAccess() {
        if (Build.VERSION.SDK_INT > 29) {
            val storageManager = getSystemService(STORAGE_SERVICE) as StorageManager

            val intent: Intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            val uri = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
                .toString()
            var newUri = uri.replace("/root/", "/document/")
            newUri += "%3AAndroid%2Fmedia"
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(newUri))
            startActivityForResult(intent, this.requestCode)
        }

    }


    /**
     * Lists the direct children of the granted tree and keeps only names ending in .jpg or .mp4.
     * The match is case-sensitive, so a.JPG is skipped, and children with no name are skipped too.
     * Every child is logged, and the result keeps the order listFiles returns.
     */
    fun listMediaUris(directoryUri: Uri): ArrayList<ImageVideoUriModel> {
        val fileModels: ArrayList<ImageVideoUriModel> = ArrayList<ImageVideoUriModel>()
        val files = DocumentFile.fromTreeUri(getApplication(), directoryUri)!!.listFiles()
        for (file in files) {
            val documentSupport: DocumentFile = file
            val name = documentSupport.name
            if (name != null && (name.endsWith(".jpg") || name.endsWith(".mp4"))) {
                fileModels.add(ImageVideoUriModel(documentSupport.uri))
            }
            Log.d("Tag", "--" + "Child : " + documentSupport.uri)
        }
        return fileModels
    }

    fun checkFolderPermission() {
        // An empty string means no folder has been stored, which sends control straight to the
        // picker.
        val uri: String = StatusUtils.getStringPref("folder_uri", "")
        var persisted: String?
        var hasPermission = false
        if (uri != "") {
            val persistedUriList: MutableList<UriPermission> =
                getContentResolver().getPersistedUriPermissions()
            // Scans the persisted grants for one whose URI string equals the stored one. A grant
            // counts only if it has both read and write, and the first such grant ends the loop; a
            // grant lacking write is ignored, so the picker opens again.
            for (j in persistedUriList.indices) {
                persisted = persistedUriList.get(j).getUri().toString()
                if (persisted == uri) {
                    if (persistedUriList.get(j).isWritePermission() && persistedUriList.get(
                            j
                        ).isReadPermission()
                    ) {
                        hasPermission = true


                        AppState.tabLayout?.setVisibility(View.VISIBLE)
                        AppState.viewPager?.setVisibility(View.VISIBLE)
                        txtAllow?.setVisibility(View.GONE)
                        btnAllow?.setVisibility(View.GONE)
                        break
                    }
                }
            }
            if (hasPermission) {
                AppState.viewPager?.adapter = AppState.statusAdapter
                AppState.tabLayout?.setupWithViewPager(AppState.viewPager)
            } else {

                Log.w(tag, "uri permission not stored")
                requestFolderAccess()
            }
        } else {

            Log.w(tag, "uri not stored")
            requestFolderAccess()
        }
    }

    fun requestStoragePermission() {
        // The prompt is shown first so the screen stays gated until onPermissionsGranted hides it.
        showPermissionPrompt()
        // The rationale callback shows the Allow prompt. A grant reveals the tabs and binds the
        // adapter.
        PermissionDialog.request(
            this,
            arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
            "",
            PermissionDialog.Config().apply {
                this.title = ""
                this.message = ""
            },
            object : PermissionHandler() {
                override fun showRationale(context: Context?, permission: ArrayList<String>) {
                    showPermissionPrompt()
                }

                override fun onPermissionsGranted() {
                    AppState.tabLayout?.setVisibility(View.VISIBLE)
                    AppState.viewPager?.setVisibility(View.VISIBLE)
                    txtAllow?.setVisibility(View.GONE)
                    btnAllow?.setVisibility(View.GONE)
                    AppState.viewPager?.adapter = AppState.statusAdapter
                    AppState.tabLayout?.setupWithViewPager(AppState.viewPager)
                }
            })
    }

    fun openWhatsApp() {
        // AppState.lastDirectory is used as the package name to launch; when the package manager
        // returns no launch intent for it, a toast is shown instead.
        val launchIntent = getPackageManager().getLaunchIntentForPackage(AppState.lastDirectory)
        if (launchIntent != null) {
            startActivity(launchIntent)
        }
        if (launchIntent == null) {
            Toast.makeText(this, "This WhatsApp type is not installed.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Both exit-sheet choices only log here.
     */
    override fun onCancel() {
        Log.d("Tag", "Cancel Exit Panel")
    }

    override fun onExit() {
        Log.d("Tag", "Exit Panel")
    }


    override fun onStart() {
        super.onStart()

    }

}
