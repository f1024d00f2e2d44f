package no.norvanex.propulsion;

/**
 * Force generator for a propeller with rudder whose coefficients are
 * configured through the static input. It inherits DPCAPGenericRudderPropeller.
 */
public final class DPCAPFullyConfigurableRudderPropeller extends DPCAPGenericRudderPropeller
{
	
	/**
	 * This class constructor overwrites the base initialisations and makes
	 * the model coefficients configurable.
	 */
	public DPCAPFullyConfigurableRudderPropeller()
	{
		// Makes the static input description add eta1, eta2, eta2rev and etaM. It also makes each
		// DP calculation overwrite those fields from the input. Until then the eta fields keep the
		// base values of 0 and 1.
		this.bFullyConfigurable = true;
		// The rudder range is ±30 deg, whereas the configurable thruster allows ±180 deg.
		this.maxAngle = 30f;
		this.minAngle = -30f;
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
		// Must differ from the IDs of the other force generators (4190, 4185 and 4180 among
		// these).
		int uniqueID = 4189;
		return uniqueID;
	}
	
	
	/**
	 * This method returns the name of the propulsion device model.
	 * 
	 */
	public String getName()
	{
		String name = "DPCAP Generic Propeller and Rudder";

		return name;	
	}
	
	
	/**
	 * This method returns a description of this propulsion device.
	 * 
	 */
	public String getDescription()
	{	
		String description = "DPCAP force generator simulating a propeller with rudder.\n    "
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
		String version = "1.0.200";
		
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
		return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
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
