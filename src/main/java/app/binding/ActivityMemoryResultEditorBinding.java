/*
 * Gives the memory result editor screen typed access to its views. bind resolves each required
 * child by ID beneath a LinearLayout root and stops with a NullPointerException naming the first
 * one absent. It then passes the results to the constructor in parameter order. Both inflate
 * overloads inflate without attaching and funnel into bind, and getRoot exposes the root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.EllipsizeLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * ViewBinding for activity_memory_result_editor.xml
 */
public final class ActivityMemoryResultEditorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * A child FrameLayout found by the ID named container. It is distinct from root, which is the
     * inflated view itself.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CardView shadowCard;
    /**
     * Typed as the project's EllipsizeLayout, so the XML must declare that class at el_name.
     * Otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final EllipsizeLayout nameLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView rightImage;
    /**
     * A CommonActivityBar, so the view at title_bar must be that class or a subclass.
     */
    @NonNull
    public final CommonActivityBar titleBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView outputNameText;

    public ActivityMemoryResultEditorBinding(@NonNull LinearLayout root,
                                             @NonNull FrameLayout container,
                                             @NonNull CardView shadowCard,
                                             @NonNull EllipsizeLayout nameLayout,
                                             @NonNull ImageView avatarImage,
                                             @NonNull ImageView rightImage,
                                             @NonNull CommonActivityBar titleBar,
                                             @NonNull TextView nameText,
                                             @NonNull TextView outputNameText) {
        this.root = root;
        this.container = container;
        this.shadowCard = shadowCard;
        this.nameLayout = nameLayout;
        this.avatarImage = avatarImage;
        this.rightImage = rightImage;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.outputNameText = outputNameText;
    }

    @NonNull
    public static ActivityMemoryResultEditorBinding bind(@NonNull View view) {
        // The null check after each lookup makes a layout that dropped or renamed an ID fail here,
        // at bind time, instead of later when the field is first used.
        final FrameLayout container = ViewBindings.findChildViewById(view, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        }
        final CardView shadowCard = ViewBindings.findChildViewById(view, R.id.cv_shadow);
        if (shadowCard == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cv_shadow));
        }
        final EllipsizeLayout nameLayout = ViewBindings.findChildViewById(view, R.id.el_name);
        if (nameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.el_name));
        }
        final ImageView avatarImage = ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_avatar));
        }
        final ImageView rightImage = ViewBindings.findChildViewById(view, R.id.iv_right_img);
        if (rightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_right_img));
        }
        // As with the other typed lookups, a view of the wrong class at this ID fails on
        // assignment rather than on the null check.
        final CommonActivityBar titleBar = ViewBindings.findChildViewById(view, R.id.title_bar);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title_bar));
        }
        final TextView nameText = ViewBindings.findChildViewById(view, R.id.tv_name);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_name));
        }
        final TextView outputNameText = ViewBindings.findChildViewById(view, R.id.tv_output_name);
        if (outputNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_output_name));
        }

        // Arguments follow the constructor's parameter order exactly. Several share a type, such
        // as the two ImageViews and the two TextViews, so swapping them would compile but bind the
        // wrong views.
        return new ActivityMemoryResultEditorBinding((LinearLayout) view,
                container, shadowCard, nameLayout, avatarImage,
                rightImage, titleBar, nameText, outputNameText);
    }

    @NonNull
    public static ActivityMemoryResultEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters come from no container and it
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemoryResultEditorBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root rather than the parent. A
        // non-null parent still provides layout parameters.
        final View view = inflater.inflate(R.layout.activity_memory_result_editor, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the exact view handed to bind, cast to LinearLayout.
        return root;
    }
}
