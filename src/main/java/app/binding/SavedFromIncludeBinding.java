/*
 * Binds an already inflated layout whose LinearLayout root contains ll_source_memo, tv_create_by
 * and tv_source_memo_title. Only bind exists, so the caller supplies the view. bind casts the
 * root, looks up the three children in turn and throws with the first missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class SavedFromIncludeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final LinearLayout rootCopy;

    @NonNull
    public final LinearLayout llSourceMemo;

    @NonNull
    public final TextView tvCreateBy;

    @NonNull
    public final TextView tvSourceMemoTitle;

    public SavedFromIncludeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootCopy,
            @NonNull LinearLayout llSourceMemo,
            @NonNull TextView tvCreateBy,
            @NonNull TextView tvSourceMemoTitle) {
        this.root = rootView;
        this.rootCopy = rootCopy;
        this.llSourceMemo = llSourceMemo;
        this.tvCreateBy = tvCreateBy;
        this.tvSourceMemoTitle = tvSourceMemoTitle;
    }

    

    @NonNull
    public static SavedFromIncludeBinding bind(@NonNull View view) {
        int id;
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException regardless of its children.
            LinearLayout rootView = (LinearLayout) view;
            id = R.id.ll_source_memo;
            LinearLayout llSourceMemo = ViewBindings.findChildViewById(view, id);
        if (llSourceMemo != null) {
            // id is reassigned before each lookup so the throw names the one that failed. For
            // example, it reports tv_create_by when ll_source_memo is found but tv_create_by is
            // not.
            id = R.id.tv_create_by;
            TextView tvCreateBy = ViewBindings.findChildViewById(view, id);
            if (tvCreateBy != null) {
                id = R.id.tv_source_memo_title;
                TextView tvSourceMemoTitle = ViewBindings.findChildViewById(view, id);
                if (tvSourceMemoTitle != null) {
                    return new SavedFromIncludeBinding(rootView, rootView, llSourceMemo, tvCreateBy, tvSourceMemoTitle);
                }
            }
            }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
