package no.norvanex.propulsionlosses;

/**
 * Thrust reduction for a thruster in the wake of a dead thruster. Torque is always unaffected
 * (1.0).
 */
public class LossInteractionThrusterDeadThrusterDNVGLDPCap {
	
	/**
	 * Calculate the relative torque depending on the other thrusters in operation
	 *
	 * @return 			relative torque
	 */
	public double getRelativeTorque(){
		return 1.0;
	}
	
	
	/**
	 * Calculate the relative thrust depending on the other thrusters in operation
	 * @param distance_horizontal  Distance in horizontal plane between the propellers (meters)
	 * @param diameter     		   Diameter of the propeller (meters)
	 * @param angle_horizontal     Angle between propeller thrust and connecting line between propellers (degrees)
	 * @param bDuctedThruster      Logical variable telling if propeller is ducted
	 * @return relThrust		   relative thrust on this thruster in lee of dead thruster
	 */	
	public double getRelativeThrust(double distance_horizontal, double diameter,  double angle_horizontal, boolean bDuctedThruster){
		double angle_limit;
		double loss_head_on;
		double relThrust=1.0;
		// The wake only reaches 8 diameters for open propellers and 4 for ducted ones; beyond that
		// no loss applies.
		double maxDistance = 8.0*diameter;
		if(bDuctedThruster){
			maxDistance=4.0*diameter;
		}
		if(distance_horizontal<maxDistance){
			// Half-angle of the wake cone. Example: D = 4 and distance 8 give atan(2.4/8) ≈ 16.7°.
			angle_limit = Math.toDegrees(Math.atan((0.6*diameter)/distance_horizontal));
			if(bDuctedThruster){
				angle_limit = Math.toDegrees(Math.atan((0.35*diameter)/distance_horizontal));
			}
			if(Math.abs(angle_horizontal)<Math.abs(angle_limit)){
				// Example: distance/D = 2 gives 1/(0.08 + 0.5 + 1.2) ≈ 0.562. Thrust is 0.438
				// head-on and rises linearly back to 1.0 at the cone edge.
				loss_head_on = 1.0/(0.02*Math.pow((distance_horizontal/diameter),2.0)+0.25*distance_horizontal/diameter+1.2);
				relThrust = 1.0-(1.0-Math.abs(angle_horizontal/angle_limit))*loss_head_on;
			}
		}
		return relThrust;
	}	

	public static void main(String[] args) {
			
	}
}
