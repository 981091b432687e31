/*
 * Records a path in two parallel lists: commands, which applyTo replays into an android Path, and
 * arcs, which holds each line segment and the turns between them. The pen position and heading
 * live in penX, penY and currentAngle. lineTo appends a line command, records a turn to the
 * segment's heading plus 270 degrees, adds the segment and then moves the pen. reset clears both
 * lists and sets the starting state; the constructor calls it with (0, 270, 0), which gives an
 * endAngle of 270.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ArcPathBuilder {
    public final ArrayList commands = new ArrayList();
    public final ArrayList arcs = new ArrayList();

    public float currentAngle;
    public float penX;
    public float penY;
    public float endAngle;
    public float initialAngle;

    public ArcPathBuilder() {
        reset(0f, 270f, 0f);
    }

    public final void rotateTo(float angle) {
        // Check if we're already at the desired angle
        if (currentAngle == angle) {
            return;
        }

        // Compute the angle difference, making sure it results in a positive number
        float angleDiff = ((angle - currentAngle) + 360f) % 360f;

        // Turns of more than 180 degrees are not recorded
        if (angleDiff > 180) {
            // Returning here also leaves currentAngle unchanged, so a caller that needs the new
            // heading must set it itself, as lineTo does.
            return;
        }

        // Record the turn as an arc at the current pen position
        ArcShape arc = new ArcShape(penX, penY, penX, penY);
        arc.startAngle = currentAngle;
        arc.sweepAngle = angleDiff;

        ArcTransform transform = new ArcTransform(arc);
        arcs.add(transform);

        // Update angle
        currentAngle = angle;
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList list = commands;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((PathTransform) list.get(i)).transformPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        PathLineTransform line = new PathLineTransform();
        line.lineX = x;
        line.lineY = y;

        commands.add(line);

        LineSegmentTransform segment = new LineSegmentTransform(line, penX, penY);
        float segmentAngle = segment.getAngle();

        // The sum can exceed 360; rotateTo's modulo absorbs that when it computes the difference.
        float newAngle = 270f + segmentAngle;
        float targetAngle = 270f + segmentAngle;

        rotateTo(newAngle);
        arcs.add(segment);
        // Set again because rotateTo skips turns over 180 degrees without updating the heading.
        currentAngle = targetAngle;

        penX = x;
        penY = y;
    }

    public final void reset(float x, float angle, float radius) {
        initialAngle = x;
        // The pen starts at (0, x): the first argument goes to penY, not penX.
        penX = 0f;
        penY = initialAngle;
        currentAngle = angle;
        endAngle = (angle + radius) % 360f;
        commands.clear();
        arcs.clear();
    }
}
