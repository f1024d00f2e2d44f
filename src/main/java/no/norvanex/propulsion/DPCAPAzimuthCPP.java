/*
 * Defines a fixed-coefficient azimuth thruster model on top of the generic DPCAP thruster. It
 * overrides the model's identity, description, ShipX DP type and info text. The constructor sets
 * the efficiency factors and a full-circle steering range, and getInfo reports them after the
 * parent's own text.
 */
package no.norvanex.propulsion;

public final class DPCAPAzimuthCPP extends DPCAPGenericThruster {

  public DPCAPAzimuthCPP() {
    
    super();

    // These assignments run after super(), so they replace whatever values the parent constructor
    // left in these fields.
    eta1 = 800.0f;
    eta2 = 1.0f;
    eta2rev = 0.65f;
    etaM = 0.93f;
    maxAngle = 180.0f;
    minAngle = -180.0f;
    
  }

  public int getUniqueID() {
    int uniqueID = 4175;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Azimuth CP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating an CP azimuth without duct.\n    Model according to DNVGL-ST-0111 July 2016";
    return description;
  }

  public String getVersion() {
    String version = "1.0.000";
    return  version + " (" + super.getVersion() + ")";
  }

  @Override
  public int getTypeShipXDP() {
    return PropulsionWrapper.FGEN_TYPE_OPEN_POD;
  }

  public String getInfo() {
    
    // betaT is not set in this class, so the value shown is whatever the superclass gives it.
    String info = 
      "\n\n* The following coefficients are used in this model: " + 
      "\n    Eta1           = " + eta1 + 
      "\n    Eta2           = " + eta2 + 
      "\n    Eta2 (reverse) = " + eta2rev + 
      "\n    EtaM           = " + etaM +
      "\n    BetaT          = " + betaT;
    
    return  super.getInfo() + info;
  }

  public static void main (String[] args) {
  }
  
}
