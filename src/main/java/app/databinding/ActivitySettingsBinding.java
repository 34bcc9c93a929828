/*
 * View binding for the settings screen, written out in the shape of a generated binding. inflate
 * looks up each required view in turn and either builds the binding or throws, naming the first
 * view it could not find. getRoot returns the inflated ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavex.savevideos.deleted.R;

/**
 * Binding of activity_settings: the back arrow and the two check boxes.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageViewBackAbout;
    public final CheckBox notificationCheck;
    public final CheckBox autoSaveCheck;

    /**
     * The parameter order differs from the field order: autoSaveCheck comes second and
     * notificationCheck last.
     */
    public ActivitySettingsBinding(ConstraintLayout root, CheckBox autoSaveCheck, ImageView imageViewBackAbout, CheckBox notificationCheck) {
        this.root = root;
        this.autoSaveCheck = autoSaveCheck;
        this.imageViewBackAbout = imageViewBackAbout;
        this.notificationCheck = notificationCheck;
    }

    /**
     * Inflates activity_settings with no parent. A missing view throws with the name of the first
     * one not found, as the hand-built bindings of the other screens do.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, the caller is responsible for attaching the returned root.
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        // missingId always holds the view being looked up next, so a failed lookup reports that
        // id; for example, a missing notificationCheck reports the resource name of
        // notificationCheck.
        int missingId = R.id.autoSaveCheck;
        CheckBox autoSaveCheck = root.findViewById(R.id.autoSaveCheck);
        if (autoSaveCheck != null) {
            missingId = R.id.imageViewBackAbout;
            ImageView imageViewBackAbout = root.findViewById(R.id.imageViewBackAbout);
            if (imageViewBackAbout != null) {
                missingId = R.id.notificationCheck;
                CheckBox notificationCheck = root.findViewById(R.id.notificationCheck);
                if (notificationCheck != null) {
                    return new ActivitySettingsBinding((ConstraintLayout) root, autoSaveCheck, imageViewBackAbout, notificationCheck);
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
