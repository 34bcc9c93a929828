/*
 * Base bottom sheet that hands view creation to a subclass's createBinding, keeps the result in
 * binding and returns its root as the fragment's view. Every sheet built on it uses the
 * CustomBottomSheetDialogTheme style.
 */
package app.evdanex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelvavex.savevideos.deleted.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingBottomSheet<VB extends ViewBinding> extends BottomSheetDialogFragment {

    public VB binding;

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // createBinding runs inside onCreateView, so a subclass may rely on the fragment being
        // attached to its activity; binding stays unset until this point.
        VB created = this.createBinding(inflater, container, savedInstanceState);
        Intrinsics.checkNotNullParameter(created, "<set-?>");
        this.binding = created;

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding.getRoot();
    }
}
