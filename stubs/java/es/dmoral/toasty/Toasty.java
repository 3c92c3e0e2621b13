// Stand-in for Toasty (com.github.GrenderG:Toasty, JitPack only, not served here): the custom
// toast the app builds, drawn as a plain Toast with the icon beside the message.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ImageView;

public class Toasty {
    private static int textSize = 16;

    private Toasty() {
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = new Toast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        // The library tints its rounded toast frame; this stub fills a plain rectangle with the
        // tint colour.
        if (shouldTint) {
            layout.setBackgroundColor(tintColor);
        }
        // A null icon with withIcon set is skipped here; the library throws
        // IllegalArgumentException for it.
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            if (shouldTint) {
                icon.mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            iconView.setImageDrawable(icon);
            layout.addView(iconView);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setPadding(padding / 2, 0, 0, 0);
        layout.addView(text);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }

    public static class Config {
        private int textSize = Toasty.textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
        }
    }
}
