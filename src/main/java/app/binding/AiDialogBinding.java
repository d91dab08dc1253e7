/*
 * Holds typed references to the views of the dialog_ai layout: a LinearLayout root, four Switch
 * controls, a CommonDialogBar and a privacy-policy TextView. inflate and inflateAttached build the
 * view tree from that layout and hand it to bind. bind looks up each child by id, throws on the
 * first one absent, and passes everything to the constructor. All fields are final and set once,
 * so a binding reflects only the tree it was bound to; binding a re-inflated tree gives a new
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;
import androidx.viewbinding.ViewBindings;

/**
 * AiDialog Dialog Binding
 */
public final class AiDialogBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The root itself, returned by getRoot. bind gets it by casting the passed view, so the
     * layout's top element must be a LinearLayout or a ClassCastException is thrown.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Switch switchSegmentedReply;

    @NonNull
    public final Switch switchSmartFollowUp;

    @NonNull
    public final Switch switchSmartReplyInline;

    @NonNull
    public final Switch switchSmartReplySuggestions;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView privacyPolicyText;

    /**
     * Only stores the references and does no lookup or null check. Any caller other than bind must
     * pass views taken from the same tree.
     */
    public AiDialogBinding(@NonNull LinearLayout root,
                           @NonNull Switch switchSegmentedReply,
                           @NonNull Switch switchSmartFollowUp,
                           @NonNull Switch switchSmartReplyInline,
                           @NonNull Switch switchSmartReplySuggestions,
                           @NonNull CommonDialogBar toolBar,
                           @NonNull TextView privacyPolicyText) {
        this.root = root;
        this.switchSegmentedReply = switchSegmentedReply;
        this.switchSmartFollowUp = switchSmartFollowUp;
        this.switchSmartReplyInline = switchSmartReplyInline;
        this.switchSmartReplySuggestions = switchSmartReplySuggestions;
        this.toolBar = toolBar;
        this.privacyPolicyText = privacyPolicyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AiDialogBinding bind(@NonNull View view) {
        // One id variable is reused for every lookup, so each failure message can report the
        // resource name of the id just tried.
        int id;
        // Lookups run in field order and the first absent view throws. For example, if both
        // tool_bar and tv_bottom_privacy_policy are absent, the message names only tool_bar. A
        // view that is present under an id but has another type fails the cast with
        // ClassCastException instead.
        id = R.id.switch_segmented_reply;
        Switch switchSegmentedReply = (Switch) ViewBindings.findChildViewById(view, id);
        if (switchSegmentedReply == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switch_smart_follow_up;
        Switch switchSmartFollowUp = (Switch) ViewBindings.findChildViewById(view, id);
        if (switchSmartFollowUp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switch_smart_reply_inline;
        Switch switchSmartReplyInline = (Switch) ViewBindings.findChildViewById(view, id);
        if (switchSmartReplyInline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switch_smart_reply_suggestions;
        Switch switchSmartReplySuggestions = (Switch) ViewBindings.findChildViewById(view, id);
        if (switchSmartReplySuggestions == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tool_bar;
        CommonDialogBar toolBar = (CommonDialogBar) ViewBindings.findChildViewById(view, id);
        if (toolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_bottom_privacy_policy;
        TextView privacyPolicyText = (TextView) ViewBindings.findChildViewById(view, id);
        if (privacyPolicyText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new AiDialogBinding((LinearLayout) view, switchSegmentedReply, switchSmartFollowUp, switchSmartReplyInline, switchSmartReplySuggestions, toolBar, privacyPolicyText);
    }

    @NonNull
    public static AiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static AiDialogBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a non-null parent only supplies layout parameters.
        // When attachToParent is true, the view is added by hand below, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.dialog_ai, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
