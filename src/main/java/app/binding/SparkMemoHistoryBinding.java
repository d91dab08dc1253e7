/*
 * Inflates or binds a history screen whose LinearLayout root holds a SmartRefreshLayout, a
 * MyCustomRecycleViewDrawer list and a title text. inflate builds the view from
 * fragment_spark_memo_history and passes it to bind. bind checks refresh_layout_history,
 * rv_history and tv_title in that order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;

public final class SparkMemoHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MyCustomRecycleViewDrawer historyList;

    @NonNull
    public final TextView titleText;

    public SparkMemoHistoryBinding(@NonNull LinearLayout root,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MyCustomRecycleViewDrawer historyList, @NonNull TextView titleText) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.historyList = historyList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SparkMemoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is built with no parent and not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SparkMemoHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding to parent happens only after bind's inputs exist. If attachToParent is true with
        // a null parent, addView throws NullPointerException before bind runs.
        View root = inflater.inflate(R.layout.fragment_spark_memo_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SparkMemoHistoryBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // id is updated before each lookup, so a break leaves it naming the missing view. For
        // example, if rv_history is absent, the message names R.id.rv_history and tv_title is
        // never checked.
        missingId: {
            id = R.id.refresh_layout_history;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_history;
            MyCustomRecycleViewDrawer historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups succeed. A root of another type
            // with every child present fails with ClassCastException.
            return new SparkMemoHistoryBinding((LinearLayout) rootView, refreshLayout, historyList,
                    titleText);
        }
        // getResourceName turns the id left by the break into its package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
