/*
 * Checks AnyButton, which takes its target from the contentDescription attribute. A class name
 * alone opens that activity, and "name;key;value" also adds a string extra. An unknown class
 * leaves the button unclickable and logs a message under the "adx" tag.
 */
package com.appsflyer.adx.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.adx.ads.suggest.SuggestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnyButtonTest {

    @Test
    public void opensTheActivityOfItsDescriptionWithTheExtra() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        button(host, SuggestActivity.class.getName()).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), intent.getComponent().getClassName());

        // "…SuggestActivity;from;store" splits on the semicolons into the class, the extra key
        // "from" and its value "store".
        button(host, SuggestActivity.class.getName() + ";from;store").performClick();
        intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("store", intent.getStringExtra("from"));

        assertFalse(button(host, "com.example.Missing").isClickable());
        // get(0) works only if this is the first "adx" line of the test, so the two valid buttons
        // must log nothing under that tag.
        assertEquals("#Class: com.example.Missing not found", ShadowLog.getLogsForTag("adx").get(0).msg);
    }

    /**
     * The attribute set carries only contentDescription, which is all AnyButton needs to pick its
     * target.
     */
    private static AnyButton button(Activity host, String description) {
        return new AnyButton(host, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.contentDescription, description).build());
    }
}
