package no.norvanex.propulsion.propellerwithsteerablenozzle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import no.norvanex.propulsion.harmoniccoefficients.utils.LinearInterpolation;

/**
 * Drag coefficients keyed by inflow angle, read from a file and extended beyond the tabulated
 * range with two polynomials.
 */
class NozzleDragModel 
{
	// Dictionary with the drag coefficient for the steerable nozzle
	private TreeMap<Double,Double> DragCoefficients=new TreeMap<>();
	
	// The min and max values for the inflowangle in the drag coefficient data set.
	private Double dataSetMinInflowAngle;
	private Double dataSetMaxInFlowAngle;
	
	// Min and max angles where model is valid (filling in via polynomials.)
	private double modelMaxInFlowAngle = 180;
	private double modelMinInflowAngle = -180;
	
	// Polynomials used to extrapolate Dragcoefficients for angles outside the range springing from the data set.
	// List 0: List describing poynomial for angles > maxInFlowAngle
	// List 1: List describing polynomial for angles < minInFlowAngle
	private List<List<Double>> polynomials = new ArrayList<>();
	
	NozzleDragModel(File dragCoefficientsFile)
	{
		try {
			
			// Load file into string
			String fileContent = new String(Files.readAllBytes(Paths.get(dragCoefficientsFile.getAbsolutePath())));

			// create array with each line as an element
			String[] lines = fileContent.split("\\r?\\n");
			
			// File layout is fixed by line order: lines 0 and 1 are polynomial coefficients (0
			// used above the data range, 1 below it), and every later line is an angle and
			// coefficient pair.
			for (int i = 0; i<lines.length; i++)
			{
				String [] elements = lines[i].trim().split("\\s+");
				if (i < 2)
				{
					addPolynomials(elements);
				}
				else
				{
					addDragCoefficients(elements);
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// TreeMap.firstKey throws NoSuchElementException if no coefficient rows were loaded,
		// including when the read above failed.
		dataSetMinInflowAngle = DragCoefficients.firstKey();
		dataSetMaxInFlowAngle = DragCoefficients.lastKey();
		
	}
	
	private void addDragCoefficients(String[] elements)
	{
		// Only the first two columns are read. A repeated angle overwrites the earlier value, and
		// a row with one column throws.
		DragCoefficients.put(Double.valueOf(elements[0]), Double.valueOf(elements[1]));
	}
	
	private void addPolynomials(String[] elements)
	{
		List<Double> polynomial = new ArrayList<>();
		for (String element: elements)
		{
			polynomial.add(Double.valueOf(element));
		}
		polynomials.add(polynomial);
		
	}
	
	TreeMap<Double,Double> getDragCoefficients() {
		return DragCoefficients;
	}
	
	void setDragCoefficients(TreeMap<Double,Double> dragCoefficients)
	{
		this.DragCoefficients = dragCoefficients;
	}
	
	
	double getNozzleDrag(double inflowAngle,double inFlowVelocity, double nozzleSurfaceArea, double rho)
	{
		return (0.5 * getDragCoefficient(inflowAngle) * rho * Math.pow(inFlowVelocity,2) * nozzleSurfaceArea );
	}

	private double getDragCoefficient(double inflowAngle)
	{
		
		// If drag coefficient must be extrapolated
		if (inflowAngle > dataSetMaxInFlowAngle && inflowAngle < modelMaxInFlowAngle - dataSetMaxInFlowAngle)
		{
			return (LinearInterpolation.interpolateMap(inflowAngle, DragCoefficients) * polynomialModel(inflowAngle,polynomials.get(0)));
		}
		else if (inflowAngle >= modelMaxInFlowAngle - dataSetMaxInFlowAngle)
		{
			return LinearInterpolation.interpolateMap(modelMaxInFlowAngle - inflowAngle, DragCoefficients);
		}
		else if (inflowAngle < dataSetMinInflowAngle && inflowAngle > modelMinInflowAngle - dataSetMinInflowAngle)
		{
			return (LinearInterpolation.interpolateMap(inflowAngle, DragCoefficients) * polynomialModel(inflowAngle,polynomials.get(1)));
		}
		else if (inflowAngle <= modelMinInflowAngle - dataSetMinInflowAngle)
		{
			return LinearInterpolation.interpolateMap(modelMinInflowAngle - inflowAngle , DragCoefficients);
		}
		else
		{
			return LinearInterpolation.interpolateMap(inflowAngle, DragCoefficients);

		}
	}
	
	// Calculates the value of a given polynomial in a given inflow angle
	double polynomialModel(double inflowAngle, List<Double> polynomial)
	{
		double result = 0;
		for (int i = 0; i<polynomial.size();i++)
		{
			// Coefficients are highest power first, so [a, b, c] gives a*x^2 + b*x + c. An empty
			// list gives 0.
			int exponent = polynomial.size() - 1 - i;
			result += polynomial.get(i) * Math.pow(inflowAngle,exponent);
		}
		return result;
	}
	
	List<List<Double>> getPolynomials()
	{
		return this.polynomials;
	}
	
	void setPolynomials(List<List<Double>> polynomials)
	{
		this.polynomials = polynomials;
	}
}
