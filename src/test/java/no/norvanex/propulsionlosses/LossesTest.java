/*
 * Tests of the propulsion-loss calculations, each a call to PropulsionLibrary with a list of input
 * elements. A result is read by its position in the returned list, which the tests take to match
 * the position of the input unit. Helper methods build a baseline unit, and tests then change one
 * setting and call again to compare relative thrust and torque. A value of 1.0 means no loss.
 */
package no.norvanex.propulsionlosses;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import no.norvanex.propulsion.PropulsionLibrary;
import no.norvanex.propulsion.PropulsionWrapper;

/** Job 8: the propulsion losses, as a host asks PropulsionLibrary for them. */
class LossesTest {

    private final PropulsionLibrary library = new PropulsionLibrary();

    /**
     * The baseline unit has thrust 100 and power 1000, with its race pointing aft. A second unit
     * at a more negative x therefore lies in the first unit's race.
     */
    private static LossInteractionThrusterThrusterElementInput thruster(int type, double x, double y, double diameter) {
        LossInteractionThrusterThrusterElementInput unit = new LossInteractionThrusterThrusterElementInput();
        unit.setForceGeneratorType(type);
        unit.setXPosition(x);
        unit.setYPosition(y);
        unit.setDiameter(diameter);
        unit.setThrust(100);
        unit.setPower(1000);
        unit.setPropellerRaceAngle(180); // race aft
        return unit;
    }

    private static double thrust(List output, int index) {
        return ((LossThrusterElementOutput) output.get(index)).getRelativeThrust();
    }

    private static double torque(List output, int index) {
        return ((LossThrusterElementOutput) output.get(index)).getRelativeTorque();
    }

    @Test
    void thrusterInTheRaceOfAnotherLosesMoreTheCloserItIs() {
        // previous starts at 0, and the distance grows at each step. The downstream thrust must
        // therefore rise with every step while staying below 1.0.
        double previous = 0;
        for (double distance : new double[] {6, 20, 40}) {
            List out = library.getLossThrusterThruster(List.of(
                    thruster(PropulsionWrapper.FGEN_TYPE_DUCTED_POD, 0, 0, 3), thruster(PropulsionWrapper.FGEN_TYPE_DUCTED_POD, -distance, 0, 3)));
            assertEquals(1.0, thrust(out, 0), "the upstream unit is free");
            assertTrue(thrust(out, 1) > previous && thrust(out, 1) < 1.0);
            // The torque ratio of the unit in the race stays above its thrust ratio, so torque is
            // lost less than thrust.
            assertTrue(torque(out, 1) > thrust(out, 1));
            previous = thrust(out, 1);
        }
        LossInteractionThrusterThrusterElementInput off = thruster(PropulsionWrapper.FGEN_TYPE_DUCTED_POD, -6, 0, 3);
        // A switched-off unit neither loses thrust itself nor costs the other unit anything.
        off.setUseUnit(false);
        List out = library.getLossThrusterThruster(List.of(thruster(PropulsionWrapper.FGEN_TYPE_DUCTED_POD, 0, 0, 3), off));
        assertEquals(1.0, thrust(out, 1));
        assertEquals(1.0, thrust(out, 0));
    }

    @Test
    void tunnelThrusterNearTwoMainPropellers() {
        LossInteractionThrusterThrusterElementInput tunnel = thruster(PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER, -44, 0, 2);
        LossInteractionThrusterThrusterElementInput port = thruster(PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER, -40, -5, 4);
        LossInteractionThrusterThrusterElementInput starboard = thruster(PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER, -40, 5, 4);
        // The tunnel thruster sits 4 m aft of the two main propellers (diameter 4), one diameter
        // away, and loses more than 10%.
        double near = thrust(library.getLossThrusterThruster(List.of(tunnel, port, starboard)), 0);
        assertTrue(near < 0.9);
        tunnel.setXPosition(-50); // 2.5 diameters away: the loss is phased out
        double phasedOut = thrust(library.getLossThrusterThruster(List.of(tunnel, port, starboard)), 0);
        assertTrue(phasedOut > near && phasedOut < 1.0);
        // At 20 m, five propeller diameters, there is no loss left.
        tunnel.setXPosition(-60);
        assertEquals(1.0, thrust(library.getLossThrusterThruster(List.of(tunnel, port, starboard)), 0));
        tunnel.setXPosition(-44);
        starboard.setUseUnit(false); // exactly two main propellers are needed
        assertEquals(1.0, thrust(library.getLossThrusterThruster(List.of(tunnel, port, starboard)), 0));
    }

