/*
 * Computes per-thruster relative thrust and torque factors, where 1.0 means no loss, for
 * thruster–thruster interaction, tunnel-thruster–main-propeller interaction, thruster–hull
 * interaction, ventilation and manual losses. Each public method casts the list elements to the
 * input type it expects and copies them into an array. It then starts every output at 1.0 thrust
 * and 1.0 torque and changes only units that are in use and flagged for loss calculation. It
 * returns a new list with one output per input, in input order. The models are built once in the
 * constructor and reused by later calls, except that getLossManual builds its own LossManual.
 * getLossThrusterInteraction merges two private helpers and gives the tunnel/main-propeller result
 * priority.
 */
package no.norvanex.propulsionlosses;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.PropulsionWrapper;

/**
 * 
 * Klassen tar seg av løpende kall på alle eksisterende lossfunksjoner, og lagrer resultatet i et array. 
 * Klassen tar seg også av the bookkeeping, og retunerer en ajourført output- liste for korrigering av trustforces. 
 */
public class LossMain {

	/**
	 * One instance per loss model is held for the lifetime of this object, so repeated calls to
	 * the public methods reuse the same model objects.
	 */
	private LossInteractionThrusterHullNew 				lossInteractionThrustHullNew;
	private LossInteractionThrusterThruster 			lossInteractionThrusterThruster;
	private LossInteractionTunnelThrusterMainPropeller  lossInteractionTunnelThrusterMainPropeller;
	private LossVentilationOpenThruster 				lossVentilationOpenThruster;				
	private LossVentilationOpenThrusterNew 				lossVentilationOpenThrusterNew;				
	private LossVentilationDuctedThruster 				lossVentilationDuctedThruster;
	private LossVentilationTunnelThruster 				lossVentilationTunnelThruster;
	private LossVentilationDNVGLDPCap					lossVentilationDNVGLDPCap;
	private LossInteractionThrusterDeadThrusterDNVGLDPCap lossInteractionThrusterDeadThrusterDNVGLDPCap;
	private LossManual                                  lossManual;
	private LossInteractionThrusterSkegDNVGLDPCap2018 lossInteractionThrusterSkegDNVGLDPCap;
	
