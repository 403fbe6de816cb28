/*
 * Shows the current network status as text in a small view. While the view is attached to a window
 * it subscribes to detection results. On each result it posts to the UI thread, asks the network
 * status module for its status and shows that status's description, or the unknown description
 * when the module is missing.
 */
package com.netease.triton.ui;

import static unnamed.ModuleSuidKeys.SuidKeys.MODULE_NETWORK_STATUS;
import static unnamed.ModuleSuidKeys.SuidKeys.OBSERVABLE_DETECTION_RESULT;
import static unnamed.ModuleSuidKeys.keyFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DetectionResultProvider;
import unnamed.Emitter;
import unnamed.NetworkDetectionStatus;
import unnamed.NetworkStatus;
import unnamed.TritonHelper;

public class NetworkStatusFloatingView extends LinearLayout {
  private TextView statusText;

  private Emitter<NetworkDetectionStatus> detectionListener = new Emitter<NetworkDetectionStatus>() {
    @Override
    public void emit(final NetworkDetectionStatus result) {
      // post moves the work onto the view's UI thread, because the emitter may call from any
      // thread and a TextView must be changed on the UI thread. The emitted result is not used;
      // the module is queried instead.
      post(new Runnable() {
        @Override
        public void run() {
          try {
            DetectionResultProvider module = TritonHelper.getServiceKeeper().getModule(
                MODULE_NETWORK_STATUS);
            if (module == null) {
              statusText.setText(NetworkStatus.UNKNOWN.getDesc());
            } else {
              statusText.setText(module.getDetectionResult().getNetworkStatus()
                  .getDesc());
            }
          } catch (Throwable t) {
            // Any failure, such as a null detection result, is logged here rather than thrown on
            // the UI thread.
            keyFactory.error("[NetworkStatusFloatingView]onDetection, error: ", t);
          }
        }
      });
    }
  };

  public NetworkStatusFloatingView(Context context) {
    super(context);
    initView();
  }

  public NetworkStatusFloatingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public NetworkStatusFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @SuppressLint("NewApi")
  public NetworkStatusFloatingView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    statusText = new TextView(getContext());
    // These are ARGB colours, giving translucent black text on an opaque white background; the
    // padding is in pixels.
    statusText.setTextColor(0x77000000);
    statusText.setPadding(16, 8, 16, 8);
    statusText.setBackgroundColor(0xffffffff);
    addView(statusText);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    TritonHelper.getServiceKeeper().subscribe(OBSERVABLE_DETECTION_RESULT, detectionListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unsubscribing on detach stops updates to a view that is off screen, and it pairs each
    // subscribe made in onAttachedToWindow.
    TritonHelper.getServiceKeeper().unsubscribe(OBSERVABLE_DETECTION_RESULT, detectionListener);
    super.onDetachedFromWindow();
  }
}
