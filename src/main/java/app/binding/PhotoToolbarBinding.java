/*
 * Wraps a view tree that already exists, with a RelativeLayout root, and exposes that root and
 * seven of its descendants as typed fields. bind is the only factory here: it looks the children
 * up by id in a fixed order and either returns a complete holder or throws, naming the first id it
 * could not find. The rootView and rootContainer fields end up holding the same object, because
 * both are taken from the root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class PhotoToolbarBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Holds the same reference as rootView when built through bind, since both come from the one
     * root view.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Nothing is checked here, so a direct caller may pass a rootContainer that differs from
     * rootView. Only bind ties the two together.
     */
    public PhotoToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
                                @NonNull LinearLayout llBack, @NonNull RelativeLayout rootContainer,
                                @NonNull Toolbar toolBar, @NonNull TextView tvBack,
                                @NonNull TextView tvLeft, @NonNull TextView tvRight,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.llBack = llBack;
        this.rootContainer = rootContainer;
        this.toolBar = toolBar;
        this.tvBack = tvBack;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoToolbarBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds its resource id for the exception below.
        int id;
        // Each step sets id before its search, so a break carries the failing id out to the throw.
        // A run in which every child is found returns from inside the block and never reaches the
        // throw.
        missingId:
        {
            id = R.id.iv_photo;
            // findChildViewById searches below the root, and its result is cast to the declared
            // type on assignment. A view with this id but of another class therefore throws
            // ClassCastException instead of reaching the missing-view path.
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            // The root is cast here, between lookups. If iv_photo and ll_back are found but the
            // root is not a RelativeLayout, ClassCastException is thrown at this point. If either
            // child is missing, the missing-view error comes first.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.tool_bar;
            // The field type is the androidx Toolbar, so a platform Toolbar with this id fails the
            // cast.
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast repeats the one made for rootContainer and cannot fail if execution got
            // this far.
            return new PhotoToolbarBinding((RelativeLayout) rootView, ivPhoto, llBack, rootContainer,
                    toolBar, tvBack, tvLeft, tvRight, tvTitle);
        }
        // getResourceName turns the stored id into its package:id/entry form. For example, the
        // name ends in id/tv_title when tv_title is the first child missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
