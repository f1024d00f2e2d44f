/*
 * Subclass of ERNGenericThruster that sets the inherited bFullyConfigurable flag and a ±180 angle
 * limit, and reports its own ID, name, description and version; getInfo appends betaT to the
 * parent's info.
 */
package no.norvanex.propulsion;

@SuppressWarnings("javadoc")
public final class ERNFullyConfigurableThruster extends ERNGenericThruster {

    public ERNFullyConfigurableThruster()
    {
        bFullyConfigurable = true;

        // With both limits at ±180 the range covers a full 360 turn.
        maxAngle = 180.0f;
        minAngle = -180.0f;
    }

    public int getUniqueID() { int uniqueID = 4080; return uniqueID; }

    public String getName()
    {
        String name = "ERN Generic Thruster"; return name;
    }

    public String getDescription()
    {
        String description = "ERN force generator simulating a fully configurable thruster.\n"
            	+ "    Model according to DNV Rules for Ships, July 2014, Pt.6 Ch.7 App.B."; return description;
    }

    public String getVersion()
    {
    	String version = "1.0.100"; return version + " (" + super.getVersion() + ")";
    }

    public int getTypeShipXDP()
    {
    	// Unlike the rudder-propeller variant, this reports the general type constant from
    	// PropulsionWrapper.
    	return PropulsionWrapper.FGEN_TYPE_GENERAL;
    }

    public String getInfo()
    {
        String info;

        // Only BetaT is listed for this configurable model
        info = "\n\n* The following coefficients are used in this model: "
        	 + "\n    BetaT          = " + betaT;

        return super.getInfo() + info;
    }

    public static void main(String[] args) {

    }
}
