/*
 * Turns the working state of a tunnel thruster element (TT) and two main propeller elements (MP1,
 * MP2) into relative torque and thrust factors, where 1.0 means no reduction. Both public methods
 * first check that TT and at least one propeller are working. They form each propeller's power
 * ratio to TT, signed by its thrust direction, and clamp it. Then they sort the propellers into
 * port and starboard by y position, choose a regime from the ratio signs and the sign of TT
 * thrust, and evaluate one fitted curve with a lower floor. PositiveTT curves reuse NegativeTT
 * curves with port and starboard swapped.
 */
package no.norvanex.propulsionlosses;

public class LossInteractionTunnelThrusterMainPropeller 
{
	public LossInteractionTunnelThrusterMainPropeller()
	{
		
	}
	//When facing tunnel with the left, right will be pos. ahead
	public double getRelativeTorque(LossInteractionThrusterThrusterElementInput TT, LossInteractionThrusterThrusterElementInput MP1, LossInteractionThrusterThrusterElementInput MP2)
	{
		double relTorque = 1.0;
		
		// A magnitude of 1.0 or less counts as idle; if TT is idle, or neither propeller has both
		// thrust and power above 1.0, there is no interaction and 1.0 is returned; this also keeps
		// the division by TT power below away from zero.
		if (Math.abs(TT.getThrust()) > 1.0 
				&& Math.abs(TT.getPower()) > 1.0 
				&& ((Math.abs(MP1.getThrust()) > 1.0 && Math.abs(MP1.getPower()) > 1.0) || (Math.abs(MP2.getThrust()) > 1.0 && Math.abs(MP2.getPower()) > 1.0)))
		{
			// Example: MP1 power 2000, TT power 500 and MP1 thrust -30 give 4 * -1 = -4; zero
			// thrust is treated as ahead by sign.
			double ratioMP1TT = (Math.abs(MP1.getPower())/Math.abs(TT.getPower()))*sign(MP1.getThrust());
			double ratioMP2TT = (Math.abs(MP2.getPower())/Math.abs(TT.getPower()))*sign(MP2.getThrust());
			
			//Must have higher max. and min. values for Ratio, in case the main propellers try the max/min torque value
			if (ratioMP1TT > 20.42) ratioMP1TT = 20.42;
			// Ratios are held within -22.68 to 20.42, so a ratio of 30 reaches the curves as
			// 20.42.
			if (ratioMP1TT < -22.68) ratioMP1TT = -22.68;
			if (ratioMP2TT > 20.42) ratioMP2TT = 20.42;
			if (ratioMP2TT < -22.68) ratioMP2TT = -22.68;

			double ratioPortMP = 0.0;
			double ratioStbdMP = 0.0;
			
			// Negative y is port. If either propeller sits at y = 0, or both are on the same side,
			// no port/starboard pair exists and 1.0 is returned.
			if (MP1.getYPosition() < 0 && MP2.getYPosition() > 0)
			{
				ratioPortMP = ratioMP1TT;
				ratioStbdMP = ratioMP2TT;
			}
			else if (MP1.getYPosition() > 0 && MP2.getYPosition() < 0)
			{
				ratioPortMP = ratioMP2TT;
				ratioStbdMP = ratioMP1TT;
			}
			else return 1.0;
			
			// Both strictly positive means both ahead; a non-negative ratio paired with a
			// non-positive one, including both zero, goes to the mixed branch; only both strictly
			// negative reaches the astern curve.
			if (ratioPortMP > 0 && ratioStbdMP > 0)
			{
				relTorque = torqueMainPropBothAhead(ratioPortMP, ratioStbdMP);
			}
			else if ((ratioPortMP >= 0 && ratioStbdMP <= 0) || (ratioPortMP <= 0 && ratioStbdMP >=0))
			{
				//NB Negative TT
				if (TT.getThrust() < 0)
				{
					// The checks run in order, and a propeller with |ratio| < 0.1 is treated as
					// off before the ahead/astern pairs are tried; e.g. port 5 with starboard
					// -0.05 selects port-ahead/starboard-off, not port-ahead/starboard-astern, and
					// both ratios zero land in the first case.
					if (ratioPortMP >= 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relTorque = torqueMainPropPortAheadStbdOffNegativeTT(ratioPortMP);
					}
					else if (ratioPortMP < 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relTorque = torqueMainPropPortAsternStbdOffNegativeTT(ratioPortMP);
					}

					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP >= 0)
					{
						relTorque = torqueMainPropPortOffStbdAheadNegativeTT(ratioStbdMP);
					}
					
					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP < 0)
					{
						relTorque = torqueMainPropPortOffStbdAsternNegativeTT(ratioStbdMP);
					}

					else if (ratioPortMP <= 0 && ratioStbdMP >= 0)
					{
						relTorque = torqueMainPropPortAsternStbdAheadNegativeTT(ratioPortMP, ratioStbdMP);
					}

					else if (ratioPortMP > 0 && ratioStbdMP < 0)
					{
						relTorque = torqueMainPropPortAheadStbdAsternNegativeTT(ratioPortMP, ratioStbdMP);
					}
				}
				//Positive TT. Purely mirrored the shit above
				else
				{
					// Uses the same six conditions, but each curve called here delegates to the
					// NegativeTT curve with port and starboard swapped, so reversing TT thrust
					// acts like mirroring the propellers.
					if (ratioPortMP >= 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relTorque = torqueMainPropPortAheadStbdOffPositiveTT(ratioPortMP);
					}
					else if (ratioPortMP < 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relTorque = torqueMainPropPortAsternStbdOffPositiveTT(ratioPortMP);
					}

					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP >= 0)
					{
						relTorque = torqueMainPropPortOffStbdAheadPositiveTT(ratioStbdMP);
					}
					
					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP < 0)
					{
						relTorque = torqueMainPropPortOffStbdAsternPositiveTT(ratioStbdMP);
					}

