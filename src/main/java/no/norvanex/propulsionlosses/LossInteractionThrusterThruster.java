/*
 * Estimates what fraction of its torque or thrust a thruster keeps when another thruster sits at a
 * given distance and angular offset, where 1.0 means no loss. Both public methods take the same
 * path. They check the spacing and diameter and build an angular cone gamma. They take a cubic fit
 * of the loss against spacing over diameter, then fade that loss linearly to zero as the larger
 * offset angle approaches gamma. Finally they scale what remains by a thrust-ratio factor. No
 * state is kept between calls.
 */
package no.norvanex.propulsionlosses;

public class LossInteractionThrusterThruster 
{
	public LossInteractionThrusterThruster()
	{
		
	}
	//distance in meters, diameters in meters, angles in degrees
	public double getRelativeTorque(double distance, double diameter, double angle_horizontal, double angle_vertical, double thrustratio)
	{
		double relTorque = -1.0;
		
		if (distance > 0 && diameter > 0)
		{
			//Calculate gamma
			double donl = diameter / distance;
			// Example: a 2 m diameter at 10 m gives atan(0.2) = 11.31 deg, so gamma = 16.31 deg;
			// an offset at or beyond gamma in either plane means no interaction.
			double gamma = 5.0 + Math.toDegrees(Math.atan(donl));
			
			if (Math.abs(angle_horizontal) < gamma && Math.abs(angle_vertical) < gamma)
			{
				//new model
				double alfa = Math.abs(angle_horizontal);
				if (Math.abs(angle_vertical) > alfa) alfa = Math.abs(angle_vertical);
				
				double relTorqueFromDist = relativeTorqueFromDistance(distance, diameter);
				
				if (relTorqueFromDist < 1.0)
				{
					// Blends linearly from the distance-only value at zero offset to 1.0 at gamma;
					// e.g. relTorqueFromDist 0.797 with alfa at half of gamma gives 0.899, whose
					// remaining loss is then scaled by the thrust-ratio factor.
					relTorque = (1.0 - (alfa / gamma)) * relTorqueFromDist + (alfa / gamma);

					//Find relative thrust, rel. efficiency and combine
					relTorque = 1.0 - (1.0 - relTorque)*correctLossBasedOnThrustRatio(thrustratio); 

				}
				else
				{
					relTorque = 1.0;
				}
			}
			else //no interaction because of angle
			{
				relTorque = 1.0;
			}
		}
		else //no interaction
		{
			relTorque = 1.0;
		}
		
		return relTorque;
	}
	
	public double getRelativeThrust(double distance, double diameter, double angle_horizontal, double angle_vertical, double thrustratio)
	{
		double relThrust = -1.0;
		
		if (distance > 0 && diameter > 0)
		{
			//Calculate gamma
			double donl = diameter / distance;
			double gamma = 5.0 + Math.toDegrees(Math.atan(donl));
			
			if (Math.abs(angle_horizontal) < gamma && Math.abs(angle_vertical) < gamma)
			{
				//new model
				double alfa = Math.abs(angle_horizontal);
				if (Math.abs(angle_vertical) > alfa) alfa = Math.abs(angle_vertical);

				double relThrustFromDist = relativeThrustFromDistance(distance, diameter);
				
				if (relThrustFromDist < 1.0)
				{
					relThrust = (1.0 - (alfa / gamma)) * relThrustFromDist + (alfa / gamma);

					//Find relative thrust, rel. efficiency and combine
					relThrust = 1.0 - (1.0 - relThrust)*correctLossBasedOnThrustRatio(thrustratio); 

				}
				else
				{
					relThrust = 1.0;
				}
			}
			else //no interaction because of angle
			{
				relThrust = 1.0;
			}
		}
		else //no interaction
		{
			relThrust = 1.0;
		}
		
		return relThrust;
	}
	
	private double relativeTorqueFromDistance(double distance, double diameter)
	{
		double relTorque = 1.0;
		if (diameter > 0)
		{
			// Example: lond 5 gives 0.01 * (1.916 - 13.223 + 35.918 + 55.130) = 0.797; above a
			// ratio of 15 no distance loss is applied.
			double lond = distance/diameter;
			
			//Hardcoded parameters
			if (lond > 15.0) relTorque = 1.0;
			
			else relTorque = 0.01*(0.01533*Math.pow(lond, 3) - 0.52893*Math.pow(lond,2) + 7.18359*lond + 55.13032);
		}
		else relTorque = 1.0;
		
		return relTorque;
	}
	
	private double relativeThrustFromDistance(double distance, double diameter)
	{
		double relThrust = 1.0;
		if (distance > 0)
		{
			// Example: lond 5 gives 0.01 * (1.570 - 11.411 + 37.510 + 21.662) = 0.493.
			double lond = distance/diameter;
			
			//Hardcoded parameters
			if (lond > 15.0) relThrust = 1.0;
			
			else relThrust = 0.01*(0.01256*Math.pow(lond, 3) - 0.45645*Math.pow(lond,2) + 7.50201*lond + 21.66232);
		}
		else relThrust = 1.0;
		
		return relThrust;
	}

	//Only corrected on impact of thrust ratio (where interaction effects typically stem from)
	private double correctLossBasedOnThrustRatio(double ratioKThru)
	{
		double relThrust = 1.0;
		
		// The factor is 0 at ratio 0 and exactly 1 at ratio 1, e.g. 0.5 gives 0.720; ratios of 1
		// or more keep the full loss.
		if (ratioKThru<1.0) relThrust = -0.880422*Math.pow(ratioKThru, 2) + 1.880422*ratioKThru;
		else relThrust = 1.0;

		
		return relThrust;
	}
	public static void main(String[]args)
	{
		return;
	}
}
