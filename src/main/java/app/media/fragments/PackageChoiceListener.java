/*
 * Handles a choice in the package-picker dialog shown from ImagesFragment, then reloads images and
 * videos for the chosen package. Each of the three handled branches writes the three
 * default-preference flags so that the chosen one is true and the other two are false. Each branch
 * also records the package through AppState.setLastDirectory and clears AppState.selectedFile. On
 * API 29 and below it points selectedFile at an existing status folder and calls the file-based
 * refreshes. On later versions it sets AppState.currentPath to a document-tree URI and calls the
 * Context-based loaders instead.
 */
package app.media.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

import app.media.task.StatusStorage;
import app.media.task.StatusUtils;
import app.ui.AppState;
import app.util.HelperUtils;

public final class PackageChoiceListener implements android.content.DialogInterface.OnClickListener {
    public final ImagesFragment fragment;

    public PackageChoiceListener(ImagesFragment imagesFragment) {
        this.fragment = imagesFragment;
    }

    // which: 0 = WhatsApp, 1 = WhatsApp Business, 2 = GBWhatsApp
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context;
        ImagesFragment imagesFragment = this.fragment;
        // The nested checks route indices 0, 1 and 2. The flag writes come in a different order in
        // each branch, but each branch ends in the same shape: one flag true and two false.
        if (which != 0) {
            if (which != 1) {
                if (which != 2) {
                    // Any other index returns here, so the preferences, the shared state and the
                    // dialog are all left untouched.
                    return;
                }
                // A fresh preferences handle is fetched for each write. Each edit is committed
                // with apply(), which writes asynchronously, so the click handler does not block
                // on disk.
                SharedPreferences prefs = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
                prefs.edit().putBoolean("gbwhatsapp", true).apply();
                AppState.setLastDirectory("com.gbwhatsapp");
                SharedPreferences prefs2 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
                prefs2.edit().putBoolean("bwhatsapp", false).apply();
                SharedPreferences prefs3 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
                prefs3.edit().putBoolean("whatsapp", false).apply();
                // Cleared before the existence checks so that, if neither folder exists,
                // selectedFile stays null instead of keeping the previous package's folder.
                AppState.selectedFile = null;
                // Up to Android 10 the status folder is read directly; later versions use a document tree URI
                if (Build.VERSION.SDK_INT <= 29) {
                    if (StatusStorage.gbWhatsappDir.exists()) {
                        AppState.selectedFile = StatusStorage.gbWhatsappDir;
                    }
                    // Checked after the first folder, so when both folders exist this later
                    // assignment wins.
                    if (StatusStorage.gbAndroid11Dir.exists()) {
                        AppState.selectedFile = StatusStorage.gbAndroid11Dir;
                    }
                    // getContext is null once the fragment is detached, in which case both
                    // refreshes are skipped.
                    if (imagesFragment.getContext() != null) {
                        StatusUtils.refreshImages();
                    }
                    if (imagesFragment.getContext() != null) {
                        StatusUtils.refreshVideos();
                    }
                } else {
                    // Percent-encoded document-tree URI for this package's .Statuses folder under
                    // Android/media. selectedFile stays null on this path.
                    AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses";
                    context = imagesFragment.getContext();
                    if (context != null) {
                        StatusUtils.getImages30(context);
                    }
                    // The context is fetched and null-checked again before the video loader,
                    // separately from the image loader.
                    context = imagesFragment.getContext();
                    if (context != null) {
                        StatusUtils.getVideos30(context);
                    }
                }
            } else {
                // Index 1 repeats the steps of index 2 using the business package name, folders
                // and tree URI.
                SharedPreferences prefs4 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
                prefs4.edit().putBoolean("bwhatsapp", true).apply();
                AppState.setLastDirectory("com.whatsapp.w4b");
                SharedPreferences prefs5 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
                prefs5.edit().putBoolean("whatsapp", false).apply();
                SharedPreferences prefs6 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
                prefs6.edit().putBoolean("gbwhatsapp", false).apply();
                AppState.selectedFile = null;
                if (Build.VERSION.SDK_INT <= 29) {
                    if (StatusStorage.businessDir.exists()) {
                        AppState.selectedFile = StatusStorage.businessDir;
                    }
                    if (StatusStorage.business11Dir.exists()) {
                        AppState.selectedFile = StatusStorage.business11Dir;
                    }
                    if (imagesFragment.getContext() != null) {
                        StatusUtils.refreshImages();
                    }
                    if (imagesFragment.getContext() != null) {
                        StatusUtils.refreshVideos();
                    }
                } else {
                    AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
                    context = imagesFragment.getContext();
                    if (context != null) {
                        StatusUtils.getImages30(context);
                    }
                    context = imagesFragment.getContext();
                    if (context != null) {
                        StatusUtils.getVideos30(context);
                    }
                }
            }
        } else {
            // Index 0 repeats the same steps with the default package name, folders and tree URI.
            SharedPreferences prefs7 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
            prefs7.edit().putBoolean("whatsapp", true).apply();
            AppState.setLastDirectory("com.whatsapp");
            SharedPreferences prefs8 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
            prefs8.edit().putBoolean("bwhatsapp", false).apply();
            SharedPreferences prefs9 = HelperUtils.getPrefs(imagesFragment.requireContext(), new StringBuilder(), "_preferences", 0, "getDefaultSharedPreferences(appContext)");
            prefs9.edit().putBoolean("gbwhatsapp", false).apply();
            AppState.selectedFile = null;
            if (Build.VERSION.SDK_INT <= 29) {
                if (StatusStorage.waStatusDir.exists()) {
                    AppState.selectedFile = StatusStorage.waStatusDir;
                }
                if (StatusStorage.waAndroid11Dir.exists()) {
                    AppState.selectedFile = StatusStorage.waAndroid11Dir;
                }
                if (imagesFragment.getContext() != null) {
                    StatusUtils.refreshImages();
                }
                if (imagesFragment.getContext() != null) {
                    StatusUtils.refreshVideos();
                }
            } else {
                AppState.currentPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                context = imagesFragment.getContext();
                if (context != null) {
                    StatusUtils.getImages30(context);
                }
                context = imagesFragment.getContext();
                if (context != null) {
                    StatusUtils.getVideos30(context);
                }
            }
        }
        // Reached by all three handled indices after loading has been started; the early return
        // for other indices skips it.
        dialogInterface.dismiss();
    }
}
