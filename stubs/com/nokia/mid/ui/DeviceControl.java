// Stands in for the phone's Nokia UI API (com.nokia.mid.ui) on a host without it:
// the backlight is a device that the host does not have, so this has no effect.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
