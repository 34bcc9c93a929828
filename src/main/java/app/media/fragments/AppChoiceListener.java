/*
 * Handles a tap in a three-item dialog opened from a VideoFragment. Items 0, 1 and 2 each set
 * three boolean preference flags so that only the chosen key is true, record a package-style
 * directory name in AppState, and reload status images and videos. On API 29 and below the reload
 * uses a File from StatusStorage and the refresh methods. Above that level it stores a content URI
 * string in AppState.currentPath and passes the fragment's Context to the getImages30 and
 * getVideos30 loaders. A recognized item closes the dialog, while any other index leaves it open.
 */
package app.media.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import app.media.task.StatusStorage;
import app.media.task.StatusUtils;
import app.ui.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class AppChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Each handler call reads its Context from this fragment again instead of caching one, both
     * for the preference writes and for the loaders.
     */
    public final VideoFragment fragment;

    public AppChoiceListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws if the listener was built with a null fragment, before any preference or shared
        // state is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Flags are stored in the default shared preferences file ("<package>_preferences")
        switch (which) {
            case 0: {
                // User selected WhatsApp
                Context context1 = fragment.requireContext();
                // requireContext throws IllegalStateException if the fragment is detached when the
                // item is tapped, and mode 0 is Context.MODE_PRIVATE. apply() updates memory at
                // once and writes to disk later.
                context1.getSharedPreferences(context1.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("whatsapp", true)
                        .apply();
                AppState.setLastDirectory("com.whatsapp");
                Context context2 = fragment.requireContext();
                context2.getSharedPreferences(context2.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("bwhatsapp", false)
                        .apply();
                // After the three writes, choosing item 0 leaves whatsapp=true, bwhatsapp=false
                // and gbwhatsapp=false, whatever the earlier values were.
                Context context3 = fragment.requireContext();
                context3.getSharedPreferences(context3.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("gbwhatsapp", false)
                        .apply();
                // Cleared first so that a directory from an earlier choice never survives. If
                // neither candidate exists, the refresh runs with selectedFile null.
                AppState.selectedFile = null;
                // VERSION_CODES.Q is API 29, so direct File access is used up to and including
                // that level, and the content URI path from API 30 on.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (StatusStorage.waStatusDir.exists()) {
                        AppState.selectedFile = StatusStorage.waStatusDir;
                    }
                    // Checked after the first candidate, so when both folders exist this one is
                    // kept.
                    if (StatusStorage.waAndroid11Dir.exists()) {
                        AppState.selectedFile = StatusStorage.waAndroid11Dir;
                    }
                    // getContext is checked instead of requireContext so that a detached fragment
                    // skips the reload rather than crashing. It is read again before each call.
                    if (fragment.getContext() != null) {
                        StatusUtils.refreshImages();
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.refreshVideos();
                    }
                } else {
                    // Only the path string is set on this branch, so selectedFile stays null here.
                    AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                    if (fragment.getContext() != null) {
                        StatusUtils.getImages30(fragment.getContext());
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.getVideos30(fragment.getContext());
                    }
                }
                break;
            }

            case 1: {
                // User selected WhatsApp Business
                Context context1 = fragment.requireContext();
                context1.getSharedPreferences(context1.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("bwhatsapp", true)
                        .apply();
                AppState.setLastDirectory("com.whatsapp.w4b");
                Context context2 = fragment.requireContext();
                context2.getSharedPreferences(context2.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("whatsapp", false)
                        .apply();
                Context context3 = fragment.requireContext();
                context3.getSharedPreferences(context3.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("gbwhatsapp", false)
                        .apply();
                // Same sequence as item 0 with a different flag set: for which=1, bwhatsapp
                // becomes true and the other two become false.
                AppState.selectedFile = null;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (StatusStorage.businessDir.exists()) {
                        AppState.selectedFile = StatusStorage.businessDir;
                    }
                    // When both folders exist, business11Dir wins. If only businessDir exists,
                    // that one is used.
                    if (StatusStorage.business11Dir.exists()) {
                        AppState.selectedFile = StatusStorage.business11Dir;
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.refreshImages();
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.refreshVideos();
                    }
                } else {
                    AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
                    if (fragment.getContext() != null) {
                        StatusUtils.getImages30(fragment.getContext());
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.getVideos30(fragment.getContext());
                    }
                }
                break;
            }

            case 2: {
                // User selected GB WhatsApp
                Context context1 = fragment.requireContext();
                context1.getSharedPreferences(context1.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("gbwhatsapp", true)
                        .apply();
                AppState.setLastDirectory("com.gbwhatsapp");
                Context context2 = fragment.requireContext();
                context2.getSharedPreferences(context2.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("bwhatsapp", false)
                        .apply();
                Context context3 = fragment.requireContext();
                context3.getSharedPreferences(context3.getPackageName() + "_preferences", 0).edit()
                        .putBoolean("whatsapp", false)
                        .apply();
                // For which=2, gbwhatsapp is now true and the other two flags are false, and the
                // directory lookup below follows the same later-check-wins order.
                AppState.selectedFile = null;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (StatusStorage.gbWhatsappDir.exists()) {
                        AppState.selectedFile = StatusStorage.gbWhatsappDir;
                    }
                    if (StatusStorage.gbAndroid11Dir.exists()) {
                        AppState.selectedFile = StatusStorage.gbAndroid11Dir;
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.refreshImages();
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.refreshVideos();
                    }
                } else {
                    AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses";
                    if (fragment.getContext() != null) {
                        StatusUtils.getImages30(fragment.getContext());
                    }
                    if (fragment.getContext() != null) {
                        StatusUtils.getVideos30(fragment.getContext());
                    }
                }
                break;
            }

            default:
                // Unknown choice: leave the dialog open
                return;
        }
        // Reached only after one of the three cases has written its flags and started loading, so
        // the dialog closes last.
        dialog.dismiss();
    }
}
