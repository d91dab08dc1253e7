/*
 * Binds the activity_chat_detail layout, whose root is a FrameLayout, to typed fields for a
 * background layer, a current-chat layer, a container and a Lottie welcome animation. inflate and
 * inflateAttached create the tree and pass it to bind, which resolves children by id and throws on
 * the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

/**
 * ChatDetail Activity Binding
 */
public final class ChatDetailBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout flChatBackground;

    @NonNull
    public final FrameLayout flChatCurrent;

    /**
     * Refers to the same object as root. bind assigns the root view here instead of looking up a
     * child, so changes through either field act on one view.
     */
    @NonNull
    public final FrameLayout flChatContainer;

    @NonNull
    public final LottieAnimationView lottieAnimWelcome;

    public ChatDetailBinding(@NonNull FrameLayout root,
                             @NonNull FrameLayout flChatBackground,
                             @NonNull FrameLayout flChatCurrent,
                             @NonNull FrameLayout flChatContainer,
                             @NonNull LottieAnimationView lottieAnimWelcome) {
        this.root = root;
        this.flChatBackground = flChatBackground;
        this.flChatCurrent = flChatCurrent;
        this.flChatContainer = flChatContainer;
        this.lottieAnimWelcome = lottieAnimWelcome;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatDetailBinding bind(@NonNull View view) {
        int id;
        // Required children are checked in the order background, current, welcome animation. A
        // missing one throws NullPointerException naming its resource, and a view of another type
        // throws ClassCastException.
        id = R.id.fl_chat_background;
        FrameLayout flChatBackground = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flChatBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.fl_chat_current;
        FrameLayout flChatCurrent = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flChatCurrent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Needs no lookup or null check because this is the root itself, which is already known to
        // be non-null.
        FrameLayout flChatContainer = (FrameLayout) view;

        id = R.id.lottie_anim_welcome;
        LottieAnimationView lottieAnimWelcome = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimWelcome == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ChatDetailBinding((FrameLayout) view, flChatBackground, flChatCurrent, flChatContainer, lottieAnimWelcome);
    }

    @NonNull
    public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ChatDetailBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent shape the layout parameters
        // without attaching the view. If attachToParent is true, addView is then called, so parent
        // must be non-null in that case.
        View view = inflater.inflate(R.layout.activity_chat_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
