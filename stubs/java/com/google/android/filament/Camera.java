// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

public class Camera {
    final int entity;
    final double[] eye = new double[3];
    final double[] center = new double[3];
    final double[] up = new double[3];
    double fovDegrees;
    double aspect;
    double near;
    double far;
    Fov direction;
    float aperture;
    float shutterSpeed;
    float sensitivity;

    Camera(int entity) {
        this.entity = entity;
    }

    public void setExposure(float aperture, float shutterSpeed, float sensitivity) {
        this.aperture = aperture;
        this.shutterSpeed = shutterSpeed;
        this.sensitivity = sensitivity;
    }

    public void lookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ,
            double upX, double upY, double upZ) {
        eye[0] = eyeX;
        eye[1] = eyeY;
        eye[2] = eyeZ;
        center[0] = centerX;
        center[1] = centerY;
        center[2] = centerZ;
        up[0] = upX;
        up[1] = upY;
        up[2] = upZ;
    }

    public void setProjection(double fovInDegrees, double aspect, double near, double far, Fov direction) {
        this.fovDegrees = fovInDegrees;
        this.aspect = aspect;
        this.near = near;
        this.far = far;
        this.direction = direction;
    }

    public enum Fov {
        /**
         * Only VERTICAL is declared here, while Filament's Camera.Fov also has HORIZONTAL.
         */
        VERTICAL
    }
}
