/*
 * Shows the signed-in user's avatar, name and QR code image under a main-coloured toolbar, reading
 * all three from the shared BaseApplication.userInforModel. initView relies on the annotated
 * fields already being filled by ExclusiveCodeActivity_ViewBinding, which also sends back-arrow
 * clicks to viewsOnclick so the screen can close.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExclusiveCodeActivity extends BaseActivity {
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.avatar_img)
    CircleImageView avatar_img;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.code_img)
    ImageView code_img;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive_code;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.code_title_text);
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        // The white arrow matches the white title text. Below, Glide shows the default image while
        // loading and also when getImg() or getQr_code() returns null, so a user without a code
        // still sees default_code_img.
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        //头像
        Glide.with(avatar_img)
                .load(BaseApplication.userInforModel.getImg())
                .placeholder(R.mipmap.default_avatar)
                .fallback(R.mipmap.default_avatar)
                .into(avatar_img);
        //二维码
        Glide.with(code_img)
                .load(BaseApplication.userInforModel.getQr_code())
                .placeholder(R.mipmap.default_code_img)
                .fallback(R.mipmap.default_code_img)
                .into(code_img);

        // userInforModel must already be populated, because its getters are called directly here
        // and in the Glide loads above.
        name_tv.setText(BaseApplication.userInforModel.getUser_name());
    }

    @Override
    protected void initImmersionBar() {
        // barColor colours both system bars, so navigationBarColor has to come after it to turn
        // only the navigation bar system_black_color.
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        // The switch keys on view id, so an id added to @OnClick also needs a case here, or its
        // click does nothing.
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }
}
