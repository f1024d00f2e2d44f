package no.norvanex.propulsion;

/**
 * Tunnel thruster model. Eta3 is fixed here and is not read from the static input.
 */
public final class ERNTunnelThruster extends ERNGenericThruster
{
    /** Standard constructor. */
    public ERNTunnelThruster() {
    	// eta2rev = eta2 gives symmetric limits. Example: D 2 m, 500 kW brake gives 465 kW; (2 *
    	// 465)^(2/3) is about 95.3; the effective limits are about ±77,200 N.
    	eta1 = 900.0f;
    	eta2 = 1.0f;
    	eta2rev = 1.0f;
    	eta3 = 1.0f;
    	bShowEta3AsInput = false;
    	etaM = 0.93f;
    	maxAngle = 90.0f;
    	// A single-value angle range makes both angle inputs default to 90.
    	minAngle = maxAngle;
    }
    
    /** Unique ID of the DP propulsor. */
    @Override
    public int getUniqueID() {
        int uniqueID = 4070;
		return( uniqueID );
    }
    
    /** Name of the DP propulsor. */
    @Override
    public String getName() {
        String name = "ERN Tunnel Thruster";
		return( name );
    }

    /** Description of the DP propulsor. */
    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a tunnel thruster.\n" +
        					 "    Model according to DNV Rules for Ships, July 2014, Pt.6 Ch.7 App.B";
		return( description );
    }
    
    /** Version of this model, followed by the version of the base model. */
    @Override
    public String getVersion() {
    	String version = "1.1.000";
		// Gives e.g. "1.1.000 (1.0.100)".
		return( version + " (" + super.getVersion() + ")" );
    }

    /** Type of DP propulsor for the ShipX DP Plug-In. */
    @Override
    public int getTypeShipXDP() {
		return( PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER );
    }

	/** Information about the propulsor as plain text. */
	@Override
	public String getInfo() {
		// Coefficients are appended to the general info of the base class
		String info = "\n\n* The following coefficients are used in this model: " +
				      "\n    Eta1           = " + this.eta1      +
				      "\n    Eta2           = " + this.eta2      +
				      "\n    Eta2 (reverse) = " + this.eta2rev    +    
				      "\n";
		// Always true for this model, since the flag is false, so Eta3 is listed.
		if( !bShowEta3AsInput  )  
			info +=   "    Eta3           = " + this.eta3      + 
				      "\n";
		info +=       "    EtaM           = " + this.etaM      +
		       		  "\n    BetaT          = " + this.betaT;
		return( super.getInfo() + info );		
	}

	public static void main(String[] args) {
		
	}
}
