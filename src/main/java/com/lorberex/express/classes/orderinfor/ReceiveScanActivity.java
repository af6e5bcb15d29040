/*
 * Runs a camera code scanner and sends each decoded text to a confirm dialog that either opens
 * problem registration or posts the text to the server. initView reads the scan type and title
 * from the launching Intent and installs a CaptureFragment whose analyze callback, like the
 * image-picker path in onActivityResult, ends in scanResultsShow. Manual entry goes through
 * manuallyEnterShow to the same two destinations. scan_type is read once and compared with
 * "scan_wtj" on every confirm, so the Intent must carry it. Either button of the result dialog
 * calls openRescan, which posts a delayed restart message to the fragment's handler so scanning
 * goes on.
 */
package com.lorberex.express.classes.orderinfor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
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
import com.lzy.okgo.model.Response;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.utils.ImageSystemUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveScanActivity extends BaseActivity {
    /**
     * Created in initCaptureView; openRescan uses its handler, so initView must have run before a
     * result dialog button is pressed.
     */
    private CaptureFragment captureFragment;

    /**
     * Taken from the "scan_type" extra; the value "scan_wtj" sends confirmed codes to
     * ProblemRegistrationActivity, and any other value posts them to the server with this value as
     * the request's scan type.
     */
    private String scan_type;   //扫码类型
    /**
     * Passed as it stands to scanOrderRequest; requestOrderListData sets it to "拒签" when scan_type
     * is "scan_wtj".
     */
    private String wtj_type;    //问题件类型
    /**
     * The torch state of this screen, which opens with the torch off.
     */
    public boolean isOpen; //闪光灯
    /**
     * Ties the gallery pick started in viewsOnclick to its result in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 112;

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
        // Hides line_v and restyles the toolbar as white title and white back icon on a
        // transparent background, so the camera preview shows behind it.
        line_v.setVisibility(View.GONE);
        // scan_type is kept for the confirm handlers; the title extra is shown directly.
        scan_type=getIntent().getStringExtra("scan_type");
        title_bar.setText(getIntent().getStringExtra("title"));
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        initCaptureView();
    }

    @Override
    protected void initImmersionBar() {
        // Sets up the system bars through ImmersionBar with fullScreen off and full bar opacity.
        ImmersionBar.with(this)
                .fullScreen(false)
                .barAlpha(1f)
                .init();
    }

    /**
     * Called for the four listed ids; a view with any other id falls through the switch and
     * nothing happens.
     */
    @OnClick({R.id.left_bar, R.id.flash_imv, R.id.photo_imv, R.id.input_imv})
    public void viewsOnclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.flash_imv:     //闪光灯
                // Each tap flips the torch through CodeUtils and swaps the icon, so isOpen and the
                // icon change together; for example off, tap, torch on and flash_open shown.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    flash_imv.setImageResource(R.mipmap.flash_open);
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    flash_imv.setImageResource(R.mipmap.flash_colse);
                }
                break;
            case R.id.photo_imv:    //从图片中获取
                // Opens a picker for any image type; the chosen image returns to onActivityResult
                // under REQUEST_IMAGE.
                intent = new Intent();
                /* 开启Pictures画面Type设定为image */
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                /* 取得相片后返回本画面 */
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.input_imv:    //手动输入
                manuallyEnterShow();
                break;
        }
    }

    /**
     * 初始化扫码
     */
    private void initCaptureView() {
        // Builds the scanner with the capture_camera layout and the shared analyzeCallback, then
        // swaps it into fl_my_container. commit schedules the transaction rather than running it
        // at once.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.capture_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Callback for live camera scans: a decoded text goes to the confirm dialog, and a failure
     * shows a centred toast.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            scanResultsShow(result);
        }

        @Override
        public void onAnalyzeFailed() {
            DialogUIUtils.showToastCenter("解析二维码失败");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* 取得相片后返回 */
        if (requestCode == REQUEST_IMAGE) {

            // The resultCode is not inspected; the null check on data is what skips a pick that
            // returns no Intent.
            if (data != null) {
                //获取选中照片的地址
                Uri uri = data.getData();
                // Failures in the path lookup or the decoding are caught, printed and shown.
                try {
                    // Resolves the picked content Uri to a file path that CodeUtils.analyzeBitmap
                    // can decode; a decoded text then takes the same route as a camera scan.
                    String path = ImageSystemUtil.getImageAbsolutePath(ReceiveScanActivity.this, uri);
                    //解析二维码
                    CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            scanResultsShow(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            DialogUIUtils.showToastCenter("解析二维码失败");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUIUtils.showToastCenter("解析二维码失败");
                }
            }
        }
    }

    /**
     * 扫码结果
     *
     * @param content
     */
    private void scanResultsShow(String content) {
        // Shows the decoded text in a centred dialog. Both buttons dismiss it and schedule a
        // rescan; only right_tv then acts on the text, so left_tv just drops it and scans again.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_warn_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView txt_tv = holder.getView(R.id.txt_tv);
                        txt_tv.setText(content);
                        holder.setOnClickListener(R.id.left_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                openRescan();
                            }
                        });
                        holder.setOnClickListener(R.id.right_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                openRescan();
                                // In "scan_wtj" mode the text opens ProblemRegistrationActivity as
                                // waybill_id; in any other mode it is posted to the server.
                                if (scan_type.equals("scan_wtj")) {
                                    Intent intent = new Intent(ReceiveScanActivity.this, ProblemRegistrationActivity.class);
                                    intent.putExtra("waybill_id", content);
                                    startActivity(intent);
                                } else {
                                    requestOrderListData(content);
                                }
                            }
                        });
                    }
                })
                .setMargin(20)
                .setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
                .show(getSupportFragmentManager());
    }

    /**
     * 手动输入订单
     */
    private void manuallyEnterShow() {
        // Routes typed text the same way scanResultsShow routes a scan, but schedules no rescan;
        // setOutCancel(false) stops a touch outside the dialog from closing it.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input_num_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                                // The text is read when right_tv is pressed, not when the dialog
                                // opens, so it holds whatever was typed up to that moment.
                                dialog.dismiss();
                                if (scan_type.equals("scan_wtj")) {
                                    Intent intent = new Intent(ReceiveScanActivity.this, ProblemRegistrationActivity.class);
                                    intent.putExtra("waybill_id", conten_et.getText().toString());
                                    startActivity(intent);
                                } else {
                                    requestOrderListData(conten_et.getText().toString());
                                }
                            }
                        });
                    }
                })
                .setMargin(20)
                .setOutCancel(false)
                .setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
                .setAnimStyle(R.style.dialog_style)
                .show(getSupportFragmentManager());
    }

    /**
     * 获取扫码的订单数据
     *
     * @param content
     */
    private void requestOrderListData(String content) {
        if (scan_type.equals("scan_wtj")) {
            wtj_type = "拒签";
        }
        // This loading dialog is dismissed in both onResponse and onError, so it closes whichever
        // way the request ends.
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading,
                true, false, false, false).show();

        // Sends scan_type, the scanned or typed text and wtj_type, with null in the first and
        // fifth arguments.
        BaseApplication.okGoHttpUtil.scanOrderRequest(null, scan_type, content, wtj_type,
                null, new OkGoHttpManager.Callback() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response is logged before any parsing, so it is visible even
                        // when parsing fails.
                        NSLog.d("扫描数据=" + response);
                        loadingDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // The message field is toasted whatever the result is. A body that
                            // fails to parse, or lacks either key, throws JSONException, which is
                            // caught, printed and shown as an error toast.
                            int result = (int) json.get("result");
                            String message = (String) json.get("message");
                            DialogUIUtils.showToastCenter(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 延时重新扫码
     */
    private void openRescan() {
        // Message.obtain takes a Message from the system pool instead of allocating a new one.
        Message mess = Message.obtain();
        //重新扫码命令500毫秒
        mess.what = R.id.restart_preview;
        // captureFragment is set only in initCaptureView, so this relies on initView having run
        // first.
        captureFragment.getHandler().sendMessageDelayed(mess, 500);
    }
}
