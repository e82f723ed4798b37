/*
 * A bottom bar of eight text buttons, one per filter type, that highlights the chosen button and
 * reports the choice to a listener. Clicks arrive through MainBottomBar_ViewBinding, which calls
 * one handler per button. Each handler first restyles the bar through
 * setBottomButtonSelectedWithFuncType and then passes its FilterType to the callback if one is
 * set. The restyling method can also be called directly to show a selection made elsewhere without
 * notifying the callback.
 */
package com.misafen.filterretro.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misafen.filterretro.R;
import com.misafen.filterretro.filter.FilterType;

public class MainBottomBar extends LinearLayout {

    public interface FilterTypeCallback {
        //响应滤镜选择相关的回调函数
        void onFilterTypeSelected(FilterType filterType);
    }

    /**
     * May stay null; every click handler checks it, so clicks before setBottomBarCallBack still
     * move the highlight but report nothing.
     */
    private FilterTypeCallback callback;

    @BindView(R.id.nonefilterbutton)
    TextView nonefilterbutton;

    @BindView(R.id.filterbutton)
    TextView filterbutton;

    @BindView(R.id.adjustbutton)
    TextView adjustbutton;

    @BindView(R.id.lightshadowbutton)
    TextView lightshadowbutton;

    @BindView(R.id.colorfilterbutton)
    TextView colorfilterbutton;

    @BindView(R.id.grainfilterbutton)
    TextView grainfilterbutton;

    @BindView(R.id.gradientfilterbutton)
    TextView gradientfilterbutton;

    @BindView(R.id.threedfilterbutton)
    TextView threedfilterbutton;

    public MainBottomBar(Context context) {
        super(context);
        bindViews();
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    /**
     * Returns all eight buttons to the unselected look, a white background with ios7_white text,
     * so no more than one button stays highlighted after a selection.
     */
    private void resetButtonStyles() {
        int bgcolor = getResources().getColor(R.color.white);
        int  textcolor = getResources().getColor(R.color.ios7_white);

        filterbutton.setBackgroundColor(bgcolor);
        filterbutton.setTextColor(textcolor);

        adjustbutton.setBackgroundColor(bgcolor);
        adjustbutton.setTextColor(textcolor);

        lightshadowbutton.setBackgroundColor(bgcolor);
        lightshadowbutton.setTextColor(textcolor);

        nonefilterbutton.setBackgroundColor(bgcolor);
        nonefilterbutton.setTextColor(textcolor);

        grainfilterbutton.setBackgroundColor(bgcolor);
        grainfilterbutton.setTextColor(textcolor);

        threedfilterbutton.setBackgroundColor(bgcolor);
        threedfilterbutton.setTextColor(textcolor);

        colorfilterbutton.setBackgroundColor(bgcolor);
        colorfilterbutton.setTextColor(textcolor);

        gradientfilterbutton.setBackgroundColor(bgcolor);
        gradientfilterbutton.setTextColor(textcolor);
    }

    private void bindViews() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot set adds the layout's children to this bar and returns the
        // bar itself, which ButterKnife then binds.
        View view = layoutInflater.inflate(R.layout.main_bottom_bar, this, true);
        ButterKnife.bind(this, view);
    }


    /**
     * No ids are listed here; MainBottomBar_ViewBinding wires each handler to its button and calls
     * it by name.
     */
    @OnClick
    void onGrainFilterClicked(){
        // Restyling comes before the callback, so the bar already shows the new selection when the
        // listener runs.
        setBottomButtonSelectedWithFuncType(FilterType.GrainFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.GrainFilter);
        }
    }

    @OnClick
    void onAdjustClicked(){
        setBottomButtonSelectedWithFuncType(FilterType.AdjustFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.AdjustFilter);
        }
    }

    @OnClick
    void onColorFilterClicked(){
        setBottomButtonSelectedWithFuncType(FilterType.ColorFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.ColorFilter);
        }
    }

    @OnClick
    void onFilterClicked(){
        setBottomButtonSelectedWithFuncType(FilterType.LookupFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.LookupFilter);
        }
    }

    @OnClick
    void onGradientFilterClicked(){
        setBottomButtonSelectedWithFuncType(FilterType.GradientFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.GradientFilter);
        }
    }

    @OnClick
    void onLightShadowClicked(){
        setBottomButtonSelectedWithFuncType(FilterType.LightShadowFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.LightShadowFilter);
        }
    }

    @OnClick
    void onNoneFilterClicked(){
        // Choosing no filter clears every highlight, yet the callback still receives NONEFILTER.
        setBottomButtonSelectedWithFuncType(FilterType.NONEFILTER);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.NONEFILTER);
        }
    }

    @OnClick
    void onThreeDFilterClicked(){
        setBottomButtonSelectedWithFuncType(FilterType.ThreeD_EffectFilter);
        if (callback != null) {
            callback.onFilterTypeSelected(FilterType.ThreeD_EffectFilter);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications but keeps the highlighting.
     */
    public void setBottomBarCallBack(FilterTypeCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Resets every button first and then highlights at most one. For example, ColorFilter resets
     * all eight buttons and then gives colorfilterbutton the bottom_selected_bg background and
     * bottom_selected_text color.
     */
    public void setBottomButtonSelectedWithFuncType(FilterType filterType) {
        TextView selectBtn = null;
        resetButtonStyles();

        if (filterType == FilterType.LightShadowFilter) {//选用灯光
            selectBtn = lightshadowbutton;
        } else if (filterType == FilterType.NONEFILTER){//无滤镜时不高亮任何按钮
        } else if (filterType == FilterType.LookupFilter){//选择滤镜
            selectBtn = filterbutton;
        } else if(filterType == FilterType.AdjustFilter){//选择调整
            selectBtn = adjustbutton;
        } else if(filterType == FilterType.ColorFilter){//选择颜色
            selectBtn = colorfilterbutton;
        } else if(filterType == FilterType.ThreeD_EffectFilter){//选择3d
            selectBtn = threedfilterbutton;
        } else if (filterType == FilterType.GrainFilter) {//选择颗粒
            selectBtn = grainfilterbutton;
        } else if(filterType == FilterType.GradientFilter){//选择渐变
            selectBtn = gradientfilterbutton;
        }

        // selectBtn is still null for NONEFILTER or a type matched by none of the branches, so
        // every button is left unselected.
        if (selectBtn != null) {
            int textcolor = getResources().getColor(R.color.bottom_selected_text);
            selectBtn.setBackgroundResource(R.drawable.bottom_selected_bg);
            selectBtn.setTextColor(textcolor);
        }
    }
}
