package no.norvanex.propulsion;

/**
 * 
 * Open propeller model in four quadrants
 * 
 */
public class MTOpenPropeller implements IMTPropeller
{

    public String getName()
    {
        String name = "Open propeller";
        return name;
    }
    
    public String getDescription()
    {
        String description = "Four quadrant open propeller model.";
        return description;
    }
    
    public String getVersion()
    {
        String version = "1.0.000";
        return version;
    }
    
    /**
     * Calculate propeller forces and torques using the equations and parameters in the main program.
     * <p>
     * The argument vector is organized as follows:
     * </p>
     * <table>
     * <tr>
     * <td>Arg</td>
     * <td>Variable</td>
     * <td>Unit</td>
     * <td>Default</td>
     * <td>Description</td>
     * </tr>
     * <tr>
     * <td>1</td>
     * <td>x-position</td>
     * <td>m</td>
     * <td>0</td>
     * <td>Propulsor location along the x-axis.</td>
     * </tr>
     * <tr>
     * <td>2</td>
     * <td>y-position</td>
     * <td>m</td>
     * <td>0</td>
     * <td>Propulsor location along the y-axis.</td>
     * </tr>
     * <tr>
     * <td>3</td>
     * <td>diameter</td>
     * <td>m</td>
     * <td>0</td>
     * <td>Propeller diameter.</td>
     * </tr>
     * <tr>
     * <td>4</td>
     * <td>pitch</td>
     * <td>m</td>
     * <td>0</td>
     * <td>Propeller pitch.</td>
     * </tr>
     * <tr>
     * <td>5</td>
     * <td>blade area</td>
     * <td>m&#178;</td>
     * <td>0</td>
     * <td>Blade area ratio.</td>
     * </tr>
     * <tr>
     * <td>6</td>
     * <td>wake fraction</td>
     * <td></td>
     * <td>0</td>
     * <td>Wake fraction coefficient.</td>
     * </tr>
     * <tr>
     * <td>7</td>
     * <td>thrust deduction</td>
     * <td></td>
     * <td>0</td>
     * <td>Thrust deduction number.</td>
     * </tr>
     * <tr>
     * <td>8</td>
     * <td>revolutions</td>
     * <td>1/minute</td>
     * <td>0</td>
     * <td>Propellers revolutions per minute.</td>
     * </tr>
     * <tr>
     * <td>9</td>
     * <td>surge velocity</td>
     * <td>m/s</td>
     * <td>0</td>
     * <td>Surge velocity in x-direction, ship coordinate-system.</td>
     * </tr>
     * <tr>
     * <td>10</td>
     * <td>sway velocity</td>
     * <td>m/s</td>
     * <td>0</td>
     * <td>Sway velocity in y-direction, ship coordinate-system.</td>
     * </tr>
     * <tr>
     * <td>11</td>
     * <td>yaw velocity</td>
     * <td>rad/s</td>
     * <td>0</td>
     * <td>yaw velocity about z-axis, ship coordinate-system.</td>
     * </tr>
     * <tr>
     * <td>12</td>
     * <td>surge current velocity</td>
     * <td>m/s</td>
     * <td>0</td>
     * <td>Current velocity in x-direction, ship coordinate-system.</td>
     * </tr>
     * <tr>
     * <td>13</td>
     * <td>sway current velocity</td>
     * <td>m/s</td>
     * <td>0</td>
     * <td>Current velocity in y-direction, ship coordinate-system.</td>
     * </tr>
     * <tr>
     * <td>14</td>
     * <td>water density</td>
     * <td>kg/m3</td>
     * <td>0</td>
     * <td>water density.</td>
     * </tr>
     * <tr>
     * <td>15</td>
     * <td>Lpp</td>
     * <td>m</td>
     * <td>0</td>
     * <td>between perpendiculars ship length.</td>
     * </tr>
     * <tr>
     * <td>16</td>
     * <td>Direction of rotation</td>
     * <td></td>
     * <td>1</td>
     * <td>Clockwise (1); CounterClockwise (2) direction of rotation</td>
     * </tr>
     * <tr>
     * <td>17</td>
     * <td>User credentials</td>
     * <td></td>
     * <td></td>
     * <td>User credentials to be verified</td>
     * </tr>
     * </table>
     * 
     * <p>
     * The results is organized as follows:
     * </p>
     * 
     * <table border="1" cellspacing="0">
     * <tr>
     * <td>Element</td>
     * <td>Variable</td>
     * <td>Unit</td>
     * <td>Description</td>
     * </tr>
     * <tr>
     * <td>1</td>
     * <td>Surge force</td>
     * <td>N</td>
     * <td>Propeller surge force</td>
     * </tr>
     * <tr>
     * <td>2</td>
     * <td>Sway force</td>
     * <td>N</td>
     * <td>Propeller sway force</td>
     * </tr>
     * <tr>
     * <td>3</td>
     * <td>Thrust</td>
     * <td>N</td>
     * <td>Actual propulsive force</td>
     * </tr>
     * <tr>
     * <td>4</td>
     * <td>Power</td>
     * <td>W</td>
     * <td>Power used to generate a thrust given the revolutions and pitch</td>
     * </tr>
     * <tr>
     * <td>5</td>
     * <td>Torque</td>
     * <td>Nm</td>
     * <td>Torque produced by propeller, about z-axis, ship coordinate-system</td>
     * </tr>
     * </table>
     * 
     * @return Error code returned by the propeller DLL.
     */
    public int performCalculation()
    {
        int iRetVal = 0;

        // workspace where data is added
        int iNumDataInput = 16;
        int iNumUserCredentials = 1;
        int iNumDataOutput = 5;
        // 16 model inputs plus one credentials slot, 17 in all. The native routine reads them by
        // position.
        float input[] = new float[iNumDataInput + iNumUserCredentials];
        float output[] = new float[iNumDataOutput];

        // Table argument n goes to input[n - 1], so the one-based table and this zero-based array
        // differ by one.
        input[0] = getxPosition();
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
        // The int becomes a float exactly for the documented values 1 and 2.
        input[15] = getDirectionOfRotation();
        // user credentials is last element
        input[16] = getUserCredentials();

        // we have all values, call propeller dll
        iRetVal = PropulsionWrapper.DLLGetPropellerThrust(input, output);

        // save results in local members
        setSurgeForce(output[0]);
        // All five slots are copied whatever iRetVal holds. Slots the routine leaves untouched
        // keep Java's initial 0.
        setSwayForce(output[1]);
        setThrust(output[2]);
        setPower(output[3]);
        setTorque(output[4]);

        return iRetVal;
    }

