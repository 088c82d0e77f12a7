// Stands in for a library callback run when a switch flips.
package app.launch;

public interface BiteSoundSwitchListener {
    void onSwitch();
}
