/*
 * Declares a contract for a propeller model made of float and int properties, each with a paired
 * getter and setter, plus name, description and version strings and one calculation entry point.
 * performCalculation takes no arguments, so any input it uses has to reach an implementation
 * through the setters before it is called.
 */
package no.norvanex.propulsion;

public interface IMTPropeller {

    String  getName();
    String  getDescription();
    String  getVersion();
    /**
     * Returns an int rather than a result object, and the interface gives no meaning to that
     * value.
     */
    int     performCalculation();

    float   getxPosition();
    void    setxPosition(float _fxPosition);
    float   getyPosition();
    void    setyPosition(float _fyPosition);
    float   getDiameter();
    void    setDiameter(float _fDiameter);
    float   getPitch();
    void    setPitch(float _fPitch);
    float   getBladeArea();
    void    setBladeArea(float _fBladeArea);
    float   getWakeFraction();
    void    setWakeFraction(float _fWakeFraction);
    float   getThrustDeduction();
    void    setThrustDeduction(float _fThrustDeduction);
    float   getRevs();
    void    setRevs(float _fRevs);
    int     getUserCredentials();
    void    setUserCredentials(int _iUserCredentials);
    /**
     * Forces, thrust, power and torque have setters as well as getters, so the interface alone
     * does not mark which properties are calculation outputs.
     */
    float   getSurgeForce();
    void    setSurgeForce(float _fSurgeForce);
    float   getSwayForce();
    void    setSwayForce(float _fSwayForce);
    float   getThrust();
    void    setThrust(float _fThrust);
    float   getPower();
    void    setPower(float _fPower);
    float   getTorque();
    void    setTorque(float _fTorque);
    float   getSurgeVel();
    void    setSurgeVel(float _fSurgeVel);
    float   getSwayVel();
    void    setSwayVel(float _fSwayVel);
    float   getYawVel();
    void    setYawVel(float _fYawVel);
    float   getSurgeVelCurrent();
    void    setSurgeVelCurrent(float _fSurgeVelCurrent);
    float   getSwayVelCurrent();
    void    setSwayVelCurrent(float _fSwayVelCurrent);
    float   getWaterDensity();
    void    setWaterDensity(float _fWaterDensity);
    float   getLpp();
    void    setLpp(float _fLpp);
    int     getDirectionOfRotation();
    void    setDirectionOfRotation(int _iDirectionOfRotation);

}
