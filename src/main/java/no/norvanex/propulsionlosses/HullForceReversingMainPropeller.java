/*
 * Computes, per propulsion element, the aft and fore hull sway forces and lever arms caused by a
 * main propeller working astern. getHullForceReversingMainPropeller walks the input list in order,
 * calls performCalculation for each element in use, and copies the four values that call leaves in
 * the instance fields into one output object per element.
 */
package no.norvanex.propulsionlosses;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.PropulsionLibrary;

public class HullForceReversingMainPropeller {
	private double swayForceAft;
	private double swayForceLeverAft;
	private double swayForceFore;
	private double swayForceLeverFore;
	
	
	public List getHullForceReversingMainPropeller(List inputList){
		
		//Create output List
		List outputList = new LinkedList();
		
		int numThrusters = inputList.size();
		
		// The returned list keeps the input's size and order.
		HullForceReversingMainPropellerElementOutput[] output = new HullForceReversingMainPropellerElementOutput[numThrusters];
		int index = -1;
		Iterator itInput = inputList.iterator();
		while(itInput.hasNext()){
			index++;
			output[index] = new HullForceReversingMainPropellerElementOutput();
			
			// Every element must be an element input object, otherwise this cast throws
			// ClassCastException.
			HullForceReversingMainPropellerElementInput listInputElement = (HullForceReversingMainPropellerElementInput)itInput.next();
			
			//first set all loss output to base values
			output[index].setSwayForceAft(0.0);
			output[index].setSwayForceFore(0.0);
			output[index].setSwayForceLeverAft(0.0);
			output[index].setSwayForceLeverFore(0.0);
			
			//if the element use this calculation - do calculation for the element
			if(listInputElement.isUseUnit()){
	
					performCalculation(	listInputElement.getXpos(),
										listInputElement.getYpos(),
										listInputElement.getPropellerThrust(),
										listInputElement.getLpp(),
										listInputElement.getSurgeVelocity(),
										listInputElement.getRPM(),
										listInputElement.getPitchRatio(),
										listInputElement.getDiameter(),
										listInputElement.getRotation(),
										listInputElement.getPropellerCategory());
					
					// Store results in output array
					output[index].setSwayForceAft(swayForceAft);
					output[index].setSwayForceFore(swayForceFore);
					output[index].setSwayForceLeverAft(swayForceLeverAft);
					output[index].setSwayForceLeverFore(swayForceLeverFore);
			}
		}
		//return the output list
		for(index=0;index<numThrusters;index++){
			outputList.add(output[index]);
		}
		return outputList;
	}
	
	private void performCalculation(double xpos, double ypos, double pThrust, double lpp, 
			                        double velU, double rpm, double pitchratio, double diameter,
			                        int rotation, int propcat)
	{
		
		//Only run if the propulsion element is a main propulsion element in reverse direction,
		//located near the centreline and within +- 10% Lpp of midship
		if((rpm<-0.01||(rpm>0.01&&pitchratio<0.0))
				&&pThrust<0.0 && velU<0.0 &&Math.abs(ypos)<0.1&&Math.abs(xpos)<0.1*lpp
				&&	propcat==PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION){
			// Advance ratio J = u/(n·D), with n in revolutions per second, is clamped to [0.0835,
			// 0.334]. A positive rpm with reversed pitch gives a negative J, which clamps to
			// 0.0835. Example: u=-2, rpm=-120 and D=4 give J=0.25; with thrust -100, swayForceAft
			// is -22.9 times rotation and the fore lever is 0.207·lpp.
			double advRat = velU/((rpm/60.0)*diameter);
			//Limit the advance ratio
			if(advRat>0.334)
				advRat=0.334;
			if(advRat<0.0835)
				advRat=0.0835;
			// The rotation code is used directly as the multiplier, so its value sets both the
			// sign and the scale of the two forces.
			double directionfactor=(double)rotation;
			swayForceAft=-directionfactor*Math.abs(pThrust)*(1.334*Math.pow(advRat,2.0)-0.036*advRat+0.155);				
			swayForceFore=-directionfactor*Math.abs(pThrust)*(-0.162*Math.pow(advRat,2.0)-0.281*advRat-0.034);
			swayForceLeverAft=-0.5*lpp;
			swayForceLeverFore=lpp*(1.486*Math.pow(advRat,2.0)+0.121*advRat+0.084);
		}
		else{
			// Resetting is needed because the fields otherwise keep the previous element's
			// results.
			swayForceAft=0.0;
			swayForceFore=0.0;
			swayForceLeverAft=0.0;
			swayForceLeverFore=0.0;
		}
	}
}
