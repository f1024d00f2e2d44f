import java.util.ArrayList;
import java.util.List;

import no.norvanex.propulsion.PropulsionLibrary;
import no.norvanex.propulsion.PropulsorInputElement;
import no.norvanex.propulsion.PropulsorOutputElement;

/**
 * Does a host program's part: lists the units, sets the static input of the propeller and rudder
 * unit 4502 and computes its forces for one step of dynamic input.
 * Run after the build: java -cp target/classes examples/HostExample.java
 */
public class HostExample {

    public static void main(String[] args) {
        PropulsionLibrary library = new PropulsionLibrary();
        for (Object id : library.getUniqueIDAllSimulator()) {
            System.out.println(id + "  " + library.getName((Integer) id));
        }

        int unit = 4502;
        // Propeller 4 m, P/D 1.0, rudder 5 m x 3 m, 5 m forward of AP and 3 m to starboard
        float[] geometry = {5, 3, 2, 4, 4, 1.0f, 0.7f, 1, 3, 3, 3, 5, 3, 2.5f, 0, 14, 3, 3, 0.1f, 1, 0.2f, 0.1f, 0, 0, 1};
        float[] ship = {1025, 100, 999, 6, 0.7f}; // rho, Lpp, water depth, draught, Cb
        float[] step = {120, 10, 3, 0, 0, 0, 0};  // rpm, rudder angle, surge, sway, yaw, current surge, current sway
        library.setStaticInputData(unit, toList(geometry));
        library.setStaticInputNotForGUIData(unit, toList(ship));
        library.performCalculation(unit, toList(step));

        System.out.println();
        System.out.println(library.getName(unit) + " at " + step[0] + " rpm, rudder " + step[1] + " deg, " + step[2] + " m/s:");
        System.out.printf("surge %.1f N, sway %.1f N at (%.2f, %.2f, %.2f) m%n", library.getForceSurge(unit),
                library.getForceSway(unit), library.getForceXPos(unit), library.getForceYPos(unit), library.getForceZPos(unit));
        for (Object o : library.getOutputData(unit)) {
            PropulsorOutputElement out = (PropulsorOutputElement) o;
            System.out.println("  " + out.getName() + " = " + out.getValue() + " " + out.getUnit());
        }
    }

    private static List<Float> toList(float[] values) {
        List<Float> list = new ArrayList<>();
        for (float value : values) {
            list.add(value);
        }
        return list;
    }
}
