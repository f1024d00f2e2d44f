package no.norvanex.propulsion;

/**
    * This "OWC" version uses the more generic (and user defined) propeller data file format.
**/
public final class MTDuctedNozzle19aKa470PropellerFlapRudderNewOWC extends MTPropellerRudderParent
{
    
    private final int iRudderProfile              = RUDDER_PROFILE_M;
    private final boolean bIncludeRudderEndPlates = false;
    private final boolean bIsFishTailRudderType   = false;
    private final boolean bIncludeRudderFlap      = true;
    private final boolean bIncludeCostaBulbAndTwistAngle  = false;
    private final boolean bIncludeRRMSpecificInput        = false;
    private final int iUserCredentials            = 0;
    private final double dRudderAreaBalance       = 0.350;
    /**
     * A ratio of 0.280 goes with bIncludeRudderFlap set to true. The conventional variants pair a
     * disabled flap with 0.000.
     */
    private final double dRudderFlapLengthRatio   = 0.280;
    private final boolean bNozzlePropeller        = true;
    
    /**
    * Standard constructor.
    *
    */
    public MTDuctedNozzle19aKa470PropellerFlapRudderNewOWC()
    {
        // Provide new configuration parameters for Rudder and Propeller
        super.setRudderProfile(this.iRudderProfile);
        // Field initializers run before this body, so these setters get the configured values and
        // not Java defaults.
        super.setIncludeRudderEndPlates(bIncludeRudderEndPlates);
        super.setIncludeFishTail(bIsFishTailRudderType);
        super.setIncludeFlap(bIncludeRudderFlap);
        super.setIncludeCostaBulbAndTwistAngle(bIncludeCostaBulbAndTwistAngle);
        super.setIncludeRRMSpecificInput(bIncludeRRMSpecificInput);
        super.setUserCredentials(iUserCredentials);     // set default user setting
        super.setRudderAreaBalance(dRudderAreaBalance);
        super.setRudderFlapLengthRatio(dRudderFlapLengthRatio);
        
        // Further Nozzle specification
        super.setIncludeNozzle(bNozzlePropeller);
        super.setUseFullBSeriesModel(true);
        // Unlike the non-OWC variant, no fixed nozzle is chosen here. Propeller data comes from
        // the file given through setPropellerInputDataFilePath.
        super.setPropellerTypeNozzleFileInput();  // use file input for this instantiation
        
        super.setIsValidForShipXDP(false);
        // Start with all thirteen output values at zero.
        super.setOutput(0.0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
    }
    
    /**
    * Set the full path (including filename) for where the
    * input data file can be found.
    *
    * @param    path   The full path (including filename)
    *
    */
    @Override 
    public void setPropellerInputDataFilePath(String path)
    {
        // This behaves exactly as the parent method and only forwards the path.
        super.setPropellerInputDataFilePath(path);
    }
    
    @Override
    public int getUniqueID()
    {
        // Each variant in this group returns its own ID, from 4512 to 4517. Keep this one distinct
        // from the others.
        int uniqueID = 4517;
        return uniqueID;
    }
    
    @Override
    public String getName()
    {
        String name = "Ducted Propeller and Flap Rudder with OWC (BETA)";
        
        return name;
    }

    @Override
    public String getDescription()
    {
        String sSpace = "    ";
        // "with file input" must stay in step with the file-based propeller type set in the
        // constructor.
        String description = "SINTEF Ocean force generator simulating a ducted propeller\n"+sSpace+"(with file input) with a generic flap rudder.";
        return description;
    }
    
    @Override
    public String getVersion()
    {
        String version = "3.0.001";
        
        // The parent version is appended in brackets. For example, a parent "1.4" gives "3.0.001
        // (1.4)".
        return version+" ("+ super.getVersion() + ")";
    }
    
    
    @Override
    public int getTypeShipXDP()
    {
        //For defined Propulsion Wrapper types see it's java class variables.
        return PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER;
    }
    
    
    @Override
    public String getInfo()
    {
        String info = "\n osv osv osv.....";
        
        // info is reset to empty, so the result is exactly super.getInfo().
        info = "";
        
        return super.getInfo() + info;
    }
    
    public static void main(String[] args) 
    {
    }
    
}
