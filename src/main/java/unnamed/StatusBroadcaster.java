package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Presents message multicast to all listeners.
 */
public class StatusBroadcaster implements StatusListener {
    /** Shared instance obtained for this class. */
    private static final Logger log = Logger.get(StatusBroadcaster.class, 4);
    /** Vector of listeners. */
    private final Vector listeners;
    
    /** Volatile current mode. */
    private volatile byte mode;
    /** Volatile current status string. */
    private volatile String statusText = "";
    /** Volatile current mode value. */
    private volatile int modeValue;
    
    /**
     * Creates multicaster.
     */
    public StatusBroadcaster() { listeners = new Vector(2); }
    
    /**
     * Forwards reset notification to all listeners.
     */
    public void notifyReset() {
        // Listeners are called in the order they were added. Iterating over a live Enumeration
        // means a listener that adds or removes listeners during a callback may cause others to be
        // skipped or visited twice.
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).notifyReset();
        }
    }
    
    /**
     * Forwards text to all listeners.
     * @param text String text.
     */
    public void notifyText(final String text) {
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).notifyText(text);
        }
    }
    
    /**
     * Forwards label to all listeners.
     * @param l String label.
     */
    public void notifyLabel(final String l) {
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).notifyLabel(l);
        }
    }
    
    /**
     * Notifies about event.
     * @param event event information object.
     */
    public void notifyEvent(final StatusEvent event) {
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).notifyEvent(event);
        }
    }
    
    /**
     * Sets current mode, updates status text and forwards mode to listeners.
     * @param mode byte mode number.
     * @param value int optional value.
     */
    public void setMode(final byte mode, final int value) {
        // Mode and value are stored before the status text is rebuilt and before any listener is
        // told, so a listener calling getMode during its callback already sees the new mode.
        this.mode = mode;
        this.modeValue = value;
        // This switch mirrors describeMode except for unknown modes, which leave the previous
        // status text in place here, whereas describeMode falls back to string 999.
        switch (this.mode) {
            case 0:
                statusText = Messages.getString(999);
                break;
            case 1:
                statusText = Messages.getString(1001);
                break;
            case 2:
                // A zero value means no count is appended; for example, mode 2 with value 15 gives
                // string 998 followed by "15S".
                statusText = Messages.getString(998) + (this.modeValue != 0 ?
                    String.valueOf(this.modeValue) + "S" : "");
                break;
            case 3:
                statusText = Messages.getString(1003);
                break;
            case 4:
                // For mode 4 a nonzero value replaces the label entirely, so value 30 gives "30S"
                // and value 0 gives string 1000.
                statusText = this.modeValue != 0 ?
                    (String.valueOf(this.modeValue) + "S") :
                    Messages.getString(1000);
                break;
            case 5:
                statusText = String.valueOf(this.modeValue) + "S";
                break;
            case 6:
                statusText = String.valueOf(this.modeValue) + "S";
                break;
            case 7:
                // Mode 7 adds a leading "D", so value 5 gives "D5S".
                statusText = "D" + String.valueOf(this.modeValue) + "S";
                break;
            case 8:
                statusText = Messages.getString(996);
                break;
            case 9:
                statusText = Messages.getString(997);
                break;
                
        }
        // Listeners receive the raw mode and value, not the computed status text.
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).setMode(mode, value);
        }
    }
    
    /**
     * Retrieves current mode number.
     * @return current mode number.
     */
    public byte getMode() { return mode; }
    
    /**
     * Gets description of mode.
     * @param mode byte mode number.
     * @param value int optional value.
     * @return mode description.
     */
    public static String describeMode(final byte mode, final int value) {
        // Mode 0 and any value outside 1 to 9 fall through to the default, string 999.
        switch (mode) {
            case 1:
                return Messages.getString(1001);
            case 2:
                return Messages.getString(998) + (value != 0 ?
                    String.valueOf(value) + "S" : "");
            case 3:
                return Messages.getString(1003);
            case 4:
                return value != 0 ? (String.valueOf(value) + "S") :
                    Messages.getString(1000);
            case 5:
                return String.valueOf(value) + "S";
            case 6:
                return String.valueOf(value) + "S";
            case 7:
                return "D" + String.valueOf(value) + "S";
            case 8:
                return Messages.getString(996);
            case 9:
                return Messages.getString(997);
            default:
                return Messages.getString(999);
        }
    }
    
    /**
     * Checks if specified mode is timed.
     * @param mode byte mode number.
     * @return boolean <code>true</code> if mode is 4, 5, 6, 7 or 9.
     */
    public static boolean isTimed(final byte mode) {
        // Modes 4, 5, 6 and 7 all build their text from the value; mode 9 is counted as timed even
        // though its text ignores the value.
        return (mode == 4) || (mode == 5) ||
                (mode == 6) || (mode == 7) ||
                (mode == 9);
    }
    
    /**
     * Forwards data frames to all listeners.
     * @param frames DataFrame[] data frames.
     */
    public void notifyFrames(final DataFrame[] frames) {
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).notifyFrames(frames);
        }
    }
    
    /**
     * Forwards data block to all listeners without copying it.
     * @param block int[] data point block.
     * @param blockLength byte block length.
     */
    public void notifyData(final int[] block, final byte blockLength) {
        // The same array is passed to every listener, so a listener that changes it affects the
        // ones after it.
        for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
            ((StatusListener) e.nextElement()).notifyData(block, blockLength);
        }
    }
    
    /**
     * Adds listener to notification list.
     * @param l StatusListener to add.
     */
    public void addListener(final StatusListener l) {
        // No duplicate check is done, so a listener added twice is notified twice per event and
        // needs two removals.
        listeners.addElement(l);
    }
    
    /**
     * Removes listener from notification list.
     * @param l StatusListener to remove.
     * @return boolean <code>true</code> if listener has been removed.
     */
    public boolean removeListener(final StatusListener l) {
        // Only the first matching entry is removed.
        return listeners.removeElement(l);
    }
}
