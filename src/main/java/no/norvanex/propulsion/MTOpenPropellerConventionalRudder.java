package no.norvanex.propulsion;

/*
 * Propulsion model: Propeller open with a generic conventional rudder.
 * 
 */
public final class MTOpenPropellerConventionalRudder extends MTPropellerRudderParent {

	/**
	 * Field initializers run after super() returns. These values are therefore in place for the
	 * setter calls in the constructor, but not while the parent constructor runs.
	 */
	private final int iRudderProfile = MTOpenPropellerConventionalRudder.RUDDER_PROFILE_M;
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
	public MTOpenPropellerConventionalRudder() {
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
		// Reduced propeller model, whereas the New and OWC variants switch the full B-series model
		// on. Unlike them, this class does not call setIsValidForShipXDP.
		super.setUseFullBSeriesModel(false);
	}
	
    /**
     * Inherited from IGeneral.
     *
     * @return A unique integer (in the range 1 to MAX_INTEGER)
     * identifying the implementation at runtime.
     */
    @Override
    public int getUniqueID() {
        // Must differ from the sibling models (4501, 4502, 4504) and from 4060 in
        // MTNewtonRaderCav.
        int uniqueID = 4500;
        return uniqueID;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return Name of the implementation.
     */
    @Override
    public String getName() {
        String name = "Propeller and Rudder";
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
                "Nordhav Labs force generator simulating an open propeller with a\n" + 
				sSpace + "generic conventional rudder.";
        return description;
    }

    /**
     * Inherited from IGeneral.
     *
     * @return version as a String.
     */
    @Override
    public String getVersion() {
        String version = "2.0.001";
        // Own version followed by the parent's version in parentheses, giving "2.0.001 (" + parent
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
