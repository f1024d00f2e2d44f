/*
 * Sets up the inherited thruster model with fixed coefficient values for a fixed pitch pod, and
 * reports its identity, version, category and coefficients. The constructor writes the base class
 * fields once, the getters return constants, and getInfo and getVersion add this class's text to
 * the base class result.
 */
package no.norvanex.propulsion;

/**
 * DPCAP force generator for a Fixed Pitch Propeller pod
 */
public final class DPCAPPodFPP extends DPCAPGenericThruster {

    public DPCAPPodFPP() {
        eta1 = 800.0f;
        eta2 = 1.0f;
        eta2rev = 0.9f;
        etaM = 0.98f;
        // The angle limits span the full circle from -180 to 180 degrees.
        maxAngle = 180.0f;
        minAngle = -180.0f;
    }
    
    @Override
    public int getUniqueID() {
        int uniqueID = 4173;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "DPCAP Pod FP";
        return name;  
    }

    @Override
    public String getDescription() {
        String description = "DPCAP force generator simulating an FP pod without duct.\n" +
                "    Model according to DNVGL-ST-0111 July 2016";
        return description;
    }
    
    @Override
    public String getVersion() {
        String version = "1.0.000";
        // If the base class version string is B, the result is "1.0.000 (B)".
        return version + " (" + super.getVersion() + ")";
    }  
    
    @Override
    public int getTypeShipXDP() {
        // ERNAzimuth returns the same open pod category, so callers tell the two apart by
        // getUniqueID.
        return PropulsionWrapper.FGEN_TYPE_OPEN_POD;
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
        // The base class text comes first, and the leading blank line separates it from this
        // block. BetaT is not set by this constructor, so its value comes from the base class.
        return super.getInfo() + info;
    }    
    
    public static void main(String[] args) {
    } 
    
}
