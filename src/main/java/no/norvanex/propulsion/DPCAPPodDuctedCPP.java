package no.norvanex.propulsion;

/**
 * <b>DPCAPPodDuctedCPP</b> is a <b>propulsion model</b> file used by <b>ShipX DP</b>
 * to <b>simulate thruster forces</b>.<br><br>
 * <b>DPCAPPodDuctedCPP</b> models a CP ducted pod.
 */
final public class DPCAPPodDuctedCPP extends DPCAPGenericThruster {
    
    /**
     * Runs after the base constructor, which only clears runOutput, so these values replace the
     * base field defaults. betaT keeps the base value 0.9.
     */
    public DPCAPPodDuctedCPP() {
        /* Set some configuration values through the following overrides */
        eta1 = 1200.0f;
        eta2 = 1.0f;
        // The astern limit is half the ahead limit.
        eta2rev = 0.5f;
        etaM = 0.98f;
        maxAngle = 180;     /* unit: Deg */
        minAngle = -180;    /* unit: Deg */
    }
    
    /**
     * Return a unique ID number for this element
     * @return unique ID
     */
    public int getUniqueID() {
        int uniqueID = 4178;
        return(uniqueID);
    }
    
    /**
     * return a descriptive name for this element
     * @return name
     */
    public String getName() {
        String name = "DPCAP Pod Ducted CP";
        return(name);
    }
    
    /**
     * return a short description for this element
     * @return description
     */
    public String getDescription() {
        String description = "DPCAP force generator simulating an CP ducted pod.\n" +
                "    Model according to DNVGL-ST-0111 July 2016";
        return(description);
    }
    
    /**
     * return the version number of this element
     * @return version
     */
    public String getVersion() {
        String version = "1.0.000";
        // With the base version this gives "1.0.000 (1.0.100)".
        version += " (" + super.getVersion() + ")";
        return(version);
    }
    
    /**
     * Return the type (ShipX model file format) for this propulsion model
     * @return type (ShipX model file format) for this propulsion model
     */
    public int getTypeShipXDP() {
        return(PropulsionWrapper.FGEN_TYPE_DUCTED_POD);
    }
    
    /**
     * return detailed info for this element
     * @return detailed info
     */
    public String getInfo() {
        String info = "\n\n* The following coefficients are used in this model: " +
                "\n    Eta1           = " + eta1 +
                "\n    Eta2           = " + eta2 +
                "\n    Eta2 (reverse) = " + eta2rev +
                "\n    EtaM           = " + etaM +
                "\n    BetaT          = " + betaT;
        return(super.getInfo()+info);
    }
    
    public static void main(String args[]) {
        
    }
}
