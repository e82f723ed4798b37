/*
 * Drives the feedback screen end to end against a local test ad server. It starts the server,
 * launches the screen through FeedbackActivity.launch, types text and clicks send, then waits
 * until the activity is finishing. After that it checks the thank-you toast and the first request
 * the server logged.
 */
package com.appsflyer.adx.feedback;

import static adserver.TestAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;

import adserver.AdServer;
import adserver.TestAdServer;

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
        AdServer server = TestAdServer.start(app);
        FeedbackActivity.launch(app);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The views are found by position, not by id: child 0 is taken as the text field and child
        // 1 as the send button, so reordering the screen's views breaks this test.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("More film filters, please.");
        layout.getChildAt(1).performClick();
        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("Thank you for your feedback!"));
        // Only the first server log is read, so the feedback request must be the first one the
        // server records.
        assertEquals("feedback", server.getLogs().get(0).get("action"));
        assertEquals("More film filters, please.", server.getLogs().get(0).get("content"));
        server.stop();
    }
}
