// Stand-in for SuperButton (top.androidman.SuperButton): a TextView button (android:text) on a rounded
// background in the normal colour, grey until set. While setButtonClickable(false) is in force, clicks
// (android:onClick or a listener) are not delivered.
package top.androidman;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SuperButton extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private boolean buttonClickable = true;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(0xFFCCCCCC);
        if (getBackground() == null) setBackground(background);
        setClickable(true);
    }

    public void setButtonClickable(boolean clickable) {
        buttonClickable = clickable;
    }

    /** The background colour. */
    public void setColorNormal(int color) {
        background.setColor(color);
        if (getBackground() != background) setBackground(background);
    }

    @Override
    public boolean performClick() {
        return buttonClickable && super.performClick();
    }
}