	/**
	 * Builds every model eagerly, so the public methods can call them without null checks.
	 */
	public LossMain() {		
		lossInteractionThrustHullNew = new LossInteractionThrusterHullNew();
		lossInteractionThrusterThruster = new LossInteractionThrusterThruster();
		lossInteractionTunnelThrusterMainPropeller = new LossInteractionTunnelThrusterMainPropeller();
		lossVentilationOpenThruster = new LossVentilationOpenThruster();
		lossVentilationOpenThrusterNew = new LossVentilationOpenThrusterNew();
		lossVentilationDuctedThruster = new LossVentilationDuctedThruster();
		lossVentilationTunnelThruster = new LossVentilationTunnelThruster();
		lossVentilationDNVGLDPCap 	  = new LossVentilationDNVGLDPCap();
		lossInteractionThrusterDeadThrusterDNVGLDPCap = new LossInteractionThrusterDeadThrusterDNVGLDPCap();
		lossManual = new LossManual();

		this.lossInteractionThrusterSkegDNVGLDPCap = new LossInteractionThrusterSkegDNVGLDPCap2018();
	}
	
	
	/** 
	 * Metoden konstruerer og håndterer bookkeeping for output-listen, og antar en standard uforstyrret tilstandsvektor.
	 * Denne oversendes til hver av LossThrusterInteraction og LossTunnelThrusterMainPropeller. Returnerer en oppdatert output
	 * med forstyrrede vektorer.
	 * 
	 * Hver underfunksjon bestemmer seg for nødvendighet av å kalle riktig modell
	 *
	 * @param inputList the input list
	 * @return the loss thruster interaction
	 */
    public List getLossThrusterInteraction(final List inputList) {
    	// Every element of inputList must be a LossInteractionThrusterThrusterElementInput,
    	// because both helpers cast to that type. An empty list gives an empty result.
    	final List lossOutput = new LinkedList();
    	List lossTunnelThrusterMainPropellerOutput = new LinkedList();
    	List lossThrusterThrusterOutput = new LinkedList();
    	final int numThrusters = inputList.size();
    	final LossThrusterElementOutput[] output = new LossThrusterElementOutput[numThrusters];
        
        int index;
        
        // These neutral defaults are fully overwritten by the first merge loop below, since each
        // helper returns exactly numThrusters entries.
        for (int i = 0; i < numThrusters; i++) {
        	final LossThrusterElementOutput listOutputElement = new LossThrusterElementOutput();
        	output[i] = listOutputElement;
        	output[i].setRelativeThrust(1.0);
        	output[i].setRelativeTorque(1.0);
        }

    	// Both helpers work on the same input independently and return lists in input order, so
    	// list position i refers to thruster i in both.
    	lossTunnelThrusterMainPropellerOutput = getLossTunnelThrusterMainPropeller(inputList);
    	lossThrusterThrusterOutput = getLossThrusterThruster(inputList);
    	
        // The tunnel/main-propeller factors are copied over unconditionally, including the 1.0
        // values of units it did not touch.
        Iterator itOutput = lossTunnelThrusterMainPropellerOutput.iterator();
        LossThrusterElementOutput elementOutput;
        index = -1;
        while (itOutput.hasNext()) {
        	index++;
        	elementOutput = (LossThrusterElementOutput)itOutput.next();
        	output[index].setRelativeThrust(elementOutput.getRelativeThrust());
        	output[index].setRelativeTorque(elementOutput.getRelativeTorque());
        }
        
        itOutput = lossThrusterThrusterOutput.iterator();
        index = -1;
        while (itOutput.hasNext()) {
        	index++;
        	elementOutput = (LossThrusterElementOutput)itOutput.next();
        	// An entry still at exactly 1.0 for both thrust and torque is treated as untouched by
        	// the tunnel model and takes the thruster–thruster factors. For example, tunnel result
        	// (0.85, 0.9) is kept, while (1.0, 1.0) is replaced by a thruster–thruster result such
        	// as (0.92, 0.95). The two effects are never multiplied together.
        	if (output[index].getRelativeThrust() == 1.0 && output[index].getRelativeTorque() == 1.0) { // LossInteractionTunnelThrusterMainPropeller has priority
            	output[index].setRelativeThrust(elementOutput.getRelativeThrust());
            	output[index].setRelativeTorque(elementOutput.getRelativeTorque());
        	}
        }
        
        // The output array order matches the input order, so the caller can match results by
        // position.
        for (index  = 0; index < numThrusters; index++) {
        	lossOutput.add(output[index]);
        }

        return lossOutput;
    }

