package no.norvanex.propulsion;

/**
 * Open pod model. Its coefficients feed the thrust and power formulas of ERNGenericThruster.
 */
public final class ERNPod extends ERNGenericThruster
{
    /** Standard constructor. */
    public ERNPod() {
    	// Eta3 is a user input here, so 0.7 only holds until performCalculationShipXDP reads it.
    	// The angle range spans more than 0.1 deg, so both angle inputs default to 0. eta2rev 0.9
    	// makes the reverse limit 0.9 of the forward one.
    	eta1 = 800.0f;
    	eta2 = 1.0f;
    	eta2rev = 0.9f;
    	eta3 = 0.7f;
    	bShowEta3AsInput = true;
    	etaM = 0.98f;
    	maxAngle = 180.0f;
    	minAngle = -180.0f;
    }
    
    /** Unique ID of the DP propulsor. */
    @Override
    public int getUniqueID() {
        int uniqueID = 4073;
		return( uniqueID );
    }
    
    /** Name of the DP propulsor. */
    @Override
    public String getName() {
        String name = "ERN Pod";
		return( name );
    }

    /** Description of the DP propulsor. */
    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a pod.\n" +
        					 "    Model according to DNV Rules for Ships, July 2014, Pt.6 Ch.7 App.B";
		return( description );
    }
    
    /** Version of this model, followed by the version of the base model. */
    @Override
    public String getVersion() {
        String version = "1.0.000";
		// Gives e.g. "1.0.000 (1.0.100)".
		return( version + " (" + super.getVersion() + ")" );
    }

    /** Type of DP propulsor for the ShipX DP Plug-In. */
    @Override
	public int getTypeShipXDP() {
		return( PropulsionWrapper.FGEN_TYPE_OPEN_POD );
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
		// Eta3 is left out while it is an input, since the calculation then replaces the
		// constructor value with the input value.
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
