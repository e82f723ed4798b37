/*
 * Runs a live, filtered camera screen. ButterKnife binds the views first, then setupCamera,
 * setupFilters and setupFocusImage configure the camera view, the filter strip with its strength
 * slider, and the tap-to-focus marker. The chosen filter is kept in filterConfig and
 * filterIntensity, which the capture call reads as well as the view itself. A captured frame or a
 * picked gallery image goes into the static CaptureHolder.capturedBitmap, and then
 * finishWithResult either returns RESULT_OK or opens MainViewActivity. onResume resumes the camera
 * view only while CAMERA permission is held, and locked filters route to a purchase screen whose
 * result refreshes the filter list.
 */
package com.misafen.filterretro;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import billing.PurchaseChecker;

import com.misafen.filterretro.config.PictureMimeType;
import com.misafen.filterretro.entity.LocalMedia;
import com.misafen.filterretro.helper.CaptureHolder;
import com.misafen.filterretro.helper.FilterProvider;
import com.misafen.filterretro.view.AnimationImageView;
import com.misafen.filterretro.view.GridLines;

import java.io.File;
import java.util.List;

import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

import util.PermissionDialog;
import util.TwoLineSeekBar;
import util.edithandle.FilterListBuilder;
import util.edithandle.FuncBottomListView;
import util.edithandle.FuncItem;
import util.edithandle.FuncListAdapter.FilterSelectListener;
import util.edithandle.filters.LutFilter;
import util.tools.BitmapDecoder;
import util.tools.ViewUtils;

/**
 * Registered as the FilterSelectListener in setupFilters, so the filter list calls
 * onFilterSelected and onSelectedItemClicked on this activity.
 */
public class CameraActivity extends BasePurchaseActivity implements FilterSelectListener {


