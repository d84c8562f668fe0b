/*
 * Checks that a boot-completed broadcast starts the Fgs service only when the stored "start" flag
 * is true.
 */
package com.ralrefen.fgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the boot broadcast and idles the main looper so the receiver runs, then returns the
     * next recorded service start, or null when none was made.
     */
    private Intent serviceStartedAfterBoot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootStartsTheCardWhenTheUserLeftItOn() {
        new Settings(app).saveBooleanpreferences("start", true);
        assertEquals(new ComponentName(app, Fgs.class), serviceStartedAfterBoot().getComponent());
    }

    @Test
    public void bootStartsNothingWhenTheCardWasOffOrNeverSet() {
        // The first call covers a flag never set; the second covers one saved as false.
        assertNull(serviceStartedAfterBoot());
        new Settings(app).saveBooleanpreferences("start", false);
        assertNull(serviceStartedAfterBoot());
    }
}
