package no.norvanex.propulsion;

import java.util.LinkedList;
import java.util.List;

/**
 * Base for propeller-and-rudder propulsors. It holds the input lists, the output list and the
 * fixed input ranges, and it serves both the IPropulsion and the IPropulsionClient side.
 */
public abstract class MTPropellerRudderParent implements IPropulsion, IPropulsionClient {
    List runOutput = new LinkedList();
    List staticInput = new LinkedList();
    List staticInputNotForGUI = new LinkedList();
    private float xPosition=0;
    private float yPosition=0;
    private float zPosition=0;
    private float surgeForce=0;
    private float swayForce=0;
    private float heaveForce=0;
    private float maxAllowableRevs=1000.0f;
    private float minAllowableRevs=-1000.0f;
    private float maxAllowableRudderAngle=45.0f; 
    private float minAllowableRudderAngle=-45.0f;
    private boolean bTesting=false;
    private float rudderForceXtest=0;
    private float rudderForceYtest=0;

    private boolean bNozzle=false;

	/**
	 * Builds a new list on every call, so callers may modify the result freely. Each element gives
	 * a name, unit, range and default. For example, rho is limited to 900..1100 kg/m³ with a
	 * default of 1025.
	 */
	@Override
	public List getStaticInputNotForGUIDescription() {
		// Returns the static data which are not shown in the gui
		List staticInputNotForGUIDescription = new LinkedList();
		PropulsorInputElement dummy;
		
		dummy = new PropulsorInputElement();   
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("kg/m\u00b3"); // displays kg/m³
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(1100.0f);
		dummy.setMinValue(900.0f);
		dummy.setDefaultValue(1025.0f);
		staticInputNotForGUIDescription.add(dummy);

		dummy = new PropulsorInputElement();   
		dummy.setName("lpp");
		dummy.setDescription("Ship length between perpendiculars");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		// The default equals the minimum, so lpp starts at 0.0 m until it is set.
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("water_depth");
		dummy.setDescription("Water depth");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(10000.0f);
		dummy.setMinValue(0.0f);
		// The 999 m default lies inside 0..10000 m.
		dummy.setDefaultValue(999.0f);
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("loaded_draught_at_amidships");
		dummy.setDescription("Loaded draught at amidships");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(0.0f);
		// As with lpp, the default draught is the minimum, 0.0 m.
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("block_coefficient");
		dummy.setDescription("Block coefficient Cb");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(0.7f);
		staticInputNotForGUIDescription.add(dummy);		
					
		return staticInputNotForGUIDescription;
	}

	/**
	 * Every call returns a new list in a fixed order: revs, rudder angle, ship surge, sway and yaw
	 * velocities, then current surge and sway.
	 */
	@Override
	public List getDynamicInputDescription() {
		// Returns information for the dynamic input parameters displayed in the gui
		List dynamicInput=new LinkedList();
		
		PropulsorInputElement dummy = new PropulsorInputElement();   
		dummy.setName("act_revs");
		dummy.setDescription("Propeller Revs");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		
		// The limits are read from the fields when this method is called. With the initial values,
		// revs range over -1000..1000 rpm and the rudder angle over -45..45 deg.
		dummy.setMaxValue(maxAllowableRevs); 
		dummy.setMinValue(minAllowableRevs);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();   
		dummy.setName("act_angle");
		dummy.setDescription("Rudder Angle");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		
		dummy.setMaxValue(maxAllowableRudderAngle);
		dummy.setMinValue(minAllowableRudderAngle);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("cg_surge_vel");
		dummy.setDescription("Ship Velocity Surge");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("cg_sway_vel");
		dummy.setDescription("Ship Velocity Sway");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("yaw_vel");
		dummy.setDescription("Ship Velocity Yaw");
		dummy.setDescriptionLong(dummy.getDescription());
		// Yaw velocity is in deg/s, while the translational velocities are in m/s.
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("cur_surge_vel");
		dummy.setDescription("Longitudinal Current Velocity");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("cur_sway_vel");
		dummy.setDescription("Lateral Current Velocity");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100.0f);
		dummy.setMinValue(-100.0f);
		dummy.setDefaultValue(0.0f);
		dynamicInput.add(dummy);
		
