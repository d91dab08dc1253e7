package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Holds the views of layout_third_chat_blur, the card behind a third-party chat card: with no chat
 * left it is the "mark all as read" card. All fields are non-null, since bind throws before
 * constructing if one is absent.
 */
public final class ThirdChatBlurBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout cardContainer;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView markAllText;

    private ThirdChatBlurBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardContainer,
            @NonNull CardView cardView, @NonNull TextView markAllText) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.cardView = cardView;
        this.markAllText = markAllText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdChatBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_third_chat_blur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThirdChatBlurBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.card_container;
            FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.mark_all_text;
            TextView markAllText = ViewBindings.findChildViewById(rootView, id);
            if (markAllText == null) {
                break missingId;
            }

            return new ThirdChatBlurBinding((FrameLayout) rootView, cardContainer, cardView, markAllText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