					else if (ratioPortMP <= 0 && ratioStbdMP >= 0)
					{
						relTorque = torqueMainPropPortAsternStbdAheadPositiveTT(ratioPortMP, ratioStbdMP);
					}

					else if (ratioPortMP > 0 && ratioStbdMP < 0)
					{
						relTorque = torqueMainPropPortAheadStbdAsternPositiveTT(ratioPortMP, ratioStbdMP);
					}
				}
			}
			else if (ratioPortMP < 0 && ratioStbdMP < 0) //0,0 and pos,pos catched above
			{
				relTorque = torqueMainPropBothAstern(ratioPortMP, ratioStbdMP);
			}
		}
		else
			return 1.0;
		
		return relTorque;
	}
	
	/**
	 * Gating, ratios, clamping, port/starboard sorting and regime choice match getRelativeTorque
	 * step for step, so a change to that selection must be made in both methods to keep torque and
	 * thrust consistent.
	 */
	public double getRelativeThrust(LossInteractionThrusterThrusterElementInput TT, LossInteractionThrusterThrusterElementInput MP1, LossInteractionThrusterThrusterElementInput MP2)
	{
		double relThrust = 1.0;
		
		if (Math.abs(TT.getThrust()) > 1.0 
				&& Math.abs(TT.getPower()) > 1.0 
				&& ((Math.abs(MP1.getThrust()) > 1.0 && Math.abs(MP1.getPower()) > 1.0) || (Math.abs(MP2.getThrust()) > 1.0 && Math.abs(MP2.getPower()) > 1.0)))
		{
			double ratioMP1TT = (Math.abs(MP1.getPower())/Math.abs(TT.getPower()))*sign(MP1.getThrust());
			double ratioMP2TT = (Math.abs(MP2.getPower())/Math.abs(TT.getPower()))*sign(MP2.getThrust());
			
			//Must have higher max. and min. values for Ratio, in case the main propellers try the max/min torque value
			if (ratioMP1TT > 20.42) ratioMP1TT = 20.42;
			if (ratioMP1TT < -22.68) ratioMP1TT = -22.68;
			if (ratioMP2TT > 20.42) ratioMP2TT = 20.42;
			if (ratioMP2TT < -22.68) ratioMP2TT = -22.68;

			double ratioPortMP = 0.0;
			double ratioStbdMP = 0.0;
			
			if (MP1.getYPosition() < 0 && MP2.getYPosition() > 0)
			{
				ratioPortMP = ratioMP1TT;
				ratioStbdMP = ratioMP2TT;
			}
			else if (MP1.getYPosition() > 0 && MP2.getYPosition() < 0)
			{
				ratioPortMP = ratioMP2TT;
				ratioStbdMP = ratioMP1TT;
			}
			else return 1.0;
			
			if (ratioPortMP > 0 && ratioStbdMP > 0)
			{
				relThrust = thrustMainPropBothAhead(ratioPortMP, ratioStbdMP);
			}
			else if ((ratioPortMP >= 0 && ratioStbdMP <= 0) || (ratioPortMP <= 0 && ratioStbdMP >=0))
			{
				//NB Negative TT
				if (TT.getThrust() < 0)
				{
					if (ratioPortMP >= 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relThrust = thrustMainPropPortAheadStbdOffNegativeTT(ratioPortMP);
					}
					else if (ratioPortMP < 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relThrust = thrustMainPropPortAsternStbdOffNegativeTT(ratioPortMP);
					}

					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP >= 0)
					{
						relThrust = thrustMainPropPortOffStbdAheadNegativeTT(ratioStbdMP);
					}
					
					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP < 0)
					{
						relThrust = thrustMainPropPortOffStbdAsternNegativeTT(ratioStbdMP);
					}

					else if (ratioPortMP <= 0 && ratioStbdMP >= 0)
					{
						relThrust = thrustMainPropPortAsternStbdAheadNegativeTT(ratioPortMP, ratioStbdMP);
					}

					else if (ratioPortMP > 0 && ratioStbdMP < 0)
					{
						relThrust = thrustMainPropPortAheadStbdAsternNegativeTT(ratioPortMP, ratioStbdMP);
					}
				}
				//Positive TT. Purely mirrored the shit above
				else
				{
					if (ratioPortMP >= 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relThrust = thrustMainPropPortAheadStbdOffPositiveTT(ratioPortMP);
					}
					else if (ratioPortMP < 0 && Math.abs(ratioStbdMP) < 0.1)
					{
						relThrust = thrustMainPropPortAsternStbdOffPositiveTT(ratioPortMP);
					}

					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP >= 0)
					{
						relThrust = thrustMainPropPortOffStbdAheadPositiveTT(ratioStbdMP);
					}
					
					else if (Math.abs(ratioPortMP) < 0.1 && ratioStbdMP < 0)
					{
						relThrust = thrustMainPropPortOffStbdAsternPositiveTT(ratioStbdMP);
					}

					else if (ratioPortMP <= 0 && ratioStbdMP >= 0)
					{
						relThrust = thrustMainPropPortAsternStbdAheadPositiveTT(ratioPortMP, ratioStbdMP);
					}

					else if (ratioPortMP > 0 && ratioStbdMP < 0)
					{
						relThrust = thrustMainPropPortAheadStbdAsternPositiveTT(ratioPortMP, ratioStbdMP);
					}
				}
			}
			else if (ratioPortMP < 0 && ratioStbdMP < 0)
			{
				relThrust = thrustMainPropBothAstern(ratioPortMP, ratioStbdMP);
			}
		}
		else
			return 1.0;
		
		return relThrust;
	}
	
	private double thrustMainPropBothAhead(double ratioPowerPort, double ratioPowerStbd)
	{
		// Both ratios are positive here; e.g. 3 and 5 average to 4.
		double ratioAvg = 0.5*(ratioPowerPort+ratioPowerStbd);
		
		//Hardcoded parameters
		double relThrust = 1.0;
		
		// Two linear pieces split at an average of 6.804: an average of 4 gives 1 - 0.562 = 0.438,
		// and at the clamp limit 20.42 the second piece gives about 0.0167.
		if (ratioAvg < 6.804) relThrust = -0.140607*(ratioAvg) + 1.0;
		else 
		{
			relThrust = -0.002481*(ratioAvg) + 0.067347;
			if (relThrust < 0.016) relThrust = 0.016;
		}

		return relThrust;
	}
	
	private double torqueMainPropBothAhead(double ratioPowerPort, double ratioPowerStbd)
	{
		double ratioAvg = 0.5*(ratioPowerPort+ratioPowerStbd);

		//Hardcoded parameters
		double relTorque = 1.0;
		// Example: an average of 10 gives 0.982; the 0.97 floor takes over from an average of
		// about 16.3.
		relTorque = -0.001838*(ratioAvg) + 1.0;
		if (relTorque < 0.97) relTorque = 0.97;
		
		return relTorque;
	}
	
	private double thrustMainPropBothAstern(double ratioPowerPort, double ratioPowerStbd)
	{
		double ratioAvg = 0.5*(ratioPowerPort+ratioPowerStbd);
		
		//Hardcoded parameters
		double relThrust = 0.000614*Math.pow(ratioAvg, 2) + 0.036902*(ratioAvg) + 1.0;
		// Both ratios and so the average are negative; -10 gives 0.061 - 0.369 + 1 = 0.692, while
		// -22.68 gives about 0.479 and is raised to the 0.611 floor.
		if (relThrust < 0.611) relThrust = 0.611;
		
		return relThrust;
	}
	
	private double torqueMainPropBothAstern(double ratioPowerPort, double ratioPowerStbd)
	{
		double ratioAvg = 0.5*(ratioPowerPort+ratioPowerStbd);
		
		//Hardcoded parameters
		double relTorque = 0.014748*(ratioAvg) + 1.0;
		// Example: an average of -10 gives 0.853, below the floor, so 0.899 is returned; the floor
		// applies below about -6.85.
		if (relTorque < 0.899) relTorque = 0.899;
		
		return relTorque;
	}
	
	private double thrustMainPropPortAheadStbdOffNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relThrust = 1.0;
		
		// Returns 1.0 whatever the ratio, so this regime gives no thrust reduction.
		return relThrust;
	}
	
	private double torqueMainPropPortAheadStbdOffNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relTorque = 1.0;
		
		return relTorque;
	}
	
	private double thrustMainPropPortAsternStbdOffNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relThrust = -0.000667*Math.pow(ratioPower, 2) + 0.011038*(ratioPower) + 1.0;
		// The ratio is negative here; -10 gives -0.067 - 0.110 + 1 = 0.823, and near the -22.68
		// clamp the value reaches the 0.407 floor.
		if (relThrust < 0.407) relThrust = 0.407;
		
		return relThrust;
	}
	
	private double torqueMainPropPortAsternStbdOffNegativeTT(double ratioPower)
	{
		//CHOSE ONLY TO USE FOR THRUST, NOT TORQUE
		//Hardcoded parameters
		double relTorque = 1.0;
		
		return relTorque;
	}
	
	private double thrustMainPropPortAsternStbdOffPositiveTT(double ratioPower)
	{
		// Port astern with starboard off under positive TT is evaluated as port off with starboard
		// astern under negative TT.
		return thrustMainPropPortOffStbdAsternNegativeTT(ratioPower);
	}
	
	private double torqueMainPropPortAsternStbdOffPositiveTT(double ratioPower)
	{
		return torqueMainPropPortOffStbdAsternNegativeTT(ratioPower);
	}
	
	private double thrustMainPropPortOffStbdAsternPositiveTT(double ratioPower)
	{
		// Port off with starboard astern under positive TT is evaluated as port astern with
		// starboard off under negative TT.
		return thrustMainPropPortAsternStbdOffNegativeTT(ratioPower);
	}
	
	private double torqueMainPropPortOffStbdAsternPositiveTT(double ratioPower)
	{
		return torqueMainPropPortAsternStbdOffNegativeTT(ratioPower);
	}

	private double thrustMainPropPortOffStbdAheadPositiveTT(double ratioPower)
	{
		// Port off with starboard ahead under positive TT maps to the constant 1.0 curve.
		return thrustMainPropPortAheadStbdOffNegativeTT(ratioPower);
	}
	
	private double torqueMainPropPortOffStbdAheadPositiveTT(double ratioPower)
	{
		return torqueMainPropPortAheadStbdOffNegativeTT(ratioPower);
	}
	
	private double thrustMainPropPortOffStbdAheadNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relThrust = -0.038099*(ratioPower) + 1.0;
		// Example: ratio 10 gives 0.619; the 0.48 floor applies from a ratio of about 13.6.
		if (relThrust < 0.48) relThrust = 0.48;
		
		return relThrust;
	}
	
	private double torqueMainPropPortOffStbdAheadNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relTorque = -0.001031*(ratioPower) + 1.0;
		// The 0.985 floor applies from a ratio of about 14.5.
		if (relTorque < 0.985) relTorque = 0.985;
		
		return relTorque;
	}
	
	private double thrustMainPropPortOffStbdAsternNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relThrust = 0.047244*(ratioPower) + 1.0;
		// The ratio is negative; -10 gives 0.528 and the 0.357 floor applies below about -13.6.
		if (relThrust < 0.357) relThrust = 0.357;
		
		return relThrust;
	}
	
	private double torqueMainPropPortOffStbdAsternNegativeTT(double ratioPower)
	{
		//Hardcoded parameters
		double relTorque = 0.01139*(ratioPower) + 1.0;
		// Example: ratio -10 gives 0.886; the 0.845 floor applies below about -13.6.
		if (relTorque < 0.845) relTorque = 0.845;
		
		return relTorque;
	}

	/*---------POSITIVE TT-----------*/
	private double thrustMainPropPortAheadStbdOffPositiveTT(double ratioPower)
	{
		// Port ahead with starboard off under positive TT is evaluated on the
		// port-off/starboard-ahead negative TT curve.
		return thrustMainPropPortOffStbdAheadNegativeTT(ratioPower);
	}
	
	private double torqueMainPropPortAheadStbdOffPositiveTT(double ratioPower)
	{
		return torqueMainPropPortOffStbdAheadNegativeTT(ratioPower);
	}
	
	private double thrustMainPropPortAsternStbdAheadNegativeTT(double ratioPowerPort, double ratioPowerStbd)
	{
		// The ratios have opposite signs here, so their magnitudes are averaged; e.g. -4 and 6
		// give 5.
		double ratioAvg = 0.5*(Math.abs(ratioPowerPort)+Math.abs(ratioPowerStbd));
		
		//Hardcoded parameters
		double relThrust = -0.067377*(ratioAvg) + 1.0;
		// Example: an average of 5 gives 0.663; the 0.083 floor applies from about 13.6.
		if (relThrust < 0.083) relThrust = 0.083;
		
		return relThrust;
	}
	
	private double torqueMainPropPortAsternStbdAheadNegativeTT(double ratioPowerPort, double ratioPowerStbd)
	{
		double ratioAvg = 0.5*(Math.abs(ratioPowerPort)+Math.abs(ratioPowerStbd));
		
		//Hardcoded parameters
		double relTorque = -0.012982*(ratioAvg) + 1.0;
		// Example: an average of 5 gives 0.935; the 0.823 floor applies from about 13.6.
		if (relTorque < 0.823) relTorque = 0.823;
		
		return relTorque;
	}
	
	private double thrustMainPropPortAheadStbdAsternPositiveTT(double ratioPowerPort, double ratioPowerStbd)
	{
		// Port ahead with starboard astern under positive TT is evaluated as port astern with
		// starboard ahead under negative TT.
		return thrustMainPropPortAsternStbdAheadNegativeTT(ratioPowerPort, ratioPowerStbd);
	}
	
	private double torqueMainPropPortAheadStbdAsternPositiveTT(double ratioPowerPort, double ratioPowerStbd)
	{
		return torqueMainPropPortAsternStbdAheadNegativeTT(ratioPowerPort, ratioPowerStbd);
	}
	
	/*---------END POSITIVE TT-----------*/

	private double thrustMainPropPortAheadStbdAsternNegativeTT(double ratioPowerPort, double ratioPowerStbd)
	{
		double ratioAvg = 0.5*(Math.abs(ratioPowerPort)+Math.abs(ratioPowerStbd));
		
		//Hardcoded parameters
		double relThrust = -0.009103*(ratioAvg) + 1.0;
		// Example: an average of 5 gives 0.954; the 0.876 floor applies from about 13.6.
		if (relThrust < 0.876) relThrust = 0.876;
		
		return relThrust;
	}
	
	private double torqueMainPropPortAheadStbdAsternNegativeTT(double ratioPowerPort, double ratioPowerStbd)
	{
				
		//Hardcoded parameters
		double relTorque = 1.0;
		
		// Returns 1.0 whatever the ratios, so this regime gives no torque reduction.
		return relTorque;
	}
	
	private double thrustMainPropPortAsternStbdAheadPositiveTT(double ratioPowerPort, double ratioPowerStbd)
	{
		// Port astern with starboard ahead under positive TT is evaluated as port ahead with
		// starboard astern under negative TT.
		return thrustMainPropPortAheadStbdAsternNegativeTT(ratioPowerPort, ratioPowerStbd);
	}
	
	private double torqueMainPropPortAsternStbdAheadPositiveTT(double ratioPowerPort, double ratioPowerStbd)
	{
		return torqueMainPropPortAheadStbdAsternNegativeTT(ratioPowerPort, ratioPowerStbd);
	}
	
	
	private double sign(double value)
	{
		// Zero maps to +1, so a propeller with zero thrust gets a non-negative ratio.
		if (value >= 0) return 1.0;
		else return -1.0;
	}
	public static void main(String[]args)
	{
		return;
	}
}
