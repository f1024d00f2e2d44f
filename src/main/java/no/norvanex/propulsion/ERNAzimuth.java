/*
 * Supplies default coefficients for an azimuth to the inherited ERN thruster model, and reports
 * its name, description, version, category and coefficients. The constructor also sets a flag that
 * decides whether getInfo lists Eta3. getInfo and getVersion append to what the base class
 * returns.
 */
package no.norvanex.propulsion;

/**
 * ERN force generator for an azimuth.
 */
public final class ERNAzimuth extends ERNGenericThruster {

    public ERNAzimuth() {
        eta1 = 800.0f;
        eta2 = 1.0f;
        eta2rev = 0.9f;
        eta3 = 0.7f;
        // Because this is true, getInfo omits the Eta3 line with these defaults, even though eta3
        // holds 0.7.
        bShowEta3AsInput = true;
        etaM = 0.93f;
        maxAngle = 180.0f;
        minAngle = -180.0f;
    }

    @Override
    public int getUniqueID() {
        int uniqueID = 4071;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "ERN Azimuth";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "ERN force generator simulating an azimuth.\n" +
                "    Model according to DNV Rules for Ships, July 2014, Pt.6 Ch.7 App.B";
        return description;
    }

    @Override
    public String getVersion() {
        String version = "1.0.000";
        return version + " (" + super.getVersion() + ")";
    }     

    @Override
    public int getTypeShipXDP() {
        // DPCAPPodFPP uses the same category constant, and the unique ID (4071 here) separates
        // them.
        return PropulsionWrapper.FGEN_TYPE_OPEN_POD;
    }

    @Override
    public String getInfo() {
        String info = "";
        info += "\n\n* The following coefficients are used in this model: ";
        info += "\n    Eta1           = " + eta1;
        info += "\n    Eta2           = " + eta2;
        info += "\n    Eta2 (reverse) = " + eta2rev;
        // Eta3 appears only when the flag is false. With the constructor's value, the listing goes
        // straight from Eta2 (reverse) to EtaM.
        if (!bShowEta3AsInput) {
            info += "\n    Eta3           = " + eta3;
        }
        info += "\n    EtaM           = " + etaM;
        info += "\n    BetaT          = " + betaT;
        return super.getInfo() + info;
    }

    public static void main(String[] args) {
    }

}
