/*
 * Contract for reading and toggling a widget's vibration feedback flag.
 */
package com.norrono.photoeffect.widget;

public interface VibrationWidget {
    boolean getVibrationEnabled();
    void setVibrationEnabled(boolean vibrationEnabled);
}
