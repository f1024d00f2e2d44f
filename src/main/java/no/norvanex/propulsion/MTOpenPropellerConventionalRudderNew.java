package no.norvanex.propulsion;

/*
 * Propulsion model: Propeller open (B-series) with a generic conventional rudder.
 * 
 */
public final class MTOpenPropellerConventionalRudderNew extends MTPropellerRudderParent {

	/**
	 * Field initializers run after super() returns. These values are therefore in place for the
	 * setter calls in the constructor, but not while the parent constructor runs.
	 */
	private final int iRudderProfile = MTOpenPropellerConventionalRudderNew.RUDDER_PROFILE_M;
	private final boolean bIncludeRudderEndPlates = false;
	private final boolean bIsFishTailRudderType = false;
	private final boolean bIncludeRudderFlap = false;
	private final boolean bIncludeCostaBulbAndTwistAngle = false;
	private final boolean bIncludeRRMSpecificInput = false;
	private final int iUserCredentials = 0;
	private final double dRudderAreaBalance = 0.35;
	private final double dRudderFlapLengthRatio = 0;
	private final boolean bNozzlePropeller = false;

	/**
	 * Constructor of the class.
	 */
	public MTOpenPropellerConventionalRudderNew() {
		super();
		
		// Pass 'configuration data' to parent
		super.setRudderProfile(iRudderProfile);
		super.setIncludeRudderEndPlates(bIncludeRudderEndPlates);
		super.setIncludeFishTail(bIsFishTailRudderType);
		super.setIncludeFlap(bIncludeRudderFlap);
		super.setIncludeCostaBulbAndTwistAngle(bIncludeCostaBulbAndTwistAngle);
		super.setIncludeRRMSpecificInput(bIncludeRRMSpecificInput);
		super.setUserCredentials(iUserCredentials);
		super.setRudderAreaBalance(dRudderAreaBalance);
		super.setRudderFlapLengthRatio(dRudderFlapLengthRatio);
		super.setIncludeNozzle(bNozzlePropeller);
		// Turns on the full B-series model and marks the model as not valid for ShipX DP. The
		// plain conventional rudder class sets neither.
		super.setUseFullBSeriesModel(true);
		super.setIsValidForShipXDP(false);
		
	}
	
    /**
     * Inherited from IGeneral.
     *
     * @return A unique integer (in the range 1 to MAX_INTEGER)
     * identifying the implementation at runtime.
     */
    @Override
    public int getUniqueID() {
        // Must differ from the sibling models (4500, 4501, 4504) and from 4060 in
        // MTNewtonRaderCav.
        int uniqueID = 4502;
        return uniqueID;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return Name of the implementation.
     */
    @Override
    public String getName() {
        String name = "Propeller and Rudder (BETA)";
        return name;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return description
     */
    @Override
    public String getDescription() {
		// Wrapped lines are indented four spaces, the same indent that getInfo in MTNewtonRaderCav
		// puts before a description.
		String sSpace = "    ";
        String description =
                "Nordhav Labs force generator simulating an open B-series\n" + 
				sSpace + "propeller with a generic conventional rudder.\n" + 
				sSpace + "Currently in beta version, use with caution.";
        return description;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return version as a String.
     */
    @Override
    public String getVersion() {
        String version = "3.0.001";
        // Own version followed by the parent's version in parentheses, giving "3.0.001 (" + parent
        // version + ")".
        return version + " (" + super.getVersion() + ")";
    }
    
	/**
	 * @return FGEN_TYPE_RUDDER_OPEN_PROPELLER usage in ShipX Ship Speed and Powering
     * and Station Keeping.
	 */
    @Override
    public int getTypeShipXDP() {
        return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return Text with info about the implementation, this should include:
     * name, version, information about restrictions in validity (e.g. input
     * variable range, quadrants, scale/prototype etc.), limitations (e.g. area
     * usage, simulator - control system, dp, current usage etc.), key bib
     * information, contact to reach original author.
     */
    @Override
    public String getInfo() {
    	
    	// Parent info
        String info = 
		"\n osv osv osv.....";
		
		// Current mode indication
		info = "";

		// Return
        return super.getInfo() + info;
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }	

}
