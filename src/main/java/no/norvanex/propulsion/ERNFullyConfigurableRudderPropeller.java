/*
 * Subclass of ERNGenericRudderPropeller that sets the inherited bFullyConfigurable flag and a ±30
 * angle limit, and supplies its own ID, name, description and version strings; getInfo adds the
 * betaT coefficient to the parent's text.
 */
package no.norvanex.propulsion;

@SuppressWarnings("javadoc")
public final class ERNFullyConfigurableRudderPropeller extends ERNGenericRudderPropeller {

    public ERNFullyConfigurableRudderPropeller()
    {
        bFullyConfigurable = true;

        // The limits are symmetric, so the usable range spans 60, from -30 to 30.
        maxAngle = 30.0f;
        minAngle = -30.0f;
    }

    public int getUniqueID() { int uniqueID = 4089; return uniqueID; }

    public String getName()
    {
        String name = "ERN Generic Propeller and Rudder"; return name;
    }

    public String getDescription()
    {
        String description = "ERN force generator simulating a propeller with rudder.\n"
            	+ "    Model according to DNV Rules for Ships, July 2014, Pt.6 Ch.7 App.B"; return description;
    }

    public String getVersion()
    {
    	// The result has the form "1.0.200 (p)", where p is whatever the parent's getVersion
    	// returns.
    	String version = "1.0.200"; return version + " (" + super.getVersion() + ")";
    }

    public int getTypeShipXDP()
    {
    	return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
    }

    public String getInfo()
    {
        String info;

        // Only BetaT is listed for this configurable model
        info = "\n\n* The following coefficients are used in this model: "
        	 + "\n    BetaT          = " + betaT;

        // The parent's text comes first, so the betaT line always ends the output.
        return super.getInfo() + info;
    }

    public static void main(String[] args) {

    }
}
