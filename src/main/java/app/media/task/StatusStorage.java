package app.media.task;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import app.media.model.MediaFile;
import app.ui.AppState;

import java.io.File;
import java.io.IOException;

// A helper object storing the status folders of each variant of the WhatsApp app as well as functions
// used to copy a status to the save folder and check if a file was already saved there
public final class StatusStorage {
    private StatusStorage() {
    }

    /**
     * These paths are built once, when the class loads, from the external storage root.
     */
    public static final File waStatusDir;
    public static final File waAndroid11Dir;
    public static final File gbWhatsappDir;
    public static final File gbAndroid11Dir;
    public static final File businessDir;
    public static final File business11Dir;
    /**
     * savePath must be set to the destination folder before either save method runs.
     */
    public static String savePath;

    static {
        waStatusDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "WhatsApp/Media/.Statuses");
        waAndroid11Dir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        gbWhatsappDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "GBWhatsApp/Media/.Statuses");
        gbAndroid11Dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
        businessDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "WhatsApp Business/Media/.Statuses");
        business11Dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.nopath./No Path/Media/.Statuses");
        savePath = "";
    }


    /**
     * Copies the status into savePath under its title unless a file with that name already exists.
     * The result goes into AppState.statusSaved: true after a copy, false if the file exists or
     * the copy throws.
     */
    public static void saveStatus(MediaFile status, Context context, ConstraintLayout container) {
        File destinationDir = new File(savePath);
        if (!destinationDir.exists()) {
            if (!destinationDir.mkdirs()) {
                // Find a suitable parent view for the snackbar
                View findSuitableParent = container;
                ViewGroup parent = null;
                // Walks up from container. A CoordinatorLayout or the activity's content frame
                // ends the search. Any other FrameLayout is kept as a fallback, and a higher one
                // replaces a lower one.
                do {
                    if (findSuitableParent instanceof CoordinatorLayout) {
                        // We've found a CoordinatorLayout
                        parent = (ViewGroup) findSuitableParent;
                        break;
                    } else if (findSuitableParent instanceof FrameLayout) {
                        if (findSuitableParent.getId() == android.R.id.content) {
                            // If we've reached the Activity's content FrameLayout then use it
                            parent = (ViewGroup) findSuitableParent;
                            break;
                        } else {
                            // Otherwise, this is our best option so far
                            parent = (ViewGroup) findSuitableParent;
                        }
                    }
                    ViewParent temp = findSuitableParent.getParent();
                    findSuitableParent = temp instanceof View ? (View) temp : null;
                } while (findSuitableParent != null);

                // This is reached only when no ancestor, container included, is a
                // CoordinatorLayout or FrameLayout.
                if (parent == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }

                Snackbar snackbar = Snackbar.make(parent, "Something went wrong", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }
        // Matching is by title only, so a different status with the same title counts as already
        // saved.
        File saveFile = new File(destinationDir.toString() + File.separator + status.title);

        try {
            if (!saveFile.exists()) {
                org.apache.commons.io.FileUtils.copyFile(status.file, saveFile);
                // The copy gets the save time as its modification time.
                saveFile.setLastModified(System.currentTimeMillis());
                new MediaScanner(context, destinationDir);
                AppState.statusSaved = true;
            } else {
                AppState.statusSaved = false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            AppState.statusSaved = false;
        }
    }

    /**
     * Same as saveStatus, but it reports the outcome with a toast instead of AppState.statusSaved.
     * A failed mkdirs is ignored here.
     */
    public static void saveStatusWithToast(MediaFile status, Context context) {
        File destinationDir = new File(savePath);
        if (!destinationDir.exists()) destinationDir.mkdirs(); // create folders

        File saveFile = new File(destinationDir.toString() + File.separator + status.title);
        try {
            if (!saveFile.exists()) {

                org.apache.commons.io.FileUtils.copyFile(status.file, saveFile);
                saveFile.setLastModified(System.currentTimeMillis());

                // Run the media scanner on the save folder
                new MediaScanner(context, destinationDir);
                Toast.makeText(context, "File has been saved successfully!", Toast.LENGTH_SHORT).show();
                StatusUtils.updateStatusView();

            } else {
                Toast.makeText(context, "This file has been already saved.", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


}
