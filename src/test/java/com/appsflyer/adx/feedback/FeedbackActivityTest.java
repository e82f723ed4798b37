package com.appsflyer.adx.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import adserver.AdServer;

import com.appsflyer.adx.commons.AppConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsTheTextAndClosesOnceTheServerHasIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdServer server = new AdServer(0, new File("stubs/adserver"));
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_url", "http://localhost:" + server.getPort() + "/").commit();
        AppConfig.getInstance(app); // SdkApi reads api_url through the last AppConfig.getInstance
        FeedbackActivity.launch(app);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("More film filters, please.");
        layout.getChildAt(1).performClick();
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedToast("Thank you for your feedback!"));
        assertEquals("feedback", server.getLogs().get(0).get("action"));
        assertEquals("More film filters, please.", server.getLogs().get(0).get("content"));
        server.stop();
    }
}
