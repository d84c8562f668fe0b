/*
 * Builds a second RGB colour dialog that works like ColorPicker, with three sliders, a preview
 * swatch and a label, but it keeps its colour under the "ir", "ig" and "ib" keys. Because of that,
 * the two dialogs hold separate colours. The nested view loads these keys once, when it is built,
 * and every slider listener repaints the swatch from all three bars. Save writes the bars back
 * through the view's save(), and Discard only closes the dialog.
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

public class ColorPicker2 extends AlertDialog.Builder
{

	Context context;

    public ColorPicker2(Context context)
	{
        super(context);
this.context=context;
// This view is shared with SaveListener, so Save persists the values this dialog displays.
final ColorPickerView colorPickerView = new ColorPickerView(context);
        setView(colorPickerView);
        // Discard's onClick is empty; the dialog closes by default and the stored colour is
        // unchanged.
        setNeutralButton("Discard", new DiscardListener());
        setPositiveButton("Save", new SaveListener(colorPickerView));
		
    }

    /**
     * Creates and shows a fresh dialog on every call, returning the builder for chaining.
     */
    public ColorPicker2 display()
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
            // The swatch height is the shorter screen side divided by six; for example, a 720x1280
            // screen gives 120 pixels, whatever the orientation.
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
			
			// Integer.valueOf throws NumberFormatException on a non-numeric stored string; a
			// missing key yields 0, and the bar clamps anything above 255.
			color1.setProgress(Integer.valueOf(new Settings(this.context).getStringpreferences("ir","0")));
			// Only the red value is shown at first; the label later follows the channel that last
			// changed.
			tv.setText(" R : "+color1.getProgress());
			color2.setProgress(Integer.valueOf(new Settings(this.context).getStringpreferences("ig","0")));
			color3.setProgress(Integer.valueOf(new Settings(this.context).getStringpreferences("ib","0")));
			
			// Listeners are attached after progress is set, so the initial colour is painted here
			// rather than by a callback.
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
             * All three bars are read, not just the progress argument, so the swatch always
             * reflects the full colour.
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
                // Repaints the same way as red; the label now names green.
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
                // Repaints the same way as red; the label now names blue.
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
         * Chains three saves, each returning the Settings object, and stores the values as decimal
         * strings that the constructor can parse back.
         */
        public void save()
		{
            final Settings sg = new Settings(this.context);
			sg.saveStringpreferences("ir",String.valueOf(color1.getProgress()))
			.saveStringpreferences("ig",String.valueOf(color2.getProgress()))
			.saveStringpreferences("ib",String.valueOf(color3.getProgress()));
        }

        public static class ColorPickerViewSeekBar extends SeekBar
		{

            public ColorPickerViewSeekBar(Context context)
			{
                super(context);
                // The range 0-255 lines up with the channel range of Color.rgb.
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
         * Invoked by Save to persist the three slider positions.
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
