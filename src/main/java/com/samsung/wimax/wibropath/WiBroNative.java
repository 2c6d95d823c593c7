/*
 * Loads the wibropath native library on class load and exposes wibropathchange, whose result
 * WiBroPath compares with 1.
 */
package com.samsung.wimax.wibropath;

import android.util.Log;

/*
 * WiBroPath Native Class
 */

public class WiBroNative {

    static {
        try {
            System.loadLibrary("wibropath");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected native int wibropathchange(int nmode);

    protected void LogMsg(String sMsg) {
        Log.d("WMD MSG", sMsg);
    }
}
