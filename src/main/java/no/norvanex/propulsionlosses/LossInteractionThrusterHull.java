package no.norvanex.propulsionlosses;

/**
 *  Calculates the loss factor on the different element of a propulsion model
 */
public class LossInteractionThrusterHull {
	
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
	 * @return relThrust		   relative thrust on this thruster
	 */	
	public double getRelativeThrust(double[][] waterLine,double xpos, double ypos, double angle, double diameter,  double verticaldistance, double bilgeradius){
		double horizontaldistance;
		double relThrust=1.0;
		// A vertical distance of 0.0001 or less skips the waterline search, which means no loss.
		if(verticaldistance>0.0001)
			horizontaldistance = getDistanceToWaterLine(waterLine,xpos, ypos, angle);
		else
			horizontaldistance = 0.0;
		
		
		// No waterline crossing, a null waterline or a non-positive diameter all give 1.0.
		if(horizontaldistance>0.0&&diameter>0.0){
			double lond = verticaldistance/diameter;
			double rond = bilgeradius/diameter;
			// Loss only applies for vertical distance/D above 0.6 and bilge radius/D at most 1.6;
			// above 2.5 diameters there is no loss.
			if(lond>0.6&&rond<=1.6){
				if(lond>2.5){
					relThrust=1.0;
				}
				else{
					double sond = horizontaldistance/diameter;
					// Beyond 7.6 diameters the full value applies. Nearer, it blends as cos(s/7.6
					// · acos(r)): 1.0 at s = 0, r at s = 7.6. Example: r = 0.7 and s/D = 3.8 give
					// cos(0.398) ≈ 0.922.
					if(sond>7.6){
						relThrust=relativeThrustFromDistance(diameter, verticaldistance, bilgeradius);
					}
					else{
						relThrust=Math.cos(sond/7.6*Math.acos(relativeThrustFromDistance(diameter, verticaldistance, bilgeradius)));
					}
				}
			}
		}
		return relThrust;
	}
	
		/**
		 * Three-term tanh expression in the scaled ratios x1 (bilge radius/D) and x2 (vertical
		 * distance/D), rescaled and capped at 1.0; there is no lower cap.
		 */
		private double relativeThrustFromDistance(double diameter, double verticaldistance, double bilgeradius){
			double[] oi=new double[3]; 
			double[] h1i=new double[3];
			double[] h2i=new double[3];
			double[] ai=new double[3];
			double y=0.0;
			oi[0]=-1.89125192165374;
			oi[1]=-1.61819469928741;
			oi[2]=-1.88736367225647;
			h1i[0]=0.833249628543853;
			h1i[1]=2.36218500137329;
			h1i[2]=-0.483871191740036;
			h2i[0]=-2.99582648277282;
			h2i[1]=-3.27371764183044;
			h2i[2]=3.42009449005127;
			ai[0]=-2.62510800361633;
			ai[1]=-5.47732353210449;
			ai[2]=3.25008511543273;
			double x1=1.1538461446762*bilgeradius/diameter-0.9;
			double x2=1.02015590667724*verticaldistance/diameter-1.53955340385437;
			for(int i=0;i<3;i++)
				y=y+oi[i]*tanh(ai[i]+h1i[i]*x1+h2i[i]*x2);
			
			y=-0.749496459960937+y;
			double relThrust=(y+5.04456901550292)/5.94456911087036;
			if(relThrust>1.0)
				relThrust=1.0;
			return relThrust;
		
	}
		private double tanh(double x){
			double val=(Math.exp(x)-Math.exp(-x))/(Math.exp(x)+Math.exp(-x)) ;
			return val;
			
		}
		/**
		 * Maps into the half-open range [-180, 180): 180 and 540 both become -180. Works in float
		 * precision.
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
		 * Casts a line from (xPos, yPos) with slope tan(angle) and walks the segments in order.
		 * The first crossing lying within 5° of the thrust direction wins, so a crossing behind
		 * the thruster (180° off) is rejected. Null input, fewer than two points, no match or any
		 * exception gives 0.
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
				    		// Halves the segment at most 50 times or until the bracket is under
				    		// 0.01. Each midpoint is compared against the fixed segment end i+1.
				    		// tryPoint keeps the last midpoint.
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
	 * Zero counts as positive, so a point exactly on the line counts as above it.
	 */
	private int sign(double number){
		int temp;
		if(number>=0.0)
			temp=1;
		else
			temp=-1;
		return temp;
	}
    public static void main(String[] args) {
	}
}
