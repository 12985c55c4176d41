/*
 * Receives scanner state changes among four states, plus a release call.
 */
package scot.nhs.ui.scanner;

public interface ScanStateListener {

    void onStateChanged(ScanState newState);
    void release();

    public enum ScanState {
        INITIAL,

        SCANNING,

        LOADING,

        PAUSED;

        ScanState() {
        }
    }
}