    /**
     * Every input defaults to 0 except rotationdir, so a call before the setters sends a zero
     * diameter, density and revolutions.
     */
    private float xPosition = 0; // x-position
    private float yPosition = 0; // y-position
    private float diameter = 0; // diameter
    private float pitch = 0; // pitch
    private float bladeArea = 0; // blade area
    private float wakeFraction = 0; // wake fraction
    private float thrustDeduction = 0; // thrust deduction
    private float revs = 0; // shaft revolutions
    private float surgeVel = 0; // surge velocity
    private float swayVel = 0; // sway velocity
    private float yawVel = 0; // yaw velocity
    private float surgeVelCurrent = 0; // surge velocity due to current
    private float swayVelCurrent = 0; // sway velocity due to current
    private float waterDensity = 0; // water density, kg/m3
    private float lpp = 0; // between perpendiculars ship length, m
    private int rotationdir = 1; // clockwise (1); counterclockwise (2)
    private int userCredentials = 0; // user credentials

    /**
     * Results of the last performCalculation. They stay 0 until the first call.
     */
    private float surgeForce = 0;

    private float swayForce = 0;

    private float thrust = 0;

    private float power = 0;

    private float torque = 0;

    /**
     * @return xPosition x-position
     */
    public float getxPosition()
    {
        return xPosition;
    }

    /**
     * @param xPosition
     *            x-position
     */
    public void setxPosition(float xPosition)
    {
        this.xPosition = xPosition;
    }

    /**
     * @return yPosition y-position
     */
    public float getyPosition()
    {
        return yPosition;
    }

    /**
     * @param yPosition
     *            y-position
     */
    public void setyPosition(float yPosition)
    {
        this.yPosition = yPosition;
    }

    /**
     * @return diameter diameter
     */
    public float getDiameter()
    {
        return diameter;
    }

    /**
     * @param diameter
     *            diameter
     */
    public void setDiameter(float diameter)
    {
        this.diameter = diameter;
    }

    /**
     * @return pitch pitch
     */
    public float getPitch()
    {
        return pitch;
    }

    /**
     * @param pitch
     *            pitch
     */
    public void setPitch(float pitch)
    {
        this.pitch = pitch;
    }

    /**
     * @return bladeArea blade area
     */
    public float getBladeArea()
    {
        return bladeArea;
    }

    /**
     * @param bladeArea
     *            blade area
     */
    public void setBladeArea(float bladeArea)
    {
        this.bladeArea = bladeArea;
    }

    /**
     * @return wakeFraction wake fraction
     */
    public float getWakeFraction()
    {
        return wakeFraction;
    }

