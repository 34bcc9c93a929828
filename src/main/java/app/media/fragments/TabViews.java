/*
 * Holds static references to the refresh layout, views and the video list and status adapters of
 * another list screen, reachable from any class. Every field stays null until some code assigns
 * it.
 */
package app.media.fragments;

import android.annotation.SuppressLint;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.adapter.VideoListAdapter;
import app.status.adapter.VideoStatusAdapter;

@SuppressLint({"StaticFieldLeak"})
public final class TabViews {

    public static SwipeRefreshLayout refreshLayout;
    public static ConstraintLayout container;
    public static TextView emptyText;
    public static ProgressBar progressBar;
    public static RecyclerView recyclerView;

    public static VideoListAdapter fileAdapter;
    public static VideoStatusAdapter mediaAdapter;
}
