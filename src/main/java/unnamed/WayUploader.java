/*
 * Loads a way element and its numeric id from a stream, uploads it to the configured server under
 * way/ plus the id, and keeps the server's answer as an UploadResult. upload makes this object the
 * Uploader's listener, so completedUpload can parse the answer and report to the caller's
 * listener. uploadSegment reads that stored result, so it needs a successful upload first.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class WayUploader extends Element implements UploadListener {
    private static final Logger logger = Logger.get(WayUploader.class, 4);
    private UploadListener listener;
    private UploadResult uploaded;

    public int wayId;
    private Uploader uploader = null;

    public WayUploader(DataInputStream in, byte type, Layer layer, 
                       byte[] loadedTiles, int loadedSize, 
                       boolean allowRetry) throws IOException {
        super(in, type, layer, loadedTiles, loadedSize, allowRetry);
        // The id follows the Element data in the stream, so it is read after super.
        wayId = in.readInt();
        uploaded = null;
    }
    
    public void upload(UploadListener l) {
        listener = l;
        String url = Configuration.getBaseUrl() + "way/" + wayId;
        if (uploader == null)
            uploader = new Uploader();
        uploader.start(url, this);
    }
    
    public void uploadSegment(int segment, UploadListener l) {
        listener = l;
        String path = uploaded.getPath(segment);
        String requestUrl = Configuration.getBaseUrl() + "way/" + wayId;
        if (uploader == null)
            uploader = new Uploader();
        // The caller's listener gets this upload's callback directly, so uploaded is not replaced.
        uploader.start(requestUrl, path, true, l, Configuration.getUser(), Configuration.getPassword());
    }
    
    public UploadResult getUploaded() {
        return uploaded;
    }
    
    ///////////////////////////////
    // UploadListener callbacks
    ///////////////////////////////

    public void completedUpload(boolean success, String message) {
        // Both outcomes report the same text built from message 88 and the id, and the incoming
        // message is dropped.
        if (success) {
            String response = uploader.getResult();
            uploaded = new UploadResult(response, wayId);
            if (listener != null)
                listener.completedUpload(true, Messages.getString(88) + wayId);
        }
        else {
            if (listener != null)
                listener.completedUpload(false, Messages.getString(88) + wayId);
        }
    }

    /**
     * Progress callbacks are ignored and not passed on.
     */
    public void startProgress(String message) {
    }
    public void updateProgress(String message) {
    }
    public void updateProgressValue(int percent) {
    }
    public void uploadAborted() {
    }


}
