// Stand-in for Broccoli (me.samlss.broccoli.Broccoli): skeleton placeholders. show() gives each view its
// placeholder drawable as background and hides its own text or image; clearing puts the view back as it was.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Broccoli {
    /** How each covered view looked before; shared, so a view covered twice keeps its first look. */
    private static final Map<View, Original> ORIGINALS = new WeakHashMap<>();

    private final List<PlaceholderParameter> parameters = new ArrayList<>();

    public Broccoli addPlaceholders(PlaceholderParameter... placeholderParameters) {
        for (PlaceholderParameter p : placeholderParameters) addPlaceholder(p);
        return this;
    }

    public Broccoli addPlaceholder(PlaceholderParameter placeholderParameter) {
        if (placeholderParameter != null && placeholderParameter.getView() != null) parameters.add(placeholderParameter);
        return this;
    }

    /** Covers every added view with its placeholder. */
    public void show() {
        for (PlaceholderParameter p : parameters) {
            View view = p.getView();
            if (!ORIGINALS.containsKey(view)) ORIGINALS.put(view, new Original(view));
            if (view instanceof TextView) ((TextView) view).setTextColor(Color.TRANSPARENT);
            if (view instanceof ImageView) ((ImageView) view).setImageAlpha(0);
            Drawable drawable = p.getDrawable();
            view.setBackground(drawable);
            if (drawable instanceof Animatable) ((Animatable) drawable).start();
        }
    }

    /** Uncovers the views; the placeholders stay added, so show() can cover them again. */
    public void clearAllPlaceholders() {
        for (PlaceholderParameter p : parameters) {
            View view = p.getView();
            if (p.getDrawable() instanceof Animatable) ((Animatable) p.getDrawable()).stop();
            Original original = ORIGINALS.remove(view);
            if (original != null) original.restore(view);
        }
    }

    /** Uncovers the views and forgets the placeholders. */
    public void removeAllPlaceholders() {
        clearAllPlaceholders();
        parameters.clear();
    }

    private static final class Original {
        final Drawable background;
        final ColorStateList textColors;
        final int imageAlpha;

        Original(View view) {
            background = view.getBackground();
            textColors = view instanceof TextView ? ((TextView) view).getTextColors() : null;
            imageAlpha = view instanceof ImageView ? ((ImageView) view).getImageAlpha() : 255;
        }

        void restore(View view) {
            view.setBackground(background);
            if (view instanceof TextView) ((TextView) view).setTextColor(textColors);
            if (view instanceof ImageView) ((ImageView) view).setImageAlpha(imageAlpha);
        }
    }
}
