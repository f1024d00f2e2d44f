/*
 * Supplies defaults for an open propeller with a flap rudder to the inherited ERN rudder-propeller
 * model, and reports its identity, version, category and coefficients. It pairs the open propeller
 * eta values (800, 0.9) with the flap rudder k1 and k1rev. The constructor writes the base fields,
 * and the getters read them.
 */
package no.norvanex.propulsion;

/**
 * ERN force generator for a propeller and Flap Rudder
 */
public final class ERNFlapRudderOpenPropeller extends ERNGenericRudderPropeller {

    public ERNFlapRudderOpenPropeller() {
        eta1 = 800.0f;
        eta2 = 1.0f;
        eta2rev = 0.9f;
        eta3 = 0.7f;
        bShowEta3AsInput = true;
        etaM = 0.97f;
        maxAngle = 30.0f;
        minAngle = -30.0f;
        // The flap rudder k1 and k1rev values (1.65 and 1.3) are the same as in the ducted flap
        // variant.
        k1 = 1.65f;
        k1rev = 1.3f;
        // k2 is 1.0 for the open propeller, against 1.15 in the ducted variants.
        k2 = 1.0f;
    }

    @Override
    public int getUniqueID() {
        int uniqueID = 4085;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "ERN Propeller and Flap Rudder";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a propeller with flap rudder.\n" +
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
        // The open rudder-propeller category is shared with ERNConventionalRudderOpenPropeller,
        // and IDs 4085 and 4087 separate them.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
    }

    @Override
    public String getInfo() {
        String info = "";
        info += "\n\n* The following coefficients are used in this model: ";
        info += "\n    Eta1           = " + eta1;
        info += "\n    Eta2           = " + eta2;
        info += "\n    Eta2 (reverse) = " + eta2rev;
        // With the constructor's true flag, this Eta3 line is left out.
        if (!bShowEta3AsInput) {
            info += "\n    Eta3           = " + eta3;
        }
        info += "\n    EtaM           = " + etaM;
        info += "\n    k1             = " + k1;
        info += "\n    k1 (reverse)   = " + k1rev;
        info += "\n    k2             = " + k2;
        info += "\n    BetaT          = " + betaT;
        // With the defaults, the block lists Eta1 "800.0", Eta2 (reverse) "0.9" and EtaM "0.97",
        // then the k lines and BetaT.
        return super.getInfo() + info;
    }

    public static void main(String[] args) {
    }

}
