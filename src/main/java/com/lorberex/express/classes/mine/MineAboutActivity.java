/*
 * Shows an About screen whose title bar reads a fixed label and whose text field shows the app
 * version; the back arrow closes it.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.other.toolclass.utils.ProjectInforUtil;

public class MineAboutActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.title_tv)
    TextView title_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_about;
    }

    @Override
    protected void initView() {
        title_bar.setText("关于我们");
        // Prefixes the version name with V, so a version name of 1.4.2 displays as V1.4.2.
        title_tv.setText("V" + ProjectInforUtil.getVersionName(this));
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        // Only the back arrow is bound, so any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }
}
