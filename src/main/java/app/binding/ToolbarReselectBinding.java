/*
 * Wraps the reselect toolbar layout, which combines a back control, a title, a next-step label and
 * a RecyclerView preview. The inflate overloads create the layout and pass its root to bind. bind
 * looks up four children by ID and treats the RelativeLayout root itself as the container. It
 * throws with the missing ID's name if any lookup fails. As a result, rootView and containerLayout
 * always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * View binding for R.layout.activity_toolbar_reselect_for_askai.
 */
public final class ToolbarReselectBinding implements ViewBinding {
    
    /**
     * Returned by getRoot. In instances built by bind, it is identical to containerLayout.
     */
    @NonNull
    public final RelativeLayout rootView;
    
    // View references
    @NonNull
    public final LinearLayout backLayout;
    /**
     * Not looked up by ID. bind fills it with the root itself.
     */
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * The RecyclerView found under rv_chat_history_preview. This binding only holds the reference;
     * any adapter is attached by its callers.
     */
    @NonNull
    public final RecyclerView chatHistoryPreview;
    @NonNull
    public final TextView backText;
    @NonNull
    public final TextView nextStepText;
    @NonNull
    public final TextView titleText;

    public ToolbarReselectBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout backLayout, @NonNull RelativeLayout containerLayout,
            @NonNull RecyclerView chatHistoryPreview, @NonNull TextView backText,
            @NonNull TextView nextStepText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.containerLayout = containerLayout;
        this.chatHistoryPreview = chatHistoryPreview;
        this.backText = backText;
        this.nextStepText = nextStepText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarReselectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarReselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A caller passing attachToParent as true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.activity_toolbar_reselect_for_askai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarReselectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id holding the first ID that could not be
        // found.
        missingId: {
            id = R.id.ll_back;
            LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            // The root is cast directly with no search. id still holds ll_back here, and a
            // non-RelativeLayout root fails with a ClassCastException rather than a missing-view
            // message.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.rv_chat_history_preview;
            RecyclerView chatHistoryPreview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (chatHistoryPreview == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView backText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView nextStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextStepText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // containerLayout is passed twice, once as the root and once as the container field,
            // so both fields share one reference.
            return new ToolbarReselectBinding(containerLayout, backLayout, containerLayout, chatHistoryPreview, backText, nextStepText, titleText);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
