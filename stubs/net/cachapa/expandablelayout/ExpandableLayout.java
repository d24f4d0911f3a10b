/*
 * Stand-in for ExpandableLayout (net.cachapa.expandablelayout:expandablelayout), not served from
 * Maven Central (2.9.0, 2.9.1, 2.9.2 refused). It really expands and collapses: collapsed it is
 * GONE, expanded VISIBLE (changes are immediate; there is no height animation). It starts
 * collapsed unless the layout sets app:el_expanded="true" (read by name, so the attribute only
 * needs declaring in res if a layout uses it).
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public interface OnExpansionUpdateListener { void onExpansionUpdate(float expansionFraction, int state); }

    public static final int COLLAPSED = 0;
    public static final int EXPANDED = 3;

    private boolean expanded;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) { this(context, null); }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("el_expanded".equals(attrs.getAttributeName(i))) expanded = attrs.getAttributeBooleanValue(i, false);
            }
        }
        super.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() { return expanded; }

    public void toggle() { toggle(true); }
    public void toggle(boolean animate) { setExpanded(!expanded, animate); }
    public void expand() { setExpanded(true, true); }
    public void expand(boolean animate) { setExpanded(true, animate); }
    public void collapse() { setExpanded(false, true); }
    public void collapse(boolean animate) { setExpanded(false, animate); }
    public void setExpanded(boolean expand) { setExpanded(expand, true); }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == expanded) return;
        expanded = expand;
        super.setVisibility(expand ? View.VISIBLE : View.GONE);
        // Only the end states are reported here, fraction 0 or 1; the library also reports
        // intermediate fractions with its EXPANDING and COLLAPSING states.
        if (listener != null) listener.onExpansionUpdate(expand ? 1f : 0f, expand ? EXPANDED : COLLAPSED);
    }

    public float getExpansion() { return expanded ? 1f : 0f; }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) { this.listener = listener; }
}
