package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Wraps layout_toolbar, the toolbar the sign-up screens include: back, close and next. The back
 * views are optional (null where a layout leaves them out).
 */
public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView nextBtn;
    @NonNull
    public final ImageView btnClose;
    @Nullable
    public final ImageView ivBack;
    @Nullable
    public final View viewBack;

    private LayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView nextBtn,
            @NonNull ImageView btnClose, @Nullable ImageView ivBack, @Nullable View viewBack) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nextBtn = nextBtn;
        this.btnClose = btnClose;
        this.ivBack = ivBack;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.next_btn;
            TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn != null) {
                id = R.id.btn_close;
                ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
                if (btnClose != null) {
                    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
                    View viewBack = ViewBindings.findChildViewById(rootView, R.id.view_back);
                    return new LayoutToolbarBinding((LinearLayout) rootView, toolbar, nextBtn, btnClose, ivBack, viewBack);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
