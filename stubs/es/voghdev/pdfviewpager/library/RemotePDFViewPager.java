/*
 * Stand-in for PdfViewPager's RemotePDFViewPager (es.voghdev.pdfviewpager:library), not served from
 * Maven Central (1.0.6, 1.1.0, 1.1.2 refused). It really downloads: the URL is fetched on a
 * background thread into the cache directory under the URL's file name, with progress, success
 * and failure reported to the listener on the main looper. Pages are shown by PDFPagerAdapter.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemotePDFViewPager extends ViewPager implements DownloadFile {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listener = null;
    }

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        this.listener = listener;
        download(pdfUrl, new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl)).getAbsolutePath());
    }

    @Override
    public void download(final String url, final String destinationPath) {
        Thread t = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(30000);
                int code = c.getResponseCode();
                if (code / 100 != 2) throw new java.io.IOException("HTTP " + code + " for " + url);
                int total = c.getContentLength();
                int done = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(destinationPath)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final int progress = done;
                        main.post(() -> { if (listener != null) listener.onProgressUpdate(progress, total); });
                    }
                } finally {
                    c.disconnect();
                }
                main.post(() -> { if (listener != null) listener.onSuccess(url, destinationPath); });
            } catch (final Exception e) {
                main.post(() -> { if (listener != null) listener.onFailure(e); });
            }
        }, "pdf-download");
        t.setDaemon(true);
        t.start();
    }
}
