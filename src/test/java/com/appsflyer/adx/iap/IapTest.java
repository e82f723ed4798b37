/*
 * Checks the in-app purchase pieces with no real store behind them. The first test builds both
 * remove-ads button kinds on a plain activity and clicks each one to reach RemoveAdsActivity.
 * There it clicks every pack row and confirms that nothing further starts and remove-ads stays
 * off, and once the flag is set both button kinds come up hidden. The second test logs a purchase
 * and an error, reads the "adx" log tag, and matches the two requests a local test server
 * received.
 */
package com.appsflyer.adx.iap;

import static adserver.TestAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import adserver.AdServer;
import adserver.TestAdServer;

import com.appsflyer.adx.commons.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IapTest {
    /**
     * AppConfig.getInstance is called on this one Application, so the remove-ads flag changed in a
     * test is the one later reads see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void removeAdsButtonsOpenTheVipPacksWhichStayUnpaidWithoutAStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        // Both button kinds go through the same loop, so each must start RemoveAdsActivity on
        // click and end with no purchase recorded.
        for (View button : new View[] {new RemoveAdsButton(activity, attrs), new RemoveAdsImageButton(activity, attrs)}) {
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(RemoveAdsActivity.class.getName(), intent.getComponent().getClassName());

            RemoveAdsActivity removeAds = Robolectric.buildActivity(RemoveAdsActivity.class, intent).setup().get();
            ViewGroup layout = (ViewGroup) ((ViewGroup) removeAds.findViewById(android.R.id.content)).getChildAt(0);
            // The content layout holds one leading child plus one row per VipPack value, so with
            // three packs it would have four children; the loop from index 1 clicks only the pack
            // rows.
            assertEquals(1 + VipPack.values().length, layout.getChildCount());
            for (int i = 1; i < layout.getChildCount(); i++) {
                layout.getChildAt(i).performClick();
            }
            // A null here means no pack click started an activity, because no store is present to
            // take the purchase.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(AppConfig.getInstance(app).isRemoveAds());
        }
        // Buttons built after the flag is set come up GONE straight from construction; the earlier
        // instances are not checked again.
        AppConfig.getInstance(app).setRemoveAds(true);
        assertEquals(View.GONE, new RemoveAdsButton(activity, attrs).getVisibility());
        assertEquals(View.GONE, new RemoveAdsImageButton(activity, attrs).getVisibility());
    }

    @Test
    public void purchaseEventsAreLoggedAndSent() throws Exception {
        AdServer server = TestAdServer.start(app);
        LogPurchaseEvent event = new LogPurchaseEvent(app);
        event.logPurchased(null);
        event.logError(6);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adx")) {
            logs.add(item.msg);
        }
        assertTrue(logs.contains("#Event PURCHASED {}"));
        assertTrue(logs.contains("#Event PURCHASE_ERROR {errorCode=6}"));
        // The two requests may arrive in either order, so the test waits for both and picks the
        // PURCHASED one by its action field.
        waitFor(() -> server.getLogs().size() == 2);
        Map<String, String> purchased = server.getLogs().get(0).get("action").equals("PURCHASED")
                ? server.getLogs().get(0) : server.getLogs().get(1);
        // This is an identity comparison: purchased is one of the two map objects returned by
        // getLogs, so == tells which index it came from and the other map is the error.
        Map<String, String> error = server.getLogs().get(0) == purchased ? server.getLogs().get(1) : server.getLogs().get(0);
        assertEquals(app.getPackageName(), purchased.get("package_name"));
        assertEquals("PURCHASE_ERROR", error.get("action"));
        assertEquals("6", error.get("errorCode"));
        assertEquals(app.getPackageName(), error.get("package_name"));
        server.stop();
    }
}
