package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/** Binding of common_dialog_bar: a screen's top bar with its title (tvAbout) and back row (llSupervisor). */
public final class CommonDialogBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivMyImgHead;
    @NonNull
    public final LinearLayout llSupervisor;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvSupervisor;

    private CommonDialogBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMyImgHead,
            @NonNull LinearLayout llSupervisor, @NonNull TextView tvAbout, @NonNull TextView tvSupervisor) {
        this.rootView = rootView;
        this.ivMyImgHead = ivMyImgHead;
        this.llSupervisor = llSupervisor;
        this.tvAbout = tvAbout;
        this.tvSupervisor = tvSupervisor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_dialog_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_my_img_head;
            ImageView ivMyImgHead = ViewBindings.findChildViewById(rootView, id);
            if (ivMyImgHead == null) {
                break missingId;
            }
            id = R.id.ll_supervisor;
            LinearLayout llSupervisor = ViewBindings.findChildViewById(rootView, id);
            if (llSupervisor == null) {
                break missingId;
            }
            id = R.id.tv_about;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }
            id = R.id.tv_supervisor;
            TextView tvSupervisor = ViewBindings.findChildViewById(rootView, id);
            if (tvSupervisor == null) {
                break missingId;
            }
            return new CommonDialogBarBinding((LinearLayout) rootView, ivMyImgHead, llSupervisor, tvAbout, tvSupervisor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
