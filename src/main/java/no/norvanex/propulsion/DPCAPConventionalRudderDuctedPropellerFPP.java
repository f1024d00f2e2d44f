/*
 * Defines a ducted fixed-pitch propeller model with a conventional rudder, built on the generic
 * rudder-propeller model. The constructor sets the efficiency factors, a rudder range of plus or
 * minus 30 degrees and the k1 and k2 factors. The getters return the model's identity and ShipX DP
 * type, and getInfo lists the coefficients after the parent's text.
 */
package no.norvanex.propulsion;

public final class DPCAPConventionalRudderDuctedPropellerFPP extends DPCAPGenericRudderPropeller {

  public DPCAPConventionalRudderDuctedPropellerFPP() {
    
    super();

    // Runs after super(), so these override the parent; only eta2rev, 0.7 instead of 0.5, differs
    // from the CP version of this model.
    eta1 = 1200.0f;
    eta2 = 1.0f;
    eta2rev = 0.7f;
    etaM = 0.97f;
    maxAngle = 30.0f;
    minAngle = -30.0f;

    // The same k1 and k2 as the ducted CP model: 1.1 for the conventional rudder and 1.15 for the
    // duct.
    k1 = 1.1f;
    k2 = 1.15f;

  }

  public int getUniqueID() {
    int uniqueID = 4188;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Ducted Propeller and Rudder FP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating a ducted " + 
      "FP propeller with conventional rudder.\n    Model according to DNVGL-ST-0111 July 2016";
    return description;
  }

  public String getVersion() {
    String version = "1.0.200";
    return  version + " (" + super.getVersion() + ")";
  }

  @Override
  public int getTypeShipXDP() {
    return PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
  }

  public String getInfo() {

    String info = 
      "\n\n* The following coefficients are used in this model: " + 
      "\n    Eta1           = " + eta1 + 
      "\n    Eta2           = " + eta2 + 
      "\n    Eta2 (reverse) = " + eta2rev + 
      "\n    EtaM           = " + etaM +
      "\n    k1             = " + k1 + 
      "\n    k2             = " + k2 + 
      "\n    BetaT          = " + betaT;

    return  super.getInfo() + info;
  }

  public static void main (String[] args) {
  }

}