    @Test
    void deadThrusterCountsOnlyInTheDpCapabilityModel() {
        LossInteractionThrusterThrusterElementInput inspected = thruster(PropulsionWrapper.FGEN_TYPE_DUCTED_POD, 0, 0, 3);
        // Only the inspected unit uses the DP capability model, and only that model takes account
        // of a unit that is switched off.
        inspected.setDNVGLUseDPCapModel(true);
        LossInteractionThrusterThrusterElementInput dead = thruster(PropulsionWrapper.FGEN_TYPE_DUCTED_POD, -10, 0, 3);
        dead.setUseUnit(false);
        // The dead unit stays off; this flag alone decides whether its race still costs the
        // inspected unit thrust.
        dead.setIsADeadThrusterToBeIncluded(true);
        assertTrue(thrust(library.getLossThrusterThruster(List.of(inspected, dead)), 0) < 0.9);
        dead.setIsADeadThrusterToBeIncluded(false);
        assertEquals(1.0, thrust(library.getLossThrusterThruster(List.of(inspected, dead)), 0));
    }

    @Test
    void thrusterNearTheHull() {
        LossInteractionThrusterHullElementInput unit = new LossInteractionThrusterHullElementInput();
        // The waterline is given as x, y points between -50 and 50 with half breadth 8, matching
        // the length of 100 set next.
        unit.setWaterLineArray(new double[][] {{-50, 0}, {-40, 8}, {40, 8}, {50, 0}});
        unit.setLpp(100);
        unit.setXPos(5);
        unit.setYPos(3);
        unit.setZPos(1);
        unit.setDiameter(2);
        unit.setDistVerticalToHull(1);
        unit.setRadiusBilge(2);
        unit.setDraught(6);
        unit.setForceGeneratorType(PropulsionWrapper.FGEN_TYPE_OPEN_POD);
        unit.setAngle(-30);
        unit.setDNVGLUseDPCapModel(true);
        unit.setDNVGLUseSkeg1(true);
        unit.setDNVGLXPositionSkeg1(12);
        unit.setDNVGLYPositionSkeg1(0);
        List out = library.getLossThrusterHull(List.of(unit));
        assertTrue(thrust(out, 0) < 1.0, "the jet runs along the skeg");
        // The hull interaction lowers only thrust here; the torque ratio stays exactly 1.0.
        assertEquals(1.0, torque(out, 0));
        // Turning the unit to 90 degrees takes the jet off the skeg, and the loss vanishes.
        unit.setAngle(90);
        assertEquals(1.0, thrust(library.getLossThrusterHull(List.of(unit)), 0), "the jet points away from the skeg");
    }

    /**
     * Both immersion fields get the same value, so the old and new immersion agree.
     */
    private static LossVentilationElementInput ventilated(int type, double immersion) {
        LossVentilationElementInput unit = new LossVentilationElementInput();
        unit.setUnitType(type);
        unit.setDiameter(3);
        unit.setRelMotionDoubleAmplitude(4);
        unit.setImmersion(immersion);
        unit.setImmersionNew(immersion);
        unit.setRPM(150);
        unit.setLoadPercent(100);
        return unit;
    }

