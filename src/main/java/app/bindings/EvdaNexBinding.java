/*
 * Holds the views of the exit bottom sheet layout once ExitBottomSheet has looked them up,
 * exposing the card root, the two buttons and the banner frame.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class EvdaNexBinding implements ViewBinding {
    public final CardView root;
    public final Button cancelButton;
    public final FrameLayout bannerFrame;
    public final Button exitButton;

    /**
     * The button layout and both text views are accepted but not stored; only the root, the two
     * buttons and the banner frame stay reachable.
     */
    public EvdaNexBinding(CardView root, LinearLayout buttonLayout, Button cancelButton, TextView exitAppText, FrameLayout exitBannerFrame, Button exitButton, TextView exitText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.bannerFrame = exitBannerFrame;
        this.exitButton = exitButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
