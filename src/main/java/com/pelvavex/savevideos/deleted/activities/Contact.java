/*
 * Builds an about screen from the activity_aboutapp layout, binding its thirteen views by hand
 * into an AboutBinding and sending clicks from four of them to one onClick. inflateBinding looks
 * up each view in a fixed order and throws a NullPointerException naming the first one that is
 * absent, so it never returns a partial binding. onClick reads the views back through getBinding()
 * and compares ids, so it relies on inflateBinding having supplied that binding. The back image
 * closes the activity and the disclaimer text opens a cancelable dialog built from a second
 * layout. The privacy and terms texts hand fixed web addresses to an ACTION_VIEW intent.
 */
package com.pelvavex.savevideos.deleted.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvavex.savevideos.deleted.R;

import app.ui.common.DismissDialogClickListener;
import app.status.saver.main.databinding.AboutBinding;
import app.ui.BaseViewBindingActivity;

import java.util.Objects;

/**
 * Acts as its own click listener, so every wired view arrives in the single onClick and is told
 * apart only by its id.
 */
public final class Contact extends BaseViewBindingActivity implements View.OnClickListener {

    /**
     * Inflates with a null parent, then casts the root to ConstraintLayout for the binding.
     * missingId is set just before each lookup, so when a lookup returns null the nesting unwinds
     * with missingId naming that view. For example, if privacyPolicy is absent, missingId holds
     * R.id.privacyPolicy and the later views are never looked up.
     */
    @Override
    public ViewBinding inflateBinding(Bundle args) {
        View root = getLayoutInflater().inflate(R.layout.activity_aboutapp, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.and;
        TextView and = root.findViewById(R.id.and);
        if (and != null) {
            missingId = R.id.disclaimer;
            TextView disclaimer = root.findViewById(R.id.disclaimer);
            if (disclaimer != null) {
                missingId = R.id.group;
                Group group = root.findViewById(R.id.group);
                if (group != null) {
                    missingId = R.id.guideline2;
                    Guideline guideline = root.findViewById(R.id.guideline2);
                    if (guideline != null) {
                        missingId = R.id.imageViewBackAbout;
                        ImageView imageViewBackAbout = root.findViewById(R.id.imageViewBackAbout);
                        if (imageViewBackAbout != null) {
                            missingId = R.id.imgLogoAbout;
                            ImageView imgLogoAbout = root.findViewById(R.id.imgLogoAbout);
                            if (imgLogoAbout != null) {
                                missingId = R.id.powerdBy;
                                TextView powerdBy = root.findViewById(R.id.powerdBy);
                                if (powerdBy != null) {
                                    missingId = R.id.privacyPolicy;
                                    TextView privacyPolicy = root.findViewById(R.id.privacyPolicy);
                                    if (privacyPolicy != null) {
                                        missingId = R.id.termsOfService;
                                        TextView termsOfService = root.findViewById(R.id.termsOfService);
                                        if (termsOfService != null) {
                                            missingId = R.id.tvSplash1About;
                                            TextView tvSplash1About = root.findViewById(R.id.tvSplash1About);
                                            if (tvSplash1About != null) {
                                                missingId = R.id.tvSplash2About;
                                                TextView tvSplash2About = root.findViewById(R.id.tvSplash2About);
                                                if (tvSplash2About != null) {
                                                    missingId = R.id.txtAbout;
                                                    TextView txtAbout = root.findViewById(R.id.txtAbout);
                                                    if (txtAbout != null) {
                                                        missingId = R.id.viewAbout;
                                                        View viewAbout = root.findViewById(R.id.viewAbout);
                                                        if (viewAbout != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // this is the single path that returns.
                                                            AboutBinding inflate = new AboutBinding((ConstraintLayout) root,
                                                                    and, disclaimer, group, guideline, imageViewBackAbout,
                                                                    imgLogoAbout, powerdBy, privacyPolicy, termsOfService,
                                                                    tvSplash1About, tvSplash2About, txtAbout, viewAbout);
                                                            // Only these four views are wired; the other nine
                                                            // are held in the binding but send no clicks here.
                                                            inflate.imageViewBackAbout.setOnClickListener(this);
                                                            inflate.disclaimer.setOnClickListener(this);
                                                            inflate.privacyPolicy.setOnClickListener(this);
                                                            inflate.termsOfService.setOnClickListener(this);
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
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * The back and disclaimer branches return early. The two link branches form an if/else-if
     * chain, and a click from any other view falls through doing nothing. Each check re-reads
     * getBinding() and casts it to AboutBinding.
     */
    @Override
    public void onClick(View v) {
        // Throws at once on a null view, before any id is read.
        Objects.requireNonNull(v);
        if (v.getId() == ((AboutBinding) getBinding()).imageViewBackAbout.getId()) {
            // Returning here stops the later id checks once the activity is finishing.
            finish();
            return;
        }
        if (v.getId() == ((AboutBinding) getBinding()).disclaimer.getId()) {
            // Disclaimer dialog, closed by its OK text
            View dialogRoot = LayoutInflater.from(this).inflate(R.layout.disclaimer_activity, null, false);
            // Same missing-view pattern as inflateBinding: the five b views are only checked for
            // presence and then dropped, while discOk is kept for its listener.
            int missingId = R.id.b10;
            if ((TextView) dialogRoot.findViewById(R.id.b10) != null) {
                missingId = R.id.b11;
                if ((TextView) dialogRoot.findViewById(R.id.b11) != null) {
                    missingId = R.id.b7;
                    if ((TextView) dialogRoot.findViewById(R.id.b7) != null) {
                        missingId = R.id.b8;
                        if ((TextView) dialogRoot.findViewById(R.id.b8) != null) {
                            missingId = R.id.b9;
                            if ((TextView) dialogRoot.findViewById(R.id.b9) != null) {
                                missingId = R.id.discOk;
                                TextView discOk = dialogRoot.findViewById(R.id.discOk);
                                if (discOk != null) {
                                    AlertDialog dialog = new AlertDialog.Builder(this)
                                            .setView((ConstraintLayout) dialogRoot).create();
                                    // Both outside touches and the back key cancel the dialog, so
                                    // discOk is not the only way to close it.
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    dialog.show();
                                    // The listener is built from the dialog instance, so it can
                                    // only be attached after create(). A new layout and a new
                                    // dialog are made on every disclaimer click.
                                    discOk.setOnClickListener(new DismissDialogClickListener(dialog));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Thrown from inside onClick, so a missing dialog view surfaces on the click, not when
            // the screen opens.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(dialogRoot.getResources().getResourceName(missingId)));
        }
        if (v.getId() == ((AboutBinding) getBinding()).privacyPolicy.getId()) {
            // Each link is an implicit ACTION_VIEW intent on a fixed address; the system chooses
            // the app that opens it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://statussaver.example/privacy-policy")));
        } else if (v.getId() == ((AboutBinding) getBinding()).termsOfService.getId()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://statussaver.example/terms-and-conditions")));
        }
    }
}
