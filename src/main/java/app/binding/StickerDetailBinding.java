/*
 * Inflates or wraps the activity_sticker_detail layout, whose root is a RelativeLayout, and
 * exposes six required children as final fields. Both inflate overloads call bind, which looks up
 * every child and throws with the first missing id. getRoot, declared last, returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * ViewBinding for {@code activity_sticker_detail.xml}.
 */
public final class StickerDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomButtons;

    @NonNull
    public final CommonActivityBar activityBar;

    @NonNull
    public final ClickImageView addImage;

    @NonNull
    public final ClickImageView forwardImage;

    @NonNull
    public final ImageFilterView stickerImage;

    @NonNull
    public final TextView stickerName;

    /**
     * Parameters follow bind's lookup order rather than the field order. addImage and forwardImage
     * are adjacent ClickImageViews, so swapping them compiles but binds each to the other's field.
     */
    public StickerDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonActivityBar activityBar, @NonNull ClickImageView addImage,
            @NonNull ClickImageView forwardImage, @NonNull ImageFilterView stickerImage,
            @NonNull RelativeLayout bottomButtons, @NonNull TextView stickerName) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.addImage = addImage;
        this.forwardImage = forwardImage;
        this.stickerImage = stickerImage;
        this.bottomButtons = bottomButtons;
        this.stickerName = stickerName;
    }

    @NonNull
    public static StickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not parent. When given,
        // parent only supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_sticker_detail, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerDetailBinding bind(@NonNull View rootView) {
        // The lookup order is activity_bar, iv_add, iv_forward, iv_sticker, ll_bottom_btn,
        // tv_sticker_name, and id always holds the one last tried. ll_bottom_btn is assigned to a
        // RelativeLayout, so that view must be one, or a ClassCastException is thrown.
        int id;
        id = R.id.activity_bar;
        CommonActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
        if (activityBar != null) {
            id = R.id.iv_add;
            ClickImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd != null) {
                id = R.id.iv_forward;
                ClickImageView ivForward = ViewBindings.findChildViewById(rootView, id);
                if (ivForward != null) {
                    id = R.id.iv_sticker;
                    ImageFilterView ivSticker = ViewBindings.findChildViewById(rootView, id);
                    if (ivSticker != null) {
                        id = R.id.ll_bottom_btn;
                        RelativeLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
                        if (llBottomBtn != null) {
                            id = R.id.tv_sticker_name;
                            TextView tvStickerName = ViewBindings.findChildViewById(rootView, id);
                            if (tvStickerName != null) {
                                // This line is reached only when all six children exist. The cast
                                // throws ClassCastException if the root is not a RelativeLayout.
                                return new StickerDetailBinding((RelativeLayout) rootView,
                                        activityBar, ivAdd, ivForward, ivSticker,
                                        llBottomBtn, tvStickerName);
                            }
                        }
                    }
                }
            }
        }
        // Example: with iv_sticker missing, the first three lookups succeed, id holds
        // R.id.iv_sticker, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
