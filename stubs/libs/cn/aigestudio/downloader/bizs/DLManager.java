// Stand-in for AigeStudio MultiThreadDownloader's DLManager: downloads a URL into a folder over HttpURLConnection, one thread per task.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.text.TextUtils;

import cn.aigestudio.downloader.interfaces.IDListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DLManager {

    /** onError status when the target folder or file can't be made. */
    public static final int ERROR_CREATE_FILE = 1;
    /** onError status when the URL is malformed. */
    public static final int ERROR_INVALID_URL = 2;
    /** onError status when the connection or transfer fails; HTTP errors report the HTTP code. */
    public static final int ERROR_OPEN_CONNECT = 138;

    private static DLManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DLManager() {
    }

    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLManager();
        }
        return instance;
    }

    /** Downloads url into the folder dirPath, naming the file after the URL's last path segment. */
    public void dlStart(final String url, final String dirPath, final IDListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url, dirPath, listener);
            }
        });
    }

    private void download(String url, String dirPath, IDListener listener) {
        listener.onPrepare();
        HttpURLConnection connection = null;
        int done = 0;
        try {
            URL target;
            try {
                target = new URL(url);
            } catch (IOException e) {
                listener.onError(ERROR_INVALID_URL, e.getMessage());
                return;
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                listener.onError(code, connection.getResponseMessage());
                return;
            }
            String realUrl = connection.getURL().toString();
            String fileName = fileName(connection);
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                listener.onError(ERROR_CREATE_FILE, "cannot create " + dirPath);
                return;
            }
            File file = new File(dir, fileName);
            listener.onStart(fileName, realUrl, connection.getContentLength());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    listener.onProgress(done);
                }
            } finally {
                out.close();
                in.close();
            }
            listener.onFinish(file);
        } catch (IOException e) {
            if (done > 0) {
                listener.onStop(done);
            }
            listener.onError(ERROR_OPEN_CONNECT, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String fileName(HttpURLConnection connection) {
        String disposition = connection.getHeaderField("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + 9).replace("\"", "").trim();
                if (!TextUtils.isEmpty(name)) {
                    return new File(name).getName();
                }
            }
        }
        String path = connection.getURL().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
    }
}
