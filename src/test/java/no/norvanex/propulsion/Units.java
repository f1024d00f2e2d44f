package no.norvanex.propulsion;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helper: builds input lists the way a host does and reads output lists by name. */
final class Units {

    /** Propeller, rudder and ship values named as in the units' input descriptions. */
    static final Object[] SHIP_AND_RUDDER = {"x_rel_ap", 5, "y_rel_cl", 3, "z_rel_bl", 2, "prop_diam", 4, "max_pitch", 1.0,
            "blade_area", 0.7, "headbox_height", 1, "headbox_chord_root", 3, "headbox_chord_tip", 3, "headbox_area", 3,
            "rud_height", 5, "rud_chord_root", 3, "rud_chord_tip", 2.5, "rud_area_incl_horn", 14, "hor_dist_rud_prop", 3,
            "vert_dist_rud_prop", 3, "gap_init", 0.1, "wake_fraction", 0.2, "thrust_deduction", 0.1, "lpp", 100,
            "loaded_draught_at_amidships", 6, "block_coefficient", 0.7};

    private Units() {
    }

    /** One value a description element, taken from the name-value pairs or else the element's default. */
    static List<Float> inputs(List description, Object... nameValues) {
        Map<String, Float> values = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            values.put((String) nameValues[i], ((Number) nameValues[i + 1]).floatValue());
        }
        List<Float> list = new ArrayList<>();
        for (Object o : description) {
            PropulsorInputElement element = (PropulsorInputElement) o;
            list.add(values.getOrDefault(element.getName(), element.getDefaultValue()));
        }
        return list;
    }

    static Object[] with(Object[] base, Object... more) {
        Object[] all = new Object[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    /** Sets the static inputs of a unit from name-value pairs and computes one step of dynamic input. */
    static Map<String, Float> calculate(PropulsionLibrary library, int id, Object[] statics, Object... dynamics) {
        library.setStaticInputData(id, inputs(library.getStaticInputDescription(id), statics));
        library.setStaticInputNotForGUIData(id, inputs(library.getStaticInputNotForGUIDescription(id), statics));
        library.performCalculation(id, inputs(library.getDynamicInputDescription(id), dynamics));
        return outputs(library.getOutputData(id));
    }

    static Map<String, Float> outputs(List outputData) {
        Map<String, Float> map = new HashMap<>();
        for (Object o : outputData) {
            PropulsorOutputElement element = (PropulsorOutputElement) o;
            map.put(element.getName(), element.getValue());
        }
        return map;
    }

    /** The folder of the test's propeller input files. */
    static String dataFolder() {
        try {
            return new File(Units.class.getResource("/propellerdata").toURI()).getPath();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
