/*
 * Connects AppPurchaseActivity's seven view fields to the inflated layout and routes taps on its
 * two buttons to unlockAllClicked and unlockFilterClicked; unbind undoes all of it. The required
 * lookups throw an exception naming the field if a view is missing from the layout or has the
 * wrong type.
 */
package com.misafen.filterretro;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eightbitlab.com.blurview.BlurView;

public class AppPurchaseActivity_ViewBinding<T extends AppPurchaseActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    protected T target;
    /**
     * Kept so unbind can remove the listeners set on the two buttons.
     */
    private View unlockAllView;
    private View unlockFilterView;

    @UiThread
    public AppPurchaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", BlurView.class);
        target.textview_unlockall_price = Utils.findRequiredViewAsType(source, R.id.textview_unlockall_price, "field 'textview_unlockall_price'", TextView.class);
        target.textview_unlockfilter_content = Utils.findRequiredViewAsType(source, R.id.textview_unlockfilter_content, "field 'textview_unlockfilter_content'", TextView.class);
        target.textview_unlockfilter_title = Utils.findRequiredViewAsType(source, R.id.textview_unlockfilter_title, "field 'textview_unlockfilter_title'", TextView.class);
        target.textview_unlockfilter_price = Utils.findRequiredViewAsType(source, R.id.textview_unlockfilter_price, "field 'textview_unlockfilter_price'", TextView.class);
        View view;
        // Each button is looked up once as a plain View, so the same reference is cast for the
        // field and also given the listener.
        view = Utils.findRequiredView(source, R.id.button_unlocall, "field 'button_unlocall' and method 'unlockAllClicked'");
        target.button_unlocall = Utils.castView(view, R.id.button_unlocall, "field 'button_unlocall'", LinearLayout.class);
        unlockAllView = view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
        // handled, so a double tap does not start two purchases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unlockAllClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_unlockfilter, "field 'button_unlockfilter' and method 'unlockFilterClicked'");
        target.button_unlockfilter = Utils.castView(view, R.id.button_unlockfilter, "field 'button_unlockfilter'", LinearLayout.class);
        unlockFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unlockFilterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.blurView = null;
        target.textview_unlockall_price = null;
        target.textview_unlockfilter_content = null;
        target.textview_unlockfilter_title = null;
        target.textview_unlockfilter_price = null;
        target.button_unlocall = null;
        target.button_unlockfilter = null;

        // The listeners are removed so the views no longer reference the activity through the
        // anonymous classes.
        unlockAllView.setOnClickListener(null);
        unlockAllView = null;
        unlockFilterView.setOnClickListener(null);
        unlockFilterView = null;

        this.target = null;
    }
}
