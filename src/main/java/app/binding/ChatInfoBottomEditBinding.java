/*
 * Wraps an already-inflated chat input bar whose root is a LinearLayout, and exposes its child
 * views as typed final fields. The static bind method looks up each required child by resource id
 * in a fixed order. It hands the two included sub-layouts to their own binding classes and passes
 * everything to the constructor. If any lookup returns null, it stops and throws with the resource
 * name of that first missing id. This class has no inflate method, so callers must inflate the
 * layout themselves and then call bind.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.NPCEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * Holds direct references only. Nothing is looked up again after bind, so each field keeps
 * pointing at the same view object for as long as the binding lives.
 */
public final class ChatInfoBottomEditBinding implements ViewBinding {
    /**
     * Same object as container, because bind passes the cast rootView for both parameters.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LottieAnimationView smartReplyAnimation;

    /**
     * Nested binding built from the view with id chat_info_bottom_reply. The views inside that
     * include are reached through this object, not through fields here.
     */
    @NonNull
    public final ChatInfoBottomBinding chatInfoBottom;

    @NonNull
    public final ConstraintLayout defaultInput;

    @NonNull
    public final NPCEditText mainEditText;

    @NonNull
    public final FrameLayout bottomLeft;

    @NonNull
    public final FrameLayout bottomSmartReply;

    /**
     * The FrameLayout found under fl_smart_reply_status; the TextView under tv_smart_reply_status
     * is the separate field smartReplyStatusText.
     */
    @NonNull
    public final FrameLayout smartReplyStatus;

    @NonNull
    public final FrameLayout guideAutoComplete;

    @NonNull
    public final LinearLayout inputOperation;

    @NonNull
    public final ClickImageView audioRecord;

    @NonNull
    public final ClickImageView audioRecordSecond;

    @NonNull
    public final ClickImageView bottomMore;

    @NonNull
    public final ClickImageView bottomMore2;

    @NonNull
    public final CombineImageLayout smartReplyAssistant;

    /**
     * Typed as FrameLayout even though its id begins with iv_. If the layout holds another view
     * type under that id, bind fails with ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final FrameLayout guideAutoComplete2;

    @NonNull
    public final ImageView send;

    @NonNull
    public final ImageView sendSecond;

    @NonNull
    public final ImageView smartReplyClear;

    @NonNull
    public final LottieAnimationView smartReplyThinking;

    @NonNull
    public final CombineImageLayout smartReplyVoice;

    @NonNull
    public final ClickImageView sticker;

    @NonNull
    public final ClickImageView stickerSecond;

    @NonNull
    public final ImageView stop;

    /**
     * Nested binding for the include with id layout_smart_reply_intent, built the same way as
     * chatInfoBottom.
     */
    @NonNull
    public final SmartReplyIntentBinding smartReplyIntent;

    @NonNull
    public final LinearLayout buttons;

    /**
     * Not looked up by id: it is rootView itself, so container and root are always the same
     * object.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final RecyclerView gifList;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView inputHint;

    @NonNull
    public final TextView smartReplyStatusText;

    /**
     * The ViewStub fields refer to the stubs, not to what they inflate. After ViewStub.inflate the
     * stub is replaced in the hierarchy, so the inflated view must be taken from inflate's return
     * value, not from these fields.
     */
    @NonNull
    public final ViewStub bottomMoreStub;

    @NonNull
    public final ViewStub editingStub;

    @NonNull
    public final ViewStub leaveGroupStub;

    @NonNull
    public final ViewStub stickerStub;

