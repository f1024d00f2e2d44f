/*
 * Defines an open controllable-pitch propeller model with a conventional rudder, built on the
 * generic rudder-propeller model. The constructor overrides the inherited efficiency factors,
 * limits the rudder to plus or minus 30 degrees and sets the k factors. The getters give the
 * model's identity and open-propeller ShipX DP type, and getInfo appends the coefficient values to
 * the parent's text.
 */
package no.norvanex.propulsion;

public final class DPCAPConventionalRudderOpenPropellerCPP extends DPCAPGenericRudderPropeller {

  public DPCAPConventionalRudderOpenPropellerCPP() {
    
    super(); 

    // Assigned after super(), so these win; the open propeller uses eta1 800 where the ducted
    // variants use 1200.
    eta1 = 800.0f;
    eta2 = 1.0f;
    eta2rev = 0.65f;
    etaM = 0.97f;
    maxAngle = 30.0f;
    minAngle = -30.0f;
    
    // k2 is 1.0 for this open propeller, against 1.15 in the ducted variants; k1 1.1 is the
    // conventional-rudder value.
    k1 = 1.1f;
    k2 = 1.0f;

  }

  public int getUniqueID() {
    int uniqueID = 4192;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Propeller and Rudder CP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating a CP propeller " + 
      "with conventional rudder.\n    Model according to DNVGL-ST-0111 July 2016";
    return description;
  }

  public String getVersion() {
    String version = "1.0.200";
    return  version + " (" + super.getVersion() + ")";
  }

  @Override
  public int getTypeShipXDP() {
    return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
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
