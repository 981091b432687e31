package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Dark gradient laid over a backdrop so the text on top stays readable: darkest at the left edge
 * and at the bottom, clear towards the upper right.
 */
public class ScrimView extends View {
    private static final int DARK = 0xF207151E;
    private static final int CLEAR = 0x0007151E;
    private final Paint horizontal = new Paint();
    private final Paint vertical = new Paint();

    public ScrimView(Context context) {
        super(context);
        setFocusable(false);
        setClickable(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        horizontal.setShader(new LinearGradient(0f, 0f, w * 0.7f, 0f, DARK, CLEAR, Shader.TileMode.CLAMP));
        vertical.setShader(new LinearGradient(0f, h, 0f, h * 0.35f, DARK, CLEAR, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), horizontal);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), vertical);
    }
}
