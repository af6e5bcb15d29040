/*
 * Shows the customer-service QR image whose address MineServiceActivity stored as service_wx in
 * the shared user model, loading it with Glide behind a default placeholder. Tapping the image
 * opens it in ImagePagerActivity as a one-item list with download enabled.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class MineServiceCodeActivity extends BaseActivity{
	
	@BindView(R.id.title_bar)
	TextView title_bar;
	@BindView(R.id.code_img)
	ImageView code_img;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_service_code;
	}

	@Override
	protected void initView() {
		title_bar.setText("客服二维码");
		// If service_wx is still null, for instance because the service request failed or never
		// ran, Glide shows the fallback image instead.
		Glide.with(code_img).load(BaseApplication.userInforModel.getService_wx())
				.placeholder(R.mipmap.default_img).fallback(R.mipmap.default_img).into(code_img);
	}


	@OnClick({R.id.left_bar,R.id.code_img})
	public void viewsOnclick(View view){
		switch (view.getId()){
			case R.id.left_bar:
				finish();
				break;
			case R.id.code_img:
				longPressIdentifyCodeShow();
				break;
		}
	}

	/**
	 * 长按识别二维码
	 * */
	private void longPressIdentifyCodeShow() {
		// The pager gets a list holding just this one address at position 0. The number display is
		// turned off, and the same default image is used as its placeholder.
		List<String> list=new ArrayList<>();
		list.add(BaseApplication.userInforModel.getService_wx());
		ImagePagerActivity.startActivity(MineServiceCodeActivity.this,
				new PictureConfig.Builder()
						.setListData((ArrayList) list)
						.setPosition(0)
						.setDownloadPath("来了")
						.setIsShowNumber(false)
						.needDownload(true)
						.setPlacrHolder(R.mipmap.default_img)
						.build());
	}
}