    /**
     * For each active tunnel thruster with |power| above 1.0, finds the two other rudder
     * propellers in use and applies an interaction loss. The loss depends on their longitudinal
     * spacing and is faded out over a distance band.
     */
    private List getLossTunnelThrusterMainPropeller(final List inputList) {
    	final List lossOutput = new LinkedList();
    	final int numThrusters = inputList.size();
    	final LossInteractionThrusterThrusterElementInput[] input = new LossInteractionThrusterThrusterElementInput[numThrusters];
    	final LossThrusterElementOutput[] output = new LossThrusterElementOutput[numThrusters];
        
        int index = -1;
        LossInteractionThrusterThrusterElementInput listInputElement;
        
        Iterator itInput = inputList.iterator();
        while (itInput.hasNext()) {
        	index++;
        	listInputElement = (LossInteractionThrusterThrusterElementInput)itInput.next();
        	input[index] = listInputElement;
        	final LossThrusterElementOutput listOutputElement = new LossThrusterElementOutput();
        	output[index] = listOutputElement;
        	output[index].setRelativeThrust(1.0);
        	output[index].setRelativeTorque(1.0);
        }

        int thrusterInspected = 0;
        LossInteractionThrusterThrusterElementInput currentElement = null;
        
        for (thrusterInspected = 0; thrusterInspected < numThrusters; thrusterInspected++) {
        	currentElement = input[thrusterInspected];
        	// All four conditions must hold before any searching is done. A tunnel thruster with
        	// power of 1.0 or less in magnitude keeps factors of 1.0.
        	if (currentElement.getUseUnit() && currentElement.getCalculateLossOnThisUnit() && currentElement.getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER && (Math.abs(currentElement.getPower()) > 1.0)) {
        		int thruster = 0;
        		int iMP1 = -1;
        		int iMP2 = -1;
        		int iNumMainPropFound = 0;
        		boolean thisIsAMainProp = false;
        		// Counts the rudder-ducted and rudder-open propellers that are in use, excluding
        		// the inspected unit. The first two found, in list order, become iMP1 and iMP2.
        		for (thruster = 0; thruster < numThrusters; thruster++) {
        			thisIsAMainProp = false;
        			if (input[thruster].getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER || input[thruster].getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER) {
        				thisIsAMainProp = true;
        			}
        			if (thruster != thrusterInspected && input[thruster].getUseUnit() && thisIsAMainProp) {
        				iNumMainPropFound++;
        				if (iNumMainPropFound == 1)	iMP1 = thruster;
        				if (iNumMainPropFound == 2) iMP2 = thruster;
        			}
        		}
        		
        		// With one, three or more such propellers the counter is not 2, so the thruster
        		// keeps 1.0.
        		if (iNumMainPropFound == 2) { // exactly 2 main propellers are required for loss interaction
        			// The square root of a single squared term is just the absolute x difference.
        			// Only longitudinal spacing counts here.
        			double distance1 = Math.sqrt(Math.pow(input[iMP1].getXPosition()-currentElement.getXPosition(),2.0));
        			double distance2 = Math.sqrt(Math.pow(input[iMP2].getXPosition()-currentElement.getXPosition(),2.0));
        			double minDistance = 0.79;
        			double maxDistance = 1.73;
        			// Spacing is made dimensionless with each main propeller's own diameter. For
        			// example, 6.0 m at 4.0 m diameter gives 1.5.
        			double nonDimDistance1 = distance1/input[iMP1].getDiameter();
        			double nonDimDistance2 = distance2/input[iMP2].getDiameter();
        			// Spacings below 0.79 diameters are raised to 0.79, so very close units get
        			// the loss value at the lower bound.
        			if (nonDimDistance1 < minDistance) nonDimDistance1 = minDistance;
        			if (nonDimDistance2 < minDistance) nonDimDistance2 = minDistance;
        			double phaseOutLossFactor = 1.0;
        			double phaseOutLossFactor1 = 1.0;
        			double phaseOutLossFactor2 = 1.0;
        			
        			// Between 1.73 and 3.46 diameters the factor falls linearly from 1 to 0 as 2 -
        			// d/1.73, and the spacing is clamped to 1.73 for the model. For example, d =
        			// 2.595 gives a factor of 0.5. A spacing of 3.46 or more is left unclamped and
        			// later fails the range check, so it gives no loss.
        			if (nonDimDistance1 > maxDistance && nonDimDistance1 < 2*maxDistance) {
        				phaseOutLossFactor1 = 1.0 + (maxDistance-nonDimDistance1)/maxDistance;
        				nonDimDistance1 = maxDistance;
        			}

        			if (nonDimDistance2 > maxDistance && nonDimDistance2 < 2*maxDistance) {
        				phaseOutLossFactor2 = 1.0 + (maxDistance-nonDimDistance2)/maxDistance;
        				nonDimDistance2 = maxDistance;
        			}
        			
        			// The two propellers' fade factors are averaged. For example, factors 1.0 and
        			// 0.5 give 0.75.
        			phaseOutLossFactor = 0.5*(phaseOutLossFactor1+phaseOutLossFactor2);
        			
        			// Requires both spacings inside 0.79–1.73 with a 0.01 tolerance, both main
        			// propellers off the centreline (|y| > 0.1), and the tunnel thruster on it
        			// (|y| < 0.1).
        			if (	nonDimDistance1 > (minDistance - 0.01) && nonDimDistance1 < (maxDistance + 0.01)
        					&& nonDimDistance2 > (minDistance - 0.01) && nonDimDistance2 < (maxDistance + 0.01) 
        					&& Math.abs(input[iMP1].getYPosition()) > 0.1 && Math.abs(input[iMP2].getYPosition()) > 0.1 && Math.abs(currentElement.getYPosition()) < 0.1)
        			{
        				double relLossThrust = lossInteractionTunnelThrusterMainPropeller.getRelativeThrust((currentElement),(input[iMP1]),(input[iMP2]));
        				// Scales only the deficit. For example, relLossThrust 0.8 with factor 0.5
        				// becomes 1 - 0.2 * 0.5 = 0.9. A factor of exactly 1.0 leaves the model
        				// value unchanged.
        				if (phaseOutLossFactor < 1.0) { // phase out the loss over range
        					relLossThrust = 1.0 - (1.0-relLossThrust)*phaseOutLossFactor;
        				}
        				// Multiplies onto the 1.0 start value. Each unit is inspected once, so
        				// this is effectively an assignment.
        				output[thrusterInspected].setRelativeThrust(output[thrusterInspected].getRelativeThrust()*relLossThrust);

        		    	double relLossTorque = lossInteractionTunnelThrusterMainPropeller.getRelativeTorque((currentElement),(input[iMP1]),(input[iMP2]));
        				if (phaseOutLossFactor < 1.0) { // phase out the loss over range
        		    			relLossTorque = 1.0 - (1.0-relLossTorque)*phaseOutLossFactor;
        				}
        		    	output[thrusterInspected].setRelativeTorque(output[thrusterInspected].getRelativeTorque()*relLossTorque); 
        			}
        		}
        	}
        }

        for (index  = 0; index < numThrusters; index++) {
        	lossOutput.add(output[index]);
        }

        return lossOutput;        
    }

