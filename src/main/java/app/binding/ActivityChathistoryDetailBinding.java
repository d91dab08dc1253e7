/*
 * Gives the chat history detail screen typed references to its views. bind finds the included
 * toolbar and the recycler view beneath a LinearLayout root and stops with a NullPointerException
 * if either is absent. It wraps the toolbar include in its own binding. Both inflate overloads
 * create the layout without attaching it and end in bind, and getRoot hands the root back to the
 * host.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * ViewBinding for activity_chathistory_detail.xml
 */
public final class ActivityChathistoryDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * A nested binding rather than a plain view. LayoutDetailToolbarFunctionBinding.bind builds it
     * from the include's root view, and the toolbar's own children are reached through this
     * object.
     */
    @NonNull
    public final LayoutDetailToolbarFunctionBinding toolbarFunction;
    @NonNull
    public final LinearLayout container; // 与根一致
    @NonNull
    public final RecyclerView dataList;

    public ActivityChathistoryDetailBinding(@NonNull LinearLayout root,
                                            @NonNull LayoutDetailToolbarFunctionBinding toolbarFunction,
                                            @NonNull LinearLayout container,
                                            @NonNull RecyclerView dataList) {
        this.root = root;
        this.toolbarFunction = toolbarFunction;
        this.container = container;
        this.dataList = dataList;
    }

    @NonNull
    public static ActivityChathistoryDetailBinding bind(@NonNull View view) {
        // The toolbar is resolved before the list, so a layout missing both views reports only the
        // toolbar's ID. getResourceName turns the numeric ID into its readable resource name for
        // the message.
        final View toolbarView = ViewBindings.findChildViewById(view, R.id.layout_common_toolbar_function);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.layout_common_toolbar_function));
        }
        final LayoutDetailToolbarFunctionBinding toolbarFunction = LayoutDetailToolbarFunctionBinding.bind(toolbarView);

        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        final LinearLayout root = (LinearLayout) view;
        final RecyclerView dataList = ViewBindings.findChildViewById(view, R.id.rv_data);
        if (dataList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rv_data));
        }

        // root fills both the root and the container parameters, so when the binding is built
        // through bind, the two fields refer to one view.
        return new ActivityChathistoryDetailBinding(root, toolbarFunction, root, dataList);
    }

    @NonNull
    public static ActivityChathistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChathistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
        // Attaching is done separately so that bind receives the inflated layout root; inflating
        // with attachToRoot true would return the parent instead.
        final View view = inflater.inflate(R.layout.activity_chathistory_detail, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
