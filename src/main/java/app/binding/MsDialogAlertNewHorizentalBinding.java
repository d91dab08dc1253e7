/*
 * Holds ten view fields for a dialog layout on top of ViewDataBinding, which receives the binding
 * component, root view and local field count through super. The class is abstract, so instances
 * come from a subclass that supplies the views; the constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public abstract class MsDialogAlertNewHorizentalBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final SupportMaxRecyclerView rvList;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvPrimary;

    @NonNull
    public final TextView tvSecondary;

    @NonNull
    public final TextView tvTertiary;

    /**
     * Parameters come in a different order from the field declarations: they start with tvPrimary,
     * tvSecondary and tvTertiary and end with tvFooter and tvHint. Callers must match this
     * positional order, since swapping two TextView arguments still compiles.
     */
    public MsDialogAlertNewHorizentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvPrimary, TextView tvSecondary, TextView tvTertiary, FrameLayout flContainer,
            ImageView ivIcon, LinearLayout llFirst, LinearLayout llSecond,
            SupportMaxRecyclerView rvList, TextView tvFooter, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
        this.tvTertiary = tvTertiary;
        this.flContainer = flContainer;
        this.ivIcon = ivIcon;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.rvList = rvList;
        this.tvFooter = tvFooter;
        this.tvHint = tvHint;
    }
}
