/*
 * Collects a phone number, an optional message and a picked country, and hands them to
 * DirectChatHelper.sendDirectChat, while also driving ads on the same screen. inflateBinding binds
 * the ten activity_directchat views by hand into a DirectChatBinding and wires the send button and
 * back image to onClick. When AdDisplayController.adsVisible is 0, it starts an InterstitialTimer
 * stored in the shared AdDisplayController.bannerTimer field, then asks AdDisplayController for a
 * native ad in the ad frame. onClick refuses a blank number before sending; for the back image it
 * finishes and requests an interstitial. The system back key instead posts a DirectChatFinisher to
 * the activity's handler.
 */
package com.pelvavex.savevideos.deleted.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.pelvavex.savevideos.deleted.R;

import app.ads.timer.AdDisplayController;
import app.ads.admob.manager.timer.InterstitialTimer;
import app.status.saver.main.databinding.DirectChatBinding;
import app.media.task.DirectChatHelper;
import app.ui.BaseViewBindingActivity;
import app.ui.DirectChatFinisher;

import kotlin.text.StringsKt;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DirectChatActivity extends BaseViewBindingActivity implements View.OnClickListener {

    /**
     * Created with no Looper argument, so it runs posted work on the thread that builds the
     * activity, the main thread; onBackPressed posts to it.
     */
    public final Handler handler = new Handler();

    /**
     * Used only as the int argument to showNativeAd.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * missingId is set before each of the ten lookups, so the thrown message names the first view
     * found missing. The binding is built only when all ten are present.
     */
    @Override
    public ViewBinding inflateBinding(Bundle args) {

        View root = getLayoutInflater().inflate(R.layout.activity_directchat, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.ad_frame_dc;
        FrameLayout adFrameDc = root.findViewById(R.id.ad_frame_dc);
        if (adFrameDc != null) {
            missingId = R.id.contentLayout;
            LinearLayout contentLayout = root.findViewById(R.id.contentLayout);
            if (contentLayout != null) {
                missingId = R.id.countryCodePicker;
                CountryCodePicker countryCodePicker = root.findViewById(R.id.countryCodePicker);
                if (countryCodePicker != null) {
                    missingId = R.id.imageViewBackDC;
                    ImageView imageViewBackDC = root.findViewById(R.id.imageViewBackDC);
                    if (imageViewBackDC != null) {
                        missingId = R.id.messageText;
                        EditText messageText = root.findViewById(R.id.messageText);
                        if (messageText != null) {
                            missingId = R.id.numberText;
                            EditText numberText = root.findViewById(R.id.numberText);
                            if (numberText != null) {
                                missingId = R.id.pressBtn;
                                Button pressBtn = root.findViewById(R.id.pressBtn);
                                if (pressBtn != null) {
                                    missingId = R.id.sc_dc;
                                    ScrollView scDc = root.findViewById(R.id.sc_dc);
                                    if (scDc != null) {
                                        missingId = R.id.txtDC;
                                        TextView txtDC = root.findViewById(R.id.txtDC);
                                        if (txtDC != null) {
                                            missingId = R.id.viewDC;
                                            View viewDC = root.findViewById(R.id.viewDC);
                                            if (viewDC != null) {
                                                DirectChatBinding inflate = new DirectChatBinding((ConstraintLayout) root,
                                                        adFrameDc, contentLayout, countryCodePicker, imageViewBackDC,
                                                        messageText, numberText, pressBtn, scDc, txtDC, viewDC);
                                                // Only the send button and back image are wired; the
                                                // number, message and picker are read in onClick
                                                // when sending.
                                                inflate.pressBtn.setOnClickListener(this);
                                                inflate.imageViewBackDC.setOnClickListener(this);


                                                FragmentManager fragmentManager = getSupportFragmentManager();
                                                // Start the interstitial countdown only while ads are enabled
                                                try {
                                                    Integer adsMode = AdDisplayController.adsVisible;
                                                    // A null adsVisible is treated like any non-zero
                                                    // value: no timer, only the message.
                                                    if (adsMode != null && adsMode.intValue() == 0) {
                                                        TimeUnit unit = TimeUnit.SECONDS;
                                                        // First tick after 5000 ms, then every 1000 ms. The
                                                        // new timer replaces whatever
                                                        // AdDisplayController.bannerTimer held.
                                                        long delay = unit.toMillis(5L);
                                                        long interval = unit.toMillis(1L);
                                                        (AdDisplayController.bannerTimer = new InterstitialTimer(this,
                                                                fragmentManager, delay, interval)).start();
                                                    } else {
                                                        AdDisplayController.showMessage("ads is not visible");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                                FrameLayout adContainer = inflate.adFrameDc;
                                                // Runs whichever branch the timer block took,
                                                // including after a caught exception.
                                                AdDisplayController.showNativeAd(this, this, adContainer, null, INITIAL_STATE, false);

                                                return inflate;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * The send and back checks are separate ifs, not else-if, but a view has one id, so at most
     * one of them acts per click.
     */
    @Override
    public void onClick(View v) {
        Objects.requireNonNull(v);
        if (v.getId() == ((DirectChatBinding) getBinding()).pressBtn.getId()) {

            boolean isEmptyOrBlank;
            boolean isThereAnError;


            // An empty field is caught by length without calling isBlank. A field of only
            // whitespace, such as three spaces, has length 3 but isBlank returns true, so both
            // count as no number.
            if ((((DirectChatBinding) getBinding()).numberText.getText().toString().length() == 0)) {
                isEmptyOrBlank = true;
            } else {
                isEmptyOrBlank = StringsKt.isBlank(((DirectChatBinding) getBinding()).numberText.getText().toString());
            }


            if (isEmptyOrBlank) {


                Toast.makeText(this, "Please enter your number first!", Toast.LENGTH_SHORT).show();


                // isThereAnError only mirrors isEmptyOrBlank; the Toast is the only feedback and
                // nothing is sent.
                isThereAnError = true;
            } else {
                isThereAnError = false;
            }




            boolean isNotEmpty = !isThereAnError;



            // Sending happens exactly when the number has at least one non-whitespace character.
            // The message is not checked and may be empty.
            if (isNotEmpty) {
                try {
                    // The number goes to sendDirectChat as typed. The country travels separately as the
                    // picker's selected name code.
                    String selectedCountryCode = ((DirectChatBinding) getBinding()).countryCodePicker.getSelectedCountryNameCode();

                    String number = ((DirectChatBinding) getBinding()).numberText.getText().toString();
                    String message = ((DirectChatBinding) getBinding()).messageText.getText().toString();
                    // A new helper is made for each click, with this activity as its first
                    // argument.
                    new DirectChatHelper().sendDirectChat(this, number, selectedCountryCode, message);
                } catch (Exception e) {

                    // Any failure from sendDirectChat is logged at debug level under tag "Tag"; the user
                    // gets no message.
                    String errorMessage = "Error: " + e.getLocalizedMessage();

                    String logTag = "Tag";

                    Log.d(logTag, String.valueOf(errorMessage));
                }
            }
        }
        if (v.getId() == ((DirectChatBinding) getBinding()).imageViewBackDC.getId()) {
            // finish() runs before the interstitial request, so the request is made while this
            // activity is already finishing. The activity is passed as both of the first two
            // arguments.
            finish();
            AdDisplayController.showInterstitialAd(this, this, 2L);

        }
    }

    @Override
    public void onBackPressed() {
        // The finisher is posted instead of run inline, so it runs only after
        // super.onBackPressed() has returned and the current message is done.
        super.onBackPressed();
        handler.post(new DirectChatFinisher(this));
    }

}
