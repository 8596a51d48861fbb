/*
 * Receives an upload's progress and outcome; Uploader calls completedUpload from its request
 * thread.
 */
package unnamed;

/**
 * Hears how an upload goes.
 */
public interface UploadListener {
    void completedUpload(boolean success, String message);
    void startProgress(String message);
    void updateProgress(String message);
    void updateProgressValue(int percent);
    void uploadAborted();
}
