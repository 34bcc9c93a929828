/*
 * Observer that writes the selection count string into the title of ImageListAdapter's shared
 * action mode, and ends that mode once the count is "0".
 */
package app.status.adapter;

import android.view.ActionMode;

import java.util.Arrays;

public final class ImageListSelectionTitleObserver implements androidx.lifecycle.Observer<Object> {
    public static final ImageListSelectionTitleObserver INSTANCE = new ImageListSelectionTitleObserver();

    // Shows the selected count as the action mode title and closes it when nothing is selected
    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a String, or the cast throws ClassCastException; a null value
        // gives the title "null Selected".
        String str = (String) obj;
        ActionMode actionMode = ImageListAdapter.actionMode;
        Object[] args = {str};
        // For example, a value of "3" gives the title "3 Selected".
        String format = String.format("%s Selected", Arrays.copyOf(args, args.length));
        actionMode.setTitle(format);
        // Only the exact string "0" ends the action mode. actionMode must be non-null on every
        // call.
        if ("0".equals(str)) {
            ImageListAdapter.actionMode.finish();
        }
    }
}
