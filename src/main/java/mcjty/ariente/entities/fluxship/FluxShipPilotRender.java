/*
 * Tilts a living entity's rendered model so it sits in a FluxShipEntity's pilot seat and follows
 * the ship's pitch and bank. beforePilot and afterPilot must wrap the pilot's render. beforePilot
 * saves the pilot's yaw and pitch fields and copies of the top pose matrices in ACTIVE, then moves
 * and rotates the pose and overwrites those fields. afterPilot puts all of it back, and does
 * nothing for pilots that were not riding a ship.
 */
package mcjty.ariente.entities.fluxship;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class FluxShipPilotRender {

    /**
     * Keyed by entity identity. An entry lives only between the paired calls, and a second
     * beforePilot for the same entity replaces the first.
     */
    private static final Map<class_1309, PilotPose> ACTIVE = new IdentityHashMap<>();

    public static void beforePilot(class_1309 pilot, float partialTick, class_4587 pose) {
        if (pilot.method_5854() instanceof FluxShipEntity ship) {
            ACTIVE.put(pilot, new PilotPose(pilot.field_6283, pilot.field_6220, pilot.field_6241,
                    pilot.field_6259, pilot.method_36455(), pilot.field_6004, new Matrix4f(pose.method_23760().method_23761()),
                    new Matrix3f(pose.method_23760().method_23762())));
            float yaw = ship.getFlightYaw(partialTick);
            double seatHeight = ship.getPilotSeatHeight(pilot);
            // Seat point is half a block above the ship plus (0, seatHeight - 0.5, 0) turned with
            // the cabin. For example, a seat height of 1.2 gives a 0.7 offset before rotation, on
            // top of the 0.5 lift.
            class_243 pilotPosition = ship.method_30950(partialTick)
                    .method_1031(0, 0.5, 0)
                    .method_1019(ship.rotateCabinOffset(new class_243(0, seatHeight - 0.5, 0), partialTick));
            class_243 correction = pilotPosition.method_1020(pilot.method_30950(partialTick));
            pose.method_22904(correction.field_1352, correction.field_1351, correction.field_1350);
            pose.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
            pose.method_22907(class_7833.field_40714.rotationDegrees(ship.getFlightPitch(partialTick)));
            pose.method_22907(class_7833.field_40718.rotationDegrees(ship.getBank(partialTick)));
            // The closing +yaw cancels the heading of the leading -yaw, leaving only pitch and
            // bank applied about the ship's axes. The heading then comes from the body and head
            // yaw, which are set to the ship's yaw just below.
            pose.method_22907(class_7833.field_40716.rotationDegrees(yaw));
            pilot.field_6259 = pilot.field_6241 = pilot.field_6220 = pilot.field_6283 = yaw;
            pilot.method_36457(0);
            pilot.field_6004 = 0;
        }
    }

    public static void afterPilot(class_1309 pilot, class_4587 pose) {
        PilotPose original = ACTIVE.remove(pilot);
        if (original != null) {
            pilot.field_6283 = original.body();
            pilot.field_6220 = original.previousBody();
            pilot.field_6241 = original.head();
            pilot.field_6259 = original.previousHead();
            pilot.method_36457(original.pitch());
            pilot.field_6004 = original.previousPitch();
            // The top matrices are overwritten in place rather than popped, because beforePilot
            // changed them without pushing a new entry.
            pose.method_23760().method_23761().set(original.pose());
            pose.method_23760().method_23762().set(original.normal());
        }
    }

    private record PilotPose(float body, float previousBody, float head, float previousHead,
                             float pitch, float previousPitch, Matrix4f pose, Matrix3f normal) {
    }

}
