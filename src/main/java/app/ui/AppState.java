/*
 * Mutable static fields shared between screens, with no synchronization or reset. They hold file
 * and URI lists, view and dialog handles, the last directory and the outcome of the last save.
 * Each value stays until some class overwrites it.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.status.adapter.TabPagerAdapter;

import java.io.File;
import java.util.ArrayList;

// Static holder for values and data structures shared across the app
public final class AppState {
    private AppState() {
    }

    public static ArrayList<File> files = new ArrayList<>();
    public static ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Suppresses the lint warning about a View in a static field; the frame keeps its context
     * reachable until the field is replaced.
     */
    @SuppressLint("StaticFieldLeak")
    public static FrameLayout contentFrame;
    public static boolean isProcessing;
    public static Menu menu;
    /**
     * Starts as an empty string rather than null.
     */
    public static String lastDirectory = "";
    public static AlertDialog dialog;

    public static final void setLastDirectory(String value) {
        lastDirectory = value;
    }

    public static File selectedFile;

    public static String currentPath;
    /**
     * Written by StatusStorage.saveStatus on each attempt, so it only reflects the latest save.
     */
    public static boolean statusSaved;
    public static TabPagerAdapter statusAdapter;
    public static ViewPager viewPager;
    public static TabLayout tabLayout;
    public static ContentLoadingProgressBar progressBar;
}
