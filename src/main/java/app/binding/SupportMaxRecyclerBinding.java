/*
 * Base class for a data binding over a layout with a SupportMaxRecyclerView list plus several
 * text, image and layout views. The constructor hands the binding component, root and local field
 * count to ViewDataBinding and stores the views as given. The class is abstract, so only a
 * concrete subclass can be instantiated.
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

public abstract class SupportMaxRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final SupportMaxRecyclerView recyclerList;

    public SupportMaxRecyclerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            FrameLayout frameContainer,
            ImageView imageIcon,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            SupportMaxRecyclerView recyclerList,
            TextView fourthText,
            TextView fifthText) {
        // super must run before any field is assigned. The three leading arguments go to
        // ViewDataBinding unchanged, and the views are stored without null checks.
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerList = recyclerList;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * These finals are declared after the constructor, which still assigns each of them exactly
     * once, as Java requires.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;
}
