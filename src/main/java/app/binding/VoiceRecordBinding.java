/*
 * Binds layout_voice_record_view to 17 final view fields. inflate builds the layout without
 * attaching it, adds it to parent on request and passes it to bind. bind resolves 15 child ids in
 * declaration order, casts the outer view to CustomCardView for both root and rootCard, and
 * constructs the binding only when every lookup succeeds. getRoot returns that outer card. Fields
 * are final, so the set of bound views never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.im.view.VoiceView;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class VoiceRecordBinding implements ViewBinding {

    /**
     * Same object as rootCard.
     */
    @NonNull
    public final CustomCardView root;
    @NonNull
    public final ConstraintLayout clVoiceRecord;
    @NonNull
    public final ConstraintLayout clVoiceRecordRootView;
    @NonNull
    public final CustomCardView rootCard;
    @NonNull
    public final FrameLayout flBottomBtn;
    @NonNull
    public final FrameLayout flCountdown;
    /**
     * Typed as ShadowCardFrameLayout, so the view under group_editor_inner must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ShadowCardFrameLayout groupEditorInner;
    /**
     * Typed as ImageFilterView, a subclass of ImageView, so a plain ImageView under
     * iv_assistant_head fails the cast in bind.
     */
    @NonNull
    public final ImageFilterView ivAssistantHead;
    @NonNull
    public final ImageView ivVoiceDel;
    @NonNull
    public final ImageView ivVoiceSend;
    @NonNull
    public final ImageView ivVoiceSmartReply;
    @NonNull
    public final LinearLayout llCountdown;
    @NonNull
    public final LinearLayout llSmartReplyHint;
    @NonNull
    public final TextView tvSmartReplyHint;
    /**
     * tvVoiceCountdown and tvVoiceDuration are TextViews, so numbers must reach setText as text;
     * an int is taken as a string resource id.
     */
    @NonNull
    public final TextView tvVoiceCountdown;
    @NonNull
    public final TextView tvVoiceDuration;
    /**
     * bind only checks that the view under voice_view is a VoiceView or subclass.
     */
    @NonNull
    public final VoiceView voiceView;

    /**
     * Positional: root comes first and rootCard fourth, and bind fills both with the same card.
     * clVoiceRecord and clVoiceRecordRootView are both ConstraintLayout, so swapping them compiles
     * but binds the wrong views.
     */
    public VoiceRecordBinding(@NonNull CustomCardView root, @NonNull ConstraintLayout clVoiceRecord,
            @NonNull ConstraintLayout clVoiceRecordRootView, @NonNull CustomCardView rootCard,
            @NonNull FrameLayout flBottomBtn, @NonNull FrameLayout flCountdown,
            @NonNull ShadowCardFrameLayout groupEditorInner,
            @NonNull ImageFilterView ivAssistantHead, @NonNull ImageView ivVoiceDel,
            @NonNull ImageView ivVoiceSend, @NonNull ImageView ivVoiceSmartReply,
            @NonNull LinearLayout llCountdown, @NonNull LinearLayout llSmartReplyHint,
            @NonNull TextView tvSmartReplyHint, @NonNull TextView tvVoiceCountdown,
            @NonNull TextView tvVoiceDuration, @NonNull VoiceView voiceView) {
        this.root = root;
        this.clVoiceRecord = clVoiceRecord;
        this.clVoiceRecordRootView = clVoiceRecordRootView;
        this.rootCard = rootCard;
        this.flBottomBtn = flBottomBtn;
        this.flCountdown = flCountdown;
        this.groupEditorInner = groupEditorInner;
        this.ivAssistantHead = ivAssistantHead;
        this.ivVoiceDel = ivVoiceDel;
        this.ivVoiceSend = ivVoiceSend;
        this.ivVoiceSmartReply = ivVoiceSmartReply;
        this.llCountdown = llCountdown;
        this.llSmartReplyHint = llSmartReplyHint;
        this.tvSmartReplyHint = tvSmartReplyHint;
        this.tvVoiceCountdown = tvVoiceCountdown;
        this.tvVoiceDuration = tvVoiceDuration;
        this.voiceView = voiceView;
    }

    /**
     * Lookups search rootView's descendants, and the first missing id stops the walk. For example,
     * with both iv_voice_send and voice_view absent, the error names iv_voice_send because it is
     * checked earlier.
     */
    @NonNull
    public static VoiceRecordBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block; the exception then names its id.
        int id;
        missingId: {
            id = R.id.cl_voice_record;
            ConstraintLayout clVoiceRecord = ViewBindings.findChildViewById(rootView, id);
            if (clVoiceRecord == null) {
                break missingId;
            }

            id = R.id.cl_voice_record_root_view;
            ConstraintLayout clVoiceRecordRootView = ViewBindings.findChildViewById(rootView, id);
            if (clVoiceRecordRootView == null) {
                break missingId;
            }

            // The cast comes after the two ConstraintLayout lookups. A root of another class
            // throws ClassCastException, not the missing-view exception, and only if both of those
            // were found.
            CustomCardView rootCard = (CustomCardView) rootView;

            id = R.id.fl_bottom_btn;
            FrameLayout flBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (flBottomBtn == null) {
                break missingId;
            }

            id = R.id.fl_countdown;
            FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
            if (flCountdown == null) {
                break missingId;
            }

            id = R.id.group_editor_inner;
            ShadowCardFrameLayout groupEditorInner = ViewBindings.findChildViewById(rootView, id);
            if (groupEditorInner == null) {
                break missingId;
            }

            id = R.id.iv_assistant_head;
            ImageFilterView ivAssistantHead = ViewBindings.findChildViewById(rootView, id);
            if (ivAssistantHead == null) {
                break missingId;
            }

            id = R.id.iv_voice_del;
            ImageView ivVoiceDel = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceDel == null) {
                break missingId;
            }

            id = R.id.iv_voice_send;
            ImageView ivVoiceSend = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceSend == null) {
                break missingId;
            }

            id = R.id.iv_voice_smart_reply;
            ImageView ivVoiceSmartReply = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceSmartReply == null) {
                break missingId;
            }

            id = R.id.ll_countdown;
            LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
            if (llCountdown == null) {
                break missingId;
            }

            id = R.id.ll_smart_reply_hint;
            LinearLayout llSmartReplyHint = ViewBindings.findChildViewById(rootView, id);
            if (llSmartReplyHint == null) {
                break missingId;
            }

            id = R.id.tv_smart_reply_hint;
            TextView tvSmartReplyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartReplyHint == null) {
                break missingId;
            }

            id = R.id.tv_voice_countdown;
            TextView tvVoiceCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceCountdown == null) {
                break missingId;
            }

            id = R.id.tv_voice_duration;
            TextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceDuration == null) {
                break missingId;
            }

            id = R.id.voice_view;
            VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
            if (voiceView == null) {
                break missingId;
            }

            // rootCard goes to both the root and rootCard parameters.
            return new VoiceRecordBinding(rootCard, clVoiceRecord, clVoiceRecordRootView, rootCard,
                    flBottomBtn, flCountdown, groupEditorInner, ivAssistantHead, ivVoiceDel,
                    ivVoiceSend, ivVoiceSmartReply, llCountdown, llSmartReplyHint,
                    tvSmartReplyHint, tvVoiceCountdown, tvVoiceDuration, voiceView);
        }
        // Only a break reaches this line. id holds the failing id, and getResourceName turns it
        // into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static VoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the card gets parent's layout params without being
        // added twice. addView then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_voice_record_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so the same lookup rules apply to
        // both paths.
        return bind(root);
    }

    /**
     * Returns the outer CustomCardView, the same object as rootCard.
     */
    @Override
    @NonNull
    public CustomCardView getRoot() {
        return root;
    }
}