    @Test
    void ventilationOfOpenDuctedAndTunnelUnits() {
        for (int type : new int[] {PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER,
                PropulsionWrapper.FGEN_VENTILATION_TYPE_DUCTED_PROPELLER, PropulsionWrapper.FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER}) {
            // With diameter 3 and relative motion double amplitude 4, immersions 1, 2 and 8 must
            // give rising thrust ratios. At 8 there is no loss.
            List shallow = library.getLossVentilation(List.of(ventilated(type, 1), ventilated(type, 2), ventilated(type, 8)));
            assertTrue(thrust(shallow, 0) < thrust(shallow, 1) && thrust(shallow, 1) < 1.0, "type " + type);
            assertTrue(torque(shallow, 1) > thrust(shallow, 1));
            assertEquals(1.0, thrust(shallow, 2), "deep enough at type " + type);
        }
        LossVentilationElementInput off = ventilated(PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER, 1);
        off.setUseUnit(false);
        assertEquals(1.0, thrust(library.getLossVentilation(List.of(off)), 0));

        // Immersion 4 with the wave settings of the DP capability model. Only the wave height
        // changes between the two calls, from 4 to 1.
        LossVentilationElementInput dpCap = ventilated(PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER, 4);
        dpCap.setDNVGLUseDPCapModel(true);
        dpCap.setDNVGL_Hs(4);
        dpCap.setDNVGL_Tp(9);
        dpCap.setDNVGL_EnvDir(180);
        dpCap.setDNVGL_XPos(-40);
        dpCap.setDNVGL_Lpp(100);
        double inWaves = thrust(library.getLossVentilation(List.of(dpCap)), 0);
        dpCap.setDNVGL_Hs(1);
        assertTrue(inWaves < thrust(library.getLossVentilation(List.of(dpCap)), 0), "higher waves, more ventilation");
    }

    @Test
    void manualLossInRestrictedSectors() {
        LossManualElementInput unit = new LossManualElementInput();
        // Sector 0 spans 30 to 60 degrees with a 40% loss, and sector 1 spans 40 to 50 with 25%. A
        // race angle of 45 lies in both.
        unit.setNumberOfSectors(2);
        unit.setRestrictedSectorStart(0, 30);
        unit.setRestrictedSectorStop(0, 60);
        unit.setRestrictedSectorThrustLoss(0, 40);
        unit.setRestrictedSectorStart(1, 40);
        unit.setRestrictedSectorStop(1, 50);
        unit.setRestrictedSectorThrustLoss(1, 25);
        unit.setRestrictedSectorDependency(0, "");
        unit.setRestrictedSectorDependency(1, "");
        unit.setCalculateLossOnThisUnit(true);
        LossManualElementInput other = new LossManualElementInput();
        unit.setPropellerRaceAngle(45);
        // Only the larger loss is taken, so thrust is 1 - 0.40 = 0.6 rather than a combined loss.
        assertEquals(0.6, thrust(library.getLossManual(List.of(unit, other)), 0), 1e-9, "the worst sector counts");
        // 405 degrees wraps to 45 and gives the same 0.6.
        unit.setPropellerRaceAngle(45 + 360);
        assertEquals(0.6, thrust(library.getLossManual(List.of(unit, other)), 0), 1e-9);
        unit.setPropellerRaceAngle(90);
        assertEquals(1.0, thrust(library.getLossManual(List.of(unit, other)), 0));
        // a sector across astern: 170 to 190 degrees
        unit.setRestrictedSectorStart(1, 170);
        unit.setRestrictedSectorStop(1, 190);
        // 180 lies only inside the new 170 to 190 sector 1, so its 25% loss gives 0.75.
        unit.setPropellerRaceAngle(180);
        assertEquals(0.75, thrust(library.getLossManual(List.of(unit, other)), 0), 1e-9);
        // Restores sector 1 to 40 to 50 for the dependency check that follows.
        unit.setRestrictedSectorStart(1, 40);
        unit.setRestrictedSectorStop(1, 50);

        unit.setPropellerRaceAngle(45);
        unit.setRestrictedSectorDependency(0, "2");
        other.setUseUnit(false);
        // With sector 0 tied to "2" and the second unit off, sector 0 no longer counts. Only
        // sector 1's 25% applies at 45 degrees.
        assertEquals(0.75, thrust(library.getLossManual(List.of(unit, other)), 0), 1e-9, "sector 1 depends on the unit that is off");
    }

