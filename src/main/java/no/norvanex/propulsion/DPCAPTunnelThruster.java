/*
 * Configures the inherited thruster model with coefficients for a tunnel thruster, and reports its
 * identity, version, category and coefficient listing. Construction fills the base class fields,
 * and getInfo and getVersion build on the base class output.
 */
package no.norvanex.propulsion;

/**
 * DPCAP force generator for a tunnel thruster
 *
 */
public final class DPCAPTunnelThruster extends DPCAPGenericThruster {

    public DPCAPTunnelThruster() {
        eta1 = 900.0f;
        eta2 = 1.0f;
        // Here the reverse value equals eta2, unlike the pod and azimuth models, where it is
        // lower.
        eta2rev = 1.0f;
        etaM = 0.93f;
        maxAngle = 90.0f;
        // Both limits end up at 90 degrees. This line must follow the maxAngle assignment, or
        // minAngle would copy whatever maxAngle held before.
        minAngle = maxAngle;
    }

    @Override
    public int getUniqueID() {
        int uniqueID = 4170;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "DPCAP Tunnel Thruster";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "DPCAP force generator simulating a tunnel thruster with broken inlets.\n" +
                "    Model according to DNVGL-ST-0111 July 2016";
        return description;
    }
    
    @Override
    public String getVersion() {
        String version = "1.1.000";
        // With a base version string B, this gives "1.1.000 (B)".
        return version + " (" + super.getVersion() + ")";
    }   
    
    @Override
    public int getTypeShipXDP() {
        return PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER;
    }

    @Override
    public String getInfo() {
        String info = "";
        info += "\n\n* The following coefficients are used in this model: ";
        info += "\n    Eta1           = " + eta1;
        info += "\n    Eta2           = " + eta2;
        info += "\n    Eta2 (reverse) = " + eta2rev;
        info += "\n    EtaM           = " + etaM;
        info += "\n    BetaT          = " + betaT;
        // Floats print in Java's default form, so with these defaults Eta1 shows "900.0" and both
        // Eta2 lines show "1.0".
        return super.getInfo() + info;
    }

    public static void main(String[] args) {
    }

}
