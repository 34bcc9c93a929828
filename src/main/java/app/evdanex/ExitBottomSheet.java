/*
 * Shows an exit confirmation sheet: createBinding inflates the layout, looks up its six required
 * views, wraps them in an EvdaNexBinding, attaches the exit and cancel listeners and asks
 * AdDisplayController to place a banner into the banner frame. Both listeners forward the user's
 * choice to callback, which must be assigned before either button is pressed. A missing view stops
 * creation with a NullPointerException naming that view.
 */
package app.evdanex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.ads.AdLogger;
import app.ads.timer.AdDisplayController;
import app.bindings.EvdaNexBinding;
import app.aldazo.ExitChoiceCallback;

import com.pelvavex.savevideos.deleted.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExitBottomSheet extends BindingBottomSheet {

    /**
     * Read at click time by ExitConfirmListener and CancelClickListener, which both throw if it is
     * still null.
     */
    public ExitChoiceCallback callback;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_exit_bottom_sheet, container, false);
        // id always holds the view currently being looked up, so a failed lookup is reported by
        // name; for example, if exitBannerFrame is absent, id is R.id.exitBannerFrame when the
        // exception below is built.
        int id = R.id.buttonLayout;
        LinearLayout buttonLayout = (LinearLayout) root.findViewById(R.id.buttonLayout);
        if (buttonLayout != null) {
            id = R.id.cancelButton;
            Button cancelButton = (Button) root.findViewById(R.id.cancelButton);
            if (cancelButton != null) {
                id = R.id.exitAppText;
                TextView exitAppText = (TextView) root.findViewById(R.id.exitAppText);
                if (exitAppText != null) {
                    id = R.id.exitBannerFrame;
                    FrameLayout exitBannerFrame = (FrameLayout) root.findViewById(R.id.exitBannerFrame);
                    if (exitBannerFrame != null) {
                        id = R.id.exitButton;
                        Button exitButton = (Button) root.findViewById(R.id.exitButton);
                        if (exitButton != null) {
                            id = R.id.exitText;
                            TextView exitText = (TextView) root.findViewById(R.id.exitText);
                            if (exitText != null) {
                                // root is cast to CardView, so the layout's top-level view must be
                                // a CardView or this throws a ClassCastException.
                                EvdaNexBinding viewBinding = new EvdaNexBinding((CardView) root, buttonLayout,
                                        cancelButton, exitAppText, exitBannerFrame, exitButton, exitText);

                                exitButton.setOnClickListener(new ExitConfirmListener(ExitBottomSheet.this));
                                cancelButton.setOnClickListener(new CancelClickListener(ExitBottomSheet.this));

                                // requireActivity succeeds here because createBinding is called
                                // from onCreateView while the fragment is attached.
                                FragmentActivity activity = this.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                                Intrinsics.checkNotNullExpressionValue(exitBannerFrame, "exitBannerFrame");
                                Intrinsics.checkNotNullParameter(this, "<this>");
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                Intrinsics.checkNotNullParameter(exitBannerFrame, "containerView");
                                // the banner is only requested while the ad status is 0
                                try {
                                    // A null adsVisible is treated like any non-zero status: no
                                    // banner is requested and the status is only logged.
                                    Integer adStatus = AdDisplayController.adsVisible;
                                    if (adStatus != null && adStatus.intValue() == 0) {
                                        AdDisplayController.showAd(activity, exitBannerFrame, "BANNER");
                                    } else {
                                        AdLogger.log("ads is not visible " + AdDisplayController.adsVisible);
                                    }
                                } catch (Exception e) {
                                    // Logging and swallowing the exception lets the sheet still
                                    // open, without a banner, when the ad request throws.
                                    AdLogger.log("ads Error " + e.getLocalizedMessage());
                                }

                                Intrinsics.checkNotNullExpressionValue(viewBinding,
                                        "inflate(inflater, contai\u2026 \"BANNER\"\n        )\n    }");
                                return viewBinding;
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full resource name of the last id assigned above, which is
        // the first view found missing.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