		return dynamicInput;
	}

	/**
	 * Stores the caller's list reference without copying it. Later changes the caller makes to
	 * that list show up here, and a null list is stored and handed back as is.
	 */
	@Override
	public void setStaticInputData(List input) {
		// Sets the static input params
		staticInput=input;
	}

	@Override
	public List getStaticInputData() {
		// Gets the static input params
		return staticInput;
	}

	@Override
	public void setStaticInputNotForGUIData(List input) {
		// Same reference semantics as setStaticInputData: the list is stored, not copied.
		staticInputNotForGUI=input;
	}

	@Override
	public List getStaticInputNotForGUIData() {
		return this.staticInputNotForGUI;
	}
	
	/**
	 * Returns the live list rather than a copy. Its contents are replaced on the next setOutput
	 * call.
	 */
	@Override
	public List getOutputData() {
		// Returns the output variables
		return runOutput;
	}
		
	/**
	 * Rebuilds the output list from the given values.
	 */ 
	protected void setOutput(float force_surge,float force_sway,float force_heave,
                                 float x_rel_ap,float y_rel_cl,float z_rel_bl,
                                 float revs,float rudder_angle,float torque,float power,float thrust,
				 float nozzleThrust, float propracedir) {

		// The same list instance is emptied and refilled on every call, so anyone holding the
		// reference from getOutputData sees the new values. It is never empty after this method
		// returns.
		runOutput.clear();

		PropulsorOutputElement dummy;
		dummy=new PropulsorOutputElement();
		dummy.setName("force_surge");
		dummy.setDescription("Surge force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_surge);
			
		runOutput.add(dummy);
		dummy=new PropulsorOutputElement();
		dummy.setName("force_sway");
		dummy.setDescription("Sway force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_sway);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("force_heave");
		dummy.setDescription("Heave force");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_heave);

		runOutput.add(dummy);

		// Positions of the thruster

		dummy=new PropulsorOutputElement();
		dummy.setName("x_rel_ap");
		dummy.setDescription("X-position rel. AP (positive forward)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(x_rel_ap);

		runOutput.add(dummy);

		dummy=new PropulsorOutputElement();
		dummy.setName("y_rel_cl");
		dummy.setDescription("Y-position rel. CL (positive starboard)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(y_rel_cl);

		runOutput.add(dummy);

		dummy=new PropulsorOutputElement();
		dummy.setName("z_rel_bl");
		dummy.setDescription("Z-position rel. BL (positive up)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(z_rel_bl);

		runOutput.add(dummy);

		// Nominal forces, same values as above

		dummy=new PropulsorOutputElement();
		// The nominal entries repeat the values passed in, because no loss effects are applied in
		// this class. The same holds for torque, power and thrust below.
		dummy.setName("force_surge_nominal");
		dummy.setDescription("Surge force (without loss effects)");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_surge);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("force_sway_nominal");
		dummy.setDescription("Sway force (without loss effects)"); 
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_sway);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("force_heave_nominal");
		dummy.setDescription("Heave force (without loss effects)");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(force_heave);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("submergence");
		dummy.setDescription("Submergence from wave surface");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);		
		// Submergence is always reported as 0, whatever the arguments are.
		dummy.setValue(0); 

		runOutput.add(dummy);	
		
		//to have the information of speed of the propeller
		dummy=new PropulsorOutputElement();
		dummy.setName("revs");
		dummy.setDescription("Revs"); 
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(revs);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("angle");
		dummy.setDescription("Rudder Angle"); 
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(rudder_angle);

		runOutput.add(dummy);	

		//to have the information of torque
		dummy=new PropulsorOutputElement();
		dummy.setName("torque_nominal");
		dummy.setDescription("Torque (without loss effects)");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(torque);

		runOutput.add(dummy);

		dummy=new PropulsorOutputElement();
		dummy.setName("torque");
		dummy.setDescription("Torque");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(torque);

		runOutput.add(dummy);

		//to have the information of power
		dummy=new PropulsorOutputElement();
		dummy.setName("power_nominal");
		dummy.setDescription("Power (without loss effects)"); 
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(power);

		runOutput.add(dummy);
		
		dummy=new PropulsorOutputElement();
		dummy.setName("power");
		dummy.setDescription("Power");
		dummy.setUnit("W");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(power);

		runOutput.add(dummy);

		// propulsor type identification information
		dummy=new PropulsorOutputElement();
		dummy.setName("propulsor_type");
		dummy.setDescription("Propulsor Type"); 
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(0);		
		// The type code comes from the subclass's getTypeShipXDP and is stored in the same float
		// value slot as the physical outputs.
		dummy.setValue(this.getTypeShipXDP());
	
		runOutput.add(dummy);
		

		// thrust info
		dummy=new PropulsorOutputElement();
		dummy.setName("thrust");
		dummy.setDescription("Thrust");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(thrust);

		runOutput.add(dummy);

		// Nozzle info
		if (bNozzle) {
			// This element is added only when bNozzle is set. In that case every element after
			// "thrust" sits one index later, so consumers should look outputs up by name rather
			// than by position.
			dummy=new PropulsorOutputElement();
			dummy.setName("nozzlethrust");
			dummy.setDescription("Nozzle Thrust");
			dummy.setUnit("N");
			dummy.setNumberOfDecimals(1);		
			dummy.setValue(nozzleThrust);
			
			runOutput.add(dummy);
		}

		dummy=new PropulsorOutputElement();
		dummy.setName("thrust_nominal");
		dummy.setDescription("Thrust (without loss effects)"); 
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(thrust);

		runOutput.add(dummy);

		// Propeller race direction info
		dummy=new PropulsorOutputElement();
		dummy.setName("propracedir");
		dummy.setDescription("Propeller Race Direction"); 
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);		
		dummy.setValue(propracedir);
		
		runOutput.add(dummy);

		// The rudder test forces come from fields, not from arguments. They are appended last, and
		// only while bTesting is true.
		if (bTesting) {
			dummy=new PropulsorOutputElement();
			dummy.setName("rudderXForce");
			dummy.setDescription("Rudder X force");
			dummy.setUnit("N");
			dummy.setNumberOfDecimals(3);		
			dummy.setValue(rudderForceXtest);

			runOutput.add(dummy);

			dummy=new PropulsorOutputElement();
			dummy.setName("rudderYForce");
			dummy.setDescription("Rudder Y force");
			dummy.setUnit("N");
			dummy.setNumberOfDecimals(3);		
			dummy.setValue(rudderForceYtest);

			runOutput.add(dummy);
		}

	}
	
	/**
	 * The force and position getters widen the float fields to double. They read the fields, not
	 * runOutput, so they do not reflect values passed to setOutput.
	 */
	@Override
	public double getForceSurge() {
		return surgeForce;
	}

	@Override
	public double getForceSway() {
		return swayForce;
	}

	@Override
	public double getForceHeave() {
		return heaveForce;
	}

	@Override
	public double getForceXPos() {
		return xPosition;		
	}

	@Override
	public double getForceYPos() {
		return yPosition;
	}

	@Override
	public double getForceZPos() {
		return zPosition;
	}

}
