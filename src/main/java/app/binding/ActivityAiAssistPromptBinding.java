/*
 * Holds typed references to the views of the activity_ai_assist_prompt layout, whose root is a
 * LinearLayoutCompat. The one-argument inflate delegates to the three-argument inflate. That one
 * inflates the layout without attaching it, optionally adds it to the parent, and hands the root
 * to bind. bind looks up seven child views by id in a fixed order. It either builds the binding
 * from all of them or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ActivityAiAssistPromptBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ClickImageView ivBack;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivHead2;

    @NonNull
    public final ImageView ivPromptDown;

    @NonNull
    public final RecyclerView rvPrompt;

    @NonNull
    public final RecyclerView rvPromptMore;

    @NonNull
    public final TextView tvPromptChange;

    /**
     * Stores the given views as they are, with no lookup or null check; bind is the path that
     * first confirms each argument was found.
     */
    public ActivityAiAssistPromptBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ClickImageView ivBack,
            @NonNull ImageView ivHead,
            @NonNull ImageView ivHead2,
            @NonNull ImageView ivPromptDown,
            @NonNull RecyclerView rvPrompt,
            @NonNull RecyclerView rvPromptMore,
            @NonNull TextView tvPromptChange
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivHead2 = ivHead2;
        this.ivPromptDown = ivPromptDown;
        this.rvPrompt = rvPrompt;
        this.rvPromptMore = rvPromptMore;
        this.tvPromptChange = tvPromptChange;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiAssistPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the inflated root takes no layout params
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiAssistPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so bind always gets the
        // layout's own root rather than the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_ai_assist_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiAssistPromptBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
// Each lookup sets id before searching, so when a break leaves the block, id holds the id that
// failed. For example, if iv_back and iv_head resolve but iv_head_2 does not, the exception names
// iv_head_2 and the later views are never searched.
missingId: {
            id = R.id.iv_back;
            ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_head_2;
            ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHead2 == null) {
                break missingId;
            }

            id = R.id.iv_prompt_down;
            ImageView ivPromptDown = ViewBindings.findChildViewById(rootView, id);
            if (ivPromptDown == null) {
                break missingId;
            }

            id = R.id.rv_prompt;
            RecyclerView rvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (rvPrompt == null) {
                break missingId;
            }

            id = R.id.rv_prompt_more;
            RecyclerView rvPromptMore = ViewBindings.findChildViewById(rootView, id);
            if (rvPromptMore == null) {
                break missingId;
            }

            id = R.id.tv_prompt_change;
            TextView tvPromptChange = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptChange == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayoutCompat; any other
            // root type throws ClassCastException here.
            return new ActivityAiAssistPromptBinding((LinearLayoutCompat) rootView, ivBack, ivHead,
                    ivHead2, ivPromptDown, rvPrompt, rvPromptMore, tvPromptChange);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
