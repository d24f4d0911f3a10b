/*
 * A GridView that, when its layout height is wrap_content, measures against a huge AT_MOST height
 * so it sizes itself to all its rows; any other height passes through unchanged.
 */
package com.talronor.clm.mobileapp.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CLMGridView extends GridView {

    public CLMGridView(Context context) {
        super(context);
    }

    public CLMGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CLMGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        if(this.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // The shift keeps the size inside the bits a MeasureSpec leaves for size, since its
            // top two bits hold the mode.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
