/*
 * Shows the signed-in user's avatar, nickname and phone from BaseApplication.userInforModel and
 * routes taps on each row to the screen that edits it. Changing the avatar runs as one chain: an
 * action sheet, then the album or camera picker with a square crop, then Luban compression, then
 * an image upload, then a profile update with the returned fullUri. The new image is drawn as soon
 * as the upload succeeds. If the profile update then fails, initValuation redraws the values still
 * held in the shared model. onStart re-reads that model each time the screen becomes visible, so
 * edits made on other screens show up on return.
 */
package com.lorberex.express.classes.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.lzy.okgo.model.Response;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.common.takephone.WeChatPresenter;
import com.lorberex.express.other.login.LoginActivity;
import com.lorberex.express.other.login.RetrievePwActivity;
import com.lorberex.express.other.toolclass.dialog.ActionSheetDialog;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料
 */

public class MineInfoActivity extends BaseActivity {
    /**头像*/
    @BindView(R.id.mine_avatar)
    CircleImageView mine_avatar;
    /**个人信息标题*/
    @BindView(R.id.title_bar)
    TextView title_bar;
    /**昵称*/
    @BindView(R.id.name_stv)
    SuperTextView name_stv;
    /**手机号*/
    @BindView(R.id.phone_stv)
    SuperTextView phone_stv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initView() {
        // The title is fixed here; the edit screens opened below get theirs through the "title"
        // extra instead.
        title_bar.setText("个人信息");
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not once at creation, so returning from an edit screen redraws
        // the name, phone and avatar. They only change once the shared model itself has been
        // refreshed.
        initValuation();
    }

    /**
     * One handler serves all six views; the id of the clicked view picks the action, and an id not
     * listed simply does nothing.
     */
    @OnClick({R.id.left_bar,R.id.mine_avatar,R.id.name_stv,R.id.phone_stv,R.id.pw_stv,R.id.pay_password_stv})
    public void viewsOnclick(View view){
        switch (view.getId()){
            /**左返回按钮*/
            case R.id.left_bar:
                finish();
                break;
            /**头像*/
            case R.id.mine_avatar:
                takephotosAndselectphotos();
                break;
            /**昵称*/
            case R.id.name_stv:
                Intent nameIntent =new Intent(this, MineModifyInfoActivity.class);
                // MineModifyInfoActivity compares this exact title with "昵称" to enter nickname
                // mode; any other text would put it in phone mode.
                nameIntent.putExtra("title","昵称");
                startActivity(nameIntent);
                break;
            /**电话*/
            case R.id.phone_stv:
                Intent phoneIntent =new Intent(this, ModifyPhoneActivity.class);
                phoneIntent.putExtra("title","更换手机号");
                startActivity(phoneIntent);
                break;
            /**修改密码*/
            case R.id.pw_stv:
                Intent intent = new Intent(this, RetrievePwActivity.class);
                // The reset-password screen gets the current phone number from the shared model,
                // so the user does not have to type it again.
                intent.putExtra("phone", BaseApplication.userInforModel.getUser_tel());
                startActivity(intent);
                break;
            /**支付密码*/
            case R.id.pay_password_stv:
                Intent payIntent = new Intent(this, ChangePayPWActivity.class);
                startActivity(payIntent);
                break;
        }
    }

    /**
     * Reads only from the shared model and makes no request. It draws the default avatar while
     * loading and when the image URL is null. Besides onStart, it is also called to restore the
     * old values after a failed avatar update.
     */
    private void initValuation(){
        /**头像*/
        Glide.with(mine_avatar).load(BaseApplication.userInforModel.getImg()).placeholder(R.mipmap.default_avatar).fallback(R.mipmap.default_avatar).into(mine_avatar);
        name_stv.setRightString(BaseApplication.userInforModel.getUser_name());
        phone_stv.setRightString(BaseApplication.userInforModel.getUser_tel());
    }