    /**
     * For every active unit, accumulates multiplicative losses from each other unit. Without the
     * DP Cap model, used neighbours count as wakes. With it, only inactive units marked as dead
     * thrusters count, and tunnel thrusters are excluded.
     */
    private List getLossThrusterThruster(final List inputList) {
    	final List lossOutput = new LinkedList();
    	final int numThrusters = inputList.size();
    	final LossInteractionThrusterThrusterElementInput[] input = new LossInteractionThrusterThrusterElementInput[numThrusters];
    	final LossThrusterElementOutput[] output = new LossThrusterElementOutput[numThrusters];
        
        int index = -1;
        LossInteractionThrusterThrusterElementInput listInputElement;
        
        Iterator itInput = inputList.iterator();
        while (itInput.hasNext()) {
        	index++;
        	listInputElement = (LossInteractionThrusterThrusterElementInput)itInput.next();
        	input[index] = listInputElement;
        	final LossThrusterElementOutput listOutputElement = new LossThrusterElementOutput();
        	output[index] = listOutputElement;
        	output[index].setRelativeThrust(1.0);
        	output[index].setRelativeTorque(1.0);
        }

        int thrusterInspected = 0;
        double distance = 0.0;
        
        // The inner loop visits every other unit, and each qualifying neighbour multiplies its
        // factor in. For example, two neighbours with 0.9 each give 0.81.
        for (thrusterInspected = 0; thrusterInspected < numThrusters; thrusterInspected++) {
        	if (input[thrusterInspected].getUseUnit() && input[thrusterInspected].getCalculateLossOnThisUnit()) {
        		int thruster = 0;
        		for (thruster = 0; thruster < numThrusters; thruster++) {
        			// This branch runs only when the inspected unit does not use the DP Cap model.
        			// For a DP Cap unit, running neighbours contribute nothing and only the
        			// dead-thruster branch below can apply.
        			if (thruster != thrusterInspected && input[thruster].getUseUnit() && !input[thrusterInspected].getDNVGLUseDPCapModel()) {
        				// Full 3D spacing is passed to the model. The horizontal spacing is used
        				// only to form the vertical angle.
        				distance = Math.sqrt(
        						Math.pow(input[thruster].getXPosition()-input[thrusterInspected].getXPosition(),2.0) +
        						Math.pow(input[thruster].getYPosition()-input[thrusterInspected].getYPosition(),2.0) +
        						Math.pow(input[thruster].getZPosition()-input[thrusterInspected].getZPosition(),2.0)
        						);
        				
        				double distance_horizontal = Math.sqrt(
        						Math.pow(input[thruster].getXPosition()-input[thrusterInspected].getXPosition(),2.0) +
        						Math.pow(input[thruster].getYPosition()-input[thrusterInspected].getYPosition(),2.0)
        						);
        				
        				// Direction from the neighbour to the inspected unit, in degrees, measured
        				// in the x–y plane.
        				double offset_horizontal = Math.atan2((input[thrusterInspected].getYPosition()-input[thruster].getYPosition()),(input[thrusterInspected].getXPosition()-input[thruster].getXPosition()));
        				offset_horizontal = Math.toDegrees(offset_horizontal);
        				
        				double offset_vertical = Math.atan2((input[thrusterInspected].getZPosition()-input[thruster].getZPosition()),(distance_horizontal));
        				offset_vertical = Math.toDegrees(offset_vertical);
        				
        				// Relates that direction to the neighbour's race angle and wraps the
        				// result into [-180, 180]. For example, offset 170 with race angle -20
        				// gives 190, which wraps to -170.
        				double angle_horizontal = mapAngleDeg(offset_horizontal - input[thruster].getPropellerRaceAngle());
        				// The neighbour's tilt is added to the vertical offset. Per the Norwegian
        				// note, the angle is positive when the neighbour is tilted down.
        				double angle_vertical = mapAngleDeg(offset_vertical + input[thruster].getTiltAngle()); // positiv hvis thrusteren er tiltet ned
        				
        				// prop 1 = propellerInspection
        				// prop2 = "thruster"
        				double thrustratio = 1.0;
        				// With the inspected unit's thrust at 0.01 or less in magnitude, the ratio
        				// stays 1.0 to avoid dividing by near zero. Otherwise it is |T_neighbour /
        				// T_inspected|, for example |50 / 100| = 0.5.
        				if (Math.abs(input[thrusterInspected].getThrust()) > 0.01) {
        					thrustratio = Math.abs(input[thruster].getThrust()/input[thrusterInspected].getThrust());
        				}

        				// Distance and angles are normalised against the inspected unit's diameter
        				// inside the model call, which returns the factor for this pair only.
        				double relLossThrusterThruster = lossInteractionThrusterThruster.getRelativeThrust(distance,(input[thrusterInspected].getDiameter()),angle_horizontal,angle_vertical,thrustratio);
        				
        				// Thrust and torque are each multiplied in, so factors from all neighbours
        				// compound.
        				output[thrusterInspected].setRelativeThrust(output[thrusterInspected].getRelativeThrust()*relLossThrusterThruster);
        		    	relLossThrusterThruster = lossInteractionThrusterThruster.getRelativeTorque(distance,(input[thrusterInspected].getDiameter()),angle_horizontal,angle_vertical,thrustratio);
        		    	output[thrusterInspected].setRelativeTorque(output[thrusterInspected].getRelativeTorque()*relLossThrusterThruster); 
        			}
        			
        			///////////////////////////////////////////
        			// DNV GL DP Cap model: dead thruster interaction
        			/////////////////////////////////////////
        			else if (thruster != thrusterInspected && input[thrusterInspected].getDNVGLUseDPCapModel() && !input[thruster].getUseUnit() && input[thruster].getIsADeadThrusterToBeIncluded() && input[thruster].getForceGeneratorType() != PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER) {
        				// Dead-thruster branch: the inspected unit uses the DP Cap model, and the
        				// other unit is not in use, is flagged for inclusion and is not a tunnel
        				// thruster.
        				double distance_horizontal = Math.sqrt(
        						Math.pow(input[thruster].getXPosition()-input[thrusterInspected].getXPosition(),2.0) +
        						Math.pow(input[thruster].getYPosition()-input[thrusterInspected].getYPosition(),2.0)
        						);
        				
        				// The direction is reversed relative to the branch above. It runs from the
        				// inspected unit to the dead thruster and is taken against the inspected
        				// unit's own race angle.
        				double offset_horizontal = Math.atan2((input[thruster].getYPosition()-input[thrusterInspected].getYPosition()),(input[thruster].getXPosition()-input[thrusterInspected].getXPosition()));
        				offset_horizontal = Math.toDegrees(offset_horizontal);
        				
        				
        				double angle_horizontal = mapAngleDeg(offset_horizontal - input[thrusterInspected].getPropellerRaceAngle());
        				
        				// Ducted pods, ducted propellers and rudder ducted propellers count as
        				// ducted for the DP Cap dead-thruster model. Every other type counts as
        				// open.
        				boolean bDuctedThruster = false;
        				if (input[thrusterInspected].getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_DUCTED_POD || input[thrusterInspected].getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_DUCTED_PROPELLER || input[thrusterInspected].getForceGeneratorType() == PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER) {
        					bDuctedThruster = true;
        				}
        					
        				// Only horizontal spacing is used here, with no vertical angle or thrust
        				// ratio.
        				double relLossThrusterThruster = lossInteractionThrusterDeadThrusterDNVGLDPCap.getRelativeThrust(distance_horizontal, (input[thrusterInspected].getDiameter()), angle_horizontal, bDuctedThruster);
        				output[thrusterInspected].setRelativeThrust(output[thrusterInspected].getRelativeThrust()*relLossThrusterThruster);
        		    	// The torque getter takes no arguments and is called directly after the
        		    	// thrust call for the same pair, so the two calls stay together in this
        		    	// order.
        		    	relLossThrusterThruster = lossInteractionThrusterDeadThrusterDNVGLDPCap.getRelativeTorque();
        		    	output[thrusterInspected].setRelativeTorque(output[thrusterInspected].getRelativeTorque()*relLossThrusterThruster);
        			}
        		}
        	}
        }
        
        for (index  = 0; index < numThrusters; index++) {
        	lossOutput.add(output[index]);
        }

        return lossOutput;
    }
    
