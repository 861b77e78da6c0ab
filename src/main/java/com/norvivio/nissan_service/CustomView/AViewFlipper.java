package com.norvivio.nissan_service.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.norvivio.nissan_service.R;

/**
 * ViewFlipper that draws an indicator dot for each child
 */
public class AViewFlipper extends ViewFlipper {
    /**
     * Reused for every dot; its color is set before each circle, so no color carries over from one
     * draw to the next.
     */
    private Paint paint = new Paint();

    public AViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn first so the dots land on top of the current page.
        super.dispatchDraw(canvas);
        //두 dot 사이 48픽셀 * childcount의 절반을 빼주어 centering
        float width = this.getWidth() / 2 - (48f * this.getChildCount()) / 2;
        //화면 하단에서 35픽셀 위에 dot의 중앙이 오게 설정
        float height = this.getHeight() - 35;
        //dot 한개의 반지름은 16 픽셀
        float diameter = 16;
        width += 30;

        int padding = 32;

        canvas.save();
        for (int i = 0; i < this.getChildCount(); i++) {
            // Only the displayed child's dot gets the active color; all others are white.
            if (i == this.getDisplayedChild()) {
                paint.setColor(getResources().getColor(R.color.default_active_color));
                canvas.drawCircle(width, height, diameter, paint);
            } else {
                paint.setColor(getResources().getColor(R.color.white));
                canvas.drawCircle(width, height, diameter, paint);
            }
            // Each step is 16 + 32 = 48 px, matching the centering term above. A 1080 px wide view
            // with 3 children puts dot centers at 498, 546 and 594.
            width += diameter + padding;
        }
        canvas.restore();
    }
}
