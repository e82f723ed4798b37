/*
 * Connects MainBottomBar's eight button fields to views in its inflated layout and routes each
 * button's clicks to the matching handler. The constructor repeats one pattern per button: look up
 * the required view, cast it into the target's TextView field, keep the view in a private field
 * and attach a click listener. unbind undoes this in turn by clearing the target's fields,
 * detaching every listener and dropping the kept views, and it may run only once.
 */
package com.misafen.filterretro.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misafen.filterretro.R;

public class MainBottomBar_ViewBinding<T extends MainBottomBar> implements Unbinder {
  protected T target;

  /**
   * These private copies exist only so unbind can remove the click listeners; the target's own
   * fields are cleared separately.
   */
  private View noneFilterView;

  private View filterView;

  private View adjustView;

  private View lightShadowView;

  private View colorFilterView;

  private View grainFilterView;

  private View threeDFilterView;

  private View gradientFilterView;

  @UiThread
  public MainBottomBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and ButterKnife uses it in the error
    // it throws when this id is missing from source.
    view = Utils.findRequiredView(source, R.id.nonefilterbutton, "field 'nonefilterbutton' and method 'onNoneFilterClicked'");
    // castView fails if the found view is not a TextView, and its error uses the same id and field
    // name.
    target.nonefilterbutton = Utils.castView(view, R.id.nonefilterbutton, "field 'nonefilterbutton'", TextView.class);
    noneFilterView = view;
    // ButterKnife's debouncing listener drops clicks that come in before an earlier click has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoneFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterbutton, "field 'filterbutton' and method 'onFilterClicked'");
    target.filterbutton = Utils.castView(view, R.id.filterbutton, "field 'filterbutton'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.adjustbutton, "field 'adjustbutton' and method 'onAdjustClicked'");
    target.adjustbutton = Utils.castView(view, R.id.adjustbutton, "field 'adjustbutton'", TextView.class);
    adjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdjustClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lightshadowbutton, "field 'lightshadowbutton' and method 'onLightShadowClicked'");
    target.lightshadowbutton = Utils.castView(view, R.id.lightshadowbutton, "field 'lightshadowbutton'", TextView.class);
    lightShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightShadowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.colorfilterbutton, "field 'colorfilterbutton' and method 'onColorFilterClicked'");
    target.colorfilterbutton = Utils.castView(view, R.id.colorfilterbutton, "field 'colorfilterbutton'", TextView.class);
    colorFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.grainfilterbutton, "field 'grainfilterbutton' and method 'onGrainFilterClicked'");
    target.grainfilterbutton = Utils.castView(view, R.id.grainfilterbutton, "field 'grainfilterbutton'", TextView.class);
    grainFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGrainFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.threedfilterbutton, "field 'threedfilterbutton' and method 'onThreeDFilterClicked'");
    target.threedfilterbutton = Utils.castView(view, R.id.threedfilterbutton, "field 'threedfilterbutton'", TextView.class);
    threeDFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThreeDFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gradientfilterbutton, "field 'gradientfilterbutton' and method 'onGradientFilterClicked'");
    target.gradientfilterbutton = Utils.castView(view, R.id.gradientfilterbutton, "field 'gradientfilterbutton'", TextView.class);
    gradientFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGradientFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the bar's handlers and resetButtonStyles would throw NullPointerException if
    // run, since they use these fields.
    target.nonefilterbutton = null;
    target.filterbutton = null;
    target.adjustbutton = null;
    target.lightshadowbutton = null;
    target.colorfilterbutton = null;
    target.grainfilterbutton = null;
    target.threedfilterbutton = null;
    target.gradientfilterbutton = null;

    // Each listener is removed before its view reference is dropped; otherwise the view would keep
    // an anonymous listener that calls handlers on target.
    noneFilterView.setOnClickListener(null);
    noneFilterView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    adjustView.setOnClickListener(null);
    adjustView = null;
    lightShadowView.setOnClickListener(null);
    lightShadowView = null;
    colorFilterView.setOnClickListener(null);
    colorFilterView = null;
    grainFilterView.setOnClickListener(null);
    grainFilterView = null;
    threeDFilterView.setOnClickListener(null);
    threeDFilterView = null;
    gradientFilterView.setOnClickListener(null);
    gradientFilterView = null;

    this.target = null;
  }
}
