/*
 * Shows a sign-up form for an item described by intent extras and collects a name and a phone
 * number. initView fills the labels, derives priceStr from the price text and adds watchers, so
 * each edit in either field re-evaluates the submit button. click_sb validates the phone before
 * passing name and phone to requestSignUpData.
 */
package com.lorberex.express.other.common.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.other.toolclass.utils.RegexUtils;

import top.androidman.SuperButton;

public class AppointmentSignUpActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  TextView title_bar;
  @BindView(R.id.type_tv)
  TextView type_tv;
  @BindView(R.id.title_tv)
  TextView title_tv;
  @BindView(R.id.remai_places_tv)
  TextView remai_places_tv;
  @BindView(R.id.price_tv)
  TextView price_tv;
  @BindView(R.id.name_et)
  XEditText name_et;
  @BindView(R.id.phone_et)
  XEditText phone_et;
  @BindView(R.id.appoint_sb)
  SuperButton appoint_sb;


  private String idStr;
  /**
   * Numeric price as text: "0" for the free label, otherwise the price text with every ￥ removed.
   */
  private String priceStr;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_appointment_sign_up;
  }

  @Override
  protected void initView() {
    title_bar.setText("预约报名");
    idStr = getIntent().getStringExtra("id");
    type_tv.setText(getIntent().getStringExtra("type"));
    title_tv.setText(getIntent().getStringExtra("title"));
    // The remai_places extra must be present and at least four characters long. The highlight
    // covers all but the first two and last two characters, so for an eight-character string it
    // spans indexes 2 to 6.
    SpannableString strRemaiPlaces = new SpannableString(getIntent().getStringExtra("remai_places"));
    strRemaiPlaces.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff6900")), 2, strRemaiPlaces.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    remai_places_tv.setText(strRemaiPlaces);

    String priceText = getIntent().getStringExtra("price");
    // The price extra must be present, or equals throws; only the exact free label takes this
    // branch.
    if (priceText.equals("免费")) {
      price_tv.setTextColor(Color.parseColor("#FF1DB9A7"));
      price_tv.setText(priceText);
      priceStr = "0";
    } else {
      price_tv.setTextColor(Color.parseColor("#FF3B35"));
      SpannableString strPrice = new SpannableString(priceText);
      // Shrinks just the first character, normally the currency sign, to 12dp. For "￥99" the sign
      // becomes small, 99 keeps the view's size, and priceStr becomes "99".
      strPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      price_tv.setText(strPrice);

      priceStr = priceText.replace("￥", "");
    }

    listenTextChanged(name_et);
    listenTextChanged(phone_et);

  }

  @OnClick({R.id.left_bar})
  public void viewsOnclick(View v) {
    switch (v.getId()) {
      case R.id.left_bar:// 返回按钮
        finish();
        break;
      default:
        break;
    }
  }

  public void click_sb(View view) {
    // The number passes if either RegexUtils check accepts it; otherwise a centred toast asks for
    // a valid contact and nothing is sent.
    if (RegexUtils.isMobileNO(phone_et.getText().toString()) || RegexUtils.checkPhone(phone_et.getText().toString())) {
      requestSignUpData(name_et.getTextEx(), phone_et.getTextEx());
    } else {
      DialogUIUtils.showToastCenter("请输入正确的联系方式");
    }
  }


  private void requestSignUpData(String name, String phone) {

  }

  // Listening XEditText input
  private void listenTextChanged(XEditText edit_text) {
    edit_text.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        setLoginSBText(name_et, phone_et);
      }
    });
  }

  // set LoginSB clickable state and background
  private void setLoginSBText(XEditText nameEt, XEditText phoneEt) {
    // The button is enabled with the main colour only while both fields hold at least one
    // character; clearing either field disables it again.
    if (!TextUtils.isEmpty(nameEt.getText().toString()) && nameEt.getText().length() >= 1
        && !TextUtils.isEmpty(phoneEt.getText().toString()) && phoneEt.getText().length() >= 1) {
      appoint_sb.setButtonClickable(true);
      appoint_sb.setColorNormal(getResources().getColor(R.color.main_color));
    } else {
      appoint_sb.setButtonClickable(false);
      appoint_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
    }

  }

}
