/*
 * Checks the editor screen's banner. MainViewActivity is built with no captured bitmap, and its ad
 * container's first child is a BaFacebookBannerView that wraps an AdView. One listener records
 * events from that banner and from a second banner whose ad id is empty. The expected list shows
 * that loading and a click reach the listener, while the empty id only reports an error and never
 * fills its AdView. Removing the banner from the container is expected to empty its AdView.
 */
package as.asd.adlibrary.ban;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.misafen.filterretro.MainViewActivity;
import com.misafen.filterretro.R;
import com.misafen.filterretro.helper.CaptureHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaFacebookBannerViewTest {

    @Test
    public void editorBannerLoadsThroughTheAdViewAndAnEmptyIdNeverReachesIt() {
        // Cleared through the class because the field is static, so the editor starts without an
        // image left by another test.
        CaptureHolder.capturedBitmap = null;
        Activity editor = Robolectric.buildActivity(MainViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainViewActivity.class)).setup().get();
        ViewGroup container = editor.findViewById(R.id.ad_container);
        BaFacebookBannerView banner = (BaFacebookBannerView) container.getChildAt(0);
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());

        List<String> events = new ArrayList<>();
        BaBanBaseView.BannerAdListener listener = new BaBanBaseView.BannerAdListener() {
            @Override
            public void onAdLoaded(BaBanBaseView view) {
                events.add("loaded");
            }

            @Override
            public void onAdError(String message, BaBanBaseView view) {
                events.add(message);
            }

            @Override
            public void onAdClicked(BaBanBaseView view) {
                events.add("clicked");
            }
        };
        banner.setAdListener(listener);
        banner.loadAd();
        adView.getChildAt(0).performClick();

        BaFacebookBannerView empty = new BaFacebookBannerView(editor, null);
        empty.adId = "";
        empty.setAdListener(listener);
        empty.loadAd();
        // Both banners share one list, so order matters: the first banner's two events must come
        // before the empty banner's error.
        assertEquals(List.of("loaded", "clicked", "id is null"), events);
        assertEquals(0, ((AdView) empty.getChildAt(0)).getChildCount());

        container.removeView(banner);
        assertEquals(0, adView.getChildCount());
    }
}
