/*
 * Builds an elevated card holding a centred microphone icon that starts voice search when tapped,
 * styled from values read through Settings. The constructor reads the icon tint, card size, corner
 * radius, background colour and transparency as strings and parses each one, so a stored value
 * that is not numeric text makes Integer.valueOf or Float.valueOf throw during construction. With
 * no stored "size", the card edge is a sixth of the screen's shorter side.
 */
package com.ralrefen.fgs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SearchView extends CardView {
    Context context;
    private ImageView microphoneIcon;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        setCardElevation(10f);
        RelativeLayout rl = new RelativeLayout(context);
        microphoneIcon = new ImageView(context);
        Settings settings = new Settings(this.context);
        // MULTIPLY scales the icon's pixels by the stored "ir","ig","ib" colour, so the default
        // 255,255,255 leaves the drawable's colours unchanged.
        microphoneIcon.setColorFilter(Color.rgb(
                Integer.valueOf(settings.getStringpreferences("ir","255")),
                Integer.valueOf(settings.getStringpreferences("ig","255")),
                Integer.valueOf(settings.getStringpreferences("ib","255"))),
                PorterDuff.Mode.MULTIPLY
        );
        microphoneIcon.setImageResource(R.drawable.ic_microphone_outline);
        microphoneIcon.setClickable(true);
        // RippleDrawable exists only from API 21, so older devices get a plain transparent
        // background instead.
        if (Build.VERSION.SDK_INT >= 21) {
            microphoneIcon.setBackground(rippleBackground());
        } else {
            microphoneIcon.setBackgroundColor(Color.TRANSPARENT);
        }
        int width, height, size;
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        // Takes the shorter screen side, so 1080x1920 and 1920x1080 both give 1080/6 = 180 px.
        if (width > height) {
            size = height / 6;
        } else {
            size = width / 6;
        }
        // A stored "size" replaces the computed edge; the computed value is passed only as the
        // default.
        size = Integer.valueOf(new Settings(this.context).getStringpreferences("size",String.valueOf(size)));
        LayoutParams params = new LayoutParams(size, size);
        // Halves after the card params are built, so a 180 px card holds a 90 px icon, centred by
        // the rule below.
        size /= 2;
        setRadius(Integer.valueOf(new Settings(this.context).getStringpreferences("radius","0")));
        android.widget.RelativeLayout.LayoutParams params2 = new android.widget.RelativeLayout.LayoutParams(size, size);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        microphoneIcon.setLayoutParams(params2);
        rl.setLayoutParams(params);
        rl.addView(microphoneIcon);
        microphoneIcon.setOnClickListener(new VoiceSearchClickListener(context));
        this.addView(rl);
        setBg();
        // "tran" is a transparency percentage: "25" gives (100-25)/100 = 0.75 alpha, and the
        // default 0 gives 1.0, fully opaque.
        setAlpha((100-Float.valueOf(new Settings(this.context).getStringpreferences("tran",String.valueOf(0))))/100);
    }

    public static RippleDrawable rippleBackground() {
        // A white ripple on press, with no content or mask layer.
        return getPressedColorRippleDrawable(0, Color.WHITE);
    }

    public static RippleDrawable getPressedColorRippleDrawable(int normalColor, int pressedColor) {
        return new RippleDrawable(ColorStateList.valueOf(pressedColor), null, null);
    }

    /**
     * Card colour comes from "r","g","b", defaulting to dark grey 80,80,80; it is public, so
     * calling it again applies changed values.
     */
    public void setBg(){
        Settings settings = new Settings(this.context);
        setCardBackgroundColor(Color.rgb(
                Integer.valueOf(settings.getStringpreferences("r","80")),
                Integer.valueOf(settings.getStringpreferences("g","80")),
                Integer.valueOf(settings.getStringpreferences("b","80"))
        ));
    }
}
