/*
 * Stand-in for libwibropath, the device's native library behind WiBroNative: a Robolectric
 * shadow that keeps the path mode it was last asked for and answers 1, success.
 */
package com.samsung.wimax.wibropath;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WiBroNative.class)
public class ShadowWiBroNative {

    public int mode = -1;

    @Implementation
    protected int wibropathchange(int nmode) {
        mode = nmode;
        return 1;
    }
}
