/*
 * Drives the app the way a phone would, inside Robolectric. `dial` broadcasts a secret-code intent
 * to each matching receiver and captures the activity it starts. `open` builds that activity and
 * attaches a given `WimaxManager` as its "WiMax" service. `press` picks a radio button, clicks OK
 * and returns the toast. Calls go in that order: `dial`, then `open` on a non-null result, then
 * `press` any number of times on the same activity. `run` takes the code and modes from system
 * properties and prints the toast, WiMAX and native path state after each press.
 */
package com.samsung.wimax.wibropath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wimax.WimaxManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

/*
 * The host's part, as a phone does it: dials a secret code, opens the screen a receiver starts
 * and presses its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    /** Hands the secret-code broadcast to each receiver that matches it; returns the activity intent started, or null. */
    static Intent dial(String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(SecWiMAXPathReceiver.SECRET_CODE_ACTION, Uri.parse("android_secret_code://" + code));
        // `queryBroadcastReceivers` only resolves, it delivers nothing, so each receiver is built
        // through its no-argument constructor and called directly with the application as context.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0))
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        // This takes the intent off the queue of started activities; null when no receiver started
        // one, as for "1234".
        return shadowOf(app).getNextStartedActivity();
    }

    /** Launches the activity from the intent, with wimax registered as the "WiMax" service. */
    static Activity open(Intent started, WimaxManager wimax) throws Exception {
        // `setup()` runs create, start and resume, so the service below is registered afterwards
        // and lookups made during those steps don't see it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("WiMax", wimax);
        return activity;
    }

    /** Picks the radio button labelled mode (none for "none") and presses OK; returns the latest toast. */
    static String press(Activity activity, String mode) {
        // Every button whose label equals mode exactly is clicked; a mode matching no label leaves
        // the group as it was, so a button checked by an earlier press stays checked.
        RadioGroup group = activity.findViewById(R.id.RadioGroup01);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(mode))
                button.performClick();
        }
        activity.findViewById(R.id.BT_OK).performClick();
        // If OK shows no toast, this still returns the text of an earlier one, or null if none was
        // ever shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void run() throws Exception {
        // The code comes from `-Dcode`, for example `-Dcode=1234`.
        String code = System.getProperty("code", SecWiMAXPathReceiver.HIDDEN_NAME);
        Intent started = dial(code);
        if (started == null) {
            System.out.println("Dialed " + code + ": no screen opened");
            return;
        }
        WimaxManager wimax = new WimaxManager();
        Activity activity = open(started, wimax);
        ShadowWiBroNative path = Shadow.extract(((WiBroPath) activity).natives);
        // A value such as "SDIO,DM" presses twice on the same activity and manager, so each
        // printed line shows state built up over the earlier presses.
        for (String mode : System.getProperty("mode", "none").split(","))
            System.out.println(mode + ": toast \"" + press(activity, mode) + "\"; WiMAX " + (wimax.enabled ? "on" : "off")
                    + ", mode " + wimax.mode + ", flag " + wimax.flag + "; native path mode " + path.mode);
    }
}
