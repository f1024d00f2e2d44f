package no.norvanex.propulsion;

/**
 * Ducted Propeller and Rudder force generator
 */
public final class MT_old2_DuctedPropellerConventionalRudder extends MTPropellerRudderParent
{


    /**
     * These fixed settings define this generator. They reach the parent only through the setter
     * calls in the constructor, so any new field needs a matching setter call there.
     */
    private final int  iRudderProfile                  = RUDDER_PROFILE_M;
    private final boolean bIncludeRudderEndPlates         = false;
    private final boolean bIsFishTailRudderType         = false;
    private final boolean bIncludeRudderFlap            = false;
    private final boolean bIncludeCostaBulbAndTwistAngle= false;
    private final boolean bIncludeRRMSpecificInput      = false;
    private final int     iUserCredentials             = 0;
    private final double  dRudderAreaBalance           = 0.35;
    /**
     * A flap length ratio of zero goes with the flap flag being off. The flap rudder generator
     * pairs its enabled flap with 0.28.
     */
    private final double  dRudderFlapLengthRatio       = 0.0;
    private final boolean bNozzlePropeller              = true;

    //--------------------------------------------------
    //Constructor class to define the values for this specific force generator
    public MT_old2_DuctedPropellerConventionalRudder(){
        //Set specified values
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
        //Set defined valid simulator and operating quadrants
        super.setIsValidForQ1( true );
        super.setIsValidForQ2( false );
        super.setIsValidForQ3( false );
        super.setIsValidForQ4( false );
        super.setIsValidForDP( false );
        super.setIsValidForShipXDP( false );
        super.setIsValidForShipXShipSpeedAndPowering( false );
        super.setIsValidForSimulator( false );
    }

    //--------------------------------------------------
    //Override the unique identifier
    /**
     * Returns the unique ID of the force generator.
     * @return The unique ID connected to this type of force generator
     */
    @Override
    public int getUniqueID() {
        int iUniqueID;
        // 4510 identifies this generator. The flap rudder variant uses 4511, and the two IDs must
        // stay distinct.
        iUniqueID = 4510;
        return iUniqueID;
    }

    //--------------------------------------------------
    //Return a name
    /**
     * Returns the name of the force generator.
     * @return The name of the force generator
     */
    @Override
    public String getName() {
        String sName;
        sName = "Ducted Propeller and Rudder (deprecated)";
        return sName;
    }

    //--------------------------------------------------
    //Return a description
    /**
     * Returns the description of the force generator.
     * @return The description of the force generator
     */
    @Override
    public String getDescription() {
        String sDescription;
        String sSpace;
        sSpace      = "    ";
        // The second line starts with sSpace, so it follows the newline with four leading spaces.
        sDescription = "SINTEF Ocean force generator simulating a ducted propeller with\n"+
                           sSpace+"a generic conventional rudder.";
        return sDescription;
    }

    //--------------------------------------------------
    //Return a version number
    /**
     * Returns the version number of the force generator, followed by the
     * version of the parent in parentheses.
     * @return The version number of the force generator
     */
    @Override
    public String getVersion() {
        String sVersion;
        sVersion = "2.0.000";
        // Builds a string of the form "2.0.000 (" + parent version + ")".
        return sVersion + " (" + super.getVersion() + ")";
    }

    //--------------------------------------------------
    //Return the type
    /**
     * Returns the type of the force generator. This type is used to identify
     * groups of force generators, like Open Propellers, Ducted Propellers,
     * Waterjet and so on.
     * @return The type of the force generator
     */
    @Override
    public int getTypeShipXDP() {
        int iType;
        // Reports the ducted-propeller-with-rudder group (11), not the plain ducted propeller
        // group (12).
        iType = PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
        return iType;
    }

    //--------------------------------------------------
    //Return an info string
    /**
     * Returns an Info string describing the force generator, including hardcoded
     * values and other miscellaneous force generator information not described by
     * the inputs and the general description.
     * @return The info string of the force generator
     */
    @Override
    public String getInfo() {
        String sInfo;
        sInfo = "\n osv osv osv.....";
        // sInfo is empty when appended, so the result equals the parent's info string.
        sInfo = "";
        return super.getInfo() + sInfo;
     }

    //--------------------------------------------------------------------------
    //Default start Main-method
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
    }
    //--------------------------------------------------------------------------

}
