/*
 * Holds typed references to the views of the activity_chat_media_union_detail layout. inflate
 * builds the tree and passes its root to bind. bind finds each required child by id, binds one
 * included sub-layout through SingleTextBinding.bind, and only then calls the constructor. The
 * root is stored twice, as root and as rootLayout, and both refer to the same RelativeLayout. An
 * absent child ends bind with a NullPointerException that names that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.realtimeblurview.RealtimeBlurView;
import com.dorridor.npc.view.ClickImageView;

public final class ChatMediaUnionDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RealtimeBlurView blurViewBottom;

    @NonNull
    public final RealtimeBlurView blurViewTop;

    @NonNull
    public final LinearLayout flAskAi;

    @NonNull
    public final LinearLayout flPreviewDelete;

    @NonNull
    public final LinearLayout flPreviewDownload;

    @NonNull
    public final LinearLayout flPreviewShare;

    @NonNull
    public final ImageFilterView ivAskAi;

    @NonNull
    public final ImageView ivBarBack;

    @NonNull
    public final ClickImageView ivSelect;

    /**
     * Not a view but the binding of a nested layout, built in bind from the view found at
     * layout_main_bottom_next_step. That layout's own views are reached through this object.
     */
    @NonNull
    public final SingleTextBinding layoutMainBottomNextStep;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llShare;

    /**
     * Same object as root. bind takes it by casting rootView, because a search of rootView's
     * children would not find rootView itself.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvMedias;

    @NonNull
    public final TextView tvAskAi;

    @NonNull
    public final TextView tvBarSubTitle;

    @NonNull
    public final TextView tvBarTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectCount;

    @NonNull
    public final View viewTitleLine;

    public ChatMediaUnionDetailBinding(@NonNull RelativeLayout root,
            @NonNull RealtimeBlurView blurViewBottom, @NonNull RealtimeBlurView blurViewTop,
            @NonNull LinearLayout flAskAi, @NonNull LinearLayout flPreviewDelete,
            @NonNull LinearLayout flPreviewDownload, @NonNull LinearLayout flPreviewShare,
            @NonNull ImageFilterView ivAskAi, @NonNull ImageView ivBarBack,
            @NonNull ClickImageView ivSelect, @NonNull SingleTextBinding layoutMainBottomNextStep,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llLeft,
            @NonNull LinearLayout llShare, @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvMedias,
            @NonNull TextView tvAskAi, @NonNull TextView tvBarSubTitle,
            @NonNull TextView tvBarTitle, @NonNull TextView tvCancel,
            @NonNull TextView tvSelectAll, @NonNull TextView tvSelectCount,
            @NonNull View viewTitleLine) {
        this.root = root;
        this.blurViewBottom = blurViewBottom;
        this.blurViewTop = blurViewTop;
        this.flAskAi = flAskAi;
        this.flPreviewDelete = flPreviewDelete;
        this.flPreviewDownload = flPreviewDownload;
        this.flPreviewShare = flPreviewShare;
        this.ivAskAi = ivAskAi;
        this.ivBarBack = ivBarBack;
        this.ivSelect = ivSelect;
        this.layoutMainBottomNextStep = layoutMainBottomNextStep;
        this.llBottom = llBottom;
        this.llLeft = llLeft;
        this.llShare = llShare;
        this.rootLayout = rootLayout;
        this.rlTitle = rlTitle;
        this.rvMedias = rvMedias;
        this.tvAskAi = tvAskAi;
        this.tvBarSubTitle = tvBarSubTitle;
        this.tvBarTitle = tvBarTitle;
        this.tvCancel = tvCancel;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectCount = tvSelectCount;
        this.viewTitleLine = viewTitleLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is not attached, and any layout_ attributes on the
     * layout's root element have no parent to size them against.
     */
    @NonNull
    public static ChatMediaUnionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatMediaUnionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent only for layout params, with attachToRoot false, keeps the returned view
        // the layout's own root, which bind then casts to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_chat_media_union_detail, parent, false);
        // parent must not be null here; a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout. The cast for rootLayout happens midway, after ll_share,
     * so a root of the wrong type throws ClassCastException before rl_title and the later ids are
     * checked.
     */
    @NonNull
    public static ChatMediaUnionDetailBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.blur_view_bottom;
            // Each result is cast to its declared type at assignment; the custom types
            // RealtimeBlurView, ImageFilterView and ClickImageView must match the classes declared
            // in the layout for these ids.
            RealtimeBlurView blurViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (blurViewBottom == null) {
                break missingId;
            }

            id = R.id.blur_view_top;
            RealtimeBlurView blurViewTop = ViewBindings.findChildViewById(rootView, id);
            if (blurViewTop == null) {
                break missingId;
            }

            id = R.id.fl_ask_ai;
            LinearLayout flAskAi = ViewBindings.findChildViewById(rootView, id);
            if (flAskAi == null) {
                break missingId;
            }

            id = R.id.fl_preview_delete;
            LinearLayout flPreviewDelete = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewDelete == null) {
                break missingId;
            }

            id = R.id.fl_preview_download;
            LinearLayout flPreviewDownload = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewDownload == null) {
                break missingId;
            }

            id = R.id.fl_preview_share;
            LinearLayout flPreviewShare = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewShare == null) {
                break missingId;
            }

            id = R.id.iv_ask_ai;
            ImageFilterView ivAskAi = ViewBindings.findChildViewById(rootView, id);
            if (ivAskAi == null) {
                break missingId;
            }

            id = R.id.iv_bar_back;
            ImageView ivBarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBarBack == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ClickImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.layout_main_bottom_next_step;
            // Found as a plain View and checked for null before the nested bind below runs on it.
            View layoutMainBottomNextStep = ViewBindings.findChildViewById(rootView, id);
            if (layoutMainBottomNextStep == null) {
                break missingId;
            }
            // Binds the included layout's children before the remaining lookups here. Anything
            // that call throws passes straight out of this method, because it sits outside the
            // labeled missing-id handling and so skips the message built below.
            SingleTextBinding binding_layoutMainBottomNextStep = SingleTextBinding.bind(layoutMainBottomNextStep);

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_medias;
            RecyclerView rvMedias = ViewBindings.findChildViewById(rootView, id);
            if (rvMedias == null) {
                break missingId;
            }

            id = R.id.tv_ask_ai;
            TextView tvAskAi = ViewBindings.findChildViewById(rootView, id);
            if (tvAskAi == null) {
                break missingId;
            }

            id = R.id.tv_bar_sub_title;
            TextView tvBarSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBarSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_bar_title;
            TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBarTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_select_count;
            TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCount == null) {
                break missingId;
            }

            id = R.id.view_title_line;
            View viewTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleLine == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the arguments must stay in the
            // constructor's parameter order, with rootView passed both as root and as rootLayout.
            return new ChatMediaUnionDetailBinding((RelativeLayout) rootView, blurViewBottom,
                    blurViewTop, flAskAi, flPreviewDelete, flPreviewDownload, flPreviewShare,
                    ivAskAi, ivBarBack, ivSelect, binding_layoutMainBottomNextStep, llBottom,
                    llLeft, llShare, rootLayout, rlTitle, rvMedias, tvAskAi, tvBarSubTitle,
                    tvBarTitle, tvCancel, tvSelectAll, tvSelectCount, viewTitleLine);
        }
        // Converts the failing numeric id into package:type/entry text for the message; an id
        // unknown to these resources makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