    public ChatInfoBottomEditBinding(@NonNull LinearLayout root,
            @NonNull LottieAnimationView smartReplyAnimation, @NonNull ChatInfoBottomBinding chatInfoBottom,
            @NonNull ConstraintLayout defaultInput, @NonNull NPCEditText mainEditText,
            @NonNull FrameLayout bottomLeft, @NonNull FrameLayout bottomSmartReply,
            @NonNull FrameLayout smartReplyStatus, @NonNull FrameLayout guideAutoComplete,
            @NonNull LinearLayout inputOperation, @NonNull ClickImageView audioRecord,
            @NonNull ClickImageView audioRecordSecond, @NonNull ClickImageView bottomMore,
            @NonNull ClickImageView bottomMore2, @NonNull CombineImageLayout smartReplyAssistant,
            @NonNull FrameLayout guideAutoComplete2, @NonNull ImageView send,
            @NonNull ImageView sendSecond, @NonNull ImageView smartReplyClear,
            @NonNull LottieAnimationView smartReplyThinking, @NonNull CombineImageLayout smartReplyVoice,
            @NonNull ClickImageView sticker, @NonNull ClickImageView stickerSecond,
            @NonNull ImageView stop, @NonNull SmartReplyIntentBinding smartReplyIntent,
            @NonNull LinearLayout buttons, @NonNull LinearLayout container,
            @NonNull ConstraintLayout inputLayout, @NonNull RecyclerView gifList,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView inputHint,
            @NonNull TextView smartReplyStatusText, @NonNull ViewStub bottomMoreStub,
            @NonNull ViewStub editingStub, @NonNull ViewStub leaveGroupStub,
            @NonNull ViewStub stickerStub) {
        this.root = root;
        this.smartReplyAnimation = smartReplyAnimation;
        this.chatInfoBottom = chatInfoBottom;
        this.defaultInput = defaultInput;
        this.mainEditText = mainEditText;
        this.bottomLeft = bottomLeft;
        this.bottomSmartReply = bottomSmartReply;
        this.smartReplyStatus = smartReplyStatus;
        this.guideAutoComplete = guideAutoComplete;
        this.inputOperation = inputOperation;
        this.audioRecord = audioRecord;
        this.audioRecordSecond = audioRecordSecond;
        this.bottomMore = bottomMore;
        this.bottomMore2 = bottomMore2;
        this.smartReplyAssistant = smartReplyAssistant;
        this.guideAutoComplete2 = guideAutoComplete2;
        this.send = send;
        this.sendSecond = sendSecond;
        this.smartReplyClear = smartReplyClear;
        this.smartReplyThinking = smartReplyThinking;
        this.smartReplyVoice = smartReplyVoice;
        this.sticker = sticker;
        this.stickerSecond = stickerSecond;
        this.stop = stop;
        this.smartReplyIntent = smartReplyIntent;
        this.buttons = buttons;
        this.container = container;
        this.inputLayout = inputLayout;
        this.gifList = gifList;
        this.shimmerLayout = shimmerLayout;
        this.inputHint = inputHint;
        this.smartReplyStatusText = smartReplyStatusText;
        this.bottomMoreStub = bottomMoreStub;
        this.editingStub = editingStub;
        this.leaveGroupStub = leaveGroupStub;
        this.stickerStub = stickerStub;
    }

    /**
     * Returns the root with the narrower LinearLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Precondition: rootView is a LinearLayout and every listed id exists among its children. The
     * lookups run in alphabetical order of the id names, so when several views are missing, the
     * one reported is the first in that order, not the first in the layout.
     * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
     */
    @NonNull
    public static ChatInfoBottomEditBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Each step assigns id before its lookup, so a break leaves id holding the id that failed.
        // For example, if et_main is absent, the block exits with id equal to R.id.et_main after
        // the earlier lookups have succeeded, and the exception names that resource.
        missingId: {
            id = R.id.animation_view_smart_reply_input;
            LottieAnimationView smartReplyAnimation = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyAnimation == null) {
                break missingId;
            }

            id = R.id.chat_info_bottom_reply;
            View chatInfoBottomReply = ViewBindings.findChildViewById(rootView, id);
            if (chatInfoBottomReply == null) {
                break missingId;
            }
            // The include is first found as a plain View, so if it is absent the error names this
            // layout's id. ChatInfoBottomBinding.bind then checks the included layout's own
            // children and may throw with one of its ids instead.
            ChatInfoBottomBinding chatInfoBottom = ChatInfoBottomBinding.bind(chatInfoBottomReply);

            id = R.id.cl_chat_info_bottom_default_input;
            ConstraintLayout defaultInput = ViewBindings.findChildViewById(rootView, id);
            if (defaultInput == null) {
                break missingId;
            }

            id = R.id.et_main;
            NPCEditText mainEditText = ViewBindings.findChildViewById(rootView, id);
            if (mainEditText == null) {
                break missingId;
            }

