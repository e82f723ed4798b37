/*
 * Tests the app suggestion screens against a local AdServer started before each test, with a plain
 * host activity to launch from. One test follows the store button to SuggestActivity and waits for
 * the app pack to fill the card. It checks the card's click behaviour and the pack's storage in
 * AppConfig, then shows that a cached pack appears without waiting. The other follows ImageViewApp
 * through AppDetailRandomActivity to DetailSuggestAppActivity for a keyword, checks the
 * per-keyword preference entry, and shows that a keyword with no app finishes without starting
 * anything.
 */
package com.appsflyer.adx.ads.suggest;

import static adserver.TestAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.AdServer;
import adserver.TestAdServer;

import com.appsflyer.adx.commons.AppConfig;
import com.appsflyer.adx.custom.ui.ImageViewApp;
import com.appsflyer.adx.store.StoreButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdServer server;
    private Activity host;

    @Before
    public void startServer() throws Exception {
        server = TestAdServer.start(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storeButtonShowsTheAppPackAndCachesIt() throws Exception {
        // The button and SuggestActivity.launch must build intents for the same component.
        new StoreButton(host).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), intent.getComponent().getClassName());
        SuggestActivity.launch(host);
        assertEquals(intent.getComponent(), shadowOf(host).getNextStartedActivity().getComponent());

        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        SuggestLayout layout = (SuggestLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SuggestView card = (SuggestView) layout.getChildAt(0);
        // The card is filled from the server reply; three children mark the load as done, and its
        // second child is the first app's row, icon then title.
        waitFor(() -> card.getChildCount() == 3);
        ViewGroup row = (ViewGroup) card.getChildAt(1);
        assertEquals("Snap Notes", ((TextView) row.getChildAt(1)).getText().toString());
        waitFor(() -> ((ImageView) row.getChildAt(0)).getDrawable() != null);
        // The whole pack reply is kept in AppConfig, so an app not shown in this row is still
        // found there.
        assertTrue(AppConfig.getInstance(app).getAppPack().contains("com.example.tinyweather"));
        row.performClick();
        assertEquals("market://details?id=com.example.snapnotes", shadowOf(app).getNextStartedActivity().getDataString());
        // Clicks on the card are absorbed without closing, while a click on the surrounding layout
        // finishes the activity.
        card.performClick();
        assertFalse(activity.isFinishing());
        layout.performClick();
        assertTrue(activity.isFinishing());

        // Next time the cached pack shows at once, without the server.
        AppConfig.getInstance(app).setAppPack("[{\"title\":\"Cached\",\"package_name\":\"c.a\","
                + "\"app_shortname\":\"C\",\"icon\":\"\",\"link\":\"\",\"dev_name\":\"D\"}]");
        // The cached pack lists one app, so the card holds exactly one row and is read at once
        // with no waitFor.
        activity = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        layout = (SuggestLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup cached = (ViewGroup) layout.getChildAt(0);
        assertEquals(1, cached.getChildCount());
        assertEquals("Cached", ((TextView) ((ViewGroup) cached.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void imageViewAppOpensTheSuggestedAppForItsKeyword() throws Exception {
        // contentDescription carries the keyword the button looks up.
        ImageViewApp button = new ImageViewApp(host, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.contentDescription, "camera").build());
        button.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        AppDetailRandomActivity random = Robolectric.buildActivity(AppDetailRandomActivity.class, intent).setup().get();
        // The detail intent is read from the application's shadow, not the host's, once the random
        // activity has finished.
        waitFor(random::isFinishing);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailSuggestAppActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen app is saved under a key built from the keyword, which the next launch reads
        // back.
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("AppSuggest_camera", null));

        Activity screen = Robolectric.buildActivity(DetailSuggestAppActivity.class, detail).setup().get();
        // Detail content by position: icon, title, developer name, then the button that opens the
        // store page.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> ((ImageView) content.getChildAt(0)).getDrawable() != null);
        assertEquals("Snap Notes", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("Example Labs", ((TextView) content.getChildAt(2)).getText().toString());
        content.getChildAt(3).performClick();
        assertEquals("market://details?id=com.example.snapnotes", shadowOf(app).getNextStartedActivity().getDataString());

        // Cached: opens at once.
        random = Robolectric.buildActivity(AppDetailRandomActivity.class, intent).setup().get();
        // With the saved entry, the activity finishes during setup, with no waitFor needed.
        assertTrue(random.isFinishing());
        assertEquals(DetailSuggestAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Nothing for the keyword: it just finishes.
        AppDetailRandomActivity.launch(host, "none");
        random = Robolectric.buildActivity(AppDetailRandomActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(random::isFinishing);
        // No detail screen is started when nothing matches the keyword.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
