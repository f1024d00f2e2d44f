package no.norvanex.propulsion;

public final class DPCAPFlapRudderOpenPropellerFPP extends DPCAPGenericRudderPropeller {
    
    /**
     * Runs after the superclass constructor, so these assignments replace any values it gave the
     * same fields. Changing one changes the coefficient listing in getInfo.
     */
    public DPCAPFlapRudderOpenPropellerFPP() {
        /* Set some configuration values through the following overrides */
        eta1 = 800.0f;
        eta2 = 1.0f;
        eta2rev = 0.9f;
        etaM = 0.97f;
        maxAngle = 30;
        minAngle = -30;
        k1 = 1.65f;
        k2 = 1.0f;
    }
    
    /**
     * Return a unique ID number for this element
     * @return unique ID
     */
    public int getUniqueID() {
        int uniqueID = 4185;
        return(uniqueID);
    }
    
    /**
     * return a descriptive name for this element
     * @return name
     */
    public String getName() {
        String name = "DPCAP Propeller and Flap Rudder FP";
        return(name);
    }
    
    /**
     * return a short description for this element
     * @return description
     */
    public String getDescription() {
        String description = "DPCAP force generator simulating a FP propeller with flap rudder.\n" +
                "    Model according to DNVGL-ST-0111 July 2016";
        return(description);
    }
    
    /**
     * return the version number of this element
     * @return version
     */
    public String getVersion() {
        String version = "1.0.200";
        // The superclass version is appended in parentheses, so the result reads as this model's
        // version followed by its parent's version.
        version += " (" + super.getVersion() + ")";
        return(version);
    }
    
    /**
     * Return the type (ShipX model file format) for this propulsion model
     * @return type (ShipX model file format) for this propulsion model
     */
    public int getTypeShipXDP() {
        return(PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER);
    }
    
    /**
     * return detailed info for this element
     * @return detailed info
     */
    public String getInfo() {
        // Printed after the superclass info. The values are those current at call time, so a later
        // change to any field shows here too.
        String info = "\n\n* The following coefficients are used in this model: " +
                "\n    Eta1           = " + eta1 +
                "\n    Eta2           = " + eta2 +
                "\n    Eta2 (reverse) = " + eta2rev +
                "\n    EtaM           = " + etaM +
                "\n    k1             = " + k1 +
                "\n    k2             = " + k2 +
                "\n    BetaT          = " + betaT;
        return(super.getInfo()+info);
    }
    
    public static void main(String args[]) {
        
    }
}
