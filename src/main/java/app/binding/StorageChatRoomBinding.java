/*
 * Binds the activity_storage_chat_room layout, rooted in a LinearLayout, to a TabLayout, a
 * CommonActivityBar, a clear-action TextView and a ViewPager2. inflate and inflateAttached build
 * the tree and pass it to bind, which finds each child by id and throws on the first absent one.
 * The binding only exposes these views and does no wiring between the tabs and the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import androidx.viewbinding.ViewBindings;

/**
 * StorageChatRoom Activity Binding
 */
public final class StorageChatRoomBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Bound from the id tab_type, not from an id matching the field name.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CommonActivityBar toolBar;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final ViewPager2 viewPager;

    public StorageChatRoomBinding(@NonNull LinearLayout root,
                                  @NonNull TabLayout tabLayout,
                                  @NonNull CommonActivityBar toolBar,
                                  @NonNull TextView clearText,
                                  @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.clearText = clearText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StorageChatRoomBinding bind(@NonNull View view) {
        int id;
        // The order tab_type, tool_bar, tv_clear, view_pager decides the error. If tv_clear and
        // view_pager are both absent, the message names tv_clear alone.
        id = R.id.tab_type;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tool_bar;
        // The view under tool_bar must be a CommonActivityBar here. A different toolbar class
        // under the same id fails the cast.
        CommonActivityBar toolBar = (CommonActivityBar) ViewBindings.findChildViewById(view, id);
        if (toolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_clear;
        TextView clearText = (TextView) ViewBindings.findChildViewById(view, id);
        if (clearText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.view_pager;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast requires the layout's top element to be a LinearLayout.
        return new StorageChatRoomBinding((LinearLayout) view, tabLayout, toolBar, clearText, viewPager);
    }

    @NonNull
    public static StorageChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static StorageChatRoomBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only shapes the layout parameters during inflation. If attachToParent
        // is true, the view is then added with addView, which needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_storage_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
