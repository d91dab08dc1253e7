/*
 * Data-binding class for an alert dialog layout that maps nine views once at construction and
 * holds no bound variables. The two-argument constructor gathers the views through mapBindings
 * using the id table, and the array constructor passes them by slot to the parent class.
 * mDirtyFlags tracks whether a rebind is pending. invalidateAll marks it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public class MsDialogAlertNewBinding
  extends ListPanelBinding
{
  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS;
  
  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports true before the first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;
  
  // Maps each view id to its slot in the array produced by mapBindings
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    VIEWS_WITH_IDS = localSparseIntArray;
    localSparseIntArray.put(R.id.iv_title, 1);
    VIEWS_WITH_IDS.put(R.id.tv_title, 2);
    VIEWS_WITH_IDS.put(R.id.fl_msg, 3);
    VIEWS_WITH_IDS.put(R.id.tv_msg, 4);
    VIEWS_WITH_IDS.put(R.id.rv_msg, 5);
    VIEWS_WITH_IDS.put(R.id.ll_bottom, 6);
    VIEWS_WITH_IDS.put(R.id.bt_left, 7);
    VIEWS_WITH_IDS.put(R.id.bt_right, 8);
  }
  
  public MsDialogAlertNewBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // Nine slots are requested: slots 1 to 8 are listed in VIEWS_WITH_IDS and slot 0 is not; the
    // resulting array is read by index in the constructor below.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, null, VIEWS_WITH_IDS));
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // There are no expressions to evaluate, so running bindings only marks the state clean.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    // Stores nothing and reports success for any variable id.
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // A nonzero flag is set under the lock before the rebind is requested, so a concurrent
      // hasPendingBindings sees the pending state.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  public MsDialogAlertNewBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot indexes match VIEWS_WITH_IDS; for example, slot 7 is bt_left and slot 8 is bt_right,
    // while slot 0 is passed as a LinearLayout.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[8], (FrameLayout)paramArrayOfObject[3], (ImageView)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[6], (LinearLayout)paramArrayOfObject[0], (SupportMaxRecyclerView)paramArrayOfObject[5], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[2]);
    this.llFooter.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }
}
