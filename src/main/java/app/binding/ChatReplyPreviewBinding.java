/*
 * Wraps a view tree the caller has already inflated, whose root must be a RelativeLayout, and
 * exposes fifteen of its descendants as typed final fields along with the root. The static bind
 * method is the only way in: it resolves every child by resource ID and hands them all to the
 * constructor in one call. If any ID cannot be found, it throws an exception naming the first such
 * ID. There is no inflate method, so the caller owns inflation and attachment, and the binding
 * only holds references without changing any view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ChatReplyPreviewBinding implements ViewBinding {
    /**
     * The exact view passed to bind, cast to RelativeLayout; getRoot hands back this same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CardView cvMainReplyImg;

    /**
     * Typed as ClickImageView rather than ImageView, so the view at this ID must be that class or
     * a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ClickImageView ivMainReplyCancel;

    @NonNull
    public final ImageView ivMainReplyImg;

    @NonNull
    public final ImageView ivMainReplyOtherType;

    @NonNull
    public final ClickImageView ivMainUrlPreviewCancel;

    @NonNull
    public final ImageView ivUrlPreviewLogo;

    @NonNull
    public final LinearLayout llChatInfoReply;

    @NonNull
    public final LinearLayout llChatInfoUrlPreview;

    @NonNull
    public final TextView tvMainReplyContent;

    @NonNull
    public final TextView tvMainReplyName;

    @NonNull
    public final TextView tvMainReplyNameVerifyApply;

    @NonNull
    public final TextView tvMainUrlContent;

    @NonNull
    public final TextView tvMainUrlTitle;

    @NonNull
    public final TextView tvUrlLoading;

    @NonNull
    public final LinearLayout urlPreviewTitle;

    /**
     * Stores each reference as given without checking it. bind looks up every view and rejects
     * nulls before calling this, so a direct caller has to do the same to keep the NonNull
     * promise.
     */
    public ChatReplyPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cvMainReplyImg, @NonNull ClickImageView ivMainReplyCancel,
            @NonNull ImageView ivMainReplyImg, @NonNull ImageView ivMainReplyOtherType,
            @NonNull ClickImageView ivMainUrlPreviewCancel, @NonNull ImageView ivUrlPreviewLogo,
            @NonNull LinearLayout llChatInfoReply, @NonNull LinearLayout llChatInfoUrlPreview,
            @NonNull TextView tvMainReplyContent, @NonNull TextView tvMainReplyName,
            @NonNull TextView tvMainReplyNameVerifyApply, @NonNull TextView tvMainUrlContent,
            @NonNull TextView tvMainUrlTitle, @NonNull TextView tvUrlLoading,
            @NonNull LinearLayout urlPreviewTitle) {
        this.rootView = rootView;
        this.cvMainReplyImg = cvMainReplyImg;
        this.ivMainReplyCancel = ivMainReplyCancel;
        this.ivMainReplyImg = ivMainReplyImg;
        this.ivMainReplyOtherType = ivMainReplyOtherType;
        this.ivMainUrlPreviewCancel = ivMainUrlPreviewCancel;
        this.ivUrlPreviewLogo = ivUrlPreviewLogo;
        this.llChatInfoReply = llChatInfoReply;
        this.llChatInfoUrlPreview = llChatInfoUrlPreview;
        this.tvMainReplyContent = tvMainReplyContent;
        this.tvMainReplyName = tvMainReplyName;
        this.tvMainReplyNameVerifyApply = tvMainReplyNameVerifyApply;
        this.tvMainUrlContent = tvMainUrlContent;
        this.tvMainUrlTitle = tvMainUrlTitle;
        this.tvUrlLoading = tvUrlLoading;
        this.urlPreviewTitle = urlPreviewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block lets any failed lookup jump straight to the throw below, with id still
     * holding the ID that failed, so reaching the return means every lookup succeeded. Lookups run
     * in the fixed order below, so if two views are missing only the earlier one is named.
     */
    @NonNull
    public static ChatReplyPreviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cv_main_reply_img;
            // findChildViewById is generic, so the cast to CardView happens at this assignment; a
            // view with this ID but another class throws ClassCastException here rather than
            // producing null.
            CardView cvMainReplyImg = ViewBindings.findChildViewById(rootView, id);
            if (cvMainReplyImg == null) {
                break missingId;
            }

            id = R.id.iv_main_reply_cancel;
            ClickImageView ivMainReplyCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivMainReplyCancel == null) {
                break missingId;
            }

            id = R.id.iv_main_reply_img;
            ImageView ivMainReplyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMainReplyImg == null) {
                break missingId;
            }

            id = R.id.iv_main_reply_other_type;
            ImageView ivMainReplyOtherType = ViewBindings.findChildViewById(rootView, id);
            if (ivMainReplyOtherType == null) {
                break missingId;
            }

            id = R.id.iv_main_url_preview_cancel;
            ClickImageView ivMainUrlPreviewCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivMainUrlPreviewCancel == null) {
                break missingId;
            }

            id = R.id.iv_url_preview_logo;
            ImageView ivUrlPreviewLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivUrlPreviewLogo == null) {
                break missingId;
            }

            id = R.id.ll_chat_info_reply;
            LinearLayout llChatInfoReply = ViewBindings.findChildViewById(rootView, id);
            if (llChatInfoReply == null) {
                break missingId;
            }

            id = R.id.ll_chat_info_url_preview;
            LinearLayout llChatInfoUrlPreview = ViewBindings.findChildViewById(rootView, id);
            if (llChatInfoUrlPreview == null) {
                break missingId;
            }

            id = R.id.tv_main_reply_content;
            TextView tvMainReplyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMainReplyContent == null) {
                break missingId;
            }

            id = R.id.tv_main_reply_name;
            TextView tvMainReplyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMainReplyName == null) {
                break missingId;
            }

            id = R.id.tv_main_reply_name_verify_apply;
            TextView tvMainReplyNameVerifyApply = ViewBindings.findChildViewById(rootView, id);
            if (tvMainReplyNameVerifyApply == null) {
                break missingId;
            }

            id = R.id.tv_main_url_content;
            TextView tvMainUrlContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMainUrlContent == null) {
                break missingId;
            }

            id = R.id.tv_main_url_title;
            TextView tvMainUrlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainUrlTitle == null) {
                break missingId;
            }

            id = R.id.tv_url_loading;
            TextView tvUrlLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlLoading == null) {
                break missingId;
            }

            id = R.id.url_preview_title;
            LinearLayout urlPreviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (urlPreviewTitle == null) {
                break missingId;
            }

            // The root is cast only now, after every lookup has passed, so a root that is not a
            // RelativeLayout fails with ClassCastException even though all children were found.
            return new ChatReplyPreviewBinding((RelativeLayout) rootView, cvMainReplyImg,
                    ivMainReplyCancel, ivMainReplyImg, ivMainReplyOtherType,
                    ivMainUrlPreviewCancel, ivUrlPreviewLogo, llChatInfoReply,
                    llChatInfoUrlPreview, tvMainReplyContent, tvMainReplyName,
                    tvMainReplyNameVerifyApply, tvMainUrlContent, tvMainUrlTitle, tvUrlLoading,
                    urlPreviewTitle);
        }
        // Reached only through a break, so id is the lookup that returned null; getResourceName
        // turns that integer into its package:type/entry name, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
