/*
 * A compound view pairing an icon with a label, inflated from image_text_button and styled from
 * XML attributes. ImageTextButton_ViewBinding fills the imageView and textView fields. Each
 * constructor inflates before it applies attributes, and the setters change the icon or label
 * afterwards.
 */
package com.misafen.filterretro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.misafen.filterretro.R;

import butterknife.BindView;

import util.edithandle.BaseView;

public class ImageTextButton extends BaseView {
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.textview)
    TextView textView;

    /**
     * Without an attribute set no styling is applied, so the icon and label keep whatever the
     * layout defines.
     */
    public ImageTextButton(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public ImageTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
        applyStyleAttributes(attrs);
    }

    public ImageTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
        applyStyleAttributes(attrs);
    }

    private void setupViews() {
        inflateLayout(R.layout.image_text_button);
    }

    private void applyStyleAttributes(AttributeSet attrs) {

        TypedArray ts = getContext().obtainStyledAttributes(attrs, cn.common.image.edit.ui.widget.res.R.styleable.ImageTextButton);

        // A resource id of 0 means the attribute is absent, which is why the checks below need a
        // positive id.
        int imageResId = ts.getResourceId(R.styleable.ImageTextButton_icon, 0);
        String textString = ts.getString(R.styleable.ImageTextButton_label);
        int textResId = ts.getResourceId(R.styleable.ImageTextButton_labelRes, 0);
        int textColor = ts.getColor(R.styleable.ImageTextButton_labelTextColor, Color.BLACK);
        // With no size given, the label defaults to 12 sp in pixels; at a scaled density of 2 that
        // is 24 px.
        float textSize = ts.getDimension(R.styleable.ImageTextButton_labelTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, getResources().getDisplayMetrics()));

        // The typed array is released once every value is read and before any of them is applied.
        ts.recycle();

        if (imageResId > 0) imageView.setImageResource(imageResId);
        if (textResId > 0) textView.setText(textResId);
        // The literal label is applied after the resource label, so it wins when both attributes
        // are set.
        if (textString != null) textView.setText(textString);
        textView.setTextColor(textColor);
        // getDimension returns pixels, so the size is set in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    //设置button样式的函数
    public void setButtonBitmap(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }

    public void setButtonBitmapResid(int resid){
        imageView.setImageResource(resid);
    }


    public void setButtonText(String text){
        textView.setText(text);
    }

    public void setButtonTextId(int textId){
        textView.setText(textId);
    }
}
