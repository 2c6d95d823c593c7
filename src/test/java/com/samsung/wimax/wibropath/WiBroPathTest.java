/*
 * Tests `WiBroPath` end to end through `Phone`'s helpers, using a `WimaxManager` subclass. That
 * subclass records each enable or disable call in `switched` and reports `off` as its status while
 * disabled. JUnit makes a new instance per test, so `switched`, `off` and `polls` start fresh each
 * time.
 */
package com.samsung.wimax.wibropath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.wimax.WimaxManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class WiBroPathTest {

    final List<Boolean> switched = new ArrayList<>();
    int off = 1, polls;
    final WimaxManager wimax = new WimaxManager() {
        @Override
        public int getWimaxStatus() {
            // This fails the test on the 99th status read, so code that keeps polling for a status
            // it never gets fails rather than hangs.
            assertTrue(++polls < 99);
            // 3 while enabled; otherwise `off`, 1 unless a test changes it.
            return enabled ? 3 : off;
        }

        @Override
        public void setWimaxEnabled(boolean on) {
            switched.add(on);
            super.setWimaxEnabled(on);
        }
    };

    @Test
    public void dialingWiMaxModeOpensWiBroPathInANewTaskAndOtherCodesNothing() throws Exception {
        Intent started = Phone.dial("WiMAX_MODE");
        assertEquals(WiBroPath.class.getName(), started.getComponent().getClassName());
        // Masking keeps only the new-task bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(Phone.dial("1234"));
    }

    @Test
    public void sdioAndDmGoThroughTheWimaxService() throws Exception {
        Activity activity = Phone.open(Phone.dial("WiMAX_MODE"), wimax);
        assertEquals("Chnage to SDIO mode Success", Phone.press(activity, "SDIO"));
        assertEquals(3, wimax.mode);
        assertFalse(wimax.flag);
        assertTrue(wimax.enabled);

        // WiMAX is on now, so DM switches it off first, then on again.
        assertEquals("Chnage to DM mode Success", Phone.press(activity, "DM"));
        assertEquals(3, wimax.mode);
        assertTrue(wimax.flag);
        // SDIO added true; DM then added false and true.
        assertEquals(Arrays.asList(true, false, true), switched);

        // Off never shows as status 1: the wait still ends.
        off = 0;
        assertEquals("Chnage to SDIO mode Success", Phone.press(activity, "SDIO"));
    }

    @Test
    public void usbGoesThroughTheNativeLibrary() throws Exception {
        Activity activity = Phone.open(Phone.dial("WiMAX_MODE"), wimax);
        assertEquals("Chnage to USB mode Success", Phone.press(activity, "USB"));
        assertEquals(5, ((ShadowWiBroNative) Shadow.extract(((WiBroPath) activity).natives)).mode);
    }

    @Test
    public void okWithNoModePickedAsksForOneAndLeavesWimaxAlone() throws Exception {
        Activity activity = Phone.open(Phone.dial("WiMAX_MODE"), wimax);
        // No button is labelled "none", so OK is pressed with nothing picked.
        assertEquals("Please select the WiMAX mode. ", Phone.press(activity, "none"));
        assertTrue(switched.isEmpty());
        // -1 is the manager's starting mode, so `setWimaxMode` was never called.
        assertEquals(-1, wimax.mode);
    }
}
