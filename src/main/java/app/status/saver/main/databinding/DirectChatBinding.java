/*
 * Gives typed, final access to the Direct chat screen's views, each set once in the constructor.
 * getRoot hands back the top ConstraintLayout for the ViewBinding contract.
 */
package app.status.saver.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

/**
 * Binding of activity_directchat, built by DirectChatActivity. Keeps the root, the ad frame, the
 * form's inputs and the two clickable views; contentLayout, sc_dc, txtDC and viewDC are accepted
 * but not stored.
 */
public final class DirectChatBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * AdsTest finds this frame by the id ad_frame_dc and expects it to be GONE after a native ad
     * fails to load.
     */
    public final FrameLayout adFrameDc;
    public final CountryCodePicker countryCodePicker;
    public final ImageView imageViewBackDC;
    public final EditText messageText;
    public final EditText numberText;
    public final Button pressBtn;

    /**
     * Parameters follow a fixed order. messageText and numberText are both EditText, so passing
     * them swapped still compiles, yet binds each name to the other field.
     */
    public DirectChatBinding(ConstraintLayout root, FrameLayout adFrameDc, LinearLayout contentLayout,
                             CountryCodePicker countryCodePicker, ImageView imageViewBackDC, EditText messageText,
                             EditText numberText, Button pressBtn, ScrollView scDc, TextView txtDC, View viewDC) {
        this.root = root;
        this.adFrameDc = adFrameDc;
        this.countryCodePicker = countryCodePicker;
        this.imageViewBackDC = imageViewBackDC;
        this.messageText = messageText;
        this.numberText = numberText;
        this.pressBtn = pressBtn;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
