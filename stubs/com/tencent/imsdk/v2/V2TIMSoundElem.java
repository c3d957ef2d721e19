/*
 * Stands in for the IM cloud SDK (com.tencent.imsdk), which is native and not served: a thin client
 * of the project's replacement server (stubs/hornserver, ImRoutes), with only the members the app calls.
 */
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** A voice message's audio: on the server (uuid) or, for one made here, a local file (path). */
public class V2TIMSoundElem extends V2TIMElem {
    String uuid;
    String path;
    int duration;

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    /** Fetches the audio from the server into the file at path. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        IMClient client = IMClient.get();
        client.async(() -> {
            try {
                HttpURLConnection conn = client.open("files/" + IMClient.enc(uuid));
                if (conn.getResponseCode() != 200) {
                    throw new IMClient.Failure(conn.getResponseCode(), "download failed");
                }
                long total = conn.getContentLengthLong();
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                long done = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        V2ProgressInfo info = new V2ProgressInfo(done, total);
                        client.main(() -> callback.onProgress(info));
                    }
                }
                client.main(callback::onSuccess);
            } catch (IMClient.Failure f) {
                client.main(() -> callback.onError(f.code, f.getMessage()));
            } catch (IOException e) {
                client.main(() -> callback.onError(IMClient.NETWORK_ERROR, String.valueOf(e)));
            }
        });
    }
}
