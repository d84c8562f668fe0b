/*
 * Runs the Fgs service and its mySearchView card under Robolectric, reading the windows the shadow
 * window manager records. The tests check that creating the service adds one top-left,
 * non-focusable, phone-type window at 0,0 and that destroying it removes that window. They also
 * check that a drag moves the window, that tapping the microphone starts voice search or shows a
 * toast, and that the card's size, corners, transparency and colours come from Settings. shownCard
 * is also used by MainActivityTest to inspect the card that a started service shows.
 */
package com.ralrefen.fgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FgsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static java.util.List<View> views(WindowManager wm) {
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The window added last, which is the card once Fgs has been created. */
    static mySearchView shownCard() {
        java.util.List<View> windows = views((WindowManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return (mySearchView) windows.get(windows.size() - 1);
    }

    private void touch(View v, int action, float x, float y) {
        // An event obtained this way has no view offset, so its raw position equals the x and y
        // given here.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void showsTheCardOverOtherAppsAndRemovesItOnDestroy() {
        ServiceController<Fgs> service = Robolectric.buildService(Fgs.class).create();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, views(wm).size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) shownCard().getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, params.type);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        assertEquals(0, params.x);
        assertEquals(0, params.y);

        service.destroy();
        assertTrue(views(wm).isEmpty());
    }

    @Test
    public void dragMovesTheWindowByTheRawDistance() {
        Robolectric.buildService(Fgs.class).create();
        mySearchView card = shownCard();
        // Down at 300,300 then a move to 350,320 gives a raw change of 50 across and 20 down,
        // added to the window's start of 0,0.
        touch(card, MotionEvent.ACTION_DOWN, 300, 300);
        touch(card, MotionEvent.ACTION_MOVE, 350, 320);
        WindowManager.LayoutParams applied =
                ReflectionHelpers.getField(card.getViewRootImpl(), "mWindowAttributes");
        assertEquals(50, applied.x);
        assertEquals(20, applied.y);
    }

    @Test
    public void tapOpensVoiceSearchOrToastsWhenItIsMissing() {
        Robolectric.buildService(Fgs.class).create();
        // The microphone is the first child of the card's first child.
        View microphone = ((ViewGroup) shownCard().getChildAt(0)).getChildAt(0);
        microphone.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.MAIN", started.getAction());
        assertEquals(new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.googlequicksearchbox.VoiceSearchActivity"), started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The activity start went through, so no toast was shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        // From here Robolectric throws when no activity matches a started intent, so the second
        // click reaches the listener's catch and shows the toast.
        shadowOf(app).checkActivities(true);
        microphone.performClick();
        assertEquals("Can not find google search app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardTakesItsLookFromThePreferences() {
        Settings settings = new Settings(app);
        // Each save returns the Settings object, so the calls chain; every value is stored as a
        // string.
        settings.saveStringpreferences("size", "200").saveStringpreferences("radius", "12")
                .saveStringpreferences("tran", "25").saveStringpreferences("r", "10")
                .saveStringpreferences("g", "20").saveStringpreferences("b", "30")
                .saveStringpreferences("ir", "200").saveStringpreferences("ig", "0")
                .saveStringpreferences("ib", "100");
        mySearchView card = new mySearchView(app);
        ViewGroup inner = (ViewGroup) card.getChildAt(0);
        assertEquals(200, inner.getLayoutParams().width);
        // The icon is half the card's size: a size of 200 gives 100.
        assertEquals(100, inner.getChildAt(0).getLayoutParams().width);
        assertEquals(12f, card.getRadius(), 0f);
        // A tran of 25 gives an alpha of 0.75, that is one minus 25 hundredths.
        assertEquals(0.75f, card.getAlpha(), 0.001f);
        assertEquals(Color.rgb(10, 20, 30), card.getCardBackgroundColor().getDefaultColor());
        // The icon colour from ir, ig and ib is applied to the image as a multiply filter.
        assertEquals(new android.graphics.PorterDuffColorFilter(Color.rgb(200, 0, 100),
                android.graphics.PorterDuff.Mode.MULTIPLY),
                ((android.widget.ImageView) inner.getChildAt(0)).getColorFilter());
    }

    @Test
    public void unsetPreferencesGiveASixthOfTheShorterSideInGrey() {
        // No preferences are saved in this test, so the card uses its defaults: a sixth of the
        // screen's shorter side, square corners, full opacity and grey 80,80,80.
        mySearchView card = new mySearchView(app);
        int shorter = Math.min(app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels);
        // Integer division: a shorter side of 320 pixels would give 53.
        assertEquals(shorter / 6, card.getChildAt(0).getLayoutParams().width);
        assertEquals(0f, card.getRadius(), 0f);
        assertEquals(1f, card.getAlpha(), 0f);
        assertEquals(Color.rgb(80, 80, 80), card.getCardBackgroundColor().getDefaultColor());
    }
}
