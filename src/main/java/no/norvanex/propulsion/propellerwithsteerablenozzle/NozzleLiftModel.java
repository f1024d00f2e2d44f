/*
 * Reads a lift-coefficient table from a file, one whitespace-separated angle and coefficient pair
 * per line, into a map sorted by angle. getNozzleLift turns an inflow angle into a force, 0.5 * CL
 * * rho * V^2 * A. To get CL, angles beyond ±90 degrees are folded back, the table is interpolated
 * through LinearInterpolation, and the result is damped past the separation angle.
 */
package no.norvanex.propulsion.propellerwithsteerablenozzle;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;

class NozzleLiftModel 
{
	private TreeMap<Double,Double> liftCoefficients = new TreeMap<>();
	private double stallAngle = 40;
	/**
	 * Fixed at 30 degrees (0.75 * 40); it is computed once and does not follow later changes to
	 * stallAngle.
	 */
	private double separationAngle = 0.75*stallAngle; 
	
	NozzleLiftModel(File liftCoefficientsFile)
	{
		try {
			
			// Load file into string
			String fileContent = new String(Files.readAllBytes(Paths.get(liftCoefficientsFile.getAbsolutePath())));

			// create array with each line as an element
			String[] lines = fileContent.split("\\r?\\n");
			
			for (String line : lines)
			{
				String [] elements = line.trim().split("\\s+");
				// A repeated angle overwrites the earlier value. If reading fails, the constructor
				// throws.
				liftCoefficients.put(Double.valueOf(elements[0]), Double.valueOf(elements[1]));
			}
			
		}
		catch (IOException e) {
			// Rethrown unchecked, so a read failure stops construction instead of leaving an empty
			// table.
			throw new UncheckedIOException(e);
		}
	}
	
	private double getLiftCoefficient(double inFlowAngle)
	{
		double tempInFlowAngle;
		// Folds the angle about ±90 degrees, so 120 reads the entry for 60 and -120 reads the
		// entry for -60.
		if (inFlowAngle >= 90)
		{
			tempInFlowAngle = 180 - inFlowAngle;
		}
		else if (inFlowAngle <= -90)
		{
			tempInFlowAngle = -180 - inFlowAngle;
		}
		else
		{
			tempInFlowAngle = inFlowAngle;
		}
		
		double liftCoefficient;
		
		liftCoefficient = LinearInterpolation.interpolateMap(tempInFlowAngle, liftCoefficients);
		
		// Reduce lift beyond the separation angle
		if (Math.abs(tempInFlowAngle) > separationAngle)
		{
			liftCoefficient *= correction(tempInFlowAngle, stallAngle,separationAngle);
		}
		
		return liftCoefficient;
	}
	
	private double correction(double inFlowAngle, double stallAngle, double separationAngle)
	{
		// At 35 degrees only this factor applies, cos(5°)^7 ≈ 0.974. At 45 degrees the stall
		// factor cos(5°)^30 ≈ 0.892 also applies, giving about 0.70.
		double separationCorrection = Math.pow(Math.cos(Math.toRadians(Math.abs(inFlowAngle)-separationAngle)),7.0);
		
		double stallCorrection = Math.pow(Math.cos(Math.toRadians(Math.abs(inFlowAngle)-stallAngle)),30.0);
		
		if (Math.abs(inFlowAngle) < stallAngle)
		{
			return separationCorrection;
		}
		else
		{
			return separationCorrection * stallCorrection;
		}
	}

	double getNozzleLift(double inFlowAngle, double inFlowVelocity,double nozzleSurfaceArea,double rho)
	{
		return (0.5 * getLiftCoefficient(inFlowAngle) * rho * Math.pow(inFlowVelocity,2) * nozzleSurfaceArea);
	}
}
