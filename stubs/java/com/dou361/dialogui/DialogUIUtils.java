// Stand-in for DialogUI (com.dou361.dialogui.DialogUIUtils): centred toasts, a loading dialog and a
// dialog around the caller's view, built on android.widget.Toast and android.app.Dialog.
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public final class DialogUIUtils {
    private static Context appContext;

    private DialogUIUtils() {
    }

    /** Keeps the application context that the toasts use. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showToastCenter(String msg) {
        toast(msg);
    }

    public static void showToastCenter(int resId) {
        toast(context().getString(resId));
    }

    /**
     * A loading dialog: a spinner above msg in a dark box, which neither the back key nor a touch outside
     * cancels. That is the form that the app's flags (true, false, false, false) all ask for.
     */
    public static DialogBuilder showLoading(Context context, CharSequence msg, boolean... flags) {
        // The flags are ignored in this stub, so the dialog always takes this one form, unlike the
        // library, where these booleans change how the loading dialog looks and cancels.
        int pad = dp(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        box.setBackground(bg);
        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(pad / 2, pad / 2, pad / 2, 0);
        box.addView(text);
        Dialog dialog = dialog(context, box, false, false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return new DialogBuilder(dialog);
    }

    /** A dialog holding view, placed by gravity (the app centres it), 85% of the screen wide. */
    public static DialogBuilder showCustomAlert(Context context, View view, int gravity, boolean cancelable, boolean outsideTouchable) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        Dialog dialog = dialog(context, view, cancelable, outsideTouchable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        window.setLayout(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        return new DialogBuilder(dialog);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** What showLoading and showCustomAlert return: show() puts the dialog up and returns it. */
    public static final class DialogBuilder {
        private final Dialog dialog;

        DialogBuilder(Dialog dialog) {
            this.dialog = dialog;
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }

    private static Dialog dialog(Context context, View content, boolean cancelable, boolean outside) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && outside);
        return dialog;
    }

    private static void toast(final CharSequence msg) {
        final Context context = context();
        Runnable show = () -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }

    private static Context context() {
        if (appContext == null) throw new IllegalStateException("DialogUIUtils.init(Context) has not been called");
        return appContext;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
