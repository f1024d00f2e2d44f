package no.norvanex.propulsion;

/**
 * Java front end for the native ducted propeller thrust routine. Inputs are set through the
 * setters; performCalculation packs them into a float array, calls the routine and copies six
 * results back into the output fields.
 */
final public class MTDuctedPropeller implements IMTPropeller {
    
    public String getName()
    {
        String name = "Ducted propeller";
        return name;
    }    
    
    public String getDescription() 
    {
        String description = "First quadrant ducted propeller model.";
        return description;
    }

    public String getVersion()
    {
        String version = "1.0.000";
        return version;
    }
    
    public int performCalculation()
    {
        // Return code of the native call, passed back to the caller unchanged.
        int iRetVal = 0;        
        // 16 physical inputs at indices 0 to 15, then the user credentials at index 16, 17 slots
        // in all. The slot order must match what the native routine reads, so moving one
        // assignment below shifts every later value.
        int iNumDataInput = 16;
        int iNumUserCredentials = 1;
        // Six outputs, read by position: surge force, sway force, thrust, nozzle thrust, power and
        // torque.
        int iNumDataOutput = 6;
        
        float []input = new float[iNumDataInput+iNumUserCredentials];
        
        float []output = new float[iNumDataOutput];
        
	// copy inputs
        input[0] = getxPosition();        
        // Every field is already float except rotation direction and user credentials, so the
        // casts only change those two ints. Fields never set go in as 0, except rotation
        // direction, which goes in as 1.
        input[1] = getyPosition();
        input[2] = getDiameter();
        input[3] = getPitch();
		input[4] = getBladeArea();
		input[5] = getWakeFraction();
		input[6] = getThrustDeduction();
        input[7] = getRevs();
		input[8] = getSurgeVel();
		input[9] = getSwayVel();
		input[10] = getYawVel();
		input[11] = getSurgeVelCurrent();
		input[12] = getSwayVelCurrent();
        input[13] = getWaterDensity();
        input[14] = getLpp();
        // Rotation direction is an int carried in a float slot; small values such as 1 or -1
        // convert exactly.
        input[15] = (float)getDirectionOfRotation();
        // Credentials above 2^24 in magnitude may not survive the int to float conversion exactly.
        input[16] = (float)getUserCredentials();
        
        // Call the DLL with the data and return the calculated output data (16 inputs + user credentials & 6 outputs)
        iRetVal = PropulsionWrapper.DLLGetDuctedPropellerThrust(input,output);                      
        
	// set output
        setSurgeForce(output[0]);
        setSwayForce(output[1]);
        setThrust(output[2]);
        setThrustNozzle(output[3]);
        setPower(output[4]);
        setTorque(output[5]); 
                

        // Outputs are copied whatever the return code is. The output array is newly allocated and
        // starts at zero, so any slot the routine does not write is stored as 0.
        return iRetVal;
    }
    
    // Static inputs:
    // None

    // Dynamic inputs:
    private float xPosition = 0.0F;
    private float yPosition = 0.0F;
    private float diameter = 0.0F;
	private float pitch = 0.0F;
	private float bladeArea = 0.0F;
	private float wakeFraction = 0.0F;
	private float thrustDeduction = 0.0F;	
    private float revs = 0.0F;
	private float surgeVel = 0.0F;
	private float swayVel = 0.0F;
	private float yawVel = 0.0F;
    private float surgeVelCurrent = 0.0F;
    private float swayVelCurrent = 0.0F;
    private float waterDensity = 0.0F;
    private float lpp = 0.0F;
    /**
     * Defaults to 1, not 0 like every other input.
     */
    private int rotationdir = 1;
    

    // *** Other inputs:
    // User Credentials
    private int userCredentials = 0;

    // Output
    private float surgeForce = 0.0F;
    private float swayForce = 0.0F;
    private float thrust = 0.0F;    
    private float thrustNozzle = 0.0F;
    private float power = 0.0F;
    private float torque = 0.0F;

    
    // Dynamic inputs:
    /**
     * Returns the global position of the thruster in x direction
     * @return xPosition. Parameter in tab INTERFACE in input definition
     */
    public float getxPosition() {
        return xPosition;
    }

    /**
     * Sets the global position of the thruster in x direction
     * @param xPosition the xPosition to set. Parameter in tab INTERFACE in input definition
     */
    public void setxPosition(float xPosition) {
        this.xPosition = xPosition;
    }

    /**
     * Returns the global position of the thruster in y direction
     * @return yPosition. Parameter in tab INTERFACE in input definition
     */
    public float getyPosition() {
        return yPosition;
    }

    /**
     * Sets the global position of the thruster in y direction
     * @param yPosition the yPosition to set. Parameter in tab INTERFACE in input definition
     */
    public void setyPosition(float yPosition) {
        this.yPosition = yPosition;
    }

    /**
     * Returns the diameter of the propeller
     * @return diameter. Opti parameter in PROPELLER SETTINGS in input definition
     */
    public float getDiameter() {
        return diameter;
    }

