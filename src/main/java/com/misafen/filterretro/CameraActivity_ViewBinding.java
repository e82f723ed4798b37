/*
 * Connects CameraActivity's annotated fields and click methods to its layout. The constructor
 * finds each id in source, casts it to the field's type and assigns it to target; for clickable
 * ids it also installs a listener that forwards to the matching method. ButterKnife.bind in
 * CameraActivity.onCreate drives this after setContentView, so source already holds the inflated
 * views.
 */
package com.misafen.filterretro;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misafen.filterretro.view.AnimationImageView;
import com.misafen.filterretro.view.GridLines;

import org.wysaid.view.CameraRecordGLSurfaceView;

import util.TwoLineSeekBar;
import util.edithandle.FuncBottomListView;

/**
 * The type parameter lets the same binding serve subclasses of CameraActivity.
 */
public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  /**
   * The activity whose fields this constructor fills.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view, set when its listener is attached.
   */
  private View view2131689656;

  private View view2131689655;

  private View view2131689663;

  private View view2131689661;

  private View view2131689662;

  private View view2131689664;

  private View view2131689657;

  private View view2131689658;

  @UiThread
  public CameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rootview is declared as View in the activity, so no cast is needed.
    target.rootview = Utils.findRequiredView(source, R.id.rootview, "field 'rootview'");
    // findRequiredView fails with this description if the id is missing, naming both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.capturebutton, "field 'capturebutton' and method 'captureButtonClicked'");
    target.capturebutton = Utils.castView(view, R.id.capturebutton, "field 'capturebutton'", ImageButton.class);
    view2131689656 = view;
    // The debouncing listener runs the handler once for taps that arrive together, so a quick
    // double tap does not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryButton, "field 'galleryButton' and method 'galleryButtonCLick'");
    target.galleryButton = Utils.castView(view, R.id.galleryButton, "field 'galleryButton'", ImageButton.class);
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryButtonCLick();
      }
    });
    // Views without click methods use findRequiredViewAsType, which looks up and casts in a single
    // call.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraRecordGLSurfaceView.class);
    // levelButton drives wanggeClicked, which toggles the grid lines.
    view = Utils.findRequiredView(source, R.id.levelButton, "field 'levelButton' and method 'wanggeClicked'");
    target.levelButton = Utils.castView(view, R.id.levelButton, "field 'levelButton'", ImageButton.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wanggeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchcambutton, "field 'switchcambutton' and method 'onSwitchCamera'");
    target.switchcambutton = Utils.castView(view, R.id.switchcambutton, "field 'switchcambutton'", ImageButton.class);
    view2131689661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.flashbutton, "field 'flashbutton' and method 'onFlashClick'");
    target.flashbutton = Utils.castView(view, R.id.flashbutton, "field 'flashbutton'", ImageButton.class);
    view2131689662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.previewbutton, "field 'previewbutton' and method 'onPreviewClicked'");
    target.previewbutton = Utils.castView(view, R.id.previewbutton, "field 'previewbutton'", ImageButton.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClicked();
      }
    });
    // backbutton maps to closebuttonclicked, which leaves through finishWithResult.
    view = Utils.findRequiredView(source, R.id.backbutton, "field 'backbutton' and method 'closebuttonclicked'");
    target.backbutton = Utils.castView(view, R.id.backbutton, "field 'backbutton'", ImageButton.class);
    view2131689657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closebuttonclicked();
      }
    });
    target.gridlinesview = Utils.findRequiredViewAsType(source, R.id.viewfinder_grid, "field 'gridlinesview'", GridLines.class);
    target.mcameraviewcontainer = Utils.findRequiredViewAsType(source, R.id.camera_view_container, "field 'mcameraviewcontainer'", FrameLayout.class);
    target.capturecontainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'capturecontainer'", FrameLayout.class);
    target.filterlistview = Utils.findRequiredViewAsType(source, R.id.filterlistview, "field 'filterlistview'", FuncBottomListView.class);
    target.filterseekbar = Utils.findRequiredViewAsType(source, R.id.filterseekbar, "field 'filterseekbar'", TwoLineSeekBar.class);
    target.mFocusImage = Utils.findRequiredViewAsType(source, R.id.focus_image, "field 'mFocusImage'", AnimationImageView.class);
    // noFilterButton has only a method binding, so no activity field is assigned, but its view is
    // still kept here.
    view = Utils.findRequiredView(source, R.id.noFilterButton, "method 'noFilterButtonClicked'");
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noFilterButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootview = null;
    target.capturebutton = null;
    target.galleryButton = null;
    target.mCameraView = null;
    target.levelButton = null;
    target.switchcambutton = null;
    target.flashbutton = null;
    target.previewbutton = null;
    target.backbutton = null;
    target.gridlinesview = null;
    target.mcameraviewcontainer = null;
    target.capturecontainer = null;
    target.filterlistview = null;
    target.filterseekbar = null;
    target.mFocusImage = null;

    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    view2131689662.setOnClickListener(null);
    view2131689662 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689657.setOnClickListener(null);
    view2131689657 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;

    this.target = null;
  }
}
