package no.norvanex.propulsion;

/**
 * Ducted pod model. Its coefficients feed the thrust and power formulas of ERNGenericThruster.
 */
public final class ERNPodDucted extends ERNGenericThruster
{
    /** Standard constructor. */
    public ERNPodDucted() {
    	// eta1 1200 gives 1.5 times the pod's thrust for the same diameter and power. eta2rev 0.7
    	// makes the reverse limit 0.7 of the forward one. Eta3 is a user input, so 0.7 only holds
    	// until it is read.
    	eta1 = 1200.0f;
    	eta2 = 1.0f;
    	eta2rev = 0.7f;
    	eta3 = 0.7f;
    	bShowEta3AsInput = true;
    	etaM = 0.98f;
    	maxAngle = 180.0f;
    	minAngle = -180.0f;
    }
    
    /** Unique ID of the DP propulsor. */
    @Override
    public int getUniqueID() {
        int uniqueID = 4074;
		return( uniqueID );
    }
    
    /** Name of the DP propulsor. */
    @Override
    public String getName() {
        String name = "ERN Pod Ducted";
		return( name );
    }

    /** Description of the DP propulsor. */
    @Override
    public String getDescription() {
        String description = "ERN force generator simulating a ducted pod.\n" +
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
		return( PropulsionWrapper.FGEN_TYPE_DUCTED_POD );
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
