/*
 * Sends an HTTP request on a new thread and tells the listener how it ended, from that thread.
 * start keeps url, body, method, listener and Basic credentials in fields that run then reads. On
 * HTTP 200, run reads the whole answer into result before it calls completedUpload, so getResult
 * already holds it in that callback.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends one HTTP request at a time on its own thread and tells its listener how it ended.
 */
public class Uploader implements Runnable {
    /**
     * The standard Base64 alphabet, indexed by a 6-bit group.
     */
    private static final String BASE64 =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private String url;
    private String data;
    private boolean post;
    private UploadListener listener;
    private String credentials;
    /**
     * A failed request leaves this as it was, so it keeps the last successful body.
     */
    private String result;

    /** Requests url with GET. */
    public void start(String url, UploadListener listener) {
        start(url, null, false, listener, null, null);
    }

    /** Sends data to url, with POST when post is set, as user with password (HTTP Basic). */
    public void start(String url, String data, boolean post, UploadListener listener,
                      String user, String password) {
        this.url = url;
        this.data = data;
        this.post = post;
        this.listener = listener;
        // Without a user no Authorization header is sent; the password follows a colon.
        this.credentials = user == null ? null : base64(user + ":" + password);
        new Thread(this).start();
    }

    /** The body of the last successful answer. */
    public String getResult() {
        return result;
    }

    public void run() {
        HttpConnection c = null;
        try {
            c = (HttpConnection) Connector.open(url);
            c.setRequestMethod(post ? HttpConnection.POST : HttpConnection.GET);
            if (credentials != null)
                c.setRequestProperty("Authorization", "Basic " + credentials);
            if (data != null) {
                OutputStream out = c.openOutputStream();
                out.write(data.getBytes("UTF-8"));
                out.close();
            }
            // Only HTTP 200 counts as success; any other code still reaches the listener with its
            // status text.
            boolean ok = c.getResponseCode() == HttpConnection.HTTP_OK;
            if (ok) {
                InputStream in = c.openInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int b = in.read(); b >= 0; b = in.read())
                    body.write(b);
                in.close();
                result = new String(body.toByteArray(), "UTF-8");
            }
            listener.completedUpload(ok, c.getResponseMessage());
        } catch (IOException e) {
            listener.completedUpload(false, e.toString());
        } finally {
            // The connection is closed on every path, and an error while closing is dropped, so
            // the outcome already reported stands.
            try {
                if (c != null)
                    c.close();
            } catch (IOException e) {
            }
        }
    }

    private static String base64(String s) {
        byte[] b = s.getBytes();
        StringBuffer out = new StringBuffer();
        // Each three bytes form a 24-bit number cut into four 6-bit letters; bytes past the end
        // count as 0.
        for (int i = 0; i < b.length; i += 3) {
            int n = (b[i] & 0xff) << 16;
            if (i + 1 < b.length)
                n |= (b[i + 1] & 0xff) << 8;
            if (i + 2 < b.length)
                n |= b[i + 2] & 0xff;
            // Letter j exists only if byte i+j-1 does, else '=': "ab" gives three letters and one
            // '='.
            for (int j = 0; j < 4; j++)
                out.append(i + j - 1 < b.length ? BASE64.charAt(n >> (18 - 6 * j) & 63) : '=');
        }
        return out.toString();
    }
}
