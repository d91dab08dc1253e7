/*
 * Holds typed references to the views of the fragment_toolbar_file_all layout: a title bar, a
 * TabLayout and a ViewPager2 under a RelativeLayout root. The inflate methods build the tree, and
 * bind finds the three children in order, throwing a NullPointerException that names the first
 * missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;

// View binding for the fragment_toolbar_file_all layout.
public final class TabFileAllBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout contentRoot;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final RelativeLayout rootView;

    public TabFileAllBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentRoot,
            @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.rlTitle = rlTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabFileAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabFileAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_toolbar_file_all, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TabFileAllBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of the wrong type throws a
        // ClassCastException first. The same object becomes both rootView and contentRoot.
        RelativeLayout contentRoot = (RelativeLayout) rootView;
        int id = R.id.rl_title;
        RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlTitle != null) {
            // The id is tablayout, written without an underscore.
            id = R.id.tablayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    return new TabFileAllBinding(contentRoot, contentRoot, rlTitle, tabLayout, viewPager);
                }
            }
        }
        // Reached only after a lookup returned null. id still holds that lookup's id, so the error
        // names the first missing view among rl_title, tablayout and view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
