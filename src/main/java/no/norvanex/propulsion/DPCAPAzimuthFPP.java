/*
 * Defines an open azimuth thruster model with fixed coefficients, built on the generic DPCAP
 * thruster. The constructor overrides the inherited efficiency factors and allows steering from
 * -180 to 180 degrees. The getters report the model's identity and open-pod ShipX DP type, and
 * getInfo adds the coefficients to the parent's text.
 */
package no.norvanex.propulsion;

public final class DPCAPAzimuthFPP extends DPCAPGenericThruster {

  public DPCAPAzimuthFPP() {
    
    super();

    // These values are assigned after super(), so they override the parent's; eta2rev 0.9 is
    // higher than the 0.65 of the CP azimuth.
    eta1 = 800.0f;
    eta2 = 1.0f;
    eta2rev = 0.9f;
    etaM = 0.93f;
    maxAngle = 180.0f;
    minAngle = -180.0f;
    
  }

  public int getUniqueID() {
    int uniqueID = 4171;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Azimuth FP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating an FP azimuth without duct.\n    Model according to DNVGL-ST-0111 July 2016";
    return description;
  }

  public String getVersion() {
    String version = "1.0.000";
    // Joins the two versions, so a parent version V gives the string "1.0.000 (V)".
    return  version + " (" + super.getVersion() + ")";
  }

  @Override
  public int getTypeShipXDP() {
    return PropulsionWrapper.FGEN_TYPE_OPEN_POD;
  }

  public String getInfo() {
    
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
