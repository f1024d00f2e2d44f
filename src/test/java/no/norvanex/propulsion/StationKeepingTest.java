/*
 * Tests of the station-keeping calculation, run through one library instance shared by every test.
 * Each call to dp rebuilds a unit's whole input list and then runs the calculation. The list holds
 * the unit's static slots, taken from named values or their defaults. Zero padding brings it to
 * the host's fixed count, and ten trailing environment and command values follow. The list is set,
 * the calculation runs in mode 0 (hold a commanded force) or mode 1 (report force limits), and the
 * outputs are read back by name, in that order.
 */
package no.norvanex.propulsion;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Job 5: the station-keeping (DP) calculation, with the input list in the host's layout. */
class StationKeepingTest {

    private final PropulsionLibrary library = new PropulsionLibrary();

    /**
     * Static slots in description order, padded to the host's fixed count, then rho, sea water
     * and air density, commanded thrust (the utilisation in mode 1), commanded angle, Cb, Lpp,
     * current direction and speed, and the utilisation.
     */
    private Map<String, Float> dp(int id, int mode, float thrustOrUtilisation, float angle, Object... statics) {
        // Units.inputs returns one value per description element, with its default unless the name
        // appears in statics. It is copied into an ArrayList because the padding and addAll below
        // grow the list.
        List<Float> input = new ArrayList<>(Units.inputs(library.getStaticInputDescriptionShipXDP(id), statics));
        // Padding puts the ten trailing values at the same positions whatever the number of static
        // slots this unit describes.
        while (input.size() < library.getMaxNumberOfInputInShipX()) {
            input.add(0f);
        }
        // thrustOrUtilisation fills both the commanded-thrust slot and the last slot. So dp(id, 1,
        // 0.5f, ...) passes a utilisation of 0.5 in both places, and the current speed is zero.
        input.addAll(List.of(1025f, 1025f, 1.226f, thrustOrUtilisation, angle, 0.7f, 100f, 0f, 0f, thrustOrUtilisation));
        library.setStaticInputDataShipXDP(id, input);
        library.performCalculationShipXDP(id, mode);
        return Units.outputs(library.getOutputData(id));
    }

    @Test
    void thrustersRudderUnitsAndMtUnitsHoldTheCommandedForce() {
        // The folder must be set before the calculation of a unit whose inputs name a propeller
        // file (owc_file 1).
        library.setPropellerInputDataFilePath(Units.dataFolder());
        Object[] unit = Units.with(Units.SHIP_AND_RUDDER, "power", 2000, "rud_chord", 3, "rud_area", 14,
                "max_angle", 30, "min_angle", -30, "max_revs", 150, "min_revs", -150, "owc_file", 1);
        // Every id is run in both modes with the same static values, so each unit is checked
        // against the same 2000 power and ±30 degree rudder limits.
        for (int id : new int[] {4080, 4070, 4073, 4087, 4180, 4171, 4175, 4187, 4192, 4512, 4504}) {
            Map<String, Float> force = dp(id, 0, 100000, 10, unit);
            assertEquals(100000f, force.get("force"), 50f, "force of " + id);
            assertEquals(10f, force.get("direction"), 0.1f, "direction of " + id);
            assertTrue(force.get("power") > 0, "power of " + id);
            // In mode 1 the thrust argument of 1 is a full utilisation. The maximum force must
            // then exceed the 100000 just held, and astern must give zero or negative force.
            Map<String, Float> limits = dp(id, 1, 1, 0, unit);
            assertTrue(limits.get("max_force") > 100000f, "max force of " + id);
            assertTrue(limits.get("min_force") <= 0f, "min force of " + id);
        }
        Map<String, Float> mt = dp(4512, 0, 100000, 10, unit);
        assertTrue(mt.get("revs") > 0 && mt.get("revs") < 150);
        // at rest the file's propeller gives KT = 0.45 (1.owc_proplib at J = 0)
        Map<String, Float> file = dp(4504, 0, 100000, 10, unit);
        // Inverts T = KT rho n^2 D^4 for rev/s and multiplies by 60 for revs per minute, with D =
        // 4 from SHIP_AND_RUDDER and thrust scaled by 1000. For example, a thrust of 100 gives
        // sqrt(100000 / (0.45 * 1025 * 256)) = 0.920 rev/s, or 55.2.
        assertEquals(60 * Math.sqrt(file.get("thrust") * 1000 / (0.45 * 1025 * Math.pow(4, 4))), file.get("revs"), 0.1);
    }

