/*
 * Runs the profile tab. It shows the cached user's avatar, name and phone number and an on/off
 * order switch over two animated wave views, and it opens other screens from its clickable items.
 * Each onStart calls BaseApplication.requestGetUserinfo and then copies userInforModel into the
 * views. When the user toggles the switch, the new state goes out through NetworkMethodsUtil. The
 * wave animations follow the lifecycle: they start in initView, pause in onPause, resume in
 * onResume and stop in onDestroy. Views come from MineFragment_ViewBinding, which routes every
 * listed click to viewsOnclick.
 */
package com.lorberex.express.classes.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.base.BaseImmersionFragment;
import com.lorberex.express.other.toolclass.sinecosinewave.WaveViewByBezier;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseImmersionFragment {
    @BindView(R.id.qr_code_img)
    ImageView qr_code_img;
    @BindView(R.id.wave_bezier_sin)
    WaveViewByBezier wave_bezier_sin;
    @BindView(R.id.wave_bezier_cos)
    WaveViewByBezier wave_bezier_cos;

    @BindView(R.id.avatar_img)
    CircleImageView avatar_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.sb_switch)
    SwitchButton sb_switch;

    @Override
    public void initImmersionBar() {
        // Runs the base bar setup first, then applies this tab's own settings with fullScreen off
        // and alpha 1.0.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fullScreen(false)
                .barAlpha(1.0f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Refreshing in onStart rather than in initView lets the header pick up changed data each
        // time the fragment starts again, such as after returning from MineInfoActivity.
        requestGetUserinfo();
    }

    @Override
    protected void initView() {
        //贝塞尔曲线波纹动画，正弦余弦效果
        wave_bezier_sin.setWaveType(0);
        // The two wave views differ only in type (0 and 1) and in the explicit duration of 6000
        // given to the cos view.
        wave_bezier_sin.startAnimation();
        wave_bezier_cos.setWaveDuration(6000);
        wave_bezier_cos.setWaveType(1);
        wave_bezier_cos.startAnimation();

        // A user's toggle runs this listener and sends a request; initValuation sets the switch
        // without it.
        sb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the switch to the request parameter: checked sends "1" and unchecked sends
                // "0".
                String isWork;
                if (isChecked) {
                    isWork = "1";
                } else {
                    isWork = "0";
                }
                requestOpenOrders(isWork);
            }

        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the animations from running while the
        // fragment is not in the foreground.
        wave_bezier_sin.pauseAnimation();
        wave_bezier_cos.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        wave_bezier_sin.resumeAnimation();
        wave_bezier_cos.resumeAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wave_bezier_sin.stopAnimation();
        wave_bezier_cos.stopAnimation();
    }

    @OnClick({
            R.id.qr_code_img,
            R.id.name_layout,
            R.id.right_bar_img,
            R.id.avatar_img,
            R.id.commission_stv,
            R.id.service_stv,
            R.id.about_stv
    })
    public void viewsOnclick(View view) {
        // name_layout and right_bar_img share a case, so both open MineInfoActivity.
        switch (view.getId()) {
            case R.id.qr_code_img:
                startActivity(new Intent(getActivity(), ExclusiveCodeActivity.class));
                break;
            case R.id.name_layout:
            case R.id.right_bar_img:
                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                break;
            case R.id.about_stv:
                startActivity(new Intent(getActivity(), MineAboutActivity.class));
                break;
            case R.id.avatar_img:
                // Builds a one-item gallery from the avatar URL at position 0, with downloading on
                // and the download path set to the app name string. The cast below works only
                // because listData is created as an ArrayList.
                List<String> listData = new ArrayList<>();
                listData.add(BaseApplication.userInforModel.getImg());
                PictureConfig pictureConfig = new PictureConfig.Builder()
                        .setListData((ArrayList<String>) listData)
                        .setPosition(0)
                        .setDownloadPath(getString(R.string.app_name_text))
                        .setIsShowNumber(false)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.default_avatar)
                        .build();
                ImagePagerActivity.startActivity(getContext(), pictureConfig);
                break;
            case R.id.commission_stv:
                startActivity(new Intent(getActivity(), CommissionActivity.class));
                break;
            case R.id.service_stv:
                startActivity(new Intent(getActivity(), MineServiceActivity.class));
                break;
        }
    }

    private void requestOpenOrders(String isWork) {
        // Nothing in this class reads a result from this call or updates the switch afterwards.
        NetworkMethodsUtil.requestOpenOrders(isWork);
    }


    private void requestGetUserinfo() {
        BaseApplication.requestGetUserinfo();
        // initValuation runs as soon as the call returns and reads whatever userInforModel holds
        // at that moment.
        initValuation();
    }

    private void initValuation() {
        // The QR entry is made visible each time user data is applied.
        qr_code_img.setVisibility(View.VISIBLE);
        //头像
        Glide.with(avatar_img)
                .load(BaseApplication.userInforModel.getImg())
                .placeholder(R.mipmap.default_avatar)
                .fallback(R.mipmap.default_avatar)
                .into(avatar_img);

        name_tv.setText(BaseApplication.userInforModel.getUser_name());
        phone_tv.setText(BaseApplication.userInforModel.getUser_tel());
        // State 1 turns the switch on; any other value, such as 0 or 2, turns it off.
        if (BaseApplication.userInforModel.getState() == 1) {
            sb_switch.setCheckedNoEvent(true);
        } else {
            sb_switch.setCheckedNoEvent(false);
        }

    }
}