    /**
     * Computes the thruster–hull factor for each active unit from
     * LossInteractionThrusterHullElementInput elements. Factors are assigned, not multiplied, so
     * each unit gets exactly one hull model result.
     */
    public List getLossThrusterHull(final List inputList) {
    	final List lossOutput = new LinkedList();
    	final int numThrusters = inputList.size();
    	final LossInteractionThrusterHullElementInput[] input = new LossInteractionThrusterHullElementInput[numThrusters];
    	final LossThrusterElementOutput[] output = new LossThrusterElementOutput[numThrusters];
        
        int index = -1;
        LossInteractionThrusterHullElementInput listInputElement;
        
        Iterator itInput = inputList.iterator();
        while (itInput.hasNext()) {
        	index++;
        	listInputElement = (LossInteractionThrusterHullElementInput)itInput.next();
        	input[index] = listInputElement;
        	final LossThrusterElementOutput listOutputElement = new LossThrusterElementOutput();
        	output[index] = listOutputElement;
        	output[index].setRelativeThrust(1.0);
        	output[index].setRelativeTorque(1.0);
        }

        int thrusterInspected = 0;
        double relLossThrusterHull = 0.0;
        
        for (thrusterInspected = 0; thrusterInspected < numThrusters; thrusterInspected++) {
        	if (input[thrusterInspected].getUseUnit() && input[thrusterInspected].getCalculateLossOnThisUnit()) {
        		// The DP Cap skeg model receives the whole input element. Its result replaces the
        		// default and is not combined with the hull model.
        		if (input[thrusterInspected].getDNVGLUseDPCapModel()) {
					relLossThrusterHull = lossInteractionThrusterSkegDNVGLDPCap.getRelativeThrust(input[thrusterInspected]);
					
					output[thrusterInspected].setRelativeThrust(relLossThrusterHull); // if DPCap is used, do not multiply by the normal lethargy model!
	    	    	relLossThrusterHull = lossInteractionThrusterSkegDNVGLDPCap.getRelativeTorque();
	            	output[thrusterInspected].setRelativeTorque(relLossThrusterHull);
				} else {
	 				// The hull model takes the waterline array, position, angle, diameter,
	 				// vertical distance to hull, bilge radius, draught and tilt. Torque is read
	 				// afterwards with a no-argument call, so the thrust call must come first.
	 				relLossThrusterHull = lossInteractionThrustHullNew.getRelativeThrust((input[thrusterInspected].getWaterLineArray()),(input[thrusterInspected].getXPos()),input[thrusterInspected].getYPos(),input[thrusterInspected].getAngle(),input[thrusterInspected].getDiameter(),input[thrusterInspected].getDistVerticalToHull(),input[thrusterInspected].getRadiusBilge(),input[thrusterInspected].getDraught(),input[thrusterInspected].getTiltAngle());	
					output[thrusterInspected].setRelativeThrust(relLossThrusterHull);
	    	    	relLossThrusterHull = lossInteractionThrustHullNew.getRelativeTorque();
	            	output[thrusterInspected].setRelativeTorque(relLossThrusterHull);
				}	
        	}
        }
        
        for (index  = 0; index < numThrusters; index++) {
        	lossOutput.add(output[index]);
        }

        return lossOutput;
    }