    /**
     * Sets the diameter of the propeller
     * @param diameter the diameter to set. Opti parameter in PROPELLER SETTINGS in input definition
     */
    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }      
    
    public float getPitch() {
        return pitch;
    }

    /**
     * Sets the propeller hub pitch
     * @param pitch the pitch to set. Opti parameter in PROPELLER SETTINGS in input definition
     */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }    
    
    public float getBladeArea() {
        return bladeArea;
    }

   /**
     * Sets the area of a propeller blade
     * @param bladearea the bladearea to set. Opti parameter in PROPELLER SETTINGS in input definition
     */
    public void setBladeArea(float bladearea) {
        this.bladeArea = bladearea;
    }  
    
    public float getWakeFraction() {
        return wakeFraction;
    }

   /**
     * Sets the wake fraction
     * @param wakefraction the wakefraction to set. Opti parameter in PROPELLER SETTINGS in input definition
     */
    public void setWakeFraction(float wakefraction) {
        this.wakeFraction = wakefraction;
    }

    public float getThrustDeduction() {
        return thrustDeduction;
    }

   /**
     * Sets the thrust deduction
     * @param thrustDeduction the thrust deduction to set. Opti parameter in PROPELLER SETTINGS in input definition
     */
    public void setThrustDeduction(float thrustDeduction) {
        this.thrustDeduction = thrustDeduction;
    }

    /**
     * The revs on which the propeller should run 
     * @return revs specified on which the propeller should run in revs/min. Parameter in tab INTERFACE in input definition 
     */
    public float getRevs() {
        return revs;
    }

    /**
     * Sets the revs on which the propeller should run 
     * @param revs specified on which the propeller should run in revs/min. Parameter in tab INTERFACE in input definition 
     */
    public void setRevs(float revs) {
        this.revs = revs;
    }
    
    // *** Other inputs:
    /**
     * @return the userCredentials
     */
    public int getUserCredentials() {
        return userCredentials;
    }

    /**
     * @param userCredentials the userCredentials to set
     */
    public void setUserCredentials(int userCredentials) {
        this.userCredentials = userCredentials;
    }    
    // Output    
    /**
     * Returns the force propeller create in surge direction not taking into account that an azimuth angle could be in action
     * @return the surgeForce. Output Generator Element Surge Force in output definition
     */
    public float getSurgeForce() {
        return surgeForce;
    }

    /**
     * Sets the force propeller create in surge direction not taking into account that an azimuth angle could be in action
     * @param surgeForce the surgeForce to set. Output Generator Element Surge Force in output definition
     */
    public void setSurgeForce(float surgeForce) {
        this.surgeForce = surgeForce;
    }
    
    /**
     * Returns the force propeller create in sway direction not taking into account that an azimuth angle could be in action
     * @return the swayForce. Output Generator Element Sway Force in output definition
     */
    public float getSwayForce() {
        return swayForce;
    }

    /**
     * Sets the force propeller create in sway direction not taking into account that an azimuth angle could be in action
     * @param swayForce the swayForce to set. Output Generator Element Sway Force in output definition
     */
    public void setSwayForce(float swayForce) {
        this.swayForce = swayForce;
    } 
    
    /**
     * Returns the thrust of the propeller
     * @return thrust. Output Generator Element Thrust Force in output definition
     */
    public float getThrust() {
        return thrust;
    }

    /**
     * Sets the thrust of the propeller
     * @param thrust thrust. Output Generator Element Thrust Force in output definition
     */
    public void setThrust(float thrust) {
        this.thrust = thrust;
    }    
    
    /**
     * Returns the thrust of the nozzle
     * @return thrust of the nozzle. Internal variable, not shown in the output definition
     */
    public float getThrustNozzle() {
        return thrustNozzle;
    }

    /**
     * Sets the thrust of the nozzle
     * @param thrustNozzle thrust of the nozzle. Internal variable, not shown in the output definition
     */
    public void setThrustNozzle(float thrustNozzle) {
        this.thrustNozzle = thrustNozzle;
    }    

	/**
     * Returns the power in Watt of the propeller
     * @return power. Output Generator Element Power Consumption in output definition
     */
    public float getPower() {
        return power;
    }

    /**
     * Sets the power in Watt of the propeller
     * @param power power. Output Generator Element Power Consumption in output definition
     */
    public void setPower(float power) {
        this.power = power;
    }

	/**
     * Returns the torque of the propeller
     * @return torque. Output Generator Element Resulting Yaw Moment in output definition
     */
    public float getTorque() {
        return torque;
    }

    /**
     * Sets the torque of the propeller
     * @param torque torque. Output Generator Element Resulting Yaw Moment in output definition
     */
    public void setTorque(float torque) {
        this.torque = torque;
    }
    
    public float getSurgeVel() {
        return surgeVel;
    }
	
	public void setSurgeVel(float surgeVel) {
        this.surgeVel = surgeVel;
    }
	
    public float getSwayVel() {
        return swayVel;
    }
	
	public void setSwayVel(float swayVel) {
        this.swayVel = swayVel;
    }
	
	public float getYawVel() {
        return yawVel;
    }
	
	public void setYawVel(float yawVel) {
        this.yawVel = yawVel;
    }
	
    public float getSurgeVelCurrent() {
        return surgeVelCurrent;
    }

	public void setSurgeVelCurrent(float surgeVelCurrent) {
        this.surgeVelCurrent = surgeVelCurrent;
    }
    
    public float getSwayVelCurrent() {
        return swayVelCurrent;
    }

	public void setSwayVelCurrent(float swayVelCurrent) {
        this.swayVelCurrent = swayVelCurrent;
    }

    public float getWaterDensity() {
        return waterDensity;
    }

	public void setWaterDensity(float density) {
        this.waterDensity = density;
    }

    public float getLpp() {
        return lpp;
    }

	public void setLpp(float lpp) {
        this.lpp = lpp;
    }

    public int getDirectionOfRotation() {
        return rotationdir;
    }

	/**
	 * Any int is stored without a check and goes to the native routine as is.
	 */
	public void setDirectionOfRotation(int direction) {
        this.rotationdir = direction;
    }
}
