/*
 * An image button whose click target comes from its own content description, read once in the
 * constructors. The description holds a fully qualified activity class name, optionally followed
 * by one string extra. Changing the description later does not change the target.
 */
package com.appsflyer.adx.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.appsflyer.adx.commons.LogUtils;

public class AnyButton extends ImageView {
    private String targetMetaKey = null;
    private String targetMetaValue = null;

    public AnyButton(Context context) {
        super(context);
        init();
    }

    public AnyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClick();
    }

    // The content description holds "activityClass" or "activityClass;extraKey;extraValue".
    private void setOnClick() {
        String activityClassName;
        String activityClassStr = "";
        if (getContentDescription() != null) {
            activityClassStr = getContentDescription().toString();
        }
        if (activityClassStr.contains(";")) {
            activityClassName = activityClassStr.split(";")[0];
            targetMetaKey = activityClassStr.split(";")[1];
            targetMetaValue = activityClassStr.split(";")[2];
        } else {
            activityClassName = activityClassStr;
        }
        try {
            // If the class cannot be loaded, which includes an empty description, no listener is
            // set and taps do nothing beyond the logged message.
            Class activityClass = Class.forName(activityClassName);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), activityClass);
                    if (targetMetaKey != null)
                        intent.putExtra(targetMetaKey, targetMetaValue);
                    getContext().startActivity(intent);
                }
            });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.log("#Class: " + activityClassName + " not found");
        }
    }
}