    @Test
    void hullForceOfAReversingMainPropeller() {
        HullForceReversingMainPropellerElementInput propeller = new HullForceReversingMainPropellerElementInput();
        propeller.setXpos(-2);
        propeller.setLpp(100);
        propeller.setPropellerThrust(-200);
        propeller.setSurgeVelocity(-2);
        propeller.setRPM(-300);
        propeller.setDiameter(4);
        // With RPM -300 (5 rev/s), diameter 4 and surge speed -2, J is 2 / (5 * 4) = 0.1. Each
        // sway force is the thrust times a quadratic in J.
        propeller.setPropellerCategory(PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION);
        // J = 2 / (5 * 4) = 0.1
        HullForceReversingMainPropellerElementOutput out = (HullForceReversingMainPropellerElementOutput)
                library.getHullForceReversingMainPropeller(List.of(propeller)).get(0);
        assertEquals(-200 * (1.334 * 0.01 - 0.036 * 0.1 + 0.155), out.getSwayForceAft(), 1e-9);
        assertEquals(-200 * (-0.162 * 0.01 - 0.281 * 0.1 - 0.034), out.getSwayForceFore(), 1e-9);
        // The aft lever is -50, half of the length of 100, and the fore lever is the length times
        // its quadratic in J.
        assertEquals(-50, out.getSwayForceLeverAft(), 1e-9);
        assertEquals(100 * (1.486 * 0.01 + 0.121 * 0.1 + 0.084), out.getSwayForceLeverFore(), 1e-9);

        // Reversing the rotation turns the aft sway force positive. Before, it was -200 * 0.16474,
        // about -32.9.
        propeller.setRotation(PropulsionLibrary.PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE);
        out = (HullForceReversingMainPropellerElementOutput) library.getHullForceReversingMainPropeller(List.of(propeller)).get(0);
        assertTrue(out.getSwayForceAft() > 0);
        // With positive RPM the propeller runs ahead and gives no sway force.
        propeller.setRPM(300);
        out = (HullForceReversingMainPropellerElementOutput) library.getHullForceReversingMainPropeller(List.of(propeller)).get(0);
        assertEquals(0.0, out.getSwayForceAft(), "running ahead");
    }

    @Test
    void ventilationUnitTypeFromTheShipXType() {
        assertEquals(PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER, library.getVentilationLossUnitType(PropulsionWrapper.FGEN_TYPE_OPEN_POD, 0, 0));
        assertEquals(PropulsionWrapper.FGEN_VENTILATION_TYPE_DUCTED_PROPELLER, library.getVentilationLossUnitType(PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER, 0, 0));
        assertEquals(PropulsionWrapper.FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER, library.getVentilationLossUnitType(PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER, 0, 0));
        // a general unit fixed at +90 or -90 degrees is a tunnel thruster, any other an open propeller
        assertEquals(PropulsionWrapper.FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER, library.getVentilationLossUnitType(PropulsionWrapper.FGEN_TYPE_GENERAL, -90.05f, -89.95f));
        assertEquals(PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER, library.getVentilationLossUnitType(PropulsionWrapper.FGEN_TYPE_GENERAL, 90, -90));
        // A waterjet has no ventilation type and returns FGEN_TYPE_UNDECLARED.
        assertEquals(PropulsionWrapper.FGEN_TYPE_UNDECLARED, library.getVentilationLossUnitType(PropulsionWrapper.FGEN_TYPE_WATERJET, 0, 0));
    }
}
