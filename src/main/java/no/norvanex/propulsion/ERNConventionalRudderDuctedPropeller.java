/*
 * Supplies defaults for a ducted propeller with a conventional rudder to the inherited ERN
 * rudder-propeller model, which adds k1, k1rev and k2 to the eta coefficients. The constructor
 * writes the base class fields. getInfo lists them after the base class text, and getVersion wraps
 * the base version in parentheses.
 */
package no.norvanex.propulsion;

/**
 * ERN force generator for a ducted propeller and conventional rudder
 */
public final class ERNConventionalRudderDuctedPropeller extends ERNGenericRudderPropeller {

    public ERNConventionalRudderDuctedPropeller() {
        eta1 = 1200.0f;
        eta2 = 1.0f;
        eta2rev = 0.7f;
        eta3 = 0.7f;
        bShowEta3AsInput = true;
        etaM = 0.97f;
        // The rudder limits are ±30 degrees, much narrower than the ±180 of the azimuth models.
        maxAngle = 30.0f;
        minAngle = -30.0f;
        // The conventional rudder variants use k1 1.1 and k1rev 0.8, while the flap rudder
        // variants use 1.65 and 1.3. k2 is 1.15 in the ducted variants and 1.0 in the open ones.
        k1 = 1.1f;
        k1rev = 0.8f;
        k2 = 1.15f;
    }

    @Override
    public int getUniqueID() {
        int uniqueID = 4088;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "ERN Ducted Propeller and Rudder";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a ducted propeller with conventional rudder.\n" +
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
        // ERNFlapRudderDuctedPropeller shares this category, so only the unique IDs (4088 and
        // 4086) separate the two.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
    }

    @Override
    public String getInfo() {
        String info = "";
        info += "\n\n* The following coefficients are used in this model: ";
        info += "\n    Eta1           = " + eta1;
        info += "\n    Eta2           = " + eta2;
        info += "\n    Eta2 (reverse) = " + eta2rev;
        // Eta3 is hidden with these defaults because the flag is true.
        if (!bShowEta3AsInput) {
            info += "\n    Eta3           = " + eta3;
        }
        info += "\n    EtaM           = " + etaM;
        // The k coefficients are listed whatever the flag's value, so all three always appear.
        info += "\n    k1             = " + k1;
        info += "\n    k1 (reverse)   = " + k1rev;
        info += "\n    k2             = " + k2;
        info += "\n    BetaT          = " + betaT;
        return super.getInfo() + info;
    }

    public static void main(String[] args) {
    }

}
