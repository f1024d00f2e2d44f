/*
 * Plain holder for one thruster's relative thrust and torque. Both start at 0.0 rather than 1.0,
 * so a value never set reads as full loss.
 */
package no.norvanex.propulsionlosses;

/**
 * Relative thrust and torque of a single thruster unit.
 */
public class LossThrusterElementOutput {

    private double relativeThrust;
    private double relativeTorque;

    public LossThrusterElementOutput() {
        
    }

    public double getRelativeThrust() {
        return relativeThrust;
    }

    public void setRelativeThrust(double relativeThrust) {
        this.relativeThrust = relativeThrust;
    }
    
    public double getRelativeTorque() {
        return relativeTorque;
    }

    public void setRelativeTorque(double relativeTorque) {
        this.relativeTorque = relativeTorque;
    }

}
