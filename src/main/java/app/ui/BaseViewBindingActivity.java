/*
 * Base activity for view binding. onCreate locks portrait orientation, hides the action bar and
 * colors the status bar with primary_color. Only then does it ask the subclass for its binding and
 * set that binding's root as the content view. getBinding guards against use before that point.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.pelvavex.savevideos.deleted.R;

public abstract class BaseViewBindingActivity<B extends ViewBinding> extends AppCompatActivity {
    /**
     * Null until onCreate assigns the result of inflateBinding.
     */
    public B binding;

    /**
     * Throws if called before onCreate has assigned the binding.
     */
    public final B getBinding() {
        B vb = this.binding;
        if (vb != null) return vb;
        throw new IllegalStateException("binding has not been initialized");
    }


    /**
     * Called once per onCreate, after the window setup; the Bundle is the saved state and is null
     * on first creation.
     */
    public abstract B inflateBinding(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // hide() acts only while the bar is shown, so repeated creation changes nothing.
            // MainActivityShowUiRunnable undoes it.
            actionBar.hide();
        }

        Window window = getWindow();

        // Clearing translucent status and enabling system bar backgrounds are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int themeColor = ContextCompat.getColor(this, R.color.primary_color);
        window.setStatusBarColor(themeColor);

        // A null return here makes getBinding on the next line throw IllegalStateException.
        this.binding = inflateBinding(savedInstanceState);
        setContentView(getBinding().getRoot());
    }
}
