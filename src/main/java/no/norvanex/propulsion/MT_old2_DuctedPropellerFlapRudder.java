package no.norvanex.propulsion;

/**
 * Ducted Propeller and Flap Rudder force generator
 */
public final class MT_old2_DuctedPropellerFlapRudder extends MTPropellerRudderParent
{


    /**
     * These fixed settings define the flap rudder variant. They reach the parent only through the
     * setter calls in the constructor, so any new field needs a matching setter call there.
     */
    private final int  iRudderProfile                  = RUDDER_PROFILE_M;
    private final boolean bIncludeRudderEndPlates         = false;
    private final boolean bIsFishTailRudderType         = false;
    private final boolean bIncludeRudderFlap            = true;
    private final boolean bIncludeCostaBulbAndTwistAngle= false;
    private final boolean bIncludeRRMSpecificInput      = false;
    private final int     iUserCredentials             = 0;
    //Rudder Flap specifics
    private final double  dRudderAreaBalance           = 0.35;
    /**
     * A non-zero flap length ratio goes with bIncludeRudderFlap set to true. The conventional
     * rudder generator keeps both the flag and the ratio off (0.0).
     */
    private final double  dRudderFlapLengthRatio       = 0.28;
    private final boolean bNozzlePropeller              = true;

    //--------------------------------------------------
    //Constructor class to define the values for this specific force generator
    public MT_old2_DuctedPropellerFlapRudder(){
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
        // 4511 identifies this generator. The conventional rudder variant uses 4510, so the two
        // must not collide.
        iUniqueID = 4511;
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
        sName = "Ducted Propeller and Flap Rudder (deprecated)";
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
        // The second line starts with sSpace, giving four leading spaces after the newline.
        sDescription = "SINTEF Ocean force generator simulating a ducted propeller with\n"+
                           sSpace+"a generic flap rudder.";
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
        // Produces "2.0.000 (" + parent version + ")".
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
        // Shares group 11 (ducted propeller with rudder) with the conventional rudder variant.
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
        // sInfo is empty when appended, so the parent's info string is returned unchanged.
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
