/*
 * A Robolectric test with native graphics draws NextEpisodeButton into a 200 by 100 bitmap and
 * reads single pixels. It checks that the progress bar fills its fraction near the bottom edge,
 * and that nothing is drawn there when showProgress is off.
 */
package com.lanrivik.yorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which the getPixel checks depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "xhdpi")
public class NextEpisodeButtonTest {

    /**
     * The size is set exactly with EXACTLY specs and the background is black, so pixel coordinates
     * are fixed and any pixel the button does not paint reads as pure black.
     */
    private Bitmap draw(boolean showProgress, float progress) {
        NextEpisodeButton button = new NextEpisodeButton(RuntimeEnvironment.getApplication());
        button.setBackgroundColor(Color.BLACK);
        // The fields are set directly, before layout and draw, so the bitmap shows the button in
        // exactly this state.
        button.showProgress = showProgress;
        button.progress = progress;
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void progressFillsItsFractionOfTheBarAboveTheBottomEdge() {
        // xhdpi: density 2, so the bar is inset 32px and spans y 82 to 88.
        Bitmap half = draw(true, 0.5f);
        // At progress 0.5, x 60 lies in the filled first half of the bar and is white. x 150 lies
        // beyond the fill, on the track, which is neither white nor black.
        assertEquals(Color.WHITE, half.getPixel(60, 85));
        int track = half.getPixel(150, 85);
        assertNotEquals(Color.WHITE, track);
        assertNotEquals(Color.BLACK, track);
        // y 95 is below the bar's rows, so only the black background shows there.
        assertEquals(Color.BLACK, half.getPixel(60, 95));
    }

    @Test
    public void noBarWithoutShowProgress() {
        // Even with progress at 1, nothing is painted at the bar's position when showProgress is
        // false.
        Bitmap plain = draw(false, 1f);
        assertEquals(Color.BLACK, plain.getPixel(60, 85));
    }
}
