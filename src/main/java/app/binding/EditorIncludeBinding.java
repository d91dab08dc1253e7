/*
 * Wraps an already inflated layout whose RelativeLayout root holds a RichEditor, a RichEditor1, a
 * LinearLayout and a hint TextView. Only bind is offered, so the caller must supply the existing
 * view. bind checks et_content, et_content1, ll_richeditor and tv_hint in that order and throws
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.editor.RichEditor;
import com.dorridor.npc.view.editor.RichEditor1;

public final class EditorIncludeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final RelativeLayout rootCopy;

    @NonNull
    public final RichEditor etContent;

    @NonNull
    public final RichEditor1 etContent1;

    @NonNull
    public final LinearLayout llRichEditor;

    @NonNull
    public final TextView tvHint;

    /**
     * Parameter order differs from field order: the root is first and its alias rootCopy is fifth.
     * bind passes the same RelativeLayout for both.
     */
    public EditorIncludeBinding(@NonNull RelativeLayout rootView,
            @NonNull RichEditor etContent,
            @NonNull RichEditor1 etContent1,
            @NonNull LinearLayout llRichEditor,
            @NonNull RelativeLayout rootCopy,
            @NonNull TextView tvHint) {
        this.root = rootView;
        this.etContent = etContent;
        this.etContent1 = etContent1;
        this.llRichEditor = llRichEditor;
        this.rootCopy = rootCopy;
        this.tvHint = tvHint;
    }

    

    @NonNull
    public static EditorIncludeBinding bind(@NonNull View view) {
        int id;
        id = R.id.et_content;
        RichEditor etContent = ViewBindings.findChildViewById(view, id);
        if (etContent != null) {
            id = R.id.et_content1;
        RichEditor1 etContent1 = ViewBindings.findChildViewById(view, id);
            if (etContent1 != null) {
                id = R.id.ll_richeditor;
                LinearLayout llRichEditor = ViewBindings.findChildViewById(view, id);
                if (llRichEditor != null) {
            // The root is cast before tv_hint is checked. A view that is not a RelativeLayout
            // therefore throws ClassCastException even when tv_hint is also missing.
            RelativeLayout rootView = (RelativeLayout) view;
                    id = R.id.tv_hint;
                    TextView tvHint = ViewBindings.findChildViewById(view, id);
                    if (tvHint != null) {
                        return new EditorIncludeBinding(rootView, etContent, etContent1, llRichEditor, rootView, tvHint);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
