package no.norvanex.propulsionlosses;

import no.norvanex.propulsion.PropulsionWrapper;

/**
 * Calculates the loss factor on the different element of a propulsion model
 */
public class LossInteractionThrusterHullNew {
	
	/**
	 * Calculate the relative torque due to interaction with the hull
	 *
	 * @return 			relative torque
	 */
	public double getRelativeTorque(){
		// Hull interaction does not change torque.
		return 1.0;
	}
	
	
		/**
	 * Calculate the relative thrust due to interaction with the hull
	 * @param waterLine             waterline points (x, y) (meters)
	 * @param xpos             		x-position of the single element (meters)
	 * @param ypos                  y-position of the single element (meters) 
	 * @param angle					Thrust direction, negative direction means aft of transverse line
	 * @param diameter     		    Diameter of the propeller (meters)
	 * @param verticaldistance      The vertical distance between the propeller and bilge (meters)
	 * @param bilgeradius      		The bilge radius (meters)
	 * @param draught               The immersed draught (meters)
	 * @param tilt_angle            tilt angle of the thruster (degrees)
	 * @return relThrust		    relative thrust on this thruster
	 */	
	public double getRelativeThrust(double[][] waterLine,double xpos, double ypos, double angle, double diameter,  
									double verticaldistance, double bilgeradius, double draught, double tilt_angle){
		
		double relThrust=1.0;
		double horizontaldistance;
		// A vertical distance of 0.0001 or less skips the waterline search and returns 1.0.
		if(verticaldistance>0.0001)
			horizontaldistance = getDistanceToWaterLine(waterLine,xpos, ypos, angle);
		else
			horizontaldistance = 0.0;
		
		
		// Also needs a positive draught. All inputs go to PropulsionWrapper as float ratios to the
		// diameter, plus the tilt angle in degrees.
		if(horizontaldistance>0.0&&diameter>0.0&&draught>0.0){
			float hd_ratio = (float)(draught/diameter);
			float rd_ratio = (float)(bilgeradius/diameter);
			float ld_ratio = (float)(verticaldistance/diameter);
			float sd_ratio = (float)(horizontaldistance/diameter);
			float tilt_ang = (float)tilt_angle;
			
			// Receives the result; the array starts at 0.0, and the value is used as returned,
			// without clamping.
			float[] fOutput = new float[1];
			PropulsionWrapper.DLLGetCoandaEffectLoss(hd_ratio, rd_ratio, ld_ratio, sd_ratio, tilt_ang, fOutput);
			
			relThrust = fOutput[0];
			
		}
		return relThrust;
	}
	
		
		/**
		 * Maps into [-180, 180): 180 and 540 both become -180.
		 */
		private float getMappedAngle(float fangle) {
			//Map to [-180 to 180[
			float flocangle = fangle;
			if(flocangle>=-180&&flocangle<180) {
				//Do nothing
			}
			else
				if(flocangle<-180){
					while(flocangle<-180)
						flocangle=flocangle+360;
				}
				else{
					while(flocangle>=180)
						flocangle=flocangle-360;
				}
			return flocangle;
		}
		
		
		/**
		 * First waterline crossing within 5° of the thrust direction, measured from (xPos, yPos).
		 * Null input, fewer than two points, no match or any exception gives 0.
		 */
		private double getDistanceToWaterLine(double[][] waterLineArray, double xPos, double yPos, double angle){
			double distance=0.0;
			try{
			   angle=getMappedAngle((float)angle);
				if(waterLineArray==null)
					distance=0.0;
				else{
				    double A = Math.tan(Math.toRadians(angle));
				    double B = yPos-A*xPos;
				    for(int i=0;i<waterLineArray.length-1;i++){
				    	double y1 = A*waterLineArray[i][0]+B;
				    	double y2 = A*waterLineArray[i+1][0]+B;
				    	int signY1 = sign(y1-waterLineArray[i][1]);
				    	int signY2 = sign(y2-waterLineArray[i+1][1]);
				    	if(signY1!=signY2){
				    		//Bisect the segment to locate the crossing point
				    		double lastBelow[] = new double[2];
				    		double lastAbove[] = new double[2];
				    		double tryPoint[] = new double[2];
				    		lastBelow[0]=waterLineArray[i][0];
				    		lastBelow[1]=waterLineArray[i][1];
				    		lastAbove[0]=waterLineArray[i+1][0];
				    		lastAbove[1]=waterLineArray[i+1][1];
				    		// At most 50 halvings or until the bracket is under 0.01. The midpoint
				    		// is always tested against the fixed segment end i+1.
				    		for(int iStep=0;iStep<50;iStep++){
				    			tryPoint[0]=lastBelow[0]+0.5*(lastAbove[0]-lastBelow[0]);
				    			tryPoint[1]=lastBelow[1]+0.5*(lastAbove[1]-lastBelow[1]);
				    			
				    			y1 = A*tryPoint[0]+B;
							    y2 = A*waterLineArray[i+1][0]+B;
							    signY1 = sign(y1-tryPoint[1]);
							    signY2 = sign(y2-waterLineArray[i+1][1]);
							    if(signY1!=signY2){
							    	lastBelow[0]=tryPoint[0];
							    	lastBelow[1]=tryPoint[1];
							    }
							    else{
							    	lastAbove[0]=tryPoint[0];
							    	lastAbove[1]=tryPoint[1];
							    }
							    
							    double distBetweenLastAboveAndBelow = Math.sqrt(Math.pow(lastAbove[0]-lastBelow[0], 2.0)+Math.pow(lastAbove[1]-lastBelow[1], 2.0));
								    
							     if(distBetweenLastAboveAndBelow<0.01)	
							    	break;
				    		}
				    		
				    		//Accept the crossing only if it lies in the thrust direction
				    		double angleToCandidate=getMappedAngle((float)Math.toDegrees(Math.atan2(tryPoint[1]-yPos, tryPoint[0]-xPos)));
				    		double accuracy = 5.00;
				    		double deltaAngle = getMappedAngle((float)(angle-angleToCandidate));	
				    		if(Math.abs(deltaAngle)<accuracy){
				    			distance=Math.sqrt(Math.pow((tryPoint[0]-xPos),2.0)+Math.pow((tryPoint[1]-yPos),2.0));
				    			return distance;
				    		}
				    	}
				    }
				}
			}catch(Exception ex){
				distance = 0.0;
			}
			return distance;
		}
	
	/**
	 * Zero counts as positive.
	 */
	private int sign(double number){
		int temp;
		if(number>=0.0)
			temp=1;
		else
			temp=-1;
		return temp;
	}
    
}
