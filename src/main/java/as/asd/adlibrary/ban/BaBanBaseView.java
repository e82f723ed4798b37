package as.asd.adlibrary.ban;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the banner views: builds the banner in initView(), keeps its ad id, passes what happens
 * to the banner on to its listener, and destroys the ad when the view is detached.
 */
public class BaBanBaseView extends FrameLayout {

    /**
     * Hears whether a banner loaded, failed or was clicked.
     */
    public interface BannerAdListener {
        void onAdLoaded(BaBanBaseView view);

        void onAdError(String message, BaBanBaseView view);

        void onAdClicked(BaBanBaseView view);
    }

    protected String adId = "";
    private BannerAdListener listener;

    public BaBanBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
    }

    public void loadAd() {
    }

    protected void destroyAd() {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    protected void notifyAdLoaded(BaBanBaseView view) {
        if (listener != null) listener.onAdLoaded(view);
    }

    protected void notifyAdError(String message, BaBanBaseView view) {
        if (listener != null) listener.onAdError(message, view);
    }

    protected void notifyAdClicked(BaBanBaseView view) {
        if (listener != null) listener.onAdClicked(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyAd();
    }
}
