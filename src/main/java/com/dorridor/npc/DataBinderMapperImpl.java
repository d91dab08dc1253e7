/*
 * Maps data-binding layout resources to the binding classes that wrap their inflated root views. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. getDataBinder then switches on that constant, checks that the root view's tag names
 * the expected layout, and constructs the matching binding. getLayoutId works in the other
 * direction, turning a tag string into the resource id through InnerLayoutIdLookup, while
 * convertBrIdToString resolves binding-variable ids through BrIdNames. The local constants, the
 * lookup entries, the switch cases and the tag table have to agree, so adding a layout means
 * changing all four.
 */
package com.dorridor.npc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.MsDialogAlertNewHorizentalBindingImpl;
import app.binding.DialogMessageBinding;
import app.binding.NameMarkBinding;
import app.binding.MsDialogAlertNewVerticalBinding;
import app.binding.PrivacyAgreeDialogBinding;
import app.binding.NumberPickerItemBinding;
import app.binding.MsItemSheetBinding;
import app.binding.ConfirmSheetBinding;
import app.binding.MsItemSingleStringBinding;
import app.binding.MessageDialogBinding;
import app.binding.DialogListBinding;
import app.binding.DialogSelectAllBinding;
import app.binding.TitleListBinding;
import app.binding.MsDialogAlertBinding;
import app.binding.InputDialogBinding;
import app.binding.MsDialogAlertNewBinding;
import app.binding.MsDialogAlertNewFromChatABinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean "not a layout this mapper knows"; each of the 17 constants is distinct.
   */
  private static final int LAYOUT_ALERTDIALOGBOTTOM = 1;

  private static final int LAYOUT_FOCUSRINGENDINGITEMSHEET = 2;

  private static final int LAYOUT_MSDIALOGACTIONSHEET = 3;

  private static final int LAYOUT_MSDIALOGACTIONSHEETLIST = 4;

  private static final int LAYOUT_MSDIALOGACTIONSHEETRECYCLER = 5;

  private static final int LAYOUT_MSDIALOGALERT = 6;

  private static final int LAYOUT_MSDIALOGALERTEDIT = 7;

  private static final int LAYOUT_MSDIALOGALERTNEW = 8;

  private static final int LAYOUT_MSDIALOGALERTNEWFROMCHATA = 9;

  private static final int LAYOUT_MSDIALOGALERTNEWHORIZENTAL = 10;

  private static final int LAYOUT_MSDIALOGALERTNEWLINE = 11;

  private static final int LAYOUT_MSDIALOGALERTNEWVERTICAL = 12;

  private static final int LAYOUT_MSDIALOGALERTPRIVACYARGEE = 13;

  private static final int LAYOUT_MSDIALOGNUMBERPICKER = 14;

  private static final int LAYOUT_MSITEMSHEET = 15;

  private static final int LAYOUT_MSITEMSINGLESTRING = 16;

  private static final int LAYOUT_MSLAYOUTSELECTCONFIRM = 17;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the initial capacity of
   * 17 matches the number of entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each entry ties one layout resource to one case of the switch in getDataBinder; a layout
    // listed here without a matching case would fall out of the switch and make getDataBinder
    // return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_bottom, LAYOUT_ALERTDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.focus_ring_ending_item_sheet, LAYOUT_FOCUSRINGENDINGITEMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_action_sheet, LAYOUT_MSDIALOGACTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_action_sheet_list, LAYOUT_MSDIALOGACTIONSHEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_action_sheet_recycler, LAYOUT_MSDIALOGACTIONSHEETRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert, LAYOUT_MSDIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_edit, LAYOUT_MSDIALOGALERTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_new, LAYOUT_MSDIALOGALERTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_new_from_chat_a, LAYOUT_MSDIALOGALERTNEWFROMCHATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_new_horizental, LAYOUT_MSDIALOGALERTNEWHORIZENTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_new_line, LAYOUT_MSDIALOGALERTNEWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_new_vertical, LAYOUT_MSDIALOGALERTNEWVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_alert_privacy_argee, LAYOUT_MSDIALOGALERTPRIVACYARGEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_dialog_number_picker, LAYOUT_MSDIALOGNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_item_sheet, LAYOUT_MSITEMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_item_single_string, LAYOUT_MSITEMSINGLESTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ms_layout_select_confirm, LAYOUT_MSLAYOUTSELECTCONFIRM);
  }

  /**
   * A new empty list is built on every call, so a caller can add to it without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The library modules' own mappers are generated with their modules; none of their layouts
    // uses data binding here, so there is nothing to add.
    return result;
  }

  /**
   * Looks the id up in BrIdNames.names: id 0 gives "_all", and any other id gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  /**
   * Resolution for a single root view, for example: layoutId R.layout.ms_item_sheet maps to local
   * id 15, the tag must be "layout/ms_item_sheet_0", and a MsItemSheetBinding is returned. A
   * layout id that is not in the lookup yields 0, and the method returns null instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so every known layout fails with the same
      // RuntimeException when the view has no tag at all; a tag that is present but different
      // fails later with an IllegalArgumentException that names the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The class built for each layout is fixed here and need not share the layout's name, for
      // example alert_dialog_bottom produces a MessageDialogBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ALERTDIALOGBOTTOM: {
          if ("layout/alert_dialog_bottom_0".equals(tag)) {
            return new MessageDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FOCUSRINGENDINGITEMSHEET: {
          if ("layout/focus_ring_ending_item_sheet_0".equals(tag)) {
            return new NameMarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for focus_ring_ending_item_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGACTIONSHEET: {
          if ("layout/ms_dialog_action_sheet_0".equals(tag)) {
            return new ConfirmSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_action_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGACTIONSHEETLIST: {
          if ("layout/ms_dialog_action_sheet_list_0".equals(tag)) {
            return new DialogListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_action_sheet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGACTIONSHEETRECYCLER: {
          if ("layout/ms_dialog_action_sheet_recycler_0".equals(tag)) {
            return new TitleListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_action_sheet_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERT: {
          if ("layout/ms_dialog_alert_0".equals(tag)) {
            return new MsDialogAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERTEDIT: {
          if ("layout/ms_dialog_alert_edit_0".equals(tag)) {
            return new InputDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERTNEW: {
          if ("layout/ms_dialog_alert_new_0".equals(tag)) {
            return new MsDialogAlertNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERTNEWFROMCHATA: {
          if ("layout/ms_dialog_alert_new_from_chat_a_0".equals(tag)) {
            return new MsDialogAlertNewFromChatABinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_new_from_chat_a is invalid. Received: " + tag);
        }
        // This is the only case that constructs an ...Impl class; every other case constructs the
        // binding type directly.
        case  LAYOUT_MSDIALOGALERTNEWHORIZENTAL: {
          if ("layout/ms_dialog_alert_new_horizental_0".equals(tag)) {
            return new MsDialogAlertNewHorizentalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_new_horizental is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERTNEWLINE: {
          if ("layout/ms_dialog_alert_new_line_0".equals(tag)) {
            return new DialogMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_new_line is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERTNEWVERTICAL: {
          if ("layout/ms_dialog_alert_new_vertical_0".equals(tag)) {
            return new MsDialogAlertNewVerticalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_new_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGALERTPRIVACYARGEE: {
          if ("layout/ms_dialog_alert_privacy_argee_0".equals(tag)) {
            return new PrivacyAgreeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_alert_privacy_argee is invalid. Received: " + tag);
        }
        case  LAYOUT_MSDIALOGNUMBERPICKER: {
          if ("layout/ms_dialog_number_picker_0".equals(tag)) {
            return new NumberPickerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_dialog_number_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_MSITEMSHEET: {
          if ("layout/ms_item_sheet_0".equals(tag)) {
            return new MsItemSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_item_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_MSITEMSINGLESTRING: {
          if ("layout/ms_item_single_string_0".equals(tag)) {
            return new MsItemSingleStringBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_item_single_string is invalid. Received: " + tag);
        }
        case  LAYOUT_MSLAYOUTSELECTCONFIRM: {
          if ("layout/ms_layout_select_confirm_0".equals(tag)) {
            return new DialogSelectAllBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ms_layout_select_confirm is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids outside the lookup and for any local id that has no case in the
    // switch.
    return null;
  }

  /**
   * Returns 0 both for a null tag and for a tag absent from InnerLayoutIdLookup.sKeys; for example
   * "layout/ms_item_sheet_0" gives R.layout.ms_item_sheet, while "layout/ms_item_sheet_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing, so a missing key yields 0 instead of a
    // NullPointerException; the first read of sKeys is what runs InnerLayoutIdLookup's static
    // block.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view variant: returns null for a null or empty array, throws if a known layout's first
   * view has no tag, and otherwise returns null for every layout, because no case builds a binding
   * from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Binding-variable names indexed by id; the table holds the single entry 0 mapped to "_all",
   * which matches its capacity of 1.
   */
  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }

  /**
   * Reverse table from the root tag string "layout/<name>_0" to the R.layout id; as a nested
   * class, its static block runs only when sKeys is first read, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // The keys must equal the tag strings compared in getDataBinder; otherwise getLayoutId would
      // return 0 for a view that getDataBinder accepts.
      sKeys.put("layout/alert_dialog_bottom_0", R.layout.alert_dialog_bottom);
      sKeys.put("layout/focus_ring_ending_item_sheet_0", R.layout.focus_ring_ending_item_sheet);
      sKeys.put("layout/ms_dialog_action_sheet_0", R.layout.ms_dialog_action_sheet);
      sKeys.put("layout/ms_dialog_action_sheet_list_0", R.layout.ms_dialog_action_sheet_list);
      sKeys.put("layout/ms_dialog_action_sheet_recycler_0", R.layout.ms_dialog_action_sheet_recycler);
      sKeys.put("layout/ms_dialog_alert_0", R.layout.ms_dialog_alert);
      sKeys.put("layout/ms_dialog_alert_edit_0", R.layout.ms_dialog_alert_edit);
      sKeys.put("layout/ms_dialog_alert_new_0", R.layout.ms_dialog_alert_new);
      sKeys.put("layout/ms_dialog_alert_new_from_chat_a_0", R.layout.ms_dialog_alert_new_from_chat_a);
      sKeys.put("layout/ms_dialog_alert_new_horizental_0", R.layout.ms_dialog_alert_new_horizental);
      sKeys.put("layout/ms_dialog_alert_new_line_0", R.layout.ms_dialog_alert_new_line);
      sKeys.put("layout/ms_dialog_alert_new_vertical_0", R.layout.ms_dialog_alert_new_vertical);
      sKeys.put("layout/ms_dialog_alert_privacy_argee_0", R.layout.ms_dialog_alert_privacy_argee);
      sKeys.put("layout/ms_dialog_number_picker_0", R.layout.ms_dialog_number_picker);
      sKeys.put("layout/ms_item_sheet_0", R.layout.ms_item_sheet);
      sKeys.put("layout/ms_item_single_string_0", R.layout.ms_item_single_string);
      sKeys.put("layout/ms_layout_select_confirm_0", R.layout.ms_layout_select_confirm);
    }
  }
}
