/*
 * Defines a ducted-propeller model with a conventional rudder, built on the generic
 * rudder-propeller model. The constructor overrides the inherited efficiency factors, limits the
 * rudder angle to plus or minus 30 degrees, and sets the two k factors. The getters return the
 * model's ID, name, version and ShipX DP type. getInfo appends all coefficients to the parent's
 * info text, including betaT, which this class leaves as the superclass gives it.
 */
package no.norvanex.propulsion;

public final class DPCAPConventionalRudderDuctedPropellerCPP extends DPCAPGenericRudderPropeller {

  public DPCAPConventionalRudderDuctedPropellerCPP() {
    
    super(); 

    // Assigned after super(), so these replace the parent's values; eta2rev 0.5 matches the ducted
    // CP azimuth.
    eta1 = 1200.0f;
    eta2 = 1.0f;
    eta2rev = 0.5f;
    etaM = 0.97f;
    maxAngle = 30.0f;
    minAngle = -30.0f;

    // k1 and k2 are fields of the rudder-propeller parent; the conventional rudder uses k1 1.1,
    // and ducted variants here use k2 1.15.
    k1 = 1.1f;
    k2 = 1.15f;

  }

  public int getUniqueID() {
    int uniqueID = 4193;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Ducted Propeller and Rudder CP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating a ducted " + 
      "CP propeller with conventional rudder.\n    Model according to DNVGL-ST-0111 July 2016";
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
