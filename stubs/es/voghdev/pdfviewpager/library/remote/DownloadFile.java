/*
 * Stand-in for PdfViewPager's DownloadFile (es.voghdev.pdfviewpager:library), not served from Maven
 * Central (1.0.6, 1.1.0, 1.1.2 refused). See ../RemotePDFViewPager.java.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);
        void onFailure(Exception e);
        void onProgressUpdate(int progress, int total);
    }
}
