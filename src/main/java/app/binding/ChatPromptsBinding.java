/*
 * Binds the chat prompts panel, whose layout root is a BlurView from the blurview library. bind
 * casts the root, requires the close image and the content list beneath it, and stores the root
 * under both root and blurView. Only the three-argument inflate is offered, so callers always
 * state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * ViewBinding for view_chat_prompts.xml
 */
public final class ChatPromptsBinding implements ViewBinding {
    @NonNull
    public final BlurView root;
    /**
     * The same object as root when built through bind.
     */
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final ClickImageView closeImage;
    @NonNull
    public final RecyclerView contentList;

    public ChatPromptsBinding(@NonNull BlurView root,
                              @NonNull BlurView blurView,
                              @NonNull ClickImageView closeImage,
                              @NonNull RecyclerView contentList) {
        this.root = root;
        this.blurView = blurView;
        this.closeImage = closeImage;
        this.contentList = contentList;
    }

    @NonNull
    public static ChatPromptsBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a non-BlurView root fails with ClassCastException
        // before missing children are reported.
        final BlurView root = (BlurView) view;

        final ClickImageView closeImage = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_close));
        }
        final RecyclerView contentList = ViewBindings.findChildViewById(view, R.id.rv_content);
        if (contentList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rv_content));
        }

        // root is passed for both the root and the blurView parameters.
        return new ChatPromptsBinding(root, root, closeImage, contentList);
    }

    @NonNull
    public static ChatPromptsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the BlurView itself. A non-null parent still
        // supplies its layout parameters.
        final View view = inflater.inflate(R.layout.view_chat_prompts, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public BlurView getRoot() {
        return root;
    }
}
