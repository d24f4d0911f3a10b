/*
 * Stand-in for PdfViewPager's PDFPagerAdapter (see ../RemotePDFViewPager.java for why PdfViewPager
 * is a stand-in). The real adapter draws pages with android.graphics.pdf.PdfRenderer, which does
 * not render under Robolectric; this one counts the pages of the file (its "/Type /Page"
 * objects) and shows one empty ImageView per page. A relative path is taken in the cache directory.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Context context;
    private final File file;
    private int pages;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File f = new File(pdfPath);
        this.file = f.isAbsolute() ? f : new File(context.getCacheDir(), pdfPath);
        try {
            Matcher m = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            while (m.find()) pages++;
        } catch (Exception e) {
            pages = 0;
        }
    }

    public File getFile() { return file; }

    @Override public int getCount() { return pages; }

    @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Each page stays blank here: no bitmap is drawn, unlike the library's adapter, which
        // renders every page with PdfRenderer.
        ImageView page = new ImageView(context);
        container.addView(page);
        return page;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

    public void close() { pages = 0; notifyDataSetChanged(); }
}
