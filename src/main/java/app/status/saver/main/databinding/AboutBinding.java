/*
 * Wraps the about screen's inflated views so callers reach them as typed final fields instead of
 * repeated lookups. getRoot returns the top ConstraintLayout as the ViewBinding contract requires.
 */
package app.status.saver.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_aboutapp, built by Contact. Keeps the root and the four clickable views
 * (back arrow, disclaimer, privacy policy, terms); the other views are accepted but not stored.
 */
public final class AboutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView disclaimer;
    public final ImageView imageViewBackAbout;
    public final TextView privacyPolicy;
    public final TextView termsOfService;

    /**
     * Arguments must arrive in exactly this order. Many share a type, so swapping two TextViews,
     * such as privacyPolicy and termsOfService, still compiles but binds each name to the other
     * view.
     */
    public AboutBinding(ConstraintLayout root, TextView and, TextView disclaimer, Group group, Guideline guideline2,
                        ImageView imageViewBackAbout, ImageView imgLogoAbout, TextView powerdBy, TextView privacyPolicy,
                        TextView termsOfService, TextView tvSplash1About, TextView tvSplash2About, TextView txtAbout,
                        View viewAbout) {
        this.root = root;
        this.disclaimer = disclaimer;
        this.imageViewBackAbout = imageViewBackAbout;
        this.privacyPolicy = privacyPolicy;
        this.termsOfService = termsOfService;
    }

    /**
     * Always returns the root given to the constructor, since the field is final.
     */
    @Override
    public View getRoot() {
        return this.root;
    }

}
