/*
 * Defines a ducted fixed-pitch propeller model with a flap rudder, built on the generic
 * rudder-propeller model. The constructor replaces the inherited coefficients and limits the
 * rudder to plus or minus 30 degrees. The getters return this model's ID, name, version and ducted
 * ShipX DP type. getInfo adds the coefficient values to the parent's text, including betaT, which
 * is not set here.
 */
package no.norvanex.propulsion;

public final class DPCAPFlapRudderDuctedPropellerFPP extends DPCAPGenericRudderPropeller {

  /**
   * Constructor with all DPCAP coefficients.
   *
   */
  public DPCAPFlapRudderDuctedPropellerFPP() {
    
    super();

    // Set after super() so they override the parent; eta2rev 0.7 is the fixed-pitch value, against
    // 0.5 in the CP version.
    eta1 = 1200.0f;
    eta2 = 1.0f;
    eta2rev = 0.7f;
    etaM = 0.97f;
    maxAngle = 30.0f;
    minAngle = -30.0f;

    // k1 1.65 marks the flap rudder and k2 1.15 the duct, the same pair as the ducted CP
    // flap-rudder model.
    k1 = 1.65f;
    k2 = 1.15f;

  }

  public int getUniqueID() {
    int uniqueID = 4186;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Ducted Propeller and Flap Rudder FP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating a ducted " + 
      "FP propeller with flap rudder.\n    Model according to DNVGL-ST-0111 July 2016";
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
