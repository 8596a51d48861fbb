package unnamed;

/**
 * Receives status messages, modes and data from the receiver.
 */
public interface StatusListener {
    /** Reset notification. */
    void notifyReset();
    
    /**
     * Text notification.
     * @param text String text.
     */
    void notifyText(String text);
    
    /**
     * Label notification.
     * @param l String label.
     */
    void notifyLabel(String l);
    
    /**
     * Status event notification.
     * @param event event information object.
     */
    void notifyEvent(StatusEvent event);
    
    /**
     * Mode notification.
     * @param mode byte mode number.
     * @param value int optional value.
     */
    void setMode(byte mode, int value);
    
    /**
     * Data frames notification.
     * @param frames DataFrame[] data frames.
     */
    void notifyFrames(DataFrame[] frames);
    
    /**
     * Data block notification.
     * @param block int[] data point block.
     * @param blockLength byte block length.
     */
    void notifyData(int[] block, byte blockLength);
}