    /**
     * Picks one ventilation model per active unit, from LossVentilationElementInput elements. DP
     * Cap takes precedence over unit type. For the other models, torque is derived from the
     * relative thrust just stored.
     */
    public List getLossVentilation(final List inputList) {
    	final List lossOutput = new LinkedList();
    	final int numThrusters = inputList.size();
    	final LossVentilationElementInput[] input = new LossVentilationElementInput[numThrusters];
    	final LossThrusterElementOutput[] output = new LossThrusterElementOutput[numThrusters];
        
        int index = -1;
        LossVentilationElementInput listInputElement;
        
        Iterator itInput = inputList.iterator();
        while (itInput.hasNext()) {
        	index++;
        	listInputElement = (LossVentilationElementInput)itInput.next();
        	input[index] = listInputElement;
        	final LossThrusterElementOutput listOutputElement = new LossThrusterElementOutput();
        	output[index] = listOutputElement;
        	output[index].setRelativeThrust(1.0);
        	output[index].setRelativeTorque(1.0);
        }

        int thrusterInspected = 0;
        double relLossVentilation = 0.0;
        
        for (thrusterInspected = 0; thrusterInspected < numThrusters; thrusterInspected++) {
        	// Inactive or unflagged units keep 1.0 thrust and torque.
        	if (input[thrusterInspected].getUseUnit() && input[thrusterInspected].getCalculateLossOnThisUnit()) {
        		/////////////////
        		// DNV GL DP Cap model
        		/////////////////
        		if (input[thrusterInspected].getDNVGLUseDPCapModel()) {
					// DP Cap ventilation uses immersion, diameter, sea state (Hs, Tp), heading,
					// environment direction, longitudinal position and Lpp, independent of unit
					// type.
					relLossVentilation = lossVentilationDNVGLDPCap.getRelativeThrust(	
																			input[thrusterInspected].getImmersion(), 
																			input[thrusterInspected].getDiameter(), 
																			input[thrusterInspected].getDNVGL_Hs(), 
																			input[thrusterInspected].getDNVGL_Tp(), 
																			input[thrusterInspected].getDNVGL_Heading(), 
																			input[thrusterInspected].getDNVGL_EnvDir(), 
																			input[thrusterInspected].getDNVGL_XPos(),
																			input[thrusterInspected].getDNVGL_Lpp());
					output[thrusterInspected].setRelativeThrust(relLossVentilation);
					relLossVentilation = lossVentilationDNVGLDPCap.getRelativeTorque();
	            	output[thrusterInspected].setRelativeTorque(relLossVentilation);
        		} else if (input[thrusterInspected].getUnitType() == PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER) {
        			
        			// The new open-propeller method uses immersionNew, ship speed and RPM. The old
        			// one uses immersion and the relative-motion double amplitude.
        			if (input[thrusterInspected].getUseNewMethod()) {
	        			relLossVentilation = lossVentilationOpenThrusterNew.getRelativeThrust(input[thrusterInspected].	getDiameter(), 
	        																						input[thrusterInspected].getImmersionNew(),
	        																						input[thrusterInspected].getShipSpeed(), 
	        																						input[thrusterInspected].getRPM());
					} else {
						relLossVentilation = lossVentilationOpenThruster.getRelativeThrust(input[thrusterInspected].	getDiameter(), 
								input[thrusterInspected].getImmersion(),
								input[thrusterInspected].getRelMotionDoubleAmplitude());
					}
        			output[thrusterInspected].setRelativeThrust(relLossVentilation);	
        			
    				// The same useNewMethod flag selects the torque model, so thrust and torque
    				// always come from the same method for a unit.
    				if (input[thrusterInspected].getUseNewMethod()) {
    					relLossVentilation = lossVentilationOpenThrusterNew.getRelativeTorque(output[thrusterInspected].getRelativeThrust());
            		} else {
            			relLossVentilation = lossVentilationOpenThruster.getRelativeTorque(output[thrusterInspected].getRelativeThrust());
            		}
	        		output[thrusterInspected].setRelativeTorque(relLossVentilation);	
        		} else if (input[thrusterInspected].getUnitType() == PropulsionWrapper.FGEN_VENTILATION_TYPE_DUCTED_PROPELLER) {
        			// Ducted propellers and tunnel thrusters take the same four arguments,
        			// including load percent, but use separate models.
        			relLossVentilation = lossVentilationDuctedThruster.getRelativeThrust(	input[thrusterInspected].getLoadPercent(), 
        																					input[thrusterInspected].getDiameter(), 
															        						input[thrusterInspected].getImmersion(), 
															        						input[thrusterInspected].getRelMotionDoubleAmplitude());
    		
        			output[thrusterInspected].setRelativeThrust(relLossVentilation);	
        			relLossVentilation = lossVentilationDuctedThruster.getRelativeTorque(output[thrusterInspected].getRelativeThrust());
	        		output[thrusterInspected].setRelativeTorque(relLossVentilation);	
        		} else if (input[thrusterInspected].getUnitType() == PropulsionWrapper.FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER) {
        			relLossVentilation = lossVentilationTunnelThruster.getRelativeThrust(	input[thrusterInspected].getLoadPercent(), 
																							input[thrusterInspected].getDiameter(), 
																							input[thrusterInspected].getImmersion(), 
																							input[thrusterInspected].getRelMotionDoubleAmplitude());
    		
        			output[thrusterInspected].setRelativeThrust(relLossVentilation);	
        			relLossVentilation = lossVentilationTunnelThruster.getRelativeTorque(output[thrusterInspected].getRelativeThrust());
	        		output[thrusterInspected].setRelativeTorque(relLossVentilation);	
        		} else {
		        	// Unit types other than the three ventilation types get no ventilation loss.
		        	output[thrusterInspected].setRelativeThrust(1.0);
		        	output[thrusterInspected].setRelativeTorque(1.0);
        		}	
        	}
        }
        
        for (index  = 0; index < numThrusters; index++) {
        	lossOutput.add(output[index]);
        }

        return lossOutput;
    }
    
