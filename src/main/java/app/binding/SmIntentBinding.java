/*
 * Binds a layout of three parallel intent rows, each a LinearLayout with an ImageView and a
 * TextView, under a LinearLayout root. bind resolves the nine child ids in a fixed order, all
 * images, then the row layouts, then the texts, and hands them with the root to the constructor.
 * The class has no inflate method, so callers pass an already inflated root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class SmIntentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivSmIntent1;

    @NonNull
    public final ImageView ivSmIntent2;

    @NonNull
    public final ImageView ivSmIntent3;

    @NonNull
    public final LinearLayout llSmIntent1;

    @NonNull
    public final LinearLayout llSmIntent2;

    @NonNull
    public final LinearLayout llSmIntent3;

    /**
     * When built by bind, this is the same object as rootView.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvSmIntent1;

    @NonNull
    public final TextView tvSmIntent2;

    @NonNull
    public final TextView tvSmIntent3;

    /**
     * Arguments map by position: the root, the three images, the three row layouts, the root again
     * as rootLayout, then the three texts; swapping two arguments of the same type compiles but
     * mislabels the views.
     */
    public SmIntentBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.ivSmIntent1 = imageView;
        this.ivSmIntent2 = imageView2;
        this.ivSmIntent3 = imageView3;
        this.llSmIntent1 = linearLayout2;
        this.llSmIntent2 = linearLayout3;
        this.llSmIntent3 = linearLayout4;
        this.rootLayout = linearLayout5;
        this.tvSmIntent1 = textView;
        this.tvSmIntent2 = textView2;
        this.tvSmIntent3 = textView3;
    }

    @NonNull
    public static SmIntentBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so on failure id names the first missing view; for
        // example, with iv_sm_intent1 to iv_sm_intent3 found but ll_sm_intent1 absent, the message
        // names ll_sm_intent1.
        int id = R.id.iv_sm_intent1;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_sm_intent2;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.iv_sm_intent3;
                ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.ll_sm_intent1;
                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.ll_sm_intent2;
                        LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.ll_sm_intent3;
                            LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (linearLayout3 != null) {
                                // The root is cast here, after the six image and row lookups
                                // succeed, so a missing earlier id is reported before a root that
                                // is not a LinearLayout can raise ClassCastException.
                                LinearLayout linearLayout4 = (LinearLayout)view;
                                id = R.id.tv_sm_intent1;
                                TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_sm_intent2;
                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_sm_intent3;
                                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            // linearLayout4 appears twice so that rootView and
                                            // rootLayout both point at the root.
                                            return new SmIntentBinding(linearLayout4, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the nine lookups returns null; the resource name comes from the
        // view's own Resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
