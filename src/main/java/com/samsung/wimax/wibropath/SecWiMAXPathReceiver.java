/*
 * Starts the WiBroPath activity when a secret-code broadcast arrives whose data host is
 * WiMAX_MODE. onReceive checks the intent's action first and then its data host, and launches the
 * activity only when both match; a matching action with any other host is only logged.
 */
package com.samsung.wimax.wibropath;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/*
 * Opens the WiMAX mode screen when the matching secret code is dialed.
 */

public class SecWiMAXPathReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = "Hidden_WiMAX";
    public static final String SECRET_CODE_ACTION = "android.provider.Telephony.SECRET_CODE";
    public static final String HIDDEN_NAME = "WiMAX_MODE";

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(Intent.ACTION_MAIN);
        mContext = context;

        Log.d(LOG_TAG, "Before Start Activity   " + intent.getAction() + intent.getData().getHost());

        if (intent.getAction().equals(SECRET_CODE_ACTION)) {
            if (intent.getData().getHost().equals(HIDDEN_NAME)) {
                i.setClass(context, WiBroPath.class);
                // A receiver's context is not an activity, so the new-task flag is needed to start
                // an activity from it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else
                Log.d(LOG_TAG, "error action");
        }
    }
}