    /**
     * Gets the loss manual.
     *
     * @param inputList the input list
     * @return the loss manual
     */
    public List getLossManual(final List inputList) {
    	final List lossOutput = new LinkedList();
    	final int numThrusters = inputList.size();
    	final LossManualElementInput[] input = new LossManualElementInput[numThrusters];
    	final LossThrusterElementOutput[] output = new LossThrusterElementOutput[numThrusters];
        
        int index = -1;
        LossManualElementInput listInputElement;
        
        Iterator itInput = inputList.iterator();
        while (itInput.hasNext()) {
        	index++;
        	listInputElement = (LossManualElementInput)itInput.next();
        	input[index] = listInputElement;
        	final LossThrusterElementOutput listOutputElement = new LossThrusterElementOutput();
        	output[index] = listOutputElement;
        	output[index].setRelativeThrust(1.0);
        	output[index].setRelativeTorque(1.0);
        }

        int thrusterInspected = 0;
        double relLossManual = 0.0;
        
        // A fresh LossManual is built on each call and receives the whole input array first. It is
        // then asked for each unit by its array index, so that index must match the position in
        // inputList.
        final LossManual lossManual = new LossManual();
        lossManual.setFGens(input);
        
        for (thrusterInspected = 0; thrusterInspected < numThrusters; thrusterInspected++) {
        	if (input[thrusterInspected].getUseUnit() && input[thrusterInspected].getCalculateLossOnThisUnit()) {
     				relLossManual = lossManual.getRelativeThrust(thrusterInspected);	
					output[thrusterInspected].setRelativeThrust(relLossManual);
	    	    	relLossManual = lossManual.getRelativeTorque(thrusterInspected);
	            	output[thrusterInspected].setRelativeTorque(relLossManual);
        	}
        }
        
        for (index  = 0; index < numThrusters; index++) {
        	lossOutput.add(output[index]);
        }

        return lossOutput;
    }

	/**
	 * Wraps a radian angle into [-π, π] by repeated 2π steps. For example, 4.0 becomes 4.0 - 6.283
	 * = -2.283.
	 */
	private double mapAngleRad(final double angle) {
		double mappedAngle = angle;
		while (mappedAngle > Math.PI)
			mappedAngle -= 2 * Math.PI;
		while (mappedAngle < -Math.PI)
			mappedAngle += 2 * Math.PI;
		return mappedAngle;
	}
	
	/**
	 * Wraps a degree angle into [-180, 180] by repeated 360 steps. For example, 190 becomes -170
	 * and -540 becomes -180. Exactly 180 is left as is.
	 */
	private double mapAngleDeg(final double angle) {
		double mappedAngle = angle;
		while (mappedAngle > 180)
			mappedAngle -= 360;
		while (mappedAngle < -180)
			mappedAngle += 360;
		return mappedAngle;
	}
	
    public static void main(final String[] args) {
    }
}
