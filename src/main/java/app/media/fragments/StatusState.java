package app.media.fragments;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.adapter.MediaListAdapter;
import app.media.model.MediaFile;
import app.media.task.StatusStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared views and data of the status list.
 */
@SuppressLint("StaticFieldLeak")
public final class StatusState {
    public static SwipeRefreshLayout refreshLayout;
    public static MediaListAdapter statusAdapter;
    public static ConstraintLayout container;
    public static TextView emptyText;
    public static ProgressBar progressBar;
    public static RecyclerView recyclerView;

    /**
     * Each scan puts a new list here, off the main thread; the shown adapter keeps its own until
     * the main thread replaces it. StatusListUpdater casts it to ArrayList, so it must stay one.
     */
    public static List<MediaFile> statuses = new ArrayList<>();
    /**
     * A no-argument Handler binds to the looper of the thread that first loads this class, so this
     * should happen on the main thread.
     */
    public static final Handler handler = new Handler();
    /**
     * Built once from savePath when the class loads. A later change to savePath does not reach it
     * unless this field is reassigned.
     */
    public static File statusDir = new File(StatusStorage.savePath);
}
