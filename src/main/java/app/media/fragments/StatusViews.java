/*
 * Holds static references to the refresh layout, views and two adapters of one list screen, so
 * that other classes can reach them without a fragment reference. Every field stays null until
 * some code assigns it.
 */
package app.media.fragments;

import android.annotation.SuppressLint;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.adapter.ImageListAdapter;
import app.status.adapter.ImageStatusAdapter;

/**
 * Silences the lint check that flags static fields holding views.
 */
@SuppressLint("StaticFieldLeak")
public final class StatusViews {

    public static SwipeRefreshLayout refreshLayout;
    public static ImageStatusAdapter mediaAdapter;
    public static ConstraintLayout container;
    public static TextView emptyText;
    public static ProgressBar progressBar;
    public static RecyclerView recyclerView;
    public static ImageListAdapter fileAdapter;
}
