/*
 * Pod propulsor whose thrust and torque coefficients are read from a data file, filling in the
 * hooks that MTDataSetPod declares. The single additional static input is a number that
 * setAdditionalStaticInputData floors to an integer and stores as the file name, and
 * setPropellerInputDataFilePath supplies the directory. getThrustAndTorqueCoefficients joins the
 * two, parses the file into a ThrustAndTorqueFileModel the first time that name is asked for, and
 * serves it from the map afterwards. Both the directory and the name must therefore be set before
 * coefficients are first requested. Most other overrides return fixed values or do nothing.
 */
package no.norvanex.propulsion;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import no.norvanex.propulsion.mtdatasetpod.ThrustAndTorqueFileModel;

/**
 * <p>Similar to a generic POD model, but has a new field for the name of the file holding Propeller Unit thrust and torque coefficients.</p>
 * 
 * @see no.norvanex.propulsion.MTDataSetPod
 * @see no.norvanex.propulsion.mtdatasetpod.ThrustAndTorqueFileModel
 * 
 */
public class MTInputFilePod extends MTDataSetPod {
	
	private String thrustAndTorqueInputFile;
	private String propellerInputDataFilePath;
	/**
	 * Keyed by file name alone, not by directory, so after the path changes a name that was
	 * already loaded still returns the model parsed from the earlier path.
	 */
	private Map<String, ThrustAndTorqueFileModel> thrustAndTorqueFileModelMap = new HashMap<String, ThrustAndTorqueFileModel>();
	
	@Override
	public String getName() {
		return "InputFilePod";
	}
	@Override
	public int getUniqueID() {		
		return 4011;
	}
	@Override
	public String getVersion() {
		return "1.0.000";
	}
	@Override
	public String getInfo() {
		return "Info";
	}
	@Override
	public String getDescription() {
		return "This is a Pod model which has its thrust and torque coefficients specified by an input file.";
	}
	@Override
	public int getTypeShipXDP() {
		return PropulsionWrapper.FGEN_TYPE_OPEN_POD;
	}
	@Override
	public int getDefaultPropulsorCategory() {
		return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
	}
	@Override
	public boolean getConfiguredForShipXDP() {
		return false;
	}
	@Override
	public void setUserCredentials(int userCredentials) {
	}
	@Override
	public boolean getConfiguredForShipXShipSpeedAndPowering() {
		return false;
	}
	@Override
	public boolean getValidForDP() {
		return false;
	}
	@Override
	public boolean getValidForQ1() {
		return true;
	}
	@Override
	public boolean getValidForQ2() {
		return true;
	}
	@Override
	public boolean getValidForQ3() {
		return true;
	}
	@Override
	public boolean getValidForQ4() {
		return true;
	}
	@Override
	public boolean getIsCurrentAware() {
		return true;
	}
	@Override
	public boolean getValidForSimulator() {
		return true;
	}

	@Override
	protected List<PropulsorInputElement> getAdditionalStaticInputDescription() {
		// The file name is entered through the numeric input machinery: no decimals, range 0 to
		// 1e7 and default 0, so names are integers such as "0" or "42".
		LinkedList<PropulsorInputElement> additionalStaticInputDescription = new LinkedList<PropulsorInputElement>();
		PropulsorInputElement dummy;
		
		// === Thrust and Torque input file ===
		dummy = new PropulsorInputElement();
		dummy.setName("thrust_and_torque_input_file");
		dummy.setDescription("Thrust and Torque input file name");
		dummy.setDescriptionLong(dummy.getDescription());
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(0);
		dummy.setMaxValue(1e7f);
		dummy.setMinValue(0.0f);
		dummy.setDefaultValue(dummy.getMinValue());
		additionalStaticInputDescription.add(dummy);

		return additionalStaticInputDescription;
	}

	@Override
	protected List<PropulsorInputElement> getAdditionalStaticInputNotForGuiDescription() {
		return new LinkedList<PropulsorInputElement>();
	}
	
	@Override
	protected float getMinPitch() {
		return -1f;
	}
	@Override
	protected float getMaxPitch() {
		return 1f;
	}
	@Override
	protected List<PropulsorInputElement> getAdditionalDynamicInputDescription() {
		return new LinkedList<PropulsorInputElement>();
	}
	@Override
	protected float getMinPodAngle() {
		return -180f;
	}
	@Override
	protected float getMaxPodAngle() {
		return 180f;
	}
	@Override
	protected float getMinRevs() {
		return -1000f;
	}
	@Override
	protected float getMaxRevs() {
		return 1000f;
	}

	@Override
	protected ThrustAndTorqueFileModel getThrustAndTorqueCoefficients() {
		// Cache hit: the file is parsed at most once per name for the life of this object.
		if(thrustAndTorqueFileModelMap.containsKey(thrustAndTorqueInputFile)) {
			return thrustAndTorqueFileModelMap.get(thrustAndTorqueInputFile);
		}
		
		// Plain concatenation relies on setPropellerInputDataFilePath having added the trailing
		// file separator. If the path was never set, the string starts with "null".
		File file = new File(propellerInputDataFilePath + thrustAndTorqueInputFile);
		
		// A missing file caches nothing, so each later call checks the disk again until the file
		// appears.
		if(file.exists()) {
			ThrustAndTorqueFileModel thrustAndTorqueFileModel = new ThrustAndTorqueFileModel(file);
			thrustAndTorqueFileModelMap.put(thrustAndTorqueInputFile, thrustAndTorqueFileModel);
			return thrustAndTorqueFileModel;
		}else {
			// Unchecked, so it passes through callers without being declared; its message is the
			// absolute path that was tried.
			throw new InputFileNotFoundException(file.getAbsolutePath());
		}
	}

	@Override
	protected void setAdditionalStaticInputData(Iterator iterator) {
		// Reads exactly one element, matching the single entry in
		// getAdditionalStaticInputDescription. Example: 42.7f floors to 42 and is stored as "42",
		// used as-is with no extension; a negative value such as -0.5f floors to -1 and gives
		// "-1".
		thrustAndTorqueInputFile = String.valueOf((int) Math.floor(((Float) iterator.next()).floatValue()));
	}

	@Override
	protected void setAdditionalStaticInputNotForGuiData(Iterator iterator) {
	}

	@Override
	protected void additionalPostCalculations() {
	}
	@Override
	protected void additionalPreCalculations() {
	}
	@Override
	protected void setAdditionalDynamicInputData(Iterator iterator) {
	}
	@Override
	protected List<PropulsorOutputElement> getAdditionalOutputData() {
		return new LinkedList<PropulsorOutputElement>();
	}

	/**
	 * Non-static inner class, so it can only be created from an instance of this pod.
	 */
	@SuppressWarnings("serial")
	private class InputFileNotFoundException extends RuntimeException {
		public InputFileNotFoundException(String fileAbsolutePath) {
			super(fileAbsolutePath);
		}
	}
	
	/**
	 * Package-private, so only code in this package can read the stored name.
	 */
	String getThrustAndTorqueInputFile() {
		return thrustAndTorqueInputFile;
	}
	public void setPropellerInputDataFilePath(String path) {
		this.propellerInputDataFilePath = path;
		// A null path throws here. Only the platform's file separator counts, so on Linux "/data"
		// becomes "/data/".
		if(!propellerInputDataFilePath.endsWith(File.separator)) {
			propellerInputDataFilePath += File.separator;
		}
	}
}
