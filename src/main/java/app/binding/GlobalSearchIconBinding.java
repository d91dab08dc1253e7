/*
 * Binds a global search icon shown inside a ShadowCardFrameLayout root. There is only bind, so the
 * layout is inflated elsewhere. The image view is the single required child, and the root is
 * exposed twice, as rootView and as frame.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class GlobalSearchIconBinding implements ViewBinding {
    @NonNull
    public final ShadowCardFrameLayout rootView;

    @NonNull
    public final ImageView ivGlobalSearchIcon;

    @NonNull
    public final ShadowCardFrameLayout frame;

    public GlobalSearchIconBinding(@NonNull ShadowCardFrameLayout rootView,
            @NonNull ImageView ivGlobalSearchIcon, @NonNull ShadowCardFrameLayout frame) {
        this.rootView = rootView;
        this.ivGlobalSearchIcon = ivGlobalSearchIcon;
        this.frame = frame;
    }

    @Override
    @NonNull
    public ShadowCardFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_global_search_icon;
            // The only lookup, so a missing iv_global_search_icon is the only way this method can
            // end in the missing-view error.
            ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalSearchIcon == null) {
                break missingId;
            }

            // frame is the root cast again, not a looked-up child, so it can never be the missing
            // view. A root of another type throws ClassCastException here.
            ShadowCardFrameLayout frame = (ShadowCardFrameLayout) rootView;

            return new GlobalSearchIconBinding((ShadowCardFrameLayout) rootView, ivGlobalSearchIcon,
                    frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
