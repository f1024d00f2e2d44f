/*
 * Supplies defaults for a ducted propeller with a flap rudder to the inherited ERN
 * rudder-propeller model, and reports its identity, version, category and coefficients. Its eta
 * values match the ducted conventional rudder variant, while k1 and k1rev are higher. getInfo and
 * getVersion extend the base class output.
 */
package no.norvanex.propulsion;

/**
 * ERN force generator for a ducted propeller and Flap Rudder
 */
public final class ERNFlapRudderDuctedPropeller extends ERNGenericRudderPropeller {

    public ERNFlapRudderDuctedPropeller() {
        eta1 = 1200.0f;
        eta2 = 1.0f;
        eta2rev = 0.7f;
        eta3 = 0.7f;
        bShowEta3AsInput = true;
        etaM = 0.97f;
        maxAngle = 30.0f;
        minAngle = -30.0f;
        // The flap rudder raises k1 from 1.1 to 1.65 and k1rev from 0.8 to 1.3, compared with the
        // conventional rudder.
        k1 = 1.65f;
        k1rev = 1.3f;
        // The ducted variants both use k2 1.15.
        k2 = 1.15f;
    }

    @Override
    public int getUniqueID() {
        int uniqueID = 4086;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "ERN Ducted Propeller and Flap Rudder";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a ducted propeller with flap rudder.\n" +
                "    Model according to DNV Rules for Ships, July 2014, Pt.6 Ch.7 App.B";
        return description;
    }
    
    @Override
    public String getVersion() {
        String version = "1.0.200";
        return version + " (" + super.getVersion() + ")";
    }    
    
    @Override
    public int getTypeShipXDP() {
        // ERNConventionalRudderDuctedPropeller reports the same category, so only the unique ID
        // distinguishes them.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
    }

    @Override
    public String getInfo() {
        String info = "";
        info += "\n\n* The following coefficients are used in this model: ";
        info += "\n    Eta1           = " + eta1;
        info += "\n    Eta2           = " + eta2;
        info += "\n    Eta2 (reverse) = " + eta2rev;
        // Eta3 stays hidden with these defaults, because the flag is true.
        if (!bShowEta3AsInput) {
            info += "\n    Eta3           = " + eta3;
        }
        info += "\n    EtaM           = " + etaM;
        info += "\n    k1             = " + k1;
        info += "\n    k1 (reverse)   = " + k1rev;
        info += "\n    k2             = " + k2;
        info += "\n    BetaT          = " + betaT;
        // With the defaults, the k lines print "1.65", "1.3" and "1.15".
        return super.getInfo() + info;
    }

    public static void main(String[] args) {
    }

}
