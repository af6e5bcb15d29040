// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CaptureFragment): the camera scanner. The camera is a
// device, so this is a plain stand-in: it shows the layout given by CodeUtils.setFragmentArgs, "opens" the camera
// while resumed (getHandler() is null while it is closed) and hands each code that the camera reads (handleDecode,
// the device's end) to the AnalyzeCallback, as a camera decode does. After a code it stops reading until the
// handler gets the restart_preview message.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Handler handler;
    private boolean previewing;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** The camera thread's handler: takes restart_preview; null while the camera is closed. */
    public Handler getHandler() {
        return handler;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID, 0);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        final int restartPreview = getResources().getIdentifier("restart_preview", "id", requireContext().getPackageName());
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull android.os.Message msg) {
                if (msg.what == restartPreview) previewing = true;
            }
        };
        previewing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the camera puts the torch out.
        previewing = false;
        CodeUtils.isLightEnable(false);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /** A code read by the camera (the device's end); ignored unless the camera is reading. */
    public void handleDecode(String text, Bitmap barcode) {
        if (!previewing) return;
        previewing = false;
        if (analyzeCallback == null) return;
        if (TextUtils.isEmpty(text)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, text);
        }
    }
}
