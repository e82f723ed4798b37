/*
 * Collects feedback text and posts it through SdkApi as an encoded body, along with the device
 * params from DeviceUtils and action "feedback". The layout is built in code: a multi-line text
 * box over a send button. Sending disables the button. Any response thanks the user and closes the
 * screen, while an error re-enables the button for another try.
 */
package com.appsflyer.adx.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appsflyer.adx.api.SdkApi;
import com.appsflyer.adx.commons.DeviceUtils;
import com.appsflyer.adx.commons.EncryptionUtils;
import com.appsflyer.adx.commons.LogUtils;
import com.appsflyer.adx.commons.ResourceUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A text box and a send button: posts the text to the ad server with action "feedback" and closes
 * once the server has it.
 */
public class FeedbackActivity extends Activity {
    private EditText text;
    private Button send;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, used on every side.
        int padding = ResourceUtils.dpToPx(this, 16);
        layout.setPadding(padding, padding, padding, padding);

        text = new EditText(this);
        text.setHint("Your feedback");
        text.setMinLines(4);
        text.setGravity(Gravity.TOP);
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
        layout.addView(send);
        setContentView(layout);
    }

    private void sendFeedback() {
        // Disabled until the request ends, so repeated taps don't post the same feedback twice.
        send.setEnabled(false);
        Map<String, String> params = DeviceUtils.getInstance(this).creatDeviceInfoParams();
        params.put("action", "feedback");
        // The text is sent as typed; an empty box is posted as an empty content value.
        params.put("content", text.getText().toString());
        // The post runs on a new thread and its result is handled on the main thread, where the
        // views can be touched.
        SdkApi.requestWithAction(EncryptionUtils.getPostDataStringEncrypt(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Any response counts as success; its body is not read.
                        Toast.makeText(FeedbackActivity.this, "Thank you for your feedback!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.log("#Feedback not sent: " + throwable);
                        Toast.makeText(FeedbackActivity.this, "Sending failed, please try again.", Toast.LENGTH_SHORT).show();
                        // The text stays in the box, so the user can simply tap send again.
                        send.setEnabled(true);
                    }
                });
    }
}
