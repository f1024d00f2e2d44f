/*
 * Configures the shared propeller-and-rudder parent as a ducted propeller with the 37Ka470 nozzle
 * behind a flap rudder without end plates, fish tail or bulb, and reports fixed identity data for
 * it. The constructor passes the final fields below into the parent through its setters, and the
 * getters return constant values, with version and info built on the parent's.
 */
package no.norvanex.propulsion;

public final class MTDuctedNozzle37Ka470PropellerFlapRudderNew extends MTPropellerRudderParent
{
    
    /**
     * Field initializers run before the constructor body, so each setter below receives these
     * values; the flap flag and the 0.280 flap length ratio are the only fields that differ from
     * the 37 conventional-rudder class.
     */
    private final int iRudderProfile              = RUDDER_PROFILE_M;
    private final boolean bIncludeRudderEndPlates = false;
    private final boolean bIsFishTailRudderType   = false;
    private final boolean bIncludeRudderFlap      = true;
    private final boolean bIncludeCostaBulbAndTwistAngle  = false;
    private final boolean bIncludeRRMSpecificInput        = false;
    private final int iUserCredentials            = 0;
    private final double dRudderAreaBalance       = 0.350;
    private final double dRudderFlapLengthRatio   = 0.280;
    private final boolean bNozzlePropeller        = true;
    
    
    public MTDuctedNozzle37Ka470PropellerFlapRudderNew()
    {
        // Provide new configuration parameters for Rudder and Propeller
        super.setRudderProfile(this.iRudderProfile);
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
        // Chooses the 37 nozzle after the nozzle and the full B-series model are enabled; the 19a
        // flap class calls setPropellerTypeNozzle19aKa470 here instead.
        super.setPropellerTypeNozzle37Ka470();  //let Nozzle 37 be default
        
        super.setIsValidForShipXDP(false);
        // Starts the parent's output with thirteen zero values.
        super.setOutput(0.0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
    }
    
    @Override
    public int getUniqueID()
    {
        // 4515 is distinct from the IDs used by the sibling ducted classes (4512 to 4514, 4516 and
        // 4517).
        int uniqueID = 4515;
        return uniqueID;
    }
    
    @Override
    public String getName()
    {
        String name = "Ducted (37) Propeller and Flap Rudder (BETA)";
        
        return name;
    }

    @Override
    public String getDescription()
    {
        String sSpace = "    ";
        String description = "SINTEF Ocean force generator simulating a ducted propeller\n"+sSpace+"(37Ka470) with a generic flap rudder.";
        return description;
    }
    
    @Override
    public String getVersion()
    {
        String version = "2.0.000";
        
        // Produces "2.0.000 (" followed by the parent's version and ")".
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
        
        info = "";
        
        // The local text was reset to empty, so the parent's info is returned with nothing
        // appended.
        return super.getInfo() + info;
    }
    
    public static void main(String[] args) 
    {
    }
    
}
