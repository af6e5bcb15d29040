/*
 * Custom toolbar that inflates a fixed title layout into itself and exposes setters for its five
 * children: a left image, a centre title, a right text and two right-hand images. The constructors
 * all chain to the three-argument form, which calls init, so the child references are looked up
 * once when the view is created. Callers then toggle visibility, text, colour, drawables and click
 * handlers on those children. The right text and the far-right image are treated as alternatives:
 * each method that shows one of them hides the other.
 */
package com.lorberex.express.other.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.lorberex.express.R;

public class TitleToolbar extends Toolbar {

    private ImageView left_ImageView;
    private TextView title_TextView;
    private TextView right_TextView;
    private ImageView rightOne_ImageView;
    private ImageView right_ImageView;

    public TitleToolbar(Context context) {
        this(context, null);
    }

    public TitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout's children directly to the toolbar, and
        // that must happen before the findViewById lookups below or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.title_more_toolbar, this);
        left_ImageView = (ImageView) findViewById(R.id.left_bar_title);
        title_TextView = (TextView) findViewById(R.id.middle_bar_title);
        right_TextView = (TextView) findViewById(R.id.right_bar_title);
        rightOne_ImageView = (ImageView) findViewById(R.id.rightOne_bar_img);
        right_ImageView = (ImageView) findViewById(R.id.right_bar_img);

    }

    /**
     * 隐藏左侧返回按钮
     */
    public void setHiddenLeftImg(){
        // INVISIBLE rather than GONE keeps the left slot's space, so the other children do not
        // shift.
        left_ImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置中间标题文字
     * @param str
     */
    public void setMiddleTitleText(String str){
        title_TextView.setText(str);

    }

    /**
     * 设置中间标题文字颜色
     * @param color
     */
    public void setMiddleTitleColor(int color){
        title_TextView.setTextColor(color);
    }

    /**
     * 显示右侧标题
     */
    public void setShowRightTitle(){
        right_TextView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧标题文字
     * @param str
     */
    public void setRightTitleText(String str){
        // Writing right-hand text hides the far-right image (GONE), since both occupy the right
        // end.
        right_ImageView.setVisibility(View.GONE);
        right_TextView.setVisibility(View.VISIBLE);
        right_TextView.setText(str);
    }

    /**
     * 设置右侧标题文字颜色
     * @param color
     */
    public void setRightTitleColor(int color){
        right_TextView.setTextColor(color);
    }

    /**
     * 显示最右侧ImageView
     */
    public void setShowRightImg(){
        right_TextView.setVisibility(View.GONE);
        right_ImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示最右侧前一个ImageView
     */
    public void setShowRightOneImg(){
        // Shows both right-hand images together and hides the right text; there is no method here
        // that shows only rightOne_ImageView.
        right_TextView.setVisibility(View.GONE);
        rightOne_ImageView.setVisibility(View.VISIBLE);
        right_ImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左侧ImageView
     * @param id
     */
    public void setLeftImgDrawable(int id){
        // id is a drawable resource id, resolved against this view's context.
        left_ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * 设置右侧ImageView
     * @param id
     */
    public void setRightImgOneDrawable(int id){
        rightOne_ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * 设置右侧ImageView
     * @param id
     */
    public void setRightImgDrawable(int id){
        right_ImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * Click listeners go on the individual child views, not on the toolbar itself.
     */
    public void setLeftTitleClickListener(OnClickListener listener) {
        left_ImageView.setOnClickListener(listener);
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        right_TextView.setOnClickListener(listener);
    }

    public void setRightImgOneClickListener(OnClickListener listener) {
        rightOne_ImageView.setOnClickListener(listener);
    }

    public void setRightImgClickListener(OnClickListener listener) {
        right_ImageView.setOnClickListener(listener);
    }
}