            id = R.id.fl_chat_info_bottom_left;
            FrameLayout bottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) {
                break missingId;
            }

            id = R.id.fl_chat_info_bottom_smart_reply;
            FrameLayout bottomSmartReply = ViewBindings.findChildViewById(rootView, id);
            if (bottomSmartReply == null) {
                break missingId;
            }

            id = R.id.fl_smart_reply_status;
            FrameLayout smartReplyStatus = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyStatus == null) {
                break missingId;
            }

            id = R.id.group_guide_auto_complete;
            FrameLayout guideAutoComplete = ViewBindings.findChildViewById(rootView, id);
            if (guideAutoComplete == null) {
                break missingId;
            }

            id = R.id.group_input_operation;
            LinearLayout inputOperation = ViewBindings.findChildViewById(rootView, id);
            if (inputOperation == null) {
                break missingId;
            }

            id = R.id.iv_audio_record;
            ClickImageView audioRecord = ViewBindings.findChildViewById(rootView, id);
            if (audioRecord == null) {
                break missingId;
            }

            id = R.id.iv_audio_record_second;
            ClickImageView audioRecordSecond = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordSecond == null) {
                break missingId;
            }

            id = R.id.iv_chat_info_bottom_more;
            ClickImageView bottomMore = ViewBindings.findChildViewById(rootView, id);
            if (bottomMore == null) {
                break missingId;
            }

            id = R.id.iv_chat_info_bottom_more2;
            ClickImageView bottomMore2 = ViewBindings.findChildViewById(rootView, id);
            if (bottomMore2 == null) {
                break missingId;
            }

            id = R.id.iv_chat_info_bottom_smart_reply_assistant;
            CombineImageLayout smartReplyAssistant = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyAssistant == null) {
                break missingId;
            }

            id = R.id.iv_guide_auto_complete2;
            FrameLayout guideAutoComplete2 = ViewBindings.findChildViewById(rootView, id);
            if (guideAutoComplete2 == null) {
                break missingId;
            }

            id = R.id.iv_send;
            ImageView send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.iv_send_second;
            ImageView sendSecond = ViewBindings.findChildViewById(rootView, id);
            if (sendSecond == null) {
                break missingId;
            }

            id = R.id.iv_smart_reply_clear;
            ImageView smartReplyClear = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyClear == null) {
                break missingId;
            }

            id = R.id.iv_smart_reply_thinking;
            LottieAnimationView smartReplyThinking = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyThinking == null) {
                break missingId;
            }

            id = R.id.iv_smart_reply_voice;
            CombineImageLayout smartReplyVoice = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyVoice == null) {
                break missingId;
            }

            id = R.id.iv_sticker;
            ClickImageView sticker = ViewBindings.findChildViewById(rootView, id);
            if (sticker == null) {
                break missingId;
            }

            id = R.id.iv_sticker_second;
            ClickImageView stickerSecond = ViewBindings.findChildViewById(rootView, id);
            if (stickerSecond == null) {
                break missingId;
            }

            id = R.id.iv_stop;
            ImageView stop = ViewBindings.findChildViewById(rootView, id);
            if (stop == null) {
                break missingId;
            }

            id = R.id.layout_smart_reply_intent;
            View layoutSmartReplyIntent = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmartReplyIntent == null) {
                break missingId;
            }
            // As with chatInfoBottom, a missing include is reported here, but a missing child
            // inside it is reported by SmartReplyIntentBinding.bind.
            SmartReplyIntentBinding smartReplyIntent = SmartReplyIntentBinding.bind(layoutSmartReplyIntent);

            id = R.id.ll_button;
            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            // No lookup and no change to id here, so this step cannot break out. A rootView that
            // is not a LinearLayout fails here with ClassCastException instead of the missing-view
            // message.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.ll_input;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.rv_smart_reply_gif;
            RecyclerView gifList = ViewBindings.findChildViewById(rootView, id);
            if (gifList == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tv_input_hint;
            TextView inputHint = ViewBindings.findChildViewById(rootView, id);
            if (inputHint == null) {
                break missingId;
            }

            id = R.id.tv_smart_reply_status;
            TextView smartReplyStatusText = ViewBindings.findChildViewById(rootView, id);
            if (smartReplyStatusText == null) {
                break missingId;
            }

            id = R.id.vs_bottom_more;
            // bind must run before any of the four stubs is inflated. An inflated stub is removed
            // from the hierarchy, so a lookup like this one would then fail.
            ViewStub bottomMoreStub = ViewBindings.findChildViewById(rootView, id);
            if (bottomMoreStub == null) {
                break missingId;
            }

            id = R.id.vs_editing;
            ViewStub editingStub = ViewBindings.findChildViewById(rootView, id);
            if (editingStub == null) {
                break missingId;
            }

            id = R.id.vs_leave_group;
            ViewStub leaveGroupStub = ViewBindings.findChildViewById(rootView, id);
            if (leaveGroupStub == null) {
                break missingId;
            }

            id = R.id.vs_sticker;
            ViewStub stickerStub = ViewBindings.findChildViewById(rootView, id);
            if (stickerStub == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is passed twice, once as root and
            // once as container.
            return new ChatInfoBottomEditBinding((LinearLayout) rootView, smartReplyAnimation,
                    chatInfoBottom, defaultInput, mainEditText, bottomLeft, bottomSmartReply,
                    smartReplyStatus, guideAutoComplete, inputOperation, audioRecord,
                    audioRecordSecond, bottomMore, bottomMore2, smartReplyAssistant,
                    guideAutoComplete2, send, sendSecond, smartReplyClear, smartReplyThinking,
                    smartReplyVoice, sticker, stickerSecond, stop, smartReplyIntent, buttons,
                    container, inputLayout, gifList, shimmerLayout, inputHint, smartReplyStatusText,
                    bottomMoreStub, editingStub, leaveGroupStub, stickerStub);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
