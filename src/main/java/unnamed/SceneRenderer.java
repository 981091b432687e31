/*
 * Draws a SceneProgram with a model-view-projection matrix that follows device orientation.
 * updateRotation stores the incoming rotation as the view matrix and rebuilds an extra rotation
 * from yaw and pitch. onDrawFrame combines view, model and that rotation under the object's lock,
 * then applies the projection set by onSurfaceChanged. onSurfaceCreated creates the scene's
 * SurfaceTexture and posts it to the host's main handler. Sharing one monitor keeps a frame from
 * mixing matrices from two orientation updates.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SceneRenderer implements GLSurfaceView.Renderer, OrientationListener {
    public final SceneProgram scene;
    public final RendererHost host;
    /**
     * Every matrix is a 4x4 in a 16-float array, the layout android.opengl.Matrix works with.
     */
    public final float[] mvpMatrix;
    public final float[] projectionMatrix;
    public final float[] viewMatrix;
    public final float[] rotationMatrix;
    public final float[] modelMatrix;
    public final float[] modelViewMatrix;
    public final float[] combinedMatrix;
    public float yawAngle;
    public float pitchAngle;

    public SceneRenderer(RendererHost host, SceneProgram scene) {
        this.host = host;
        projectionMatrix = new float[16];
        mvpMatrix = new float[16];
        viewMatrix = new float[16];
        rotationMatrix = new float[16];
        modelMatrix = new float[16];
        combinedMatrix = new float[16];
        modelViewMatrix = new float[16];
        this.scene = scene;
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(rotationMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);
        // Pitch starts at π radians until the first orientation update replaces it.
        pitchAngle = (float) Math.PI;
    }

    @Override
    public final synchronized void updateRotation(float[] rotationMatrix, float pitch) {
        float[] viewMatrix = this.viewMatrix;
        // Copies exactly 16 values, so the caller's array must hold at least that many.
        System.arraycopy(rotationMatrix, 0, viewMatrix, 0, viewMatrix.length);
        pitchAngle = -pitch;


        // The axis (cos p, sin p, 0) lies in the XY plane, and setRotateM takes its angle in
        // degrees.
        Matrix.setRotateM(
                this.rotationMatrix,
                0,
                -yawAngle,
                (float) Math.cos(pitchAngle),
                (float) Math.sin(pitchAngle),
                0f
        );
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        synchronized (this) {
            Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(
                    combinedMatrix,
                    0,
                    rotationMatrix,
                    0,
                    modelViewMatrix,
                    0
            );
        }
        // combinedMatrix was finished under the lock, so only the projection product happens
        // outside it.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, combinedMatrix, 0);
        scene.draw(mvpMatrix);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // A zero height makes the aspect infinite, or NaN when the width is zero too.
        float aspect = width / (float) height;
        float fovY;
        // In landscape the vertical angle is narrowed so the horizontal angle stays 90°. For 16:9,
        // aspect ≈ 1.778, atan(1/1.778) ≈ 29.4°, so fovY ≈ 58.7°. Portrait and square surfaces use
        // 90° vertically.
        if (aspect > 1.0f) {
            fovY = (float) Math.toDegrees(
                    2.0 * Math.atan(
                            Math.tan(Math.toRadians(45.0)) / aspect
                    )
            );
        } else {
            fovY = 90f;
        }
        Matrix.perspectiveM(projectionMatrix, 0, fovY, aspect, 0.1f, 100f);
    }

    @Override
    public final synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        RendererHost host = this.host;
        SurfaceTexture texture = scene.createSurfaceTexture();
        // Renderer callbacks run on the GL thread, so the texture goes to the host through its
        // main handler.
        host.mainHandler.post(new DispatchTask(host, 24, texture));
    }
}
