package com.misafen.filterretro;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import eightbitlab.com.blurview.BlurView;

public class AppPurchaseActivity_ViewBinding<T extends AppPurchaseActivity> implements Unbinder {
    protected T target;
    private View unlockAllView;
    private View unlockFilterView;

    @UiThread
    public AppPurchaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.blurView = butterknife.a.b_2.a(source, R.id.blurView, "field 'blurView'", BlurView.class);
        target.textview_unlockall_price = butterknife.a.b_2.a(source, R.id.textview_unlockall_price, "field 'textview_unlockall_price'", TextView.class);
        target.textview_unlockfilter_content = butterknife.a.b_2.a(source, R.id.textview_unlockfilter_content, "field 'textview_unlockfilter_content'", TextView.class);
        target.textview_unlockfilter_title = butterknife.a.b_2.a(source, R.id.textview_unlockfilter_title, "field 'textview_unlockfilter_title'", TextView.class);
        target.textview_unlockfilter_price = butterknife.a.b_2.a(source, R.id.textview_unlockfilter_price, "field 'textview_unlockfilter_price'", TextView.class);
        View view;
        view = butterknife.a.b_2.a(source, R.id.button_unlocall, "field 'button_unlocall' and method 'unlockAllClicked'");
        target.button_unlocall = butterknife.a.b_2.b(view, R.id.button_unlocall, "field 'button_unlocall'", LinearLayout.class);
        unlockAllView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.unlockAllClicked();
            }
        });
        view = butterknife.a.b_2.a(source, R.id.button_unlockfilter, "field 'button_unlockfilter' and method 'unlockFilterClicked'");
        target.button_unlockfilter = butterknife.a.b_2.b(view, R.id.button_unlockfilter, "field 'button_unlockfilter'", LinearLayout.class);
        unlockFilterView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.unlockFilterClicked();
            }
        });
    }
}