    @BindView(R.id.capturebutton)
    ImageButton capturebutton;
    @BindView(R.id.galleryButton)
    ImageButton galleryButton;
    @BindView(R.id.camera_view)
    CameraRecordGLSurfaceView mCameraView;
    @BindView(R.id.levelButton)
    ImageButton levelButton;
    @BindView(R.id.viewfinder_grid)
    GridLines gridlinesview;
    @BindView(R.id.switchcambutton)
    ImageButton switchcambutton;
    @BindView(R.id.flashbutton)
    ImageButton flashbutton;
    @BindView(R.id.previewbutton)
    ImageButton previewbutton;
    @BindView(R.id.backbutton)
    ImageButton backbutton;
    @BindView(R.id.camera_view_container)
    FrameLayout mcameraviewcontainer;
    @BindView(R.id.capture_container)
    FrameLayout capturecontainer;
    @BindView(R.id.rootview)
    View rootview;
    @BindView(R.id.filterlistview)
    FuncBottomListView filterlistview;
    @BindView(R.id.filterseekbar)
    TwoLineSeekBar filterseekbar;
    @BindView(R.id.focus_image)
    AnimationImageView mFocusImage;
    /**
     * Read from the launching intent in onCreate; finishWithResult uses it to choose between
     * returning a result and opening MainViewActivity.
     */
    private boolean isFromHandle = false;
    /**
     * Extra name read in onCreate; a caller sets it to true to get RESULT_OK back instead of a new
     * MainViewActivity.
     */
    public static String fromHandleExtraKey = "isFromHandle";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_view_layout);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout, and every setup call below uses these fields.
        ButterKnife.bind(this);
        // A missing extra leaves isFromHandle false, which sends finishWithResult down the
        // MainViewActivity path.
        if(getIntent()!=null) isFromHandle = getIntent().getBooleanExtra(fromHandleExtraKey,false);

        ViewUtils.setTint(this, backbutton, R.color.qb_numbers_dark_grey);
        ViewUtils.setTint(this, galleryButton, R.color.qb_numbers_dark_grey);
        setupCamera();
        setupFilters();
        // This can run here because mainHandler is a field initializer, so it already exists when
        // the activity is constructed.
        setupFocusImage();

    }

    /**
     * Only 0 and 2 are ever assigned. 0 gives a fixed 3:4 preview, and 2 uses the screen's own
     * aspect ratio (see layoutPreview).
     */
    private int previewMode = 0;


    /**
     * Passed to the camera view and reused by captureButtonClicked; onFilterSelected sets it and
     * noFilterButtonClicked clears it.
     */
    private String filterConfig = "";
    /**
     * Strength in the range 0 to 1; the slider shows it multiplied by 100, so 0.8 appears as 80.
     */
    private float filterIntensity = 0.8f;
    /**
     * The strip's index of the filter in filterConfig, or -1 for none.
     */
    private int appliedFilterIndex = -1;
    /**
     * Set once onResume has asked for CAMERA itself; a denial for good would else come straight
     * back and resume the activity into the same request.
     */
    private boolean cameraPermissionRequested;

    /**
     * Index into flashModes; setupCamera applies index 0, FLASH_MODE_AUTO, at start.
     */
    int flashModeIndex = 0;
    String[] flashModes = {Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF};
    private Animation focusAnimation;
    /**
     * True from the first moveFocusImage of a tap until the autofocus callback, so nextFrame runs
     * once per focus round.
     */
    private boolean focusing = false;


    private void setupFocusImage() {
        // Scales from double size down to normal around the marker's centre over 200 ms.
        focusAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        focusAnimation.setDuration(200);
        mFocusImage.setVisibility(View.INVISIBLE);
        // The marker receives mainHandler, whose message 100 hides it.
        mFocusImage.setmMainHandler(mainHandler);
        mFocusImage.setmAnimation(focusAnimation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred until the first tap, when moveFocusImage replaces these params with margin-based
        // ones.
        params.gravity = Gravity.CENTER;
        mFocusImage.setLayoutParams(params);
        mFocusImage.showFrame();
    }

    private void setupFilters() {
        FilterListBuilder.with(this)
                .scale(2.0f)
                .highlightSelection(true)
                .listener(this)
                .showTitle(false)
                .items(FilterProvider.getFilters())
                .into(filterlistview);

        // Alpha 0 keeps the list in the layout but invisible until the preview is laid out.
        filterlistview.setAlpha(0);

        // The slider runs from 0 to 100 in steps of 1, and its default comes from filterIntensity:
        // 0.8 becomes 80.
        filterseekbar.setRange(0.0f, 100.0f, 0.f, 1.f);
        filterseekbar.setDefaultValue(filterIntensity * 100.f);
        filterseekbar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekReset() {

            }

            @Override
            public void onSeekChanged(float mapValue, float process) {
                // Maps the slider value into 0 to 1 (for example, 65 becomes 0.65), keeps it for the
                // next filter and the capture, and sends it to the view.
                filterIntensity = mapValue / 100.f;
                mCameraView.setFilterIntensity(filterIntensity);
            }

            @Override
            public void onSeekStopped(float mapValue, float process) {

            }
        });
    }

    /**
     * Sizes the camera view, its container, the grid and the capture bar from rootview's measured
     * size, so it must run after layout and on the UI thread.
     */
    private void layoutPreview(int previewMode) {
        int screenWidth = rootview.getWidth();
        int screenHeight = rootview.getHeight();
        // Mode 0 uses 0.75 (width to height 3:4); mode 2 uses the screen ratio, so a 1080x1920
        // screen gives 0.5625.
        float scale = previewMode == 2 ? (float) screenWidth / screenHeight : 0.75f;

        if (previewMode == 2) {
            mCameraView.setFitFullView(true);
        } else {
            mCameraView.setFitFullView(false);
        }
        // b receives longSize times scale and longSize itself; for example, scale 0.75 with a
        // longSize of 1280 passes 960 and 1280.
        int longSize = CaptureHolder.getLongSize(rootview.getWidth());
        mCameraView.b((int) (longSize * scale), longSize);

        // Keeps the ratio at full width: on a 1080-wide screen, 1080/0.75 = 1440 in mode 0 and
        // 1080/0.5625 = 1920 in mode 2.
        int previewHeight = (int) (screenWidth / scale);
        RelativeLayout.LayoutParams previewlayoutParams = (RelativeLayout.LayoutParams) mcameraviewcontainer.getLayoutParams();
        previewlayoutParams.topMargin = 0;
        previewlayoutParams.width = screenWidth;
        previewlayoutParams.height = previewHeight;

        mcameraviewcontainer.requestLayout();

        // The grid is drawn over exactly the preview rectangle, so its lines match the picture
        // area.
        gridlinesview.setDrawBounds(new RectF(0, 0, screenWidth, previewHeight));

        // The space left under the preview: 1920 - 1440 = 480 in mode 0, and 0 in mode 2, on a
        // 1080x1920 screen.
        int captureHeight = (int) (screenHeight - (screenWidth / scale));


        int btnContainerMinSize = cn.base.util.DensityUtil.dp2px(this, 100);
        // Clamped to the value returned for 100, so the capture bar keeps room even in mode 2,
        // where the remainder is 0.
        if (captureHeight < btnContainerMinSize) captureHeight = btnContainerMinSize;
        RelativeLayout.LayoutParams capturelayoutparams = (RelativeLayout.LayoutParams) capturecontainer.getLayoutParams();
        capturelayoutparams.width = screenWidth;
        capturelayoutparams.height = captureHeight;
        capturecontainer.requestLayout();
    }

    @OnClick(R.id.switchcambutton)
    void onSwitchCamera() {
        if (mCameraView != null) {
            // Lays out again after b, so the preview and containers are re-sized for the current
            // previewMode.
            mCameraView.b();
            layoutPreview(previewMode);
        }
    }

    @OnClick(R.id.flashbutton)
    void onFlashClick() {
        flashModeIndex++;
        // Cycles the index 0, 1, 2, 0, giving auto, then torch, then off, then auto again.
        flashModeIndex %= flashModes.length;
        mCameraView.a(flashModes[flashModeIndex]);
        if (flashModes[flashModeIndex].equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            flashbutton.setImageResource(R.drawable.flash_auto);
        } else if (flashModes[flashModeIndex].equals(Camera.Parameters.FLASH_MODE_OFF)) {
            flashbutton.setImageResource(R.drawable.flash_off);
        } else if (flashModes[flashModeIndex].equals(Camera.Parameters.FLASH_MODE_ON) || flashModes[flashModeIndex].equals(Camera.Parameters.FLASH_MODE_TORCH)) {
            flashbutton.setImageResource(R.drawable.flash_on);
        }
    }

    @OnClick(R.id.previewbutton)
    void onPreviewClicked() {
        // Toggles between 0 and 2, then re-runs layoutPreview so the new ratio takes effect.
        if (this.previewMode == 2) {
            this.previewMode = 0;
        } else if (this.previewMode == 0) {
            this.previewMode = 2;
        }
        layoutPreview(previewMode);
    }

    @OnClick
    void closebuttonclicked() {
        finishWithResult();


    }

    private void moveFocusImage(MotionEvent event) {
        // Places the marker by its top-left margins so its centre lands on the tap, using
        // screen-relative raw coordinates; a 100x100 marker tapped at (500, 800) gets margins of
        // 450 and 750.
        int w = mFocusImage.getWidth();
        int h = mFocusImage.getHeight();
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mFocusImage.getLayoutParams());
        margin.setMargins((int) event.getRawX() - w / 2, (int) event.getRawY() - h / 2,
                margin.rightMargin, margin.bottomMargin);
        // The fresh params carry no gravity, so the margins position the marker instead of the
        // CENTER gravity set in setupFocusImage.
        mFocusImage.setLayoutParams(new FrameLayout.LayoutParams(margin));
        if (!focusing) {
            mFocusImage.nextFrame();
            focusing = true;
        }
    }

    /**
     * The image travels in CaptureHolder.capturedBitmap, not in the intent, and both paths finish
     * this activity.
     */
    private void finishWithResult() {
        if (isFromHandle) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            startActivity(new Intent(this, MainViewActivity.class));
            finish();
        }
    }

    @OnClick(R.id.noFilterButton)
    void noFilterButtonClicked() {
        // Cleared so that later captures pass the same config the view now holds.
        filterConfig = "";
        mCameraView.setFilterWithConfig(filterConfig);
        appliedFilterIndex = -1;
        filterlistview.getAdapter().setSelectedIndex(-1);
    }

    @OnClick
    void captureButtonClicked() {
        if (mCameraView != null) {
            // The loading indicator stays up until the callback finishes the activity.
            showLoading("Saving..");
            mCameraView.a(new CameraGLSurfaceView.d_2() {
                @Override
                public void a(Bitmap bitmap) {

                    // Stored in the static holder before finishing, so the next screen can read
                    // it.
                    CaptureHolder.capturedBitmap = bitmap;
                    finishWithResult();
                }
            }, new Camera.ShutterCallback() {
                @Override
                public void onShutter() {

                }
            }, filterConfig, filterIntensity, CaptureConfig.isMirrorEnabled());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void setupCamera() {
        mCameraView.a(720, 960);
        mCameraView.a(true);
        // The z-order calls take effect only before the surface view is attached to a window,
        // which is why they run from onCreate.
        mCameraView.setZOrderOnTop(true);
        mCameraView.setZOrderMediaOverlay(true);

        // Applies flashModes[0], FLASH_MODE_AUTO, so the first onFlashClick moves on to torch.
        mCameraView.a(flashModes[flashModeIndex]);
        // Starts non-full to match the initial previewMode of 0.
        mCameraView.setFitFullView(false);

        // The camera view calls this once creation ends. layoutPreview reads sizes and edits
        // layout params, which belong to the UI thread, hence runOnUiThread; the result flag is
        // ignored.
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.b_2() {
            @Override
            public void a(boolean result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutPreview(previewMode);
                        filterlistview.setAlpha(1);

                    }
                });
            }
        });


        mCameraView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Tap position as a fraction of the view: on a 720x960 view, a tap at
                        // (360, 480) gives (0.5, 0.5).
                        float x = event.getX() / mCameraView.getWidth();
                        float y = event.getY() / mCameraView.getHeight();
                        moveFocusImage(event);
                        mCameraView.a(x, y, new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                // Hiding the marker and resetting focusing here means the next tap
                                // starts a new focus round whether or not focus succeeded.
                                mFocusImage.hide();
                                focusing = false;
                                if (!success) {
                                    mCameraView.a().a(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                                }

                            }
                        });
                    }
                    break;
                }

                // Consumes every event, so only ACTION_DOWN triggers focus and no other touch
                // handling reaches the view.
                return true;
            }
        });
    }

    /**
     * Bound to the main looper at construction, so its messages are handled on the UI thread,
     * where mFocusImage can be changed.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100: {
                    // A message without a count hides the marker unconditionally.
                    if (msg.obj == null) {
                        mFocusImage.hide();
                        return;
                    }
                    Integer count = (Integer) msg.obj;
                    // Only hide when the message belongs to the current focus round
                    if (mFocusImage.count == count) {
                        mFocusImage.hide();
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Without CAMERA permission the view is not resumed here. After the user answers, the
        // activity resumes again and this check runs once more, but asks directly only once.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {

                // The rationale path shows PermissionDialog with the same request code, 233, as
                // the direct request.
                PermissionDialog permissionDialog = PermissionDialog.newInstance(R.string.open_camera_permission_settings, new String[]{android.Manifest.permission.CAMERA},
                        233, R.string.granted);
                permissionDialog.show(getSupportFragmentManager(), "fragmentdialog");
            } else if (!cameraPermissionRequested) {
                cameraPermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 233);
            }
        } else {
            mCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        org.wysaid.a.a_2.a().h();
        // The cast selects the a overload that takes CameraGLSurfaceView.c_2, since a bare null
        // would match more than one overload.
        mCameraView.a((CameraGLSurfaceView.c_2) null);
        mCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelectedItemClicked() {
        // Tapping the already-selected filter shows or hides the strength slider.
        if (filterseekbar.getVisibility() == View.VISIBLE) {
            filterseekbar.setVisibility(View.GONE);
        } else {
            filterseekbar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    void wanggeClicked() {
        // The level button shows or hides the viewfinder grid.
        if (gridlinesview.getVisibility() == View.VISIBLE) {
            gridlinesview.setVisibility(View.GONE);
        } else {
            gridlinesview.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    void galleryButtonCLick() {
        // Opens a single-image picker whose result arrives in onActivityResult with code 188.
        // Compression is on, so the result may carry a compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_White_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(300, 300)
                .isGif(false)
                .previewEggs(true)
                .minimumCompressSize(1000)
                .synOrAsy(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored, including a cancelled purchase.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // media.getPath(); 为原图path
                    // media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    if (selectList.size() > 0) {
                        // Only the first item is used, which matches maxSelectNum of 1.
                        LocalMedia image = selectList.get(0);
                        // The file is decoded against longSize in both dimensions, the same bound
                        // layoutPreview uses.
                        int longSize = CaptureHolder.getLongSize(rootview.getWidth());

                        // Uses the compressed file when isCompressed is true, and the original
                        // path otherwise.
                        if (image.isCompressed()) {

                            File file = new File(image.getCompressPath());
                            CaptureHolder.capturedBitmap = BitmapDecoder.decode(file.getAbsolutePath(), longSize, longSize);

                            finishWithResult();
                        } else {
                            File file = new File(image.getPath());
                            CaptureHolder.capturedBitmap = BitmapDecoder.decode(file.getAbsolutePath(), longSize, longSize);

                            finishWithResult();
                        }
                    }
                    break;

                // 3025 comes back from AppPurchaseActivity and only goes on to the purchase check
                // below.
                case 3025:
                    break;

                default:
                    // Unknown request codes return before the filter list refresh.
                    return;
            }
            // After a purchase, the list is reloaded from FilterProvider.
            if (PurchaseChecker.isPurchased(CameraActivity.this))
                filterlistview.setDataList(FilterProvider.getFilters());
        }
    }

    @Override
    public void onFilterSelected(FuncItem item) {
        // A locked LutFilter without a purchase opens AppPurchaseActivity with code 3025 and
        // leaves the current filter, and its highlight, unchanged.
        if ((item instanceof LutFilter) && item.locked && !PurchaseChecker.isPurchased(this)) {
            filterlistview.getAdapter().setSelectedIndex(appliedFilterIndex);
            Intent intent = new Intent(this, AppPurchaseActivity.class);
            intent.putExtra("PURCHASE_TYPE", "PUTCHASE_FILTER");
            this.startActivityForResult(intent, 3025);
            return;
        }

        // A lutName of film gives "@adjust lut film"; it is stored so captures use the same
        // filter.
        String configString = "@adjust lut " + ((LutFilter) item).lutName;
        filterConfig = configString;
        appliedFilterIndex = filterlistview.getAdapter().getItems().indexOf(item);
        mCameraView.setFilterWithConfig(configString);
        // Re-applies the stored filterIntensity, so each newly chosen filter starts at that
        // strength.
        mCameraView.setFilterIntensity(filterIntensity);
    }
}
