/*
 * Scans a parcel's code to record a pickup against an order received as JSON in the "model" extra.
 * initView restyles the toolbar, decodes the order and places a CaptureFragment, whose camera
 * analysis reports through analyzeCallback. A code can also come from a gallery image, decoded in
 * onActivityResult, or from a number typed into a dialog. Decoded codes go to a confirmation
 * dialog; confirmed or typed numbers are posted with the order id under the action "scan_lj", and
 * a successful result closes the screen one second later. openRescan resumes scanning by messaging
 * the fragment's handler.
 */
package com.lorberex.express.classes.orderinfor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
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
import com.google.gson.Gson;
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
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.utils.ImageSystemUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 揽件扫描
 */
public class CustomScanActivity extends BaseActivity {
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

    /**
     * Created in initCaptureView. openRescan reads its handler, so a rescan depends on initView
     * having run first.
     */
    private CaptureFragment captureFragment;

    //相册选图请求码
    public static final int REQUEST_IMAGE = 112;

    /**
     * The torch state of this screen, which opens with the torch off. Only the flash button
     * changes it.
     */
    public boolean isOpen = false;

    //传递过来的实体
    private OrderListModel orderListModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_scan;
    }

    @Override
    protected void initView() {
        // Hides the divider and switches the toolbar to a transparent background with a white
        // title and a white back icon.
        line_v.setVisibility(View.GONE);
        title_bar.setText("揽件扫描");
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        String modelStr = getIntent().getStringExtra("model");
        // requestOrderListData later reads the order id from this decoded object.
        orderListModel = new Gson().fromJson(modelStr, OrderListModel.class);
        initCaptureView();
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is set up without full screen and with bar alpha fully opaque.
        ImmersionBar.with(this)
                .fullScreen(false)
                .barAlpha(1.0f)
                .init();
    }

    @OnClick({R.id.left_bar, R.id.flash_imv, R.id.photo_imv, R.id.input_imv})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar://返回
                finish();
                break;
            case R.id.flash_imv://闪光灯
                // Each tap flips the torch. isOpen and the icon follow the value passed to
                // CodeUtils, so the next tap does the opposite.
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
            case R.id.photo_imv://相册
                Intent intent = new Intent();
                // Opens a picker for any image type. The chosen image comes back to
                // onActivityResult under REQUEST_IMAGE.
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*"); // 查看类型
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.input_imv://输入
                manuallyEnterShow();
                break;
        }
    }


    private void initCaptureView() {
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.capture_camera);
        // The fragment's layout and callback are set before it is committed into fl_my_container.
        // Using replace leaves only this fragment in that container.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    //扫描接口
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            //result是扫描到的条形码
            scanResultsShow(result);
        }

        @Override
        public void onAnalyzeFailed() {
            DialogUIUtils.showToastCenter("解析二维码失败");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for REQUEST_IMAGE with non-null data; the result code itself is not read.
        if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                //从Uri获取文件绝对路径
                String imgPath = ImageSystemUtil.getImageAbsolutePath(this, uri);
                CodeUtils.analyzeBitmap(imgPath, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        //result是扫描到的条形码
                        scanResultsShow(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        DialogUIUtils.showToastCenter("解析二维码失败");
                    }
                });
            } catch (Exception e) {
                // A failure to resolve the path or decode the image is logged and shown.
                e.printStackTrace();
                DialogUIUtils.showToastCenter("解析二维码失败");
            }
        }
    }


    /**
     * 扫描结果
     *
     * @param content
     */
    private void scanResultsShow(final String content) {
        NiceDialog.init().setLayoutId(R.layout.dialog_warn_view).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // Shows the decoded text. Both buttons dismiss the dialog and restart scanning,
                // and only right_tv also submits the code.
                holder.setText(R.id.txt_tv, content);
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
                        //获取运单列表
                        requestOrderListData(content);
                    }
                });
            }
        }).setMargin(20).setGravity(Gravity.CENTER).show(getSupportFragmentManager());
    }


    /**
     * 输入
     */
    private void manuallyEnterShow() {
        // Typed-number dialog that cannot be closed by tapping outside it. left_tv only dismisses
        // it; right_tv dismisses it and submits the field's text as typed.
        NiceDialog.init().setLayoutId(R.layout.dialog_input_num_view).setConvertListener(new ViewConvertListener() {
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
                        dialog.dismiss();
                        //获取运单列表
                        requestOrderListData(conten_et.getText().toString());
                    }
                });
            }
        }).setMargin(20).setOutCancel(false).setGravity(Gravity.CENTER).setAnimStyle(R.style.dialog_style).show(getSupportFragmentManager());
    }


    /**
     * @param expressNumber 快递单号
     */
    private void requestOrderListData(String expressNumber) {

        // Shown before the request starts; both the response path and the error path dismiss it.
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading, true, false, false, false).show();

        // Sends the order id, the fixed action "scan_lj" and the code. The two null arguments are
        // passed through unchanged.
        BaseApplication.okGoHttpUtil.scanOrderRequest(orderListModel.getOrder_id(), "scan_lj", expressNumber, null, null, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                NSLog.d("扫描数据=" + response);
                //解析数据
                loadingDialog.dismiss();
                try {
                    JSONObject dataObject = new JSONObject(response);
                    // The cast expects "result" to be an integer. The message toast below appears
                    // in every case, and on success the screen also closes after 1000 ms.
                    if ((int) dataObject.get("result") == InterfaceUrl.success) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                    DialogUIUtils.showToastCenter((String) dataObject.get("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error, only the loading dialog is dismissed and no message is
                // shown.
                loadingDialog.dismiss();
            }
        });

    }


    /**
     * 重新开始扫描
     */
    private void openRescan() {
        // 指定Handler传递消息的发送
        Message message = Message.obtain();
        // 指定发布消息的对象，在哪个线程发送，这个时候就在哪个线程接收
        message.what = R.id.restart_preview;
        // Posts a message whose what is restart_preview to the fragment's handler after 500 ms,
        // which also gives the dialog time to go away.
        captureFragment.getHandler().sendMessageDelayed(message, 500);
    }


}
