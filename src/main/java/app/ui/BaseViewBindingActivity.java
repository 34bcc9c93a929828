package app.ui;

import android.os.Bundle;
import android.view.Window;

import c.b.c.e0;
import c.b.c.e_2;
import c.b.c.n;

import com.pelvavex.savevideos.deleted.R;

public abstract class BaseViewBindingActivity<viewBinding extends c.d0.a> extends n {
    public viewBinding binding;

    /**
     * This throws until onCreate has assigned the result of inflateBinding.
     */
    public final viewBinding getBinding() {
        viewBinding vb = this.binding;
        if (vb != null) return vb;
        throw new IllegalStateException("binding has not been initialized");
    }


    /**
     * Subclasses must return a non-null binding. Otherwise getBinding throws inside onCreate.
     */
    public abstract viewBinding inflateBinding(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(1);

        e_2 actionBar = k();
        if (actionBar != null) {
            e0 delegate = (e0) actionBar;
            // This only acts when s is false, so repeated creation does not call g again.
            // MainActivityShowUiRunnable undoes it.
            if (!delegate.s) {
                delegate.s = true;
                delegate.g(false);
            }
        }

        Window metadata = getWindow();

        metadata.clearFlags(67108864);
        metadata.addFlags(-2147483648);
        int observer = R.color.primary_color;

        int themeColor = c.i.c.a.b(this, observer);
        metadata.setStatusBarColor(themeColor);

        // Inflation runs after super.onCreate and the window setup, and before setContentView,
        // which needs the binding.
        viewBinding binding = inflateBinding(savedInstanceState);

        this.binding = binding;
        setContentView(getBinding().a());
    }
}
