/*
 * Fills MainViewActivity's view fields from its inflated layout and wires three buttons to its
 * click methods. The constructor looks each id up in source, casts it to the field's declared type
 * and assigns it to target; the three clickable views are also kept in fields of this class. The
 * layout must already be set, because a missing id fails while binding.
 */
package com.misafen.filterretro;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misafen.filterretro.view.MainBottomBar;
import com.misafen.filterretro.view.filtercontainer.HujiBottomListView;

import util.MainTopBar;
import util.TwoLineSeekBar;
import util.edithandle.FuncBottomListView;
import util.edithandle.filters.ColorBlendHorizonScrollView;

/**
 * The type parameter lets the same binding fill subclasses of MainViewActivity.
 */
public class MainViewActivity_ViewBinding<T extends MainViewActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the random filter, remove date and ad buttons, in that order, once
   * their listeners are set.
   */
  private View view2131689676;

  private View view2131689677;

  private View view2131689678;

  @UiThread
  public MainViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without click methods are fetched and cast in one call, which fails if the found view
    // has a different type.
    target.mainbottombar = Utils.findRequiredViewAsType(source, R.id.mainbottombar, "field 'mainbottombar'", MainBottomBar.class);
    target.comparebutton = Utils.findRequiredViewAsType(source, R.id.compare_bt, "field 'comparebutton'", ImageButton.class);
    target.mimageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mimageContainer'", FrameLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", MainTopBar.class);
    target.bottomcontainer = Utils.findRequiredViewAsType(source, R.id.editActionBarContainer, "field 'bottomcontainer'", FrameLayout.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.mainseekbar, "field 'mSeekbar'", TwoLineSeekBar.class);
    // Several filter lists share the HujiBottomListView type, and each field is matched only by
    // its own id.
    target.gradientfilterlistview = Utils.findRequiredViewAsType(source, R.id.gradientfilterlistview, "field 'gradientfilterlistview'", HujiBottomListView.class);
    target.hujifilterlistview = Utils.findRequiredViewAsType(source, R.id.hujifilterlistview, "field 'hujifilterlistview'", HujiBottomListView.class);
    target.adjustListView = Utils.findRequiredViewAsType(source, R.id.adjustlistview, "field 'adjustListView'", FuncBottomListView.class);
    target.adjustcontainer = Utils.findRequiredViewAsType(source, R.id.adjustcontainer, "field 'adjustcontainer'", FrameLayout.class);
    target.hujiaddblendfilterlistview = Utils.findRequiredViewAsType(source, R.id.hujiaddblendfilterlistview, "field 'hujiaddblendfilterlistview'", HujiBottomListView.class);
    target.hujigrainfilterlistview = Utils.findRequiredViewAsType(source, R.id.hujigrainfilterlistview, "field 'hujigrainfilterlistview'", HujiBottomListView.class);
    target.hujithreedeffectlistview = Utils.findRequiredViewAsType(source, R.id.hujithreedeffectlistview, "field 'hujithreedeffectlistview'", HujiBottomListView.class);
    // colorfilterlistview is the only ColorBlendHorizonScrollView among the lists.
    target.colorfilterlistview = Utils.findRequiredViewAsType(source, R.id.colorfilterlistview, "field 'colorfilterlistview'", ColorBlendHorizonScrollView.class);
    target.originiamgeview = Utils.findRequiredViewAsType(source, R.id.originiamgeview, "field 'originiamgeview'", ImageView.class);
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainerView'", FrameLayout.class);
    // The description names both the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.randomfilterbutton, "field 'randomfilterbutton' and method 'onRandomFilterButtonClicked'");
    target.randomfilterbutton = Utils.castView(view, R.id.randomfilterbutton, "field 'randomfilterbutton'", ImageButton.class);
    view2131689676 = view;
    // Debounced, so taps landing together call onRandomFilterButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRandomFilterButtonClicked();
      }
    });
    target.timeviewcontainer = Utils.findRequiredViewAsType(source, R.id.timeviewcontainer, "field 'timeviewcontainer'", FrameLayout.class);
    // Here rootview must be a FrameLayout, unlike CameraActivity's plain View field.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", FrameLayout.class);
    // The field removedateButton differs in case from the id removedatebutton; the binding links
    // them by id alone.
    view = Utils.findRequiredView(source, R.id.removedatebutton, "field 'removedateButton' and method 'onRemoveDateButtonClicked'");
    target.removedateButton = Utils.castView(view, R.id.removedatebutton, "field 'removedateButton'", ImageButton.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveDateButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.adbutton, "field 'adbutton' and method 'onAdButtonClicked'");
    target.adbutton = Utils.castView(view, R.id.adbutton, "field 'adbutton'", ImageButton.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainbottombar = null;
    target.comparebutton = null;
    target.mimageContainer = null;
    target.topbar = null;
    target.bottomcontainer = null;
    target.mSeekbar = null;
    target.gradientfilterlistview = null;
    target.hujifilterlistview = null;
    target.adjustListView = null;
    target.adjustcontainer = null;
    target.hujiaddblendfilterlistview = null;
    target.hujigrainfilterlistview = null;
    target.hujithreedeffectlistview = null;
    target.colorfilterlistview = null;
    target.originiamgeview = null;
    target.adContainerView = null;
    target.randomfilterbutton = null;
    target.timeviewcontainer = null;
    target.rootview = null;
    target.removedateButton = null;
    target.adbutton = null;

    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;

    this.target = null;
  }
}
