/*
 * Reads a code from one of three sources: the live camera through a zxing CaptureFragment, an
 * image picked from the gallery, or text typed into a dialog. Camera and gallery results both go
 * through the shared analyzeCallback. The dialog calls scanResults directly. scanResults picks the
 * outcome from the "type" extra stored at startup and always ends the activity, so each launch
 * yields at most one result.
 */
package com.lorberex.express.classes.orderinfor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.other.toolclass.utils.ImageSystemUtil;

/**
 * 扫一扫：读出条码（相机、相册图片或手动输入）。type 为 "1"（首页扫码查询）时打开该运单的详情；
 * 否则（搜索页 startActivityForResult）以结果码 2000 把条码放在 "data" 里返回。
 */
public class ResultsScanActivity extends BaseActivity {
    //相册选图请求码
    public static final int REQUEST_IMAGE = 112;
    //扫码结果的返回码
    public static final int RESULT_SCAN = 2000;

    /**
     * The capture fragment is created once in initView and hosted in fl_my_container.
     */
    private CaptureFragment captureFragment;
    /**
     * This is read once in initView. Only the exact value "1" changes the outcome; null or any
     * other value returns the result to the caller.
     */
    private String type;
    /**
     * Starts false, so the first tap turns the light on.
     */
    private boolean isOpen; //闪光灯

    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flash_imv)
    ImageView flash_imv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_scan;
    }

    @Override
    protected void initView() {
        line_v.setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        title_bar.setText(R.string.results_scan_title_text);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        // The callback is set before the fragment is committed, so no decode result can arrive
        // without a listener.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.capture_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // Replacing the container's contents keeps at most one capture fragment in it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fullScreen(false).barAlpha(1f).init();
    }

    @OnClick({R.id.left_bar, R.id.flash_imv, R.id.photo_imv, R.id.input_imv})
    public void viewsOnclick(View v) {
        switch (v.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.flash_imv:     //闪光灯
                // The local flag flips first. It is then applied to the light, and the icon is
                // chosen from the flag.
                isOpen = !isOpen;
                CodeUtils.isLightEnable(isOpen);
                flash_imv.setImageResource(isOpen ? R.mipmap.flash_open : R.mipmap.flash_colse);
                break;
            case R.id.photo_imv:    //从图片中获取
                // The picked image comes back in onActivityResult under REQUEST_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.input_imv:    //手动输入
                manuallyEnterShow();
                break;
        }
    }

    /**
     * Camera and gallery decoding share this callback. A failure only shows a toast and leaves the
     * screen open so the user can try again.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            scanResults(result);
        }

        @Override
        public void onAnalyzeFailed() {
            DialogUIUtils.showToastCenter("解析二维码失败");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode. The picked uri
        // is resolved to a file path, and that file is decoded into the shared callback.
        if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            CodeUtils.analyzeBitmap(ImageSystemUtil.getImageAbsolutePath(this, uri), analyzeCallback);
        }
    }

    /**
     * 手动输入运单号
     */
    private void manuallyEnterShow() {
        NiceDialog.init().setLayoutId(R.layout.dialog_input_num_view).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // The text is read only when the confirm button is pressed, not when the dialog
                // opens.
                final EditText conten_et = holder.getView(R.id.conten_et);
                holder.setOnClickListener(R.id.left_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.right_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog closes first. The typed text, which may be empty, is then
                        // passed on unchecked.
                        scanResults(conten_et.getText().toString());
                    }
                });
            }
        }).setMargin(20).setOutCancel(false).setGravity(Gravity.CENTER).setAnimStyle(R.style.dialog_style)
                .show(getSupportFragmentManager());
    }

    /**
     * 扫码结果：查询时打开运单详情，否则返回给调用页面
     */
    private void scanResults(String content) {
        // With "1" first, the check also works when type is null.
        if ("1".equals(type)) {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("waybill_id", content);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", content);
            // The custom code 2000 is used instead of RESULT_OK, so the calling page must compare
            // against RESULT_SCAN to read the "data" extra.
            setResult(RESULT_SCAN, intent);
        }
        // Both branches close the scanner, so a second decode cannot start another result.
        finish();
    }
}
