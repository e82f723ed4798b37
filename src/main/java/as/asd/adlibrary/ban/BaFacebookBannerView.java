/*
 * Hosts a third-party banner AdView inside this banner base view and turns the AdView's load,
 * error and click callbacks into the base class's notify calls. initView reads the banner id,
 * builds the AdView at full screen width and 50dp height, and attaches the listener. loadAd then
 * starts a request, or reports an error at once for an empty id. destroyAd releases the AdView and
 * clears the field, so loadAd needs the AdView that initView created and destroyAd has not yet
 * cleared.
 */
package as.asd.adlibrary.ban;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import as.asd.adlibrary.AdConfig;
import cn.common.utils.ScreenUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BaFacebookBannerView extends BaBanBaseView {
    static String TAG = "BaFacebookBannerView";
    private AdView adView;

    public BaFacebookBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        // The id must be set before the AdView is built, because the constructor takes it and
        // loadAd later checks the same field.
        adId = AdConfig.getFacebookBannerId(getContext());
        adView = new AdView(getContext(), adId, AdSize.c);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT width is replaced by the screen width in pixels, and the cast needs
        // this view's context to be an Activity.
        layoutParams.width= ScreenUtils.getDisplayMetrics((Activity) getContext()).widthPixels;
        layoutParams.height=ScreenUtils.dpToPx(getContext(),50f);
        addView(adView, layoutParams);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG,"lq facebook bannerad loaded");
                notifyAdLoaded(BaFacebookBannerView.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG,"lq facebook bannerad loaderror:"+adError.getErrorMessage());
                notifyAdError(adError.getErrorMessage(),BaFacebookBannerView.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG,"lq facebook bannerad clicked" );
                notifyAdClicked(BaFacebookBannerView.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });


    }

    @Override
    public void loadAd() {
        super.loadAd();
        Log.e(TAG,"lq facebook BannerAd startloadad  id: "+ AdConfig.getFacebookBannerId(getContext()));
        // An empty id skips the SDK call and reports the error straight to the listeners.
        if (adId.equalsIgnoreCase("")) {
            notifyAdError("id is null", this);
            return;
        }
        adView.loadAd();
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();

        Log.e(TAG,"lq facebook BannerAd destoryViewAd");
        // The null check and the reset make a second destroyAd call do nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void setAdListener(BannerAdListener listener) {
        super.setAdListener(listener);
    }
}
