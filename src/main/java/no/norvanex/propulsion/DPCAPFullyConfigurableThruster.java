package no.norvanex.propulsion;

/**
 * Force generator for a thruster whose coefficients are configured through
 * the static input. It inherits DPCAPGenericThruster.
 */
public final class DPCAPFullyConfigurableThruster extends DPCAPGenericThruster
{
	
	/**
	 * This class constructor overwrites the base initialisations and makes
	 * the model coefficients configurable.
	 */
	public DPCAPFullyConfigurableThruster()
	{
		// Makes the description add the four eta inputs, and makes each DP calculation overwrite
		// the eta fields from them.
		this.bFullyConfigurable = true;
		// These limits become the allowed range and the defaults of the two angle inputs.
		this.maxAngle = 180f;
		this.minAngle = -180f;
	}
	
	
	//-----------------------------------------------------------------------------
	//----------- META description of force generator interface
	//-----------------------------------------------------------------------------
	
	/**
	 * This method defines the UNIQUE ID number of this feature provider object.
	 * 
	 */
	public int getUniqueID()
	{
		// Must differ from the IDs of the other force generators (4190, 4185 and 4189 among
		// these).
		int uniqueID = 4180;
		return uniqueID;
	}
	
	
	/**
	 * This method returns the name of the propulsion device model.
	 * 
	 */
	public String getName()
	{
		String name = "DPCAP Generic Thruster";

		return name;	
	}
	
	
	/**
	 * This method returns a description of this propulsion device.
	 * 
	 */
	public String getDescription()
	{	
		String description = "DPCAP force generator simulating a fully configurable thruster.\n    "
                +"Model according to DNVGL-ST-0111 July 2016";

		return description;
	}
	
	
	/**
	 * This method returns the version of this model, followed by the
	 * version of the base class in parentheses.
	 * 
	 */
	public String getVersion()
	{
		String version = "1.0.100";
		
		// Add inherited version
		String baseVersion = super.getVersion();
		version += " ("+baseVersion+")";
		
		return version;
	}
	
	
	/**
	 * This method defines what type of force generator to simulate in ShipX
	 * 
	 */
	public int getTypeShipXDP()
	{
		return PropulsionWrapper.FGEN_TYPE_GENERAL;
	}
	
	
	//-----------------------------------------------------------------------------
	//----------- META description
	//-----------------------------------------------------------------------------
	
	
	/**
	 * This method returns all relevant information of this
	 * force generator, together with the model coefficients
	 * 
	 */
	public String getInfo()
	{
		String MODEL_EXT = new String();
		
		// Only BetaT is listed, because the eta coefficients come from the static input.
		MODEL_EXT  = "\n\n* The following coefficients are used in this model: \n"
		     		+"    BetaT          = "+this.betaT;
		
		
		String MODEL_DESC = super.getInfo()+MODEL_EXT;
			     
		return MODEL_DESC;
	}
	
	
	/**
     * @param args
     */
    public static void main(String[] args)
    {
    }
    
}
