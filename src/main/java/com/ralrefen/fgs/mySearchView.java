/*
 * Creates a raised card view with a microphone icon in its centre; a tap on the icon hands off to
 * VoiceSearchClickListener. Tint, edge length, corner radius, background colour and opacity all
 * come from string entries read through Settings and parsed as numbers, so non-numeric text throws
 * NumberFormatException while the view is being built. Without a stored "size", the edge is one
 * sixth of the shorter display side.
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

public class mySearchView extends CardView {
    Context context;
    private ImageView microphoneIcon;

    public mySearchView(Context context) {
        super(context);
        this.context = context;
        setCardElevation(10f);
        RelativeLayout rl = new RelativeLayout(context);
        microphoneIcon = new ImageView(context);
        Settings settings = new Settings(this.context);
        // The filter multiplies each icon pixel by the "ir","ig","ib" colour; white, the default,
        // keeps the icon's own colours.
        microphoneIcon.setColorFilter(Color.rgb(
                Integer.valueOf(settings.getStringpreferences("ir","255")),
                Integer.valueOf(settings.getStringpreferences("ig","255")),
                Integer.valueOf(settings.getStringpreferences("ib","255"))),
                PorterDuff.Mode.MULTIPLY
        );
        microphoneIcon.setImageResource(R.drawable.ic_microphone_outline);
        microphoneIcon.setClickable(true);
        // The ripple background needs API 21 or later; below that the icon only gets a transparent
        // background.
        if (Build.VERSION.SDK_INT >= 21) {
            microphoneIcon.setBackground(rippleBackground());
        } else {
            microphoneIcon.setBackgroundColor(Color.TRANSPARENT);
        }
        int width, height, size;
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        // Uses the smaller dimension, e.g. 720x1280 gives 720/6 = 120 px whatever the orientation.
        if (width > height) {
            size = height / 6;
        } else {
            size = width / 6;
        }
        // When "size" is stored it wins over the screen-based edge, which serves only as the
        // fallback.
        size = Integer.valueOf(new Settings(this.context).getStringpreferences("size",String.valueOf(size)));
        LayoutParams params = new LayoutParams(size, size);
        // The card params already hold the full edge, so after halving a 120 px card gets a 60 px
        // icon centred inside it.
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
        // Opacity is 100 minus the "tran" percentage, over 100: "40" gives 0.6, and the default 0
        // keeps the view opaque.
        setAlpha((100-Float.valueOf(new Settings(this.context).getStringpreferences("tran",String.valueOf(0))))/100);
    }

    public static RippleDrawable rippleBackground() {
        // Gives the icon a white press ripple with no content or mask layer.
        return getPressedColorRippleDrawable(0, Color.WHITE);
    }

    public static RippleDrawable getPressedColorRippleDrawable(int normalColor, int pressedColor) {
        return new RippleDrawable(ColorStateList.valueOf(pressedColor), null, null);
    }

    /**
     * Applies the "r","g","b" card colour, 80,80,80 when unset; being public, it can be called
     * again later to refresh the colour.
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
