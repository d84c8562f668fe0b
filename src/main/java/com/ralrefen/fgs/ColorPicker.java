/*
 * Builds an alert dialog for picking an RGB colour with three sliders, a preview swatch and a
 * value label. The nested view reads its starting red, green and blue from the "r", "g" and "b"
 * settings once, when it is built, and each slider listener repaints the swatch from all three
 * slider positions. Pressing Save calls the view's save(), which writes the three values back
 * under the same keys. Discard leaves them as they were. A value saved elsewhere only shows after
 * a new view is built.
 */
package com.ralrefen.fgs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

//RGB COLOR PICKER

public class ColorPicker extends AlertDialog.Builder
{

	Context context;

    public ColorPicker(Context context)
	{
        super(context);
this.context=context;
// The same view instance goes to SaveListener, so Save stores exactly the slider positions shown
// in this dialog.
final ColorPickerView colorPickerView = new ColorPickerView(context);
        setView(colorPickerView);
        // The neutral listener's onClick is empty; the dialog still closes on click, as
        // AlertDialog buttons do by default, and nothing is written.
        setNeutralButton("Discard", new DiscardListener());
        setPositiveButton("Save", new SaveListener(colorPickerView));
		
    }

    /**
     * Each call creates and shows a new dialog from this builder and returns the builder so calls
     * can be chained.
     */
    public ColorPicker display()
	{
        create().show();
        return this;
    }

    public static class ColorPickerView extends LinearLayout {
		Context context=null;
        private ColorPickerViewSeekBar color1;
        private ColorPickerViewSeekBar color2;
        private ColorPickerViewSeekBar color3;
		private TextView tv;

        public ColorPickerView(Context context)
		{
            super(context);
			this.context=context;
            // The swatch height is a sixth of the shorter screen side, so it stays the same in
            // both orientations; for example, 1080x1920 gives 1080/6 = 180 pixels.
            int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		int size=0;
		if(width > height)
		{
		size=height/6;
		}
		else
		{
		size=width/6;
		}
			
			ImageView im=new ImageView(this.context);
			im.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,size));
			
            setOrientation(LinearLayout.VERTICAL);

            color1 = new ColorPickerViewSeekBar(context);
            color2 = new ColorPickerViewSeekBar(context);
            color3 = new ColorPickerViewSeekBar(context);
			tv=new TextView(context);
			
			// Stored values are parsed with Integer.valueOf, so a non-numeric string throws
			// NumberFormatException; the default "0" starts the channel at zero, and values above
			// 255 are clamped by the bar's max.
			color1.setProgress(Integer.valueOf(new Settings(this.context).getStringpreferences("r","0")));
			// The label starts with red only; later it shows whichever channel moved last.
			tv.setText(" R : "+color1.getProgress());
			color2.setProgress(Integer.valueOf(new Settings(this.context).getStringpreferences("g","0")));
			color3.setProgress(Integer.valueOf(new Settings(this.context).getStringpreferences("b","0")));
			
			// Progress was set before any listener was attached, so no callback fired for the
			// loaded values and the swatch must be painted here.
			im.setImageDrawable(new ColorDrawable(Color.rgb(color1.getProgress(),color2.getProgress(),color3.getProgress())));
			
			color1.setOnSeekBarChangeListener(new RedProgressListener(im));
            color2.setOnSeekBarChangeListener(new GreenProgressListener(im));
            color3.setOnSeekBarChangeListener(new BlueProgressListener(im));
			
			addView(im);
            addView(color1);
            addView(color2);
            addView(color3);
			addView(tv);
        }
		
		class RedProgressListener implements SeekBar.OnSeekBarChangeListener
		{

            private final ImageView view;

            RedProgressListener(ImageView view)
			{
                this.view = view;
            }

            /**
             * The colour is rebuilt from all three bars instead of the progress argument, so the
             * swatch always matches every slider, while the label shows only red.
             */
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
            view.setImageDrawable(new ColorDrawable(Color.rgb(color1.getProgress(),color2.getProgress(),color3.getProgress())));
			tv.setText(" R : "+color1.getProgress());
			}

            public void onStartTrackingTouch(SeekBar seekBar)
			{

            }

            public void onStopTrackingTouch(SeekBar seekBar)
			{

            }
        }
		
		class GreenProgressListener implements SeekBar.OnSeekBarChangeListener
		{

            private final ImageView view;

            GreenProgressListener(ImageView view)
			{
                this.view = view;
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
                // Same repaint as the red listener; the label switches to the green value.
                view.setImageDrawable(new ColorDrawable(Color.rgb(color1.getProgress(),color2.getProgress(),color3.getProgress())));
			tv.setText(" G : "+color2.getProgress());}

            public void onStartTrackingTouch(SeekBar seekBar)
			{

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        }
		
		class BlueProgressListener implements SeekBar.OnSeekBarChangeListener
		{

            private final ImageView view;

            BlueProgressListener(ImageView view)
			{
                this.view = view;
            }
			
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
                // Same repaint again; the label switches to the blue value.
                view.setImageDrawable(new ColorDrawable(Color.rgb(color1.getProgress(),color2.getProgress(),color3.getProgress())));
			tv.setText(" B : "+color3.getProgress());
            }

            public void onStartTrackingTouch(SeekBar seekBar)
			{

            }

            public void onStopTrackingTouch(SeekBar seekBar)
			{

            }
        }	

        /**
         * Each save returns the Settings object for the next call, and the values are written as
         * decimal strings from 0 to 255, the same form the constructor parses.
         */
        public void save()
		{
            final Settings sg = new Settings(this.context);
			sg.saveStringpreferences("r",String.valueOf(color1.getProgress()))
			.saveStringpreferences("g",String.valueOf(color2.getProgress()))
			.saveStringpreferences("b",String.valueOf(color3.getProgress()));
        }

        public static class ColorPickerViewSeekBar extends SeekBar
		{

            public ColorPickerViewSeekBar(Context context)
			{
                super(context);
                // A max of 255 with the bar's minimum of 0 matches the 0-255 channel range that
                // Color.rgb takes.
                setMax(255);
                setPadding(15, 10, 15, 10);

            }

        }

    }

    class SaveListener implements DialogInterface.OnClickListener {

        private final ColorPickerView colorPickerView;

        SaveListener(ColorPickerView colorPickerView)
		{
            this.colorPickerView = colorPickerView;
        }

        /**
         * Runs on Save and stores the view's current slider positions.
         */
        public void onClick(DialogInterface dialog, int which)
		{
            colorPickerView.save();
        }

    }

    class DiscardListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which)
		{

        }

    }

}
