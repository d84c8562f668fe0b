/*
 * Drives MainActivity under Robolectric and checks what it writes to Settings. The check box
 * stores the start flag and starts or stops Fgs. The two colour dialogs load and save their own
 * red, green and blue keys only on the positive button. The save button stores the typed size,
 * radius and tran values. The last test then starts the service from the check box and reads the
 * shown card through FgsTest.shownCard to confirm the stored values reach it.
 */
package com.ralrefen.fgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same application context as the activity, so values saved here are the ones the
     * activity reads at launch.
     */
    private final Settings settings = new Settings(app);

    private MainActivity launch() {
        // setup takes the activity through create, start and resume, so onCreate has loaded every
        // control before the test reads it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens a colour dialog from its button and returns its red, green and blue bars. */
    private SeekBar[] openColours(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Searches the latest dialog's view tree for either colour picker; children 1 to 3 of the
        // picker are taken as the red, green and blue bars.
        ViewGroup picker = findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return new SeekBar[] {(SeekBar) picker.getChildAt(1), (SeekBar) picker.getChildAt(2),
                (SeekBar) picker.getChildAt(3)};
    }

    /**
     * Searches depth first, returning the first picker found, or null when the tree holds none.
     */
    private static ViewGroup findPicker(View view) {
        if (view instanceof ColorPicker.ColorPickerView || view instanceof ColorPicker2.ColorPickerView) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idles the main looper so work posted by the button's handler runs before the test checks
        // the stored values.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void move(SeekBar[] bars, int r, int g, int b) {
        bars[0].setProgress(r);
        bars[1].setProgress(g);
        bars[2].setProgress(b);
    }

    @Test
    public void checkBoxTurnsTheButtonOnAndOff() {
        CheckBox start = launch().findViewById(R.id.start);
        // With no start flag stored, the box starts unchecked.
        assertFalse(start.isChecked());
        start.performClick();
        assertTrue(settings.getBooleanpreferences("start", false));
        assertEquals(new ComponentName(app, Fgs.class), shadowOf(app).getNextStartedService().getComponent());

        start.performClick();
        // The default of true means this passes only if false was actually saved.
        assertFalse(settings.getBooleanpreferences("start", true));
        assertEquals(new ComponentName(app, Fgs.class), shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void backgroundColourDialogSavesOnSaveAndNotOnDiscard() {
        settings.saveStringpreferences("r", "10").saveStringpreferences("g", "20").saveStringpreferences("b", "30");
        MainActivity activity = launch();
        SeekBar[] bars = openColours(activity, R.id.background_colour);
        // The bars open at the stored background colour of 10, 20, 30.
        assertEquals(10, bars[0].getProgress());
        assertEquals(20, bars[1].getProgress());
        assertEquals(30, bars[2].getProgress());
        move(bars, 40, 50, 60);
        press(DialogInterface.BUTTON_POSITIVE);
        // Progress values are saved as decimal strings.
        assertEquals("40", settings.getStringpreferences("r", null));
        assertEquals("50", settings.getStringpreferences("g", null));
        assertEquals("60", settings.getStringpreferences("b", null));

        move(openColours(activity, R.id.background_colour), 1, 2, 3);
        // The neutral button discards the moved bars, so red stays 40.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("40", settings.getStringpreferences("r", null));
    }

    @Test
    public void iconColourDialogSavesItsOwnKeys() {
        settings.saveStringpreferences("ir", "70");
        SeekBar[] bars = openColours(launch(), R.id.icon_colour);
        assertEquals(70, bars[0].getProgress());
        move(bars, 5, 6, 7);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5", settings.getStringpreferences("ir", null));
        assertEquals("6", settings.getStringpreferences("ig", null));
        assertEquals("7", settings.getStringpreferences("ib", null));
        // The icon dialog leaves the background keys unset.
        assertNull(settings.getStringpreferences("r", null));
    }

    @Test
    public void saveStoresTheTypedLookAndTheNextCardHasIt() {
        settings.saveStringpreferences("size", "90").saveStringpreferences("tran", "30");
        MainActivity activity = launch();
        EditText size = activity.findViewById(R.id.size);
        EditText tran = activity.findViewById(R.id.tran);
        assertEquals("90", size.getText().toString());
        size.setText("120");
        ((EditText) activity.findViewById(R.id.radius)).setText("8");
        // An empty field is skipped on save, so tran keeps its stored 30.
        tran.setText("");
        activity.findViewById(R.id.save).performClick();
        assertEquals("120", settings.getStringpreferences("size", null));
        assertEquals("8", settings.getStringpreferences("radius", null));
        assertEquals("30", settings.getStringpreferences("tran", null));

        ((CheckBox) activity.findViewById(R.id.start)).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // Builds the service from the intent the check box started, so the card it shows is made
        // after the save.
        Robolectric.buildService(Fgs.class, started).create();
        mySearchView card = FgsTest.shownCard();
        assertEquals(120, card.getChildAt(0).getLayoutParams().width);
        assertEquals(8f, card.getRadius(), 0f);
        // A tran of 30 gives an alpha of 0.7.
        assertEquals(0.7f, card.getAlpha(), 0.001f);
    }
}