    @Test
    void maximumForceGrowsWithPowerAndUtilisation() {
        // Only the power changes between the two calls, so the ratio isolates the power term:
        // 2^(2/3) is about 1.587.
        float small = dp(4180, 1, 1, 0, "prop_diam", 3, "power", 1000).get("max_force");
        float large = dp(4180, 1, 1, 0, "prop_diam", 3, "power", 2000).get("max_force");
        // thrust goes with (D P)^(2/3)
        assertEquals(Math.pow(2, 2.0 / 3), large / small, 1e-3);
        // A utilisation of 0.5 halves the maximum force, to within 1.
        assertEquals(0.5 * large, dp(4180, 1, 0.5f, 0, "prop_diam", 3, "power", 2000).get("max_force"), 1f);
        assertEquals(large, dp(4180, 1, 1.5f, 0, "prop_diam", 3, "power", 2000).get("max_force"), 1f, "utilisation is capped at 1");
    }

    @Test
    void rudderPropellersScaleBothLimitsByTheUtilisation() {
        Object[] unit = {"prop_diam", 4, "power", 1000, "rud_chord", 2};
        for (int id : new int[] {4087, 4187}) {
            // Both limits are read at full utilisation and at 0.8. The negative minimum must
            // shrink by the same factor, for example -50000 to -40000.
            Map<String, Float> full = dp(id, 1, 1, 0, unit);
            Map<String, Float> part = dp(id, 1, 0.8f, 0, unit);
            assertEquals(0.8f * full.get("max_force"), part.get("max_force"), 2f, "max force of " + id);
            assertEquals(0.8f * full.get("min_force"), part.get("min_force"), 2f, "min force of " + id);
        }
    }

    @Test
    void controllablePitchLosesMoreAsternThanFixedPitch() {
        Map<String, Float> fixed = dp(4171, 1, 1, 0, "prop_diam", 3, "power", 2000);
        Map<String, Float> controllable = dp(4175, 1, 1, 0, "prop_diam", 3, "power", 2000);
        // Ahead, both units give exactly the same maximum, so any difference lies only astern.
        assertEquals(fixed.get("max_force"), controllable.get("max_force"));
        // The fixed-pitch minimum is further below zero than the controllable one, and the
        // controllable minimum is still negative.
        assertTrue(fixed.get("min_force") < controllable.get("min_force") && controllable.get("min_force") < 0);
        float ahead = dp(4171, 0, 100000, 0, "prop_diam", 3, "power", 2000).get("power");
        float astern = dp(4171, 0, -100000, 0, "prop_diam", 3, "power", 2000).get("power");
        assertTrue(astern > ahead, "astern needs more power for the same force");
    }

    @Test
    void aRudderUnitCannotTurnTheForceBeyondItsRudderAngle() {
        Object[] unit = {"prop_diam", 4, "power", 2000, "rud_chord", 3, "max_angle", 30, "min_angle", -30};
        // To turn the force to 10 degrees, the rudder deflects further than 10 degrees.
        assertTrue(dp(4087, 0, 100000, 10, unit).get("rudderangle") > 10);
        // With the rudder limited to ±12 degrees, the needed angle is out of reach and the unit
        // gives no force at all.
        Map<String, Float> tooFar = dp(4087, 0, 100000, 10, "prop_diam", 4, "power", 2000, "rud_chord", 3, "max_angle", 12, "min_angle", -12);
        assertEquals(0f, tooFar.get("force"));
        assertEquals(0f, dp(4087, 0, -100000, 10, unit).get("force"), "astern thrust cannot be turned");
    }

    @Test
    void simpleModelDuctedRudderUnitsRunTheirDuctedPropeller() {
        // the native propeller stand-in gives no thrust, so both limits are zero
        for (int id : new int[] {4510, 4511}) {
            // Map equality also checks that mode 1 returns exactly these two outputs.
            assertEquals(Map.of("max_force", 0f, "min_force", 0f), dp(id, 1, 1, 0, "prop_diam", 4, "power", 2000));
        }
    }

    @Test
    void unknownIdGivesNoOutput() {
        // An unknown id runs without an exception and leaves both the output list and the
        // description empty.
        library.performCalculationShipXDP(4999, 0);
        assertTrue(library.getOutputData(4999).isEmpty());
        assertTrue(library.getStaticInputDescriptionShipXDP(4999).isEmpty());
    }
}
