/*
 * Stand-in for PdfViewPager's FileUtil (see ../RemotePDFViewPager.java for why PdfViewPager is a
 * stand-in).
 */
package es.voghdev.pdfviewpager.library.util;

public final class FileUtil {
    private FileUtil() {}

    /** The last path segment of the URL, without query or fragment: ".../docs/terms.pdf?v=2" gives "terms.pdf". */
    public static String extractFileNameFromURL(String url) {
        if (url == null) return "";
        String s = url;
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        return s.substring(s.lastIndexOf('/') + 1);
    }
}
