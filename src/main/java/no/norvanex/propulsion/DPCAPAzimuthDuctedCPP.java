/*
 * Defines a ducted azimuth thruster model with fixed coefficients on top of the generic DPCAP
 * thruster. The constructor overrides the inherited efficiency factors and sets a steering range
 * of plus or minus 180 degrees. The other methods return this model's ID, name, version and ShipX
 * DP type, and getInfo appends the coefficients to the parent's text.
 */
package no.norvanex.propulsion;

public final class DPCAPAzimuthDuctedCPP extends DPCAPGenericThruster {

  public DPCAPAzimuthDuctedCPP() {
    
    super(); 

    // Runs after super(), so these values win; compared with the open CP azimuth, eta1 is 1200
    // instead of 800 and eta2rev is 0.5 instead of 0.65.
    eta1 = 1200.0f;
    eta2 = 1.0f;
    eta2rev = 0.5f;
    etaM = 0.93f;
    maxAngle = 180.0f;
    minAngle = -180.0f;
    
  }

  public int getUniqueID() {
    int uniqueID = 4176;
    return uniqueID;
  }

  public String getName() {
    String name = "DPCAP Azimuth Ducted CP";
    return name;
  }

  public String getDescription() {
    String description = "DPCAP force generator simulating a ducted CP azimuth.\n    Model according to DNVGL-ST-0111 July 2016";
    return description;
  }

  public String getVersion() {
    String version = "1.0.000";
    return  version + " (" + super.getVersion() + ")";
  }

  @Override
  public int getTypeShipXDP() {
    return PropulsionWrapper.FGEN_TYPE_DUCTED_POD;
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
