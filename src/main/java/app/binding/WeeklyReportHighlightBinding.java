/*
 * Binds the weekly-report-highlight row layout, whose root is a RespRow, to typed references for
 * its LinearLayout group and its RecyclerView. Only the three-argument inflate exists. It inflates
 * the layout and delegates to bind, which checks the two ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

public final class WeeklyReportHighlightBinding implements ViewBinding {
  @NonNull
  public final RespRow rootView;

  @NonNull
  public final LinearLayout groupWeeklyReportHighlight;

  @NonNull
  public final RecyclerView rvWeeklyReportHighlight;

  public WeeklyReportHighlightBinding(@NonNull RespRow rootView,
      @NonNull LinearLayout groupWeeklyReportHighlight,
      @NonNull RecyclerView rvWeeklyReportHighlight) {
    this.rootView = rootView;
    this.groupWeeklyReportHighlight = groupWeeklyReportHighlight;
    this.rvWeeklyReportHighlight = rvWeeklyReportHighlight;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyReportHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so bind receives the RespRow
    // root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_ociv_r_weekly_report_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyReportHighlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_weekly_report_highlight;
      LinearLayout groupWeeklyReportHighlight = ViewBindings.findChildViewById(rootView, id);
      if (groupWeeklyReportHighlight == null) {
        break missingId;
      }

      id = R.id.rv_weekly_report_highlight;
      RecyclerView rvWeeklyReportHighlight = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeklyReportHighlight == null) {
        break missingId;
      }

      // The RespRow cast runs only after both lookups succeed, so a missing id is reported before
      // a wrong root type would be.
      return new WeeklyReportHighlightBinding((RespRow) rootView, groupWeeklyReportHighlight,
          rvWeeklyReportHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
