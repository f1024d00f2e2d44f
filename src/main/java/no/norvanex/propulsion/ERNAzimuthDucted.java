/*
 * Supplies default coefficients for a ducted azimuth to the inherited ERN thruster model, and
 * reports its identity, version, category and coefficients. It differs from the open azimuth only
 * in eta1, eta2rev, ID, name, description and category, and the same flag controls whether Eta3 is
 * listed.
 */
package no.norvanex.propulsion;

/**
 * ERN force generator for a ducted azimuth.
 */
public final class ERNAzimuthDucted extends ERNGenericThruster {

    public ERNAzimuthDucted() {
        // Compared with the open azimuth, eta1 rises from 800 to 1200 and eta2rev falls from 0.9
        // to 0.7.
        eta1 = 1200.0f;
        eta2 = 1.0f;
        eta2rev = 0.7f;
        eta3 = 0.7f;
        bShowEta3AsInput = true;
        etaM = 0.93f;
        maxAngle = 180.0f;
        minAngle = -180.0f;
    }

    @Override
    public int getUniqueID() {
        int uniqueID = 4072;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "ERN Azimuth Ducted";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a ducted azimuth.\n" +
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
        // Reports the ducted pod category rather than the open pod category used by ERNAzimuth.
        return PropulsionWrapper.FGEN_TYPE_DUCTED_POD;
    }

    @Override
    public String getInfo() {
        String info = "";
        info += "\n\n* The following coefficients are used in this model: ";
        info += "\n    Eta1           = " + eta1;
        info += "\n    Eta2           = " + eta2;
        info += "\n    Eta2 (reverse) = " + eta2rev;
        // This line is skipped with the defaults, because the constructor sets the flag to true.
        if (!bShowEta3AsInput) {
            info += "\n    Eta3           = " + eta3;
        }
        info += "\n    EtaM           = " + etaM;
        info += "\n    BetaT          = " + betaT;
        // With the defaults, the block lists Eta1 "1200.0", Eta2 "1.0", Eta2 (reverse) "0.7", EtaM
        // "0.93", then BetaT from the base class.
        return super.getInfo() + info;
    }

    public static void main(String[] args) {
    }

}
