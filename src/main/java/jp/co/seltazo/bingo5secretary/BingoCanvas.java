package jp.co.seltazo.bingo5secretary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Laid over the 3x3 card; draws each winning line it is given, from the centre of its first cell
 * to the centre of its last.
 */
public class BingoCanvas extends View {

    /**
     * Indexed by line id (Bingo5Util.HORIZON_UPPER .. LEFT_DOWN): start x, start y, end x, end y,
     * in sixths of the view, so 1, 3 and 5 are the centres of the three cells.
     */
    private static final int[][] LINES = {
            {1, 1, 5, 1}, {1, 3, 5, 3}, {1, 5, 5, 5},
            {1, 1, 1, 5}, {3, 1, 3, 5}, {5, 1, 5, 5},
            {1, 1, 5, 5}, {5, 1, 1, 5}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<Integer> lineTypes = new ArrayList<>();

    public BingoCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round caps extend each end by half the stroke width, so a thick line overlaps its end
        // cells evenly instead of stopping square at their centres.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setLineWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineTypes(ArrayList<Integer> lineTypes) {
        // The list is kept, not copied, so a change to it shows at the next draw. A null list
        // makes onDraw throw.
        this.lineTypes = lineTypes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 600 px wide view gives w = 100, so the x values 1, 3 and 5 land at 100,
        // 300 and 500.
        float w = getWidth() / 6f;
        float h = getHeight() / 6f;
        for (int lineType : lineTypes) {
            // A line id outside 0..7 throws ArrayIndexOutOfBoundsException here.
            int[] l = LINES[lineType];
            canvas.drawLine(l[0] * w, l[1] * h, l[2] * w, l[3] * h, paint);
        }
    }
}
