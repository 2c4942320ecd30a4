// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/**
 * A perspective camera as plain math: it keeps its eye, target and up vectors (lookAt), its
 * vertical field of view and aspect, and a projection shift in NDC units, and projects world
 * points to normalized device coordinates.
 */
public class Camera {
    public enum Fov { VERTICAL, HORIZONTAL }

    private final double[] eye = {0, 0, 1};
    private final double[] center = {0, 0, 0};
    private final double[] up = {0, 1, 0};
    private double fovDegrees = 45.0;
    private double aspect = 1.0;
    private double near = 0.05;
    private double far = 1000.0;
    private double shiftX;
    private double shiftY;

    Camera() {
    }

    public void lookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY, double centerZ,
                       double upX, double upY, double upZ) {
        eye[0] = eyeX; eye[1] = eyeY; eye[2] = eyeZ;
        center[0] = centerX; center[1] = centerY; center[2] = centerZ;
        up[0] = upX; up[1] = upY; up[2] = upZ;
    }

    public void setProjection(double fovInDegrees, double aspect, double near, double far, Fov direction) {
        this.fovDegrees = fovInDegrees;
        this.aspect = aspect;
        this.near = near;
        this.far = far;
    }

    public void setShift(double x, double y) {
        shiftX = x;
        shiftY = y;
    }

    public double[] getShift() {
        return new double[]{shiftX, shiftY};
    }

    public double getNear() { return near; }
    public double getCullingFar() { return far; }

    /**
     * The point in normalized device coordinates (x and y in -1..1 when visible, y up) and its
     * distance in front of the camera as the third value (negative behind it).
     */
    public double[] projectToNdc(double x, double y, double z) {
        double[] f = normalize(new double[]{center[0] - eye[0], center[1] - eye[1], center[2] - eye[2]});
        double[] r = normalize(cross(f, up));
        double[] u = cross(r, f);
        double[] d = {x - eye[0], y - eye[1], z - eye[2]};
        double depth = dot(d, f);
        double t = Math.tan(Math.toRadians(fovDegrees) / 2.0);
        double ndcX = dot(d, r) / (depth * t * aspect) + 2.0 * shiftX;
        double ndcY = dot(d, u) / (depth * t) + 2.0 * shiftY;
        return new double[]{ndcX, ndcY, depth};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double[] normalize(double[] v) {
        double l = Math.sqrt(dot(v, v));
        return l == 0 ? v : new double[]{v[0] / l, v[1] / l, v[2] / l};
    }
}
