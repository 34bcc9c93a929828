/*
 * Loads image and video status lists from the document tree at AppState.currentPath on IO
 * coroutines, then installs fresh adapters in the StatusViews and TabViews holders on the main
 * thread. It also copies a chosen status into the app's media folder and starts rescans for other
 * pages. Each load posts a progress runnable first, then an empty, missing-folder or update
 * runnable, then builds a new adapter over the freshly replaced list. The holders' view fields
 * must be non-null before a load runs, because the runnables and the adapter swap dereference them
 * with !!. copyFile reports its outcome only through AppState.statusSaved.
 */
package app.media.task

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.documentfile.provider.DocumentFile
import app.status.adapter.ImageStatusAdapter
import app.status.adapter.VideoStatusAdapter
import app.media.fragments.StatusViews
import app.media.fragments.StatusState
import app.media.fragments.TabViews
import app.media.model.MediaFile
import app.ui.AppState
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.activities.MainActivity
import com.pelvavex.savevideos.deleted.activities.SplashActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object StatusUtils {
    /**
     * Exposes the object itself as a field, so Java code can reach members through
     * StatusUtils.instance.
     */
    @JvmField
    val instance = this

    @JvmStatic
    fun getStringPref(key: String, defValue: String): String {
        // Reads the app's private preferences through SplashActivity.instance, so that static
        // instance must be set before any call. A missing key yields defValue.
        return SplashActivity.instance.getSharedPreferences(
            "com.device.myapplication.prefs",
            Context.MODE_PRIVATE
        ).getString(key, defValue) ?: ""
    }

    /**
     * Replaced, not cleared, on each getImages30 run, so a reference taken earlier keeps the old
     * entries.
     */
    @JvmField
    var imageList: MutableList<ImageVideoUriModel> = ArrayList()
    @JvmField
    var videoFiles: MutableList<MediaFile> = ArrayList()
    /**
     * Handler() binds to the Looper of the thread that first initializes this object, so that must
     * be a looper thread. videoHandler is created in the same initializer and shares that Looper,
     * so posts through either handler run in FIFO order.
     */
    @JvmField
    val imageHandler = Handler()
    /**
     * Requires context to be a MainActivity, because listing goes through its listMediaUris. It
     * also requires AppState.currentPath to parse to a tree URI that DocumentFile accepts. If
     * either fails, the coroutine throws before any adapter is replaced.
     */
    @JvmStatic
    fun getImages30(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // Posted first on the same queue as the result runnables below, so the spinner shows
            // before any of them runs.
            imageHandler.post(imagesProgressBarVisible)
            val imageList: MutableList<ImageVideoUriModel> = this@StatusUtils.imageList
            getStringPref("folder_uri", "")

            if (DocumentFile.fromTreeUri(
                    context,
                    Uri.parse(AppState.currentPath)
                )!!.exists()
            ) {

                val result = (context as MainActivity).listMediaUris(
                    Uri.parse(
                        AppState.currentPath
                    )
                )


                // A new list in both branches, so no earlier entries reach the new adapter and the
                // shown adapter's list is never changed off the main thread.
                this@StatusUtils.imageList = ArrayList()
                if (result.isNotEmpty()) {
                    for (update in result) {
                        // Keeps entries whose isVideo is false and whose path ends in .jpg. For
                        // example, a.jpg is kept, while b.jpeg and c.png are left out.
                        val temp = ImageVideoUriModel(update.full_path)
                        if (!temp.isVideo && temp.full_path.path!!.endsWith(".jpg")) {
                            this@StatusUtils.imageList.add(temp)
                        }
                    }
                    // Posted once after the whole loop, not once per entry.
                    imageHandler.post(imagesRecyclerUpdate)
                } else {
                    imageHandler.post(imagesEmpty)
                }
            } else {
                this@StatusUtils.imageList = ArrayList()
                imageHandler.post(imagesNoFolder)
            }


            withContext(Dispatchers.Main) {
                // Runs in every branch, so the no-folder case also ends with an adapter over an
                // empty list installed. The ArrayList cast holds because every assignment to
                // imageList in this file uses ArrayList.
                StatusViews.mediaAdapter = ImageStatusAdapter(
                    this@StatusUtils.imageList as ArrayList<ImageVideoUriModel>,
                    StatusViews.container!!,
                    StatusViews.emptyText!!
                )
                StatusViews.recyclerView!!.adapter = StatusViews.mediaAdapter
                StatusViews.mediaAdapter!!.notifyDataSetChanged()
                StatusViews.progressBar!!.visibility = View.GONE
                StatusViews.refreshLayout!!.isRefreshing = false
                // Closes any open selection action mode once the list has been replaced.
                ImageStatusAdapter.actionMode?.finish()
            }
        }
    }

    /**
     * Same replace-on-load rule as imageList, but filled by getVideos30.
     */
    @JvmField
    var videoList: MutableList<ImageVideoUriModel> = ArrayList()
    @JvmField
    var imageFiles: MutableList<MediaFile> = ArrayList()

    @JvmField
    val videoHandler = Handler()

    /**
     * Used when the folder exists but the listing is empty. It shows the message and stops both
     * progress indicators.
     */
    private var imagesEmpty: Runnable = object : Runnable {
        override fun run() {
            StatusViews.emptyText!!.visibility = View.VISIBLE
            StatusViews.emptyText!!.text = "No Status Saved!"
            StatusViews.progressBar!!.visibility = View.GONE
            StatusViews.refreshLayout!!.isRefreshing = false
        }
    }
    /**
     * Unlike the empty and missing-folder runnables, this one leaves the spinner alone; the
     * main-thread block of the load hides it. The ?. lets it run when no adapter has been set yet.
     */
    private var imagesRecyclerUpdate: Runnable = object : Runnable {
        override fun run() {
            StatusViews.emptyText!!.visibility = View.GONE
            StatusViews.mediaAdapter?.notifyDataSetChanged()
        }
    }
    private var imagesNoFolder: Runnable = object : Runnable {
        override fun run() {
            StatusViews.emptyText!!.visibility = View.VISIBLE
            StatusViews.emptyText!!.text = "WhatsApp folder not found!"
            StatusViews.progressBar!!.visibility = View.GONE
            StatusViews.refreshLayout!!.isRefreshing = false
        }
    }

    private var imagesProgressBarVisible: Runnable = object : Runnable {
        override fun run() {
            StatusViews.progressBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * This and the three runnables below mirror the image runnables, but act on TabViews instead
     * of StatusViews.
     */
    private var videosRecyclerUpdate: Runnable = object : Runnable {
        override fun run() {
            TabViews.emptyText!!.visibility = View.GONE
            TabViews.mediaAdapter?.notifyDataSetChanged()
        }
    }
    private var videosNoFolder: Runnable = object : Runnable {
        override fun run() {
            TabViews.emptyText!!.visibility = View.VISIBLE
            TabViews.emptyText!!.text = "WhatsApp folder not found!"
            TabViews.progressBar!!.visibility = View.GONE
            TabViews.refreshLayout!!.isRefreshing = false
        }
    }
    private var videoEmpty: Runnable = object : Runnable {
        override fun run() {
            TabViews.emptyText!!.visibility = View.VISIBLE
            TabViews.emptyText!!.text = "No Status Saved!"
            TabViews.progressBar!!.visibility = View.GONE
            TabViews.refreshLayout!!.isRefreshing = false
        }
    }
    private var videoLoading: Runnable = object : Runnable {
        override fun run() {
            TabViews.progressBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow and preconditions as getImages30, but fills videoList and the TabViews holder. It
     * keeps every entry whose isVideo is true, whatever its extension.
     */
    @JvmStatic
    fun getVideos30(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            videoHandler.post(videoLoading)
            val videoList: MutableList<ImageVideoUriModel> = this@StatusUtils.videoList
            getStringPref("folder_uri", "")

            if (DocumentFile.fromTreeUri(
                    context,
                    Uri.parse(AppState.currentPath)
                )!!.exists()
            ) {

                val result = (context as MainActivity).listMediaUris(
                    Uri.parse(
                        AppState.currentPath
                    )
                )


                this@StatusUtils.videoList = ArrayList()
                if (result.isNotEmpty()) {
                    for (update in result) {
                        val temp = ImageVideoUriModel(update.full_path)
                        if (temp.isVideo) {
                            this@StatusUtils.videoList.add(temp)
                        }
                    }
                    videoHandler.post(videosRecyclerUpdate)
                } else {
                    videoHandler.post(videoEmpty)
                }
            } else {
                this@StatusUtils.videoList = ArrayList()
                videoHandler.post(videosNoFolder)
            }


            withContext(Dispatchers.Main) {
                TabViews.mediaAdapter = VideoStatusAdapter(
                    this@StatusUtils.videoList as ArrayList<ImageVideoUriModel>,
                    TabViews.container!!,
                    TabViews.emptyText!!
                )
                TabViews.recyclerView!!.adapter = TabViews.mediaAdapter
                TabViews.mediaAdapter!!.notifyDataSetChanged()
                TabViews.progressBar!!.visibility = View.GONE
                TabViews.refreshLayout!!.isRefreshing = false
                if (VideoStatusAdapter.activeActionMode != null) {
                    VideoStatusAdapter.activeActionMode!!.finish()
                }
            }
        }
    }

    /**
     * Copies contentUri into a file named by the DISPLAY_NAME of the first query row, inside path.
     * Nothing here creates path. If that directory is missing, FileOutputStream throws and the
     * catch sets AppState.statusSaved to false.
     */
    @JvmStatic
    fun copyFile(context: Context, contentUri: Uri, path: String) {
        try {
            val str = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
            )
            // A null cursor skips everything, including the flag, so AppState.statusSaved keeps
            // its previous value.
            val query = context.contentResolver.query(contentUri, str, null, null, null)
            if (query != null) {
                query.moveToFirst()
                val string = query.getString(
                    query.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DISPLAY_NAME
                    )
                )
                val file = File(
                    path, string
                )
                // If the name already exists, nothing is written, so saving the same status twice
                // reports false the second time.
                if (!file.exists()) {
                    val openInputStream = context.contentResolver.openInputStream(
                        contentUri
                    )
                    val fileOutputStream = FileOutputStream(file)
                    // at least 8 KiB so that read() always makes progress
                    val bArr =
                        ByteArray(openInputStream!!.available().coerceIn(8192, 1048576))
                    // The buffer is available() clamped to 8192..1048576 bytes: 0 gives 8192,
                    // 500000 stays 500000, and 5000000 gives 1048576. Only each read's count is
                    // written, so a short last chunk is copied exactly.
                    while (true) {
                        val read = openInputStream.read(bArr)
                        if (read == -1) {
                            break
                        }
                        fileOutputStream.write(bArr, 0, read)
                    }
                    openInputStream.close()
                    fileOutputStream.close()
                    Log.e("File Path", "Path " + file.path)
                    Log.e("File Size", "Size " + file.length())
                    // The scan intent names the destination folder rather than the new file.
                    context.sendBroadcast(
                        Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.parse(
                                "file://" + "/storage/emulated/0/Android/media/com.pelvavex.savevideos.deleted/WhatsAppStatusSaver"
                            )
                        )
                    )
                    // Set to true only after a completed copy; an exception sets it to false.
                    AppState.statusSaved = true
                } else {
                    AppState.statusSaved = false
                }
                query.close()
            }
        } catch (e: Exception) {
            Log.e("--CopyError", e.toString())
            AppState.statusSaved = false
        }
    }

    /**
     * Copies position.full_path into the fixed app media folder. Below Android 11 nothing is
     * copied and AppState.statusSaved keeps its previous value.
     */
    @JvmStatic
    fun saveStatus(position: ImageVideoUriModel, context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // copy the status into the app's media folder on Android 11 and newer
            copyFile(
                context,
                position.full_path,
                "/storage/emulated/0/Android/media/com.pelvavex.savevideos.deleted/WhatsAppStatusSaver"
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @JvmStatic
    fun updateStatusView() {
        // Nothing to rescan until the Saved page has created its views.
        if (StatusState.recyclerView == null) return
        try {
            if (StatusState.statusDir.exists()) {
                // Each call starts its own thread running GridScanner.instance.
                val statusScanThread = Thread(GridScanner.instance)
                statusScanThread.start()
            } else {
                StatusState.emptyText!!.visibility = View.VISIBLE
                StatusState.progressBar!!.visibility = View.GONE
            }
            // Posted in both branches, right after starting the thread, without waiting for the
            // scan to finish.
            StatusState.handler.post(GridRefreshStopper.instance)
        } catch (e: Exception) {
            // Any exception, such as a null emptyText or progressBar, is only logged.
            Log.e("Error", e.toString())
        }
    }

    @JvmStatic
    fun refreshImages() {
        // AsyncTask.execute runs ListScanner.instance on AsyncTask's shared serial executor, so it
        // queues behind other AsyncTask work. With no selected file, the missing-folder runnable
        // is posted instead.
        if (AppState.selectedFile != null) {
            AsyncTask.execute(ListScanner.instance)
        } else {
            imageHandler.post(ListMissingDirUpdater.instance)
        }
        // This can run before the background scan ends: it only stops the refresh spinner.
        imageHandler.post(ListRefreshStopper.instance)
    }

    /**
     * Video counterpart of refreshImages. Its posts also go through imageHandler, which shares its
     * Looper with videoHandler.
     */
    @JvmStatic
    fun refreshVideos() {
        if (AppState.selectedFile != null) {
            AsyncTask.execute(VideoScanner.instance)
        } else {
            imageHandler.post(VideoMissingDirWithProgress.instance)
        }
        imageHandler.post(VideoRefreshStopper.instance)
    }

}
