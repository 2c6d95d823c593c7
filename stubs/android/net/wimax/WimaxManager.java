/*
 * Stand-in for the platform's WiMAX service, which a phone registers as "WiMax".
 * It keeps the state it is set to, starting off, and the last mode and flag given.
 */
package android.net.wimax;

public class WimaxManager {

    public boolean enabled;
    public int mode = -1;
    public boolean flag;

    public boolean isWimaxEnabled() {
        return enabled;
    }

    public void setWimaxEnabled(boolean on) {
        enabled = on;
    }

    /** 1 while WiMAX is off, 3 while it is on. */
    public int getWimaxStatus() {
        return enabled ? 3 : 1;
    }

    public void setWimaxMode(int mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }
}