    /**
     * @param wakeFraction
     *            wake fraction
     */
    public void setWakeFraction(float wakeFraction)
    {
        this.wakeFraction = wakeFraction;
    }

    /**
     * @return thrustDeduction thrust deduction
     */
    public float getThrustDeduction()
    {
        return thrustDeduction;
    }

    /**
     * @param thrustDeduction
     *            thrust deduction
     */
    public void setThrustDeduction(float thrustDeduction)
    {
        this.thrustDeduction = thrustDeduction;
    }

    /**
     * @return revs revolutions
     */
    public float getRevs()
    {
        return revs;
    }

    /**
     * @param revs
     *            revolutions
     */
    public void setRevs(float revs)
    {
        this.revs = revs;
    }

    /**
     * @return userCredentials user credentials
     */
    public int getUserCredentials()
    {
        return userCredentials;
    }

    /**
     * @param userCredentials
     *            user credentials
     */
    public void setUserCredentials(int userCredentials)
    {
        this.userCredentials = userCredentials;
    }

    /**
     * @return surgeForce surge force
     */
    public float getSurgeForce()
    {
        return surgeForce;
    }

    /**
     * @param surgeForce
     *            surge force
     */
    public void setSurgeForce(float surgeForce)
    {
        // Public, but the next performCalculation overwrites any value set here.
        this.surgeForce = surgeForce;
    }

    /**
     * @return swayForce sway force
     */
    public float getSwayForce()
    {
        return swayForce;
    }

    /**
     * @param swayForce
     *            sway force
     */
    public void setSwayForce(float swayForce)
    {
        this.swayForce = swayForce;
    }

    /**
     * @return thrust thrust
     */
    public float getThrust()
    {
        return thrust;
    }

    /**
     * @param thrust
     *            thrust
     */
    public void setThrust(float thrust)
    {
        this.thrust = thrust;
    }

    /**
     * @return power power
     */
    public float getPower()
    {
        return power;
    }

    /**
     * @param power
     *            power
     */
    public void setPower(float power)
    {
        this.power = power;
    }

    /**
     * @return torque torque
     */
    public float getTorque()
    {
        return torque;
    }

    /**
     * @param torque
     *            torque
     */
    public void setTorque(float torque)
    {
        this.torque = torque;
    }

    /**
     * @return surgeVel surge velocity
     */
    public float getSurgeVel()
    {
        return surgeVel;
    }

    /**
     * @param surgeVel
     *            surge velocity
     */
    public void setSurgeVel(float surgeVel)
    {
        this.surgeVel = surgeVel;
    }

    /**
     * @return swayVel sway velocity
     */
    public float getSwayVel()
    {
        return swayVel;
    }

    /**
     * @param swayVel
     *            sway velocity
     */
    public void setSwayVel(float swayVel)
    {
        this.swayVel = swayVel;
    }

    /**
     * @return yawVel yaw velocity
     */
    public float getYawVel()
    {
        return yawVel;
    }

    /**
     * @param yawVel
     *            yaw velocity
     */
    public void setYawVel(float yawVel)
    {
        this.yawVel = yawVel;
    }

    /**
     * @return surgeVelCurrent surge velocity current
     */
    public float getSurgeVelCurrent()
    {
        return surgeVelCurrent;
    }

    /**
     * @param surgeVelCurrent
     *            surge velocity current
     */
    public void setSurgeVelCurrent(float surgeVelCurrent)
    {
        this.surgeVelCurrent = surgeVelCurrent;
    }

    /**
     * @return swayVelCurrent sway velocity current
     */
    public float getSwayVelCurrent()
    {
        return swayVelCurrent;
    }

    /**
     * @param swayVelCurrent
     *            sway velocity current
     */
    public void setSwayVelCurrent(float swayVelCurrent)
    {
        this.swayVelCurrent = swayVelCurrent;
    }

    /**
     * @return waterDensity water density
     */
    public float getWaterDensity()
    {
        return waterDensity;
    }

    /**
     * @param waterDensity
     *            water density
     */
    public void setWaterDensity(float waterDensity)
    {
        this.waterDensity = waterDensity;
    }

    /**
     * @return lpp lpp
     */
    public float getLpp()
    {
        return lpp;
    }

    /**
     * @param lpp
     *            lpp
     */
    public void setLpp(float lpp)
    {
        this.lpp = lpp;
    }

    /**
     * @return rotationdir rotation direction
     */
    public int getDirectionOfRotation()
    {
        return rotationdir;
    }

    /**
     * @param rotationdir
     *            rotation direction
     */
    public void setDirectionOfRotation(int rotationdir)
    {
        // No check is made that the value is 1 or 2. It is forwarded as given.
        this.rotationdir = rotationdir;
    }

}
