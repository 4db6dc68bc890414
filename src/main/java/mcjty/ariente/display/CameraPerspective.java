/*
 * Builds a perspective look-at view and projection that frame a sphere of the given radius around
 * a centre, seen from the direction supplied by a CameraView.
 */
package mcjty.ariente.display;

import net.minecraft.class_243;

import org.joml.Matrix4f;

/// View and projection matrices for a perspective camera placed along the
/// basis direction and looking at the centre.
public record CameraPerspective(Matrix4f view, Matrix4f projection, class_243 eye) {

    private static final double HALF_FIELD_OF_VIEW = Math.toRadians(30);

    public static CameraPerspective of(class_243 center, float radius, CameraView basis,
                                       int width, int height, int zoom) {
        float aspect = (float) width / height;
        double fitAngle = Math.min(HALF_FIELD_OF_VIEW, Math.atan(Math.tan(HALF_FIELD_OF_VIEW) * aspect));
        // The eye backs off until the radius fits inside the narrower of the vertical half-angle
        // and the horizontal one implied by the aspect ratio, plus 5%. Radius 30 on a wide screen
        // gives 30 / sin 30° * 1.05 = 63 blocks.
        double distance = Math.max(4, Math.max(0.5, radius) / Math.sin(fitAngle) * 1.05);
        class_243 eye = center.method_1019(basis.direction().method_1021(distance));
        Matrix4f view = new Matrix4f().lookAt((float) eye.field_1352, (float) eye.field_1351, (float) eye.field_1350,
                (float) center.field_1352, (float) center.field_1351, (float) center.field_1350,
                (float) basis.up().field_1352, (float) basis.up().field_1351, (float) basis.up().field_1350);
        // zoom is a percentage: 100 keeps a 60° field of view, while 200 narrows it to about 32°.
        float fov = (float) (2 * Math.atan(Math.tan(HALF_FIELD_OF_VIEW) * 100
                / Math.max(1, zoom)));
        float near = (float) Math.max(0.05, (distance - radius) * 0.5);
        Matrix4f projection = new Matrix4f().perspective(
                fov, aspect, near, (float) (distance + radius * 2.0F + 16.0));
        return new CameraPerspective(view, projection, eye);
    }
}