    private void takephotosAndselectphotos() {
        // Each sheet item has its own listener, so the "which" index passed to onClick is not
        // needed to tell album from camera.
        new ActionSheetDialog(this).builder().setTitle("请选择头像")
                .addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //选择相册
                        selectphotos();
                    }
                })
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //点击拍照
                        takephotosCamera();
                    }
                })
                .show();
    }
    /**
     * Builds a 1:1 square crop that is not saved to DCIM and has a transparent area outside the
     * frame, then opens the camera. Only the first returned item is used; an empty result shows a
     * toast and stops the chain.
     */
    private void takephotosCamera() {
        CropConfig cropConfig = new CropConfig();
        /**宽高的比例*/
        cropConfig.setCropRatio(1,1);
        /**设置裁剪区域边距*/
        cropConfig.setCropRectMargin(100);
        /**设置裁剪保存图片录入dcim*/
        cropConfig.saveInDCIM(false);
        /**设置是否是圆形区域*/
        cropConfig.setCircle(false);
        /**方形*/
        cropConfig.setCropStyle(1);
        /**裁剪时边框以外的部分颜色*/
        cropConfig.setCropGapBackgroundColor(Color.TRANSPARENT);
        ImagePicker.takePhotoAndCrop(this, new WeChatPresenter(), cropConfig, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                if(items.size()<1){
                    DialogUIUtils.showToastCenter("没有数据");
                    return;
                }
                /**返回图片地址*/
                ImageItem imageItem = items.get(0);
                NSLog.d("返回图片地址集合=="+imageItem.path);
                compressedLuban(imageItem.path);

            }
        });
    }
    private void selectphotos() {
        // The album picker shows four columns of images only, with GIFs filtered out and no camera
        // tile. Its crop settings match the camera path, so both sources produce a square image.
        ImagePicker.withMulti(new WeChatPresenter())
                /**每行数量*/
                .setColumnCount(4)
                /**图片后缀*/
                .mimeTypes(MimeType.ofImage())
                /**过滤掉gif*/
                .filterMimeTypes(MimeType.GIF)
                /**隐藏拍照*/
                .showCamera(false)
                /**设置裁剪保存图片录入dcim*/
                .cropSaveInDCIM(false)
                /**裁剪框距离宽度 像素*/
                .cropRectMinMargin(50)
                /**方形*/
                .cropStyle(1)
                /**裁剪时边框以外的部分颜色*/
                .cropGapBackgroundColor(Color.TRANSPARENT)
                .crop(this,new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        if(items.size()<1){
                            DialogUIUtils.showToastCenter("没有数据");
                            return;
                        }
                        /**返回图片地址*/
                        ImageItem imageItem = items.get(0);
                        NSLog.d("返回图片地址集合=="+imageItem.path);
                        compressedLuban(imageItem.path);
                    }
                });
    }
    /**
     * Images under 400 KB are skipped by Luban, and the filter also skips empty paths and .gif
     * files. A compression error ends the chain with no upload and shows a toast.
     */
    private void compressedLuban(String imgUrl){
        // The compressed file's path is handed on to the upload. Nothing happens in onStart, and
        // the result is delivered asynchronously through the listener after launch().
        Luban.with(this).load(imgUrl)
                .ignoreBy(400)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        NSLog.d("返回图片地址集合缩后的="+file);
                        uploadpictures_postRequest(file.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUIUtils.showToastCenter("图片压缩失败");
                    }
                }).launch();
    }
    private void uploadpictures_postRequest(String path){
        // The loading dialog is dismissed in both callbacks, whether the upload succeeds or fails.
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading, true, false, false, false).show();
        BaseApplication.okGoHttpUtil.uploadpictures_postRequest(path, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject dataObj = new JSONObject(response);
                    NSLog.e("请求上传图片data==",String.valueOf(dataObj));
                    int result = (int) dataObj.get("result");
                    // On success, "data" is turned into a string and parsed as a second JSON
                    // object to read "fullUri". Any other result shows the server's "message"
                    // instead.
                    if(result == InterfaceUrl.success){
                        String dataJson=dataObj.get("data").toString();
                        JSONObject fullUriObj =new JSONObject(dataJson);
                        String fullUri = (String) fullUriObj.get("fullUri");
                        // The uploaded image is drawn right away, before the profile is updated.
                        // If that update fails, requestUpdateAvatar calls initValuation, which
                        // redraws the avatar still in the shared model.
                        Glide.with(mine_avatar).load(fullUri).into(mine_avatar);
                        requestUpdateAvatar(fullUri);
                        return;
                    }
                    DialogUIUtils.showToastCenter((String) dataObj.get("message"));
                } catch (JSONException e) {
                    // A parse error is only printed. The dialog is already closed, and the avatar
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingDialog.dismiss();
                // A failed upload is only logged; no toast is shown and the avatar view is left
                // unchanged.
                NSLog.e("请求图片失败==",String.valueOf(response.body()));
            }
        });
    }
    private void requestUpdateAvatar(String img){
        // This is the same call the nickname screen makes, with the slots swapped: here the name
        // slot is null and the image slot carries the uploaded URL.
        BaseApplication.okGoHttpUtil.changeInforRequest(null, img, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject dataObj = new JSONObject(response);
                    Log.e("更新头像结果==",String.valueOf(dataObj));
                    int result = (int) dataObj.get("result");
                    if(result == InterfaceUrl.success){
                        // On success, the shared user info is refreshed so that later reads of the
                        // model include the new image.
                        BaseApplication.requestGetUserinfo();
                    } else {
                        // The profile is unchanged: its message shows and the old avatar returns.
                        DialogUIUtils.showToastCenter((String) dataObj.get("message"));
                        initValuation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error shows a toast and the old avatar returns.
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
                initValuation();
            }
        });
    }

    public void clickLoginOut(View view) {
        // Cached data is cleared before the login screen opens, and the token and login copies
        // with it. finish() removes this screen, so Back cannot return to it.
        BaseApplication.aCache.clear();
        BaseApplication.initToken();
        BaseApplication.getInstance().setIsLogin(1);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
