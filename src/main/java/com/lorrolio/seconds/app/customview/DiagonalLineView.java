/*
 * Draws one red anti-aliased line from the bottom-left corner to the top-right corner of the view,
 * inset on every side by the padding_small dimension.
 */
package com.lorrolio.seconds.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorrolio.seconds.app.R;

public class DiagonalLineView extends View {

    private Paint paint;

    private Context context = null;

    public DiagonalLineView(Context context) {
        super(context);

        this.context = context;
        // The context field must be set before setPaint, which reads the stroke width from its
        // resources; the other two constructors keep the same order.
        setPaint();
    }

    public DiagonalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        setPaint();
    }

    public DiagonalLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        setPaint();
    }

    private void setPaint()
    {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);

        float strokeWidth = context.getResources().getDimension(R.dimen.margin_very_small);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float dimenPadding = context.getResources().getDimension(R.dimen.padding_small);
        // For example, in a 100 by 50 view with a padding of 4, the line runs from (4, 46) to (96,
        // 4).
        canvas.drawLine(dimenPadding, getHeight() - dimenPadding, getWidth() - dimenPadding, dimenPadding, paint);

    }
}
