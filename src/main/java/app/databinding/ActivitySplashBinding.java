/*
 * View binding for the splash screen: it inflates the layout and exposes only the root
 * ConstraintLayout through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvavex.savevideos.deleted.R;

/**
 * Binding of activity_splash. Keeps only the root: the splash reaches its spinner (progressBarAds)
 * with findViewById.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ActivitySplashBinding(ConstraintLayout root) {
        this.root = root;
    }

    /**
     * Inflates activity_splash with no parent. The root must be a ConstraintLayout.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // A root of any other type throws ClassCastException here, at inflate time.
        return new ActivitySplashBinding((ConstraintLayout) root);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
