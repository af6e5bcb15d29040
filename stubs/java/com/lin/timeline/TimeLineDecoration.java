// Stand-in for lin18 TimeLine (com.lin.timeline.TimeLineDecoration): a RecyclerView decoration that draws a vertical
// time line at a fixed distance from the left of the rows, with a marker on each row: the begin marker on BEGIN
// rows, the end marker on END rows, the custom marker on CUSTOM rows and a plain dot elsewhere. The callback tells
// each row's type. The line starts at the first row's marker and ends at the last row's marker.
package com.lin.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class TimeLineDecoration extends RecyclerView.ItemDecoration {
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int CUSTOM = 6;

    /** Tells the type (NORMAL, BEGIN, END, CUSTOM) of the row at a position. */
    public abstract static class TimeLineAdapter {
        public abstract int getTimeLineType(int position);
    }

    private final Context context;
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float leftDistance;
    private float topDistance;
    private float markerRadius;
    private Drawable beginMarker, endMarker, customMarker;
    private TimeLineAdapter callback;

    public TimeLineDecoration(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(density);
    }

    public TimeLineDecoration setLineColor(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** Line width in dp. */
    public TimeLineDecoration setLineWidth(float width) {
        linePaint.setStrokeWidth(width * density);
        return this;
    }

    /** Distance of the line from the rows' left edge, in dp. */
    public TimeLineDecoration setLeftDistance(int left) {
        leftDistance = left * density;
        return this;
    }

    /** Distance of the marker from each row's top, in dp. */
    public TimeLineDecoration setTopDistance(int top) {
        topDistance = top * density;
        return this;
    }

    public TimeLineDecoration setBeginMarker(int drawableRes) {
        beginMarker = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    public TimeLineDecoration setEndMarker(int drawableRes) {
        endMarker = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    public TimeLineDecoration setCustomMarker(int drawableRes) {
        customMarker = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    /** Radius of the plain dot and half the size of the drawable markers, in dp. */
    public TimeLineDecoration setMarkerRadius(float radius) {
        markerRadius = radius * density;
        return this;
    }

    public TimeLineDecoration setMarkerColor(int colorRes) {
        markerPaint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public TimeLineDecoration setCallback(TimeLineAdapter callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            float x = child.getLeft() + leftDistance;
            float y = child.getTop() + topDistance + markerRadius;
            float top = position == 0 ? y : child.getTop();
            float bottom = position == count - 1 ? y : child.getBottom();
            if (bottom > top) c.drawLine(x, top, x, bottom, linePaint);
            int type = callback == null ? NORMAL : callback.getTimeLineType(position);
            Drawable marker = type == BEGIN ? beginMarker : type == END ? endMarker : type == CUSTOM ? customMarker : null;
            if (marker == null) {
                c.drawCircle(x, y, markerRadius, markerPaint);
            } else {
                int r = Math.round(markerRadius * 2);
                marker.setBounds(Math.round(x) - r, Math.round(y) - r, Math.round(x) + r, Math.round(y) + r);
                marker.draw(c);
            }
        }
    }
}
