/*
 * Binds a list row whose root is a SendRow, pairing a CombineImageLayout head image with a title
 * text. Only the three-argument inflate exists, so callers must always state a parent and whether
 * to attach. It inflates item_ociv_s_session and delegates to bind, which requires both children
 * before casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ItemOcivSSessionBinding implements ViewBinding {
    @NonNull
    public final SendRow rootView;

    @NonNull
    public final CombineImageLayout ivHead;

    @NonNull
    public final TextView tvTitle;

    public ItemOcivSSessionBinding(@NonNull SendRow rootView,
            @NonNull CombineImageLayout ivHead, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public SendRow getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOcivSSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters while attachToRoot stays false. With attachToParent
        // true the row is added to parent at once, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_ociv_s_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOcivSSessionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_head;
            CombineImageLayout ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to SendRow runs only after both children were found, so a root of the wrong
            // type shows up as ClassCastException, not as a missing-view error.
            return new ItemOcivSSessionBinding((SendRow) rootView, ivHead, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
