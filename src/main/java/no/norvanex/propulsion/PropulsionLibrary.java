package no.norvanex.propulsion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.flexlm.FLEXlmWrapperPropLib;
import no.norvanex.propulsionlosses.HullForceReversingMainPropeller;
import no.norvanex.propulsionlosses.LossInteractionThrusterHullElementInput;
import no.norvanex.propulsionlosses.LossInteractionThrusterThrusterElementInput;
import no.norvanex.propulsionlosses.LossMain;
import no.norvanex.propulsionlosses.LossThrusterElementOutput;
import no.norvanex.propulsionlosses.LossVentilationElementInput;

/**
 * Facade that routes each per-model call by unique ID. IDs 3000–3999 and 5000–5999 go to
 * propClient, and every other ID goes to propMT. List methods that aggregate both sources append
 * the propMT results first and the client results after them.
 */
public class PropulsionLibrary 
{
	/**
	 * These category values are mutable statics. getPropulsorCategoryDescription and
	 * getPropulsorCategoryIndexList read whatever value they hold at call time.
	 */
	public static int FGEN_CATEGORY_UNDEFINED = 0;
	private static String FGEN_CATEGORY_UNDEFINED_TEXT = "Undefined";
	public static int FGEN_CATEGORY_MAIN_PROPULSION = 1;
	private static String FGEN_CATEGORY_MAIN_PROPULSION_TEXT = "Main propulsion";
    
    public static int PROPELLER_DIRECTION_OF_ROTATION_CLOCKWISE = 1;
    public static int PROPELLER_DIRECTION_OF_ROTATION_COUNTER_CLOCKWISE = -1;

    
    /**
     * Defaults to 0 until setUserCredentials is called. It is only forwarded to propMT, right
     * before its calculations.
     */
    private int iUserCredentials = 0;
    

	/**
	 * Default constructor
	 */    
    public PropulsionLibrary()
    {
        // Instance field initializers run before this constructor body. So propClient, propMT,
        // lossMain and hullForceReversingMP are already constructed when the dependencies are
        // loaded here.
        System.out.println("PropulsionLibrary() loading...");
        // load all dependencies
        PropulsionWrapper.loadDependecies();
        System.out.println("Dependencies loaded");
    }

    private PropulsionClient propClient = new PropulsionClient();
    private Propulsion propMT = new Propulsion();
    private LossMain lossMain = new LossMain();
    private HullForceReversingMainPropeller hullForceReversingMP = new HullForceReversingMainPropeller();
    
    public void setUserCredentials(int iUserCredentials)
    {
    	// Only stored here. It reaches propMT on the next performCalculation,
    	// performCalculationShipXDP, performShipSpeedAndPoweringCalculation or
    	// performSIMANPropellerRudderCalculation call.
    	this.iUserCredentials = iUserCredentials;
    }
    

    public String getVersionLong()
    {
    	// Joins the three parts with dots, giving "3.0.0" with the values returned below.
    	String version = getMajorVersion()+"."+getMinorVersion()+"."+getRevision();
        return version;
    }
    
    public int getMajorVersion()
    {
        return 3;
    }

    /**
     * Returns the minor version of the library
     * 
     * @return minor version
     */
    public int getMinorVersion()
    {
        return 0;
    }
    
    /**
     * Returns the revision of the library
     * 
     * @return revision
     */
    public int getRevision()
    {
        return 0;
    }
    
    /**
     * The path to the file containing propeller input data used for conversion without using a propeller database 
     * 
     * @see setPropellerInputDataFilePath(String)	
     */    
    String propellerInputDataFilePath = "";
    
    /**
     * Sets the path to the file containing propeller input data used for conversion without using a propeller database 
     */    
    public void setPropellerInputDataFilePath(String path)
    {
    	// Only passed on to propMT, and only by performCalculation and performCalculationShipXDP.
    	// A new path therefore takes effect at the next of those calls.
    	this.propellerInputDataFilePath = path;
    }
    
    /**
     * Returns the path to the file containing propeller input data used for conversion without using a propeller database 
     */    
    public String getPropellerInputDataFilePath()
    {
    	return this.propellerInputDataFilePath;
    }

    /**
     * Returns a default category index for the specified unique ID
     * 
     * @param uniqueID	the unique ID to 
     * 
     * @return 	the default category index for the specified unique ID
     */
    public int getDefaultPropulsorCategory(int uniqueID)
    {
    	// This initial value is overwritten on every branch. IDs outside both client ranges,
    	// including negative ones, still go to propMT.getDefaultPropulsorCategory.
    	int iCategory = FGEN_CATEGORY_UNDEFINED;
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		iCategory = propClient.getDefaultPropulsorCategory(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		iCategory = propClient.getDefaultPropulsorCategory(uniqueID);
    	}
    	else
    	{
    		iCategory = propMT.getDefaultPropulsorCategory(uniqueID);
    	}
    	return iCategory;
    }
    
    /**
     * Returns a list of valid category indexes. 
     * <p/>
     * Returns a list containing category indexes. These indexes are selected by the library to be used and the purpose of these are to group the force generator units.
     * At the moment the list contains the categories:
     * <p/>
     * FGEN_CATEGORY_UNDEFINED <br\> 0 // Undefined
     * <p/>
     * FGEN_CATEGORY_MAIN_PROPULSION <br\> 1 // Main propulsion units
     * 
     * @return
     * List of valid category indexes.
     */
    public List getPropulsorCategoryIndexList()
    {
    	// Indexes are returned as strings, here "0" and "1". Callers must parse them before
    	// passing them to getPropulsorCategoryDescription(int).
    	List retValues = new LinkedList();
    	
    	retValues.add(String.valueOf(FGEN_CATEGORY_UNDEFINED));
    	retValues.add(String.valueOf(FGEN_CATEGORY_MAIN_PROPULSION));
    	
    	return retValues;
    }
    
    /**
     * Returns the category description for the specified category index. 
     * <p/>
     * Method used together with category indexes returned from getPropulsorCategoryIndexList()
     * 
     * @param index the category index to get description for.
     * 
     * @return The category description for the specified category index
     * 
     * @see getPropulsorCategoryIndexList()
     */
    public String getPropulsorCategoryDescription(int index)
    {
    	// An unknown index yields a text instead of null, e.g. "unknown index 7" for index 7.
    	String retVal = "unknown index " + index;
    	if (index==FGEN_CATEGORY_UNDEFINED)
    	{
    		retVal = FGEN_CATEGORY_UNDEFINED_TEXT;
    	}
    	else if (index==FGEN_CATEGORY_MAIN_PROPULSION)
    	{
    		retVal = FGEN_CATEGORY_MAIN_PROPULSION_TEXT;
    	}	  
    	return retVal;
    }
    
    /**
     * Returns true if the unique ID corresponds to a valid unit for import to VeSim
     * 
     * @param uniqueID 
     */  
    public boolean canThisModelBeImportedToVeSim(int uniqueID)
    {
    	boolean retval = false;
    	
    	// IDs 1000–1999 are first mapped to their Java equivalent. An ID in that range with no
    	// mapping, such as 1002, is checked unchanged and ends up at propMT.
    	if (uniqueID>=1000 && uniqueID<=1999)
    	{
    		retval = getValidForSimulator(getEquivalentJavaModelFromFortranID(uniqueID));
    	}
    	else
    	{
    		retval = getValidForSimulator(uniqueID);
    	}
    	
    	return retval;
    }
	
    /**
     * Maps a Fortran model ID to the equivalent Java model ID. Other IDs are returned unchanged.
     */
    public int getEquivalentJavaModelFromFortranID(int uniqueID)
    {
    	int eqvID = uniqueID;
    	
    	// Mapping kept here: 1000→4010, 1001→4000, 1003→4020, 1004→4030, 1005→4040. 1002 and every
    	// other ID are returned as given.
    	if (uniqueID==1000)
    	{
    		eqvID = 4010;
    	}
    	else if (uniqueID==1001)
    	{
    		eqvID = 4000;
    		
    	}
    	else if (uniqueID==1003)
    	{
    		eqvID = 4020;
    	}
    	else if (uniqueID==1004)
    	{
    		eqvID = 4030;
    	}
    	else if (uniqueID==1005)
    	{
    		eqvID = 4040;
    	}
    		
    	return eqvID;
    }
    
    // Path to the fmu files of external models
    String fmuPath = "";
    
    /**
     * Gets the default path of fmu files to be used for this library. 
     * 
     * @return default path of fmu files
     */
    public final String getFmuPath() {
		return fmuPath;
	}

    /**
     * Sets the default path of fmu files to be used for this library. 
     * 
     * @param value default path of fmu files
     */
	public final void setFmuPath(String value) {
		fmuPath = value;
	}
    
    /**
     * Checks out the license and configures the library from the specified xml file.
     * 
     * @param xmlFilePath path to the configuration file
     *
     * @return result of the configuration, or -789 if no license could be checked out
     */
    public int configureLibrary(String xmlFilePath)
    {
    	// A license checkout is attempted on every configuration call, before propClient is
    	// touched. fmuPath is read at this moment, so setFmuPath must be called first.
    	if (LicensePropLibCheckOut())
    	{
    		return this.propClient.configureLibrary(xmlFilePath, this.fmuPath);
    	}
    	else
    	{
    		// -789 signals a failed checkout; propClient is then not configured at all.
    		return -789;
    	}
    }
    
    /**
     * Configure the library default path
     * 
     * @return result of the configuration, or -789 if no license could be checked out
     */
    public int configureLibraryDefaultPath()
    {
    	// Same license gate as configureLibrary; fmuPath is likewise read at call time.
    	if (LicensePropLibCheckOut())
    	{
    		return this.propClient.configureLibraryDefaultPath(this.fmuPath);
    	}
    	else
    	{
    		return -789;
    	}
    }

    /**
     * Returns the maximum number of inputs that a ShipX unique ID can have.
     *
     * @return maximum number of inputs (MAX_NUMBER_OF_INPUT)
     */     
    public int getMaxNumberOfInputInShipX()
    {
    	return PropulsionWrapper.MAX_NUMBER_OF_INPUT;
    }
    
    /**
     * Returns the maximum number of inputs expected to be reserved for synchronization purposes between model properties and ShipX.
     *
     * @return maximum number of inputs (MAX_NUMBER_OF_RESERVED_INPUT)
     */     
    public int getMaxNumberOfReservedInputInShipX()
    {
    	return PropulsionWrapper.MAX_NUMBER_OF_RESERVED_INPUT;
    }
    
    /*
     * Returns the maximum number of outputs that a ShipX unique ID can have.
     *
     * @return maximum number of outputs (MAX_NUMBER_OF_OUTPUT)
     */        
    public int getMaxNumberOfOutputInShipX()
    {
    	return PropulsionWrapper.MAX_NUMBER_OF_OUTPUT;
    }   
    
    /*
     * Returns the maximum name length that a ShipX input or output can have.
     *
     * @return maximum name length (FGEN_NAME_LEN)
     */        
    public int getMaxNameLengthInShipX()
    {
    	return PropulsionWrapper.FGEN_NAME_LEN;
    }      
    
    /*
     * Returns the DLLRunStatus function.
     */            
    public int getDLLRunStatus()
    {
    	// Passing -1 only queries the current status. 1 and 0 are used below to set it.
    	return PropulsionWrapper.DLLRunStatus(-1);
    }
    
    /*
     * Set the DLLRunStatus to 1 = running.
     */                
    public void setDLLRunStatusRunning()
    {
    	PropulsionWrapper.DLLRunStatus(1);
    }    
    
    /*
     * Set the DLLRunStatus to 0 = not running.
     */                
    public void setDLLRunStatusNotRunning()
    {
    	PropulsionWrapper.DLLRunStatus(0);
    }

    /**
     * Returns the unique IDs for all ShipX force generator operational models data points for the Dynamic Positioning (DP) simulator.
     * 
     * @return  the unique IDs for all valid units
     */
    public List getUniqueIDAllShipXDP()
    {
    	List retValues = new LinkedList();
    	List retValMT = new LinkedList();
    	List retValClient = new LinkedList();
    	
    	// propMT IDs come first, then client IDs; duplicates are not removed.
    	retValMT = propMT.getUniqueIDAllShipXDP();
    	   
    	Iterator itUniqueIDMT = retValMT.iterator();
    	while (itUniqueIDMT.hasNext())
    	{    		
    		retValues.add(itUniqueIDMT.next()); 	
    	}	
    	
    	retValClient = propClient.getUniqueIDAllShipXDP();
    	   
    	Iterator itUniqueIDClient = retValClient.iterator();
    	while (itUniqueIDClient.hasNext())
    	{    		
    		retValues.add(itUniqueIDClient.next()); 	
    	}	
    
    	return retValues;
    }  
    
    /**
     * Returns the unique IDs for all ShipX force generator operational models data points for the Ship Speed And Powering simulator.
     * 
     * @return  the unique IDs for all valid units
     */
    public List getUniqueIDAllShipXShipSpeedAndPowering()
    {
    	List retValues = new LinkedList();
       	List retValMT = new LinkedList();
    	List retValClient = new LinkedList();
    	
    	retValMT = propMT.getUniqueIDAllShipXShipSpeedAndPowering();
    	   
    	Iterator itUniqueIDMT = retValMT.iterator();
    	while (itUniqueIDMT.hasNext())
    	{    		
    		retValues.add(itUniqueIDMT.next()); 	
    	}	
    	
    	retValClient = propClient.getUniqueIDAllShipXShipSpeedAndPowering();
    	   
    	Iterator itUniqueIDClient = retValClient.iterator();
    	while (itUniqueIDClient.hasNext())
    	{    		
    		retValues.add(itUniqueIDClient.next()); 	
    	}	
    	   
    	return retValues;
    }
    
    /**
     * Returns the unique IDs for all units.
     * 
     * @return  the unique IDs for all valid units
     */
    public List getUniqueIDAll()
    {
    	List retValues = new LinkedList();
    	List retValMT = new LinkedList();
    	List retValClient = new LinkedList();
    	
    	retValMT = propMT.getUniqueIDAll();
    	
    	Iterator itUniqueIDMT = retValMT.iterator();
    	while (itUniqueIDMT.hasNext())
    	{    		
    		retValues.add(itUniqueIDMT.next()); 	
    	}	
    	
    	retValClient = propClient.getUniqueIDAll();
    	   
    	Iterator itUniqueIDClient = retValClient.iterator();
    	while (itUniqueIDClient.hasNext())
    	{    		
    		retValues.add(itUniqueIDClient.next()); 	
    	}	
    	
    	return retValues;    
    }
    
    /**
     * Returns the unique IDs for all operational models data points for the quadrants.
     * 
     * @return  the unique IDs for all valid units
     */
    public List getUniqueIDAllQuadrants()
    {
    	List retValues = new LinkedList();
    	List retValMT = new LinkedList();
    	List retValClient = new LinkedList();
    	
    	retValMT = propMT.getUniqueIDAllQuadrants();
    	
    	Iterator itUniqueIDMT = retValMT.iterator();
    	while (itUniqueIDMT.hasNext())
    	{    		
    		retValues.add(itUniqueIDMT.next()); 	
    	}	
    	
    	retValClient = propClient.getUniqueIDAllQuadrants();
    	   
    	Iterator itUniqueIDClient = retValClient.iterator();
    	while (itUniqueIDClient.hasNext())
    	{    		
    		retValues.add(itUniqueIDClient.next()); 	
    	}	

    	return retValues;    	
    }
    
    /**
     * Returns the unique IDs for all units that are valid for simulator use.
     * 
     * @return  the unique IDs for all valid units
     */
    public List getUniqueIDAllSimulator()
    {
    	List retValues = new LinkedList();
    	List retValMT = new LinkedList();
    	List retValClient = new LinkedList();
   	
    	// The order built here, propMT IDs followed by client IDs, defines the indexes that
    	// getJNIUniqueIDAllSimulator and getJNINumberOfUniqueIDAllSimulator work with.
    	retValMT = propMT.getUniqueIDAllSimulator();
    	
    	Iterator itUniqueIDMT = retValMT.iterator();
    	while (itUniqueIDMT.hasNext())
    	{    		
    		retValues.add(itUniqueIDMT.next()); 	
    	}	
    	
    	retValClient = propClient.getUniqueIDAllSimulator();
    	   
    	Iterator itUniqueIDClient = retValClient.iterator();
    	while (itUniqueIDClient.hasNext())
    	{    		
    		retValues.add(itUniqueIDClient.next()); 	
    	}	

    	return retValues;  	
    }
    
    /**
     * Returns the name of the model specified by the unique ID.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  the name of the specific model
     */
    public String getName(int uniqueID)
    {
    	String retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getName(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getName(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getName(uniqueID);
    	}

    	return retval;
    }    
    
    /**
     * Returns true if the specified model can have its data output resultet based on model an associated main propeller model.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  true if the specified model can have its data output resultet based on model an associated main propeller model
     */
    public boolean isFGenBasedOnMTPropellerRudderParent(int uniqueID)
    {
    	boolean retval = false;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.isFGenBasedOnMTPropellerRudderParent(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.isFGenBasedOnMTPropellerRudderParent(uniqueID);
    	}
    	else
    	{
    		retval = propMT.isFGenBasedOnMTPropellerRudderParent(uniqueID);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns the simple description of the model specified by the unique ID.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  the simple description of the specific model
     */
    public String getDescription(int uniqueID)
    {
    	String retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getDescription(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getDescription(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getDescription(uniqueID);
    	}
    	
    	return retval;
    }   
    
    /**
     * Returns true if the specified unique ID corresponds to a model that contains a calibrated version for ShipX Dynamic Positioning (DP) simulator.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the specified unique ID corresponds to a model that contains a calibrated version
     */
    public boolean getConfiguredForShipXDP(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getConfiguredForShipXDP(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getConfiguredForShipXDP(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getConfiguredForShipXDP(uniqueID);
    	}
    	
    	return retval;
    }    
    
    /**
     * Returns true if the specified unique ID corresponds to a model that contains a calibrated version for ShipX Ship Speed And Powering simulator.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the specified unique ID corresponds to a model that contains a calibrated version
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getConfiguredForShipXShipSpeedAndPowering(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getConfiguredForShipXShipSpeedAndPowering(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getConfiguredForShipXShipSpeedAndPowering(uniqueID);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns the parameter index from VeSim corresponding to the specified tag.
     * 
     * @param uniqueID  the id to check for
     * @param tag       the tag for the parameter
     * 
     * @return  the parameter index from VeSim
     */
    public int getParameterIndexFromVeSimTag(int uniqueID, String tag)
    {
    	List staticInputDescription = new LinkedList();
    	// Indexes refer to the ShipX DP static input list, which may differ from the list used by
    	// getStaticInputIndexFromIdentifierName for the same ID.
    	staticInputDescription = getStaticInputDescriptionShipXDP(uniqueID);
		
		if (!staticInputDescription.isEmpty())
		{
	        Iterator itStaticInput = staticInputDescription.iterator();
	        int index = -1;
	        // loop over static input
	        while (itStaticInput.hasNext())      
	    	{ 
	        	// Incremented before the comparison, so the first element is index 0. The first
	        	// case-insensitive name match wins.
	        	index++;
	        	PropulsorInputElement dummyIn = new PropulsorInputElement();
	        	dummyIn = (PropulsorInputElement) itStaticInput.next();
	        	if (dummyIn.getName().equalsIgnoreCase(tag)) 
	        	{
	        		return index;
	        	}
	      	}
		}
    	// if nothing found return -1
    	return -1;
    }    
    
    /**
     * Returns a value containing the result of a valid check for the 'ShipX Dynamic Positioning simulator'.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the model is valid for simulator use.
     */
    public boolean getValidForDP(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getValidForDP(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getValidForDP(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getValidForDP(uniqueID);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns a value containing the result of a valid check for the 'Quadrant 1 simulator'.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the model is valid for simulator use.
     */
    public boolean getValidForQ1(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getValidForQ1(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getValidForQ1(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getValidForQ1(uniqueID);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns a value containing the result of a valid check for the 'Quadrant 2 simulator'.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the model is valid for simulator use.
     */
    public boolean getValidForQ2(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getValidForQ2(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getValidForQ2(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getValidForQ2(uniqueID);
    	}
    	
    	return retval;
    }      
    
    /**
     * Returns a value containing the result of a valid check for the 'Quadrant 3 simulator'.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the model is valid for simulator use.
     */
    public boolean getValidForQ3(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getValidForQ3(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getValidForQ3(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getValidForQ3(uniqueID);
    	}
    	
    	return retval;
    }        
    
    /**
     * Returns a value containing the result of a valid check for the 'Quadrant 4 simulator'.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the model is valid for simulator use.
     */
    public boolean getValidForQ4(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getValidForQ4(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getValidForQ4(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getValidForQ4(uniqueID);
    	}
    	
    	return retval;
    }       
    
    /**
     * Returns a value containing the result of a valid check for the specified 'simulator'.
     * 
     * @param uniqueID	the id to check for
     * 
     * @return  value containing true if the model is valid for simulator use.
     */
    public boolean getValidForSimulator(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getValidForSimulator(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getValidForSimulator(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getValidForSimulator(uniqueID);
    	}
    	
    	return retval;
    }  
    
    /**
     * This method makes it possible to query a unique unit ID for its currrent awareness
     * 
     * @param uniqueID  the id to check for
     * 
     * @return	value containing true if the model is current aware.
     */
    public boolean getIsCurrentAware(int uniqueID)
    {
    	boolean retval;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getIsCurrentAware(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getIsCurrentAware(uniqueID);
    	}
    	else
    	{
    		retval = propMT.getIsCurrentAware(uniqueID);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns the number of force generator operational models.
     * 
     * @return number of units
     */
    public int getNumberOfForceGenerators()
    {
    	// A plain sum of both sources. Nothing checks whether an ID is reported by both.
    	int retValMT = propMT.getNumberOfForceGenerators();
    	int retValClient = propClient.getNumberOfForceGenerators();
    	int retValues = retValMT + retValClient;
    	
    	return retValues;
    }    
    
    /**
     * Returns force generator type for ShipX Dynamic Positioning.
     * 
     * @param uniqueID  the id to check for
     *
     * @return  a value containing the force generator ShipX type of the specific model
     */
    public int getForceGeneratorTypeShipXDP(int uniqueID)
    {
    	int retValue;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValue = propClient.getForceGeneratorTypeShipXDP(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValue = propClient.getForceGeneratorTypeShipXDP(uniqueID);
    	}
    	else
    	{
    		retValue = propMT.getForceGeneratorTypeShipXDP(uniqueID);
    	}
    	
    	return retValue;
    }
    
    /**
     * Returns force generator type. Same as getForceGeneratorTypeShipXDP(int uniqueID).
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a value containing the force generator type of the specific model
     */    
    public int getForceGeneratorType(int uniqueID)
    {
    	return getForceGeneratorTypeShipXDP(uniqueID);
    }    
    
    /**
     * Returns a string containing the version info of the specified model
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a value containing the version info of the specific model
     */   
    public String getForceGeneratorVersion(int uniqueID)
    {
    	String retValue;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValue = propClient.getForceGeneratorVersion(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValue = propClient.getForceGeneratorVersion(uniqueID);
    	}
    	else
    	{
    		retValue = propMT.getForceGeneratorVersion(uniqueID);
    	}
    	
    	return retValue;
    }
    
    /**
     * Returns the info string for the specified model
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a value containing the info string for the specific model
     */   
    public String getForceGeneratorInfo(int uniqueID)
    {
    	String retValue;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValue = propClient.getForceGeneratorInfo(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValue = propClient.getForceGeneratorInfo(uniqueID);
    	}
    	else
    	{
    		retValue = propMT.getForceGeneratorInfo(uniqueID);
    	}
    	
    	return retValue;
    }
    
    /**
     * Returns the input description of the static input for ShipX Dynamic Positioning.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a list containing all input specifications.
     */     
    public List getStaticInputDescriptionShipXDP(int uniqueID)
    {	    	
    	List retValues = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getStaticInputDescriptionShipXDP(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getStaticInputDescriptionShipXDP(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getStaticInputDescriptionShipXDP(uniqueID);
    	}
    	
    	return retValues;
    }
 
    /**
     * Returns the input description of the specific input for ShipX Ship Speed And Powering.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a list containing the specific input specifications.
     */    
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering(int uniqueID)
    {	    	
    	List retValues = new LinkedList();

       	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getSpecificInputDescriptionShipXShipSpeedAndPowering(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getSpecificInputDescriptionShipXShipSpeedAndPowering(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getSpecificInputDescriptionShipXShipSpeedAndPowering(uniqueID);
    	}
       	   	
    	return retValues;
    }   
    
    /**
     * Returns the input description of the static input.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a list containing all input specifications.
     */     
    public List getStaticInputDescription(int uniqueID)
    {	    	
    	List retValues = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getStaticInputDescription(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getStaticInputDescription(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getStaticInputDescription(uniqueID);
    	}
    	
    	return retValues;
    }
    
    /**
     * Returns the input description of the static input that is not intended to be displayed directly in a GUI. (NotForGUI)
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a list containing all input specifications.
     */ 
    public List getStaticInputNotForGUIDescription(int uniqueID)
    {	    	
    	List retValues = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getStaticInputNotForGUIDescription(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getStaticInputNotForGUIDescription(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getStaticInputNotForGUIDescription(uniqueID);
    	}
    	
    	return retValues;
    }   
    
    /**
     * Returns the definitions of the dynamic input parameters.
     *  
     * @param uniqueID	the id to check for
     * 
     * @return   a list containing all input specifications.
     */
    public List getDynamicInputDescription(int uniqueID)
    {	    	
    	List retValues = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getDynamicInputDescription(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getDynamicInputDescription(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getDynamicInputDescription(uniqueID);
    	}
    	
    	return retValues;
    }    
    
    /**
     * Returns the number of inputs for ShipX Dynamic Positioning. The number of inputs depends on the dimension of the list
     * returned by the method getStaticInputDescriptionShipXDP(int uniqueID).
     * 
     * @param uniqueID the id to check for
     *
     * @return   the number of inputs
     */
    public int getNumberOfInputShipXDP(int uniqueID)
    {	    	
		List retValues = new LinkedList();
		int numInput = 0;
		
		if (uniqueID>=3000 && uniqueID<=3999)
		{	    	
			retValues = propClient.getStaticInputDescriptionShipXDP(uniqueID);
			
			// The count is the size of the DP description list, so it always agrees with
			// getStaticInputDescriptionShipXDP for the same ID.
			numInput = retValues.size();
		}
		else if (uniqueID>=5000 && uniqueID<=5999)
		{
			retValues = propClient.getStaticInputDescriptionShipXDP(uniqueID);
			
			numInput = retValues.size();
		}
		else
		{
			retValues = propMT.getStaticInputDescriptionShipXDP(uniqueID);
			
			numInput = retValues.size();
		}
		
		return numInput;
    }    
    
    /**
     * Returns the number of inputs for ShipX Ship Speed And Powering. The number of inputs is the length of the list
     * returned by getSpecificInputDescriptionShipXShipSpeedAndPowering(int uniqueID).
     *  
     * @param uniqueID	the id to check for
     *
     * @return   the number of inputs
     */    
    public int getNumberOfInputShipXShipSpeedAndPowering(int uniqueID)
    {	    	
		List retValues = new LinkedList();
		int numInput = 0;

		if (uniqueID>=3000 && uniqueID<=3999)
		{	    	
			retValues = propClient.getSpecificInputDescriptionShipXShipSpeedAndPowering(uniqueID);
			
			numInput = retValues.size();
		}
		else if (uniqueID>=5000 && uniqueID<=5999)
		{
			retValues = propClient.getSpecificInputDescriptionShipXShipSpeedAndPowering(uniqueID);
			
			numInput = retValues.size();
		}
		else
		{
			retValues = propMT.getSpecificInputDescriptionShipXShipSpeedAndPowering(uniqueID);
			
			numInput = retValues.size();
		}

		return numInput;
    }    
    
    /**
     * Returns the number of static inputs of the specified unique ID
     *  
     * @param uniqueID	the id to check for
     *
     * @return   the number of static inputs for the specified unique id
     */
    public int getNumberOfStaticInput(int uniqueID)
    {	    	
		List retValues = new LinkedList();
		int numInput = 0;
		
		if (uniqueID>=3000 && uniqueID<=3999)
		{	    	
			retValues = propClient.getStaticInputDescription(uniqueID);
			
			numInput = retValues.size();
		}
		else if (uniqueID>=5000 && uniqueID<=5999)
		{
			retValues = propClient.getStaticInputDescription(uniqueID);
			
			numInput = retValues.size();
		}
		else
		{
			retValues = propMT.getStaticInputDescription(uniqueID);
			
			numInput = retValues.size();
		}
		
		return numInput;
    }   
    
    /**
     * Returns the number of static inputs NotForGUI of the specified unique ID  
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the number of static inputs for the specified unique id
     */
    public int getNumberOfStaticInputNotForGUI(int uniqueID)
    {	    	
		List retValues = new LinkedList();
		int numInput = 0;
		
		if (uniqueID>=3000 && uniqueID<=3999)
		{	    	
			retValues = propClient.getStaticInputNotForGUIDescription(uniqueID);
			
			numInput = retValues.size();
		}
		else if (uniqueID>=5000 && uniqueID<=5999)
		{
			retValues = propClient.getStaticInputNotForGUIDescription(uniqueID);
			
			numInput = retValues.size();
		}
		else
		{
			retValues = propMT.getStaticInputNotForGUIDescription(uniqueID);
			
			numInput = retValues.size();
		}
		
		return numInput;
    }    
    
    /**
     * Sets the static input data for ShipX Dynamic Positioning.
     * 
     * @param uniqueID 	the id to check for
     * @param input 	the list of input data to set
     *
     */
    public void setStaticInputDataShipXDP(int uniqueID, List input)
    {
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		propClient.setStaticInputDataShipXDP(uniqueID, input);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		propClient.setStaticInputDataShipXDP(uniqueID, input);
    	}
    	else
    	{
    		propMT.setStaticInputDataShipXDP(uniqueID, input);
    	}

    }    
    
    /**
     * Sets the static input data for the specified force generator unit.
     * 
     * @param uniqueID 	the id to check for
     * @param input 	the list of input data to set
     *
     */
    public void setStaticInputData(int uniqueID, List input)
    {
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		propClient.setStaticInputData(uniqueID, input);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		propClient.setStaticInputData(uniqueID, input);
    	}
    	else
    	{
    		propMT.setStaticInputData(uniqueID, input);
    	}
    }
    
    /**
     * Gets the static input data for the specified force generator unit.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a list containing all input values.
     */    
    public List getStaticInputData(int uniqueID)
    {	    	
    	List retValues = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getStaticInputData(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getStaticInputData(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getStaticInputData(uniqueID);
    	}
 	
    	return retValues;
    }
    
    /**
     * Sets the static input data NotForGUI for the specified force generator unit.
     * 
     * @param uniqueID 	the id to check for
     * @param input 	the list of input data to set
     */ 
    public void setStaticInputNotForGUIData(int uniqueID, List input)
    {
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		propClient.setStaticInputNotForGUIData(uniqueID, input);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		propClient.setStaticInputNotForGUIData(uniqueID, input);
    	}
    	else
    	{
    		propMT.setStaticInputNotForGUIData(uniqueID, input);
    	}
    }    
    
    /**
     * Gets the static input data NotForGUI for the specified force generator unit.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   a list containing all input values.
     */ 
    public List getStaticInputNotForGUIData(int uniqueID)
    {	    	
    	List retValues = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retValues = propClient.getStaticInputNotForGUIData(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retValues = propClient.getStaticInputNotForGUIData(uniqueID);
    	}
    	else
    	{
    		retValues = propMT.getStaticInputNotForGUIData(uniqueID);
    	}
 	
    	return retValues;
    }   
    
    /**
     * Performs the calculations specific to ShipX Dynamic Positioning simulator.
     * 
     * @param uniqueID 	the id to check for
     * @param mode 		a variable containing the calculation mode
     */ 
    public void performCalculationShipXDP(int uniqueID, int mode)
    {
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		propClient.performCalculationShipXDP(uniqueID, mode);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		propClient.performCalculationShipXDP(uniqueID, mode);
    	}
    	else
    	{
    		// Credentials and the propeller file path are pushed into propMT before every MT
    		// calculation, so setter changes since the last call apply. Client models never
    		// receive either value.
    		this.propMT.setUserCredentials(this.iUserCredentials);
    		this.propMT.setPropellerInputDataFilePath(this.propellerInputDataFilePath);
    		propMT.performCalculationShipXDP(uniqueID, mode);
    	}
    }  
    
    /**
     * Performs the calculation.
     * 
     * @param uniqueID 	the id of the model to perform the calculation on
     * @param dynamicInput	a list containing the dynamic input to the model
     */ 
    public void performCalculation(int uniqueID, List dynamicInput)
    {
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		propClient.performCalculation(uniqueID, dynamicInput);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		propClient.performCalculation(uniqueID, dynamicInput);
    	}
    	else
    	{
    		// Same refresh as in performCalculationShipXDP; the JNI path performJNICalculation
    		// also passes through here.
    		this.propMT.setUserCredentials(this.iUserCredentials);
    		this.propMT.setPropellerInputDataFilePath(this.propellerInputDataFilePath);
    		propMT.performCalculation(uniqueID, dynamicInput);
    	}
    }  

    /**
     * Performs the calculation of ship thrust and power specific to Ship Speed And Powering simulator.
	 * 
	 * @param uniqueID  The real unit unique ID (from i.e. database). Only valid uniqueID (force generator model) as found in the list returned by ::getUniqueIDAllShipXShipSpeedAndPowering() is permissible.
	 * @param commonInput The common input to perform the ship thrust and power calculation. Uses the same input as Ship Speed And Powering simulator.
	 * @param specificInput The specific input to perform the ship thrust and power calculation.
	 *
	 * @return result code of the calculation
	 */
    public int performShipSpeedAndPoweringCalculation(int uniqueID, float[] commonInput, float[] specificInput)
    {
    	int retval = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.performShipSpeedAndPoweringCalculation(uniqueID,commonInput, specificInput);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.performShipSpeedAndPoweringCalculation(uniqueID,commonInput, specificInput);
    	}
    	else
    	{
    		// Only credentials are pushed on this path. The propeller input data file path is not
    		// refreshed for Ship Speed And Powering.
    		this.propMT.setUserCredentials(this.iUserCredentials);
    		retval = propMT.performShipSpeedAndPoweringCalculation(uniqueID,commonInput, specificInput);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns the minumum value of the shipSpeed parameter that will be used in the numerical solver to solve the equilibrium problem Thrust/Power = required requirements.
	 * The input parameter specifices the unique ID of the model.
     *
     * @param uniqueID  The real unit unique ID (from i.e. database). Only valid uniqueID (force generator model) as found in the list returned by ::getUniqueIDAllShipXShipSpeedAndPowering() is permissible.
     * @return  the minumum value of the shipSpeed parameter that will be used in the numerical solver
	 * @param commonInput The common input to perform the ship thrust and power calculation. Uses the same input as Ship Speed And Powering simulator.
	 * @param specificInput The specific input to perform the ship thrust and power calculation.
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(int uniqueID, float[] commonInput, float[] specificInput)
    {
    	float retval = 0.0f;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getShipSpeedAndPoweringIterationParameterMinValue(uniqueID, commonInput, specificInput);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getShipSpeedAndPoweringIterationParameterMinValue(uniqueID, commonInput, specificInput);
    	}
    	else
    	{
    		// Unlike the calculation methods, nothing is pushed into propMT before this query.
    		retval = propMT.getShipSpeedAndPoweringIterationParameterMinValue(uniqueID, commonInput, specificInput);
    	}
    	
    	return retval;
    }

    /**
     * Returns the maximum value of the shipSpeed parameter that will be used in the numerical solver to solve the equilibrium problem Thrust/Power = required requirements.
	 * The input parameter specifices the unique ID of the model.
     *
     * @param uniqueID The real unit unique ID (from i.e. database). Only valid uniqueID (force generator model) as found in the list returned by ::getUniqueIDAllShipXShipSpeedAndPowering() is permissible.
     * @return the maximum value of the shipSpeed parameter that will be used in the numerical solver
	 * @param commonInput The common input to perform the ship thrust and power calculation. Uses the same input as Ship Speed And Powering simulator.
	 * @param specificInput The specific input to perform the ship thrust and power calculation.
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(int uniqueID, float[] commonInput, float[] specificInput)
    {
    	float retval = 0.0f;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = propClient.getShipSpeedAndPoweringIterationParameterMaxValue(uniqueID, commonInput, specificInput);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = propClient.getShipSpeedAndPoweringIterationParameterMaxValue(uniqueID, commonInput, specificInput);
    	}
    	else
    	{
    		retval = propMT.getShipSpeedAndPoweringIterationParameterMaxValue(uniqueID, commonInput, specificInput);
    	}
    	
    	return retval;
    }    
    
    /**
     * Performs the Siman propeller and rudder calculation. Calculation of Siman force and moment is done separately using getX etc.
     * 
     * @param uniqueID	 uniqueID  The real unit unique ID (from i.e. database). Only uniqueID 4500, 4501, 4510 and 4511 is permissible.
     * @param input siman input data list.
     *
     * @return   result code of the calculation, 0 for other unique IDs
     */    
    public int performSIMANPropellerRudderCalculation(int uniqueID, float[] input)
    {
    	int retval = 0;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		// Credentials are pushed only for the four accepted IDs. Any other ID returns 0
    		// without propMT being called.
    		this.propMT.setUserCredentials(this.iUserCredentials);
    		retval = propMT.performSIMANPropellerRudderCalculation(uniqueID, input);
    	}
    	
    	return retval;
    }   
    
	/**
     * Get the propeller force in X-direction for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return X-force
     */
    public float getSIMANPropellerXForce(int uniqueID)
    {
    	// Returns 0.0f for any ID other than 4500, 4501, 4510 and 4511. This cannot be told apart
    	// from a computed zero force; the same holds for all SIMAN getters below.
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANPropellerXForce(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get the propeller force in Y-direction for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return Y-force
     */
    public float getSIMANPropellerYForce(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANPropellerYForce(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get total propeller thrust for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return thrust
     */
    public float getSIMANPropellerThrust(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANPropellerThrust(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get Nozzle thrust for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return nozzle thrust
     */
    public float getSIMANNozzleThrust(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANNozzleThrust(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get Torque for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return torque
     */
    public float getSIMANPropellerTorque(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANPropellerTorque(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get power for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return power
     */
    public float getSIMANPropellerPower(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANPropellerPower(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get the rudder force in X-direction for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return X-force
     */
    public float getSIMANRudderXForce(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANRudderXForce(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get the rudder force in Y-direction for the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return Y-force
     */
    public float getSIMANRudderYForce(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANRudderYForce(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get the lift force for the rudder in association with the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return lift force
     */
    public float getSIMANRudderLift(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANRudderLift(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get the drag force for the rudder in association with the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return drag force
     */
    public float getSIMANRudderDrag(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANRudderDrag(uniqueID);
    	}
    	
    	return retval;
    }

    /**
     * Get the effective angle for the rudder (radians) in association with the SIMAN propeller. 
     * 
     * @param uniqueID the unique ID of the propeller model.
     * 
     * @return effective rudder angle
     */
    public float getSIMANRudderEffectiveAngle(int uniqueID)
    {
    	float retval = 0.0f;
    	
    	// only the SIMAN propeller/rudder models are handled
    	if ((uniqueID == 4500) || (uniqueID == 4501) || (uniqueID == 4510) || (uniqueID == 4511))
    	{
    		retval = propMT.getSIMANRudderEffectiveAngle(uniqueID);
    	}
    	
    	return retval;
    }    
    
    /**
     * Get the assumed mechanical efficiency associated with the force generator unit.
     * Client models (3000-3999 and 5000-5999) always return 1.
     *  
     * @param uniqueID	the id to check for
     *
     * @return	the assumed mechanical efficiency corresponding to the specified unique ID
     */ 
    public float getMechanicalEfficiency(int uniqueID)
    {
    	// Client ranges report 1.0, i.e. no mechanical loss. Only propMT supplies a real value,
    	// which is narrowed to float.
    	float retval = 1.0f;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retval = 1.0f;
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retval = 1.0f;
    	}
    	else
    	{
    		retval = (float) propMT.getMechanicalEfficiency(uniqueID);
    	}
    	
    	return retval;
    }
    
    /**
     * Returns the number of dynamic inputs of the specified unique ID
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the number of dynamic inputs for the specified unique id
     */
    public int getNumberOfDynamicInput(int uniqueID)
    {	    	
		List retValues = new LinkedList();
		int numInput = 0;
		
		if (uniqueID>=3000 && uniqueID<=3999)
		{	    	
			retValues = propClient.getDynamicInputDescription(uniqueID);
			
			numInput = retValues.size();
		}
		else if (uniqueID>=5000 && uniqueID<=5999)
		{
			retValues = propClient.getDynamicInputDescription(uniqueID);
			
			numInput = retValues.size();
		}
		else
		{
			retValues = propMT.getDynamicInputDescription(uniqueID);
			
			numInput = retValues.size();
		}
	
		return numInput;
    }
    
    /**
     * Returns the computed output data for the specified unique ID.
	 * 
	 * @param uniqueID	the id to check for
	 *
	 * @return   output structure containing name, description and unit for each parameter.
	 */     
    public List getOutputData(int uniqueID)
    {
    	List output = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getOutputData(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getOutputData(uniqueID);
    	}
    	else
    	{
    		output = propMT.getOutputData(uniqueID);
    	}

    	return output;
    }
    
    public List getForcedGUIInputShipXShipSpeedAndPowering(int uniqueID)
    {
    	List output = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForcedGUIInputShipXShipSpeedAndPowering(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForcedGUIInputShipXShipSpeedAndPowering(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForcedGUIInputShipXShipSpeedAndPowering(uniqueID);
    	}

    	return output;
    }
    
    /**
     * Returns the computed output data for the specific ship speed and powering.
     *  
     * @param uniqueID	the id to check for
     *
     * @return   output structure containing name, description and unit for each parameter.
     */   
    public List getOutputDescriptionShipXShipSpeedAndPowering(int uniqueID)
    {
    	List output = new LinkedList();
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getOutputDescriptionShipXShipSpeedAndPowering(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getOutputDescriptionShipXShipSpeedAndPowering(uniqueID);
    	}
    	else
    	{
    		output = propMT.getOutputDescriptionShipXShipSpeedAndPowering(uniqueID);
    	}

    	return output;
    }    
    
    /**
     * Get the calculated surge force.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the calculated surge force for the specified unique id
     */   
    public double getForceSurge(int uniqueID)
    {
    	double output = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForceSurge(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForceSurge(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForceSurge(uniqueID);
    	}

    	return output;
    }
    
    /**
     * Get the calculated sway force.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the calculated sway force for the specified unique id
     */   
    public double getForceSway(int uniqueID)
    {
    	double output = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForceSway(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForceSway(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForceSway(uniqueID);
    	}

    	return output;
    }    
    
    /**
     * Get the calculated long. thrust.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the calculated long. thrust force for the specified unique id
     */    
    public double getThrust(int uniqueID)
    {
    	// The name "thrust" is matched case-insensitively against the output names. 0 is returned
    	// if the model has no such output.
    	return getResultFromIdentifierName(uniqueID, "thrust");
    }
    
    /**
     * Get the calculated power.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the calculated power
     */      
    public double getPower(int uniqueID)
    {
    	return getResultFromIdentifierName(uniqueID, "power");
    }
    
    /**
     * Get the value of the specified output. If you want to use direct index of outputs 
     * this method may be used together with the getOutputData(int uniqueID) method. Note that
     * this method may suffer from performance penalty because of often getting all output values.
     * 
     * @param uniqueID	the id to check for
     * @param sName		the output name to search for
     *
     * @return   the value of the output with the specified name, 0 if not found
     */    
    private double getResultFromIdentifierName(int uniqueID, String sName)
    {
    	// 0 is returned both when no output has the name and when the matching output's value is
    	// 0. The whole output list is fetched on every call, and the first matching name wins.
    	double outputVal = 0;
    	
        List output = new LinkedList();
    	output = getOutputData(uniqueID);

    	Iterator itOutput = output.iterator();
        // loop over output
        while (itOutput.hasNext()) 
        {
        	PropulsorOutputElement dummyOut = new PropulsorOutputElement();
        	dummyOut = (PropulsorOutputElement) itOutput.next();
        	
        	if (dummyOut.getName().equalsIgnoreCase(sName))
        	{
        		outputVal = dummyOut.getValue();
        		break;
        	}
        }
    	return outputVal;
    }
    
    /**
     * Get the index number of a static input based on an input string that match the name of the input.
     * 
     * <p/>
     * Matching of the string sName is case insensitive.
     * 
     * @param uniqueID	the id to check for
     * @param sName		the input name to search for
     *
     * @return  -1 for not found, otherwise the index of the static input
     */    
    public int getStaticInputIndexFromIdentifierName(int uniqueID, String sName)
    {
    	// set the index number to -1 (to indicate that no input match the search criteria)
    	int outputVal = -1;
    	
    	// The first case-insensitive match wins, and -1 stays if nothing matches. Indexes follow
    	// getStaticInputDescription, not the ShipX DP list.
    	List staticInputDescription = new LinkedList();
    	staticInputDescription = getStaticInputDescription(uniqueID);
    	
        // iterator over input list 
        Iterator itStaticInput = staticInputDescription.iterator();
        // index is used to output index number
        int index = -1;
        
        // loop over input
        while (itStaticInput.hasNext()) 
    	{ 
        	PropulsorInputElement dummyIn = new PropulsorInputElement();
        	dummyIn = (PropulsorInputElement) itStaticInput.next();
        	
        	// increase the index number
        	index++;
        	
        	// check if the name of the perameter match the given string sName
        	if (dummyIn.getName().equalsIgnoreCase(sName))
        	{
        		// store the index
        		outputVal = index;
        		// and break
        		break;
        	}
      	}

    	// return outputVal
    	return outputVal;		
    }   
    
    /**
     * Get the index number of a static input NotForGUI based on an input string that match the name of the input.
     * 
     * <p/>
     * Matching of the string sName is case insensitive.
     * 
     * @param uniqueID	the id to check for
     * @param sName		the input name to search for
     *
     * @return  -1 for not found, otherwise the index of the static input
     */     
    public int getStaticInputNotForGUIIndexFromIdentifierName(int uniqueID, String sName)
    {
    	// set the index number to -1 (to indicate that no input match the search criteria)
    	int outputVal = -1;
    	
    	List staticInputNotForGUIDescription = new LinkedList();
    	// Indexes follow the NotForGUI list and are independent of the ordinary static input
    	// indexes.
    	staticInputNotForGUIDescription = getStaticInputNotForGUIDescription(uniqueID);
    	
        // iterator over input list 
        Iterator itStaticInputNotForGUI = staticInputNotForGUIDescription.iterator();
        // index is used to output index number
        int index = -1;
        
        // loop over input
        while (itStaticInputNotForGUI.hasNext()) 
    	{ 
        	PropulsorInputElement dummyIn = new PropulsorInputElement();
        	dummyIn = (PropulsorInputElement) itStaticInputNotForGUI.next();
        	
        	// increase the index number
        	index++;
        	
        	// check if the name of the perameter match the given string sName
        	if (dummyIn.getName().equalsIgnoreCase(sName))
        	{
        		// store the index
        		outputVal = index;
        		// and break
        		break;
        	}
      	}

    	// return outputVal
    	return outputVal;		
    }    
    
    /**
     * Get the index number of a dynamic input based on an input string that match the name of the input.
     * <p/>
     * Matching of the string sName is case insensitive.
     * 
     * @param uniqueID	the id to check for
     * @param sName		the input name to search for
     *
     * @return  -1 for not found, otherwise the index of the dynamic input
     */    
    public int getDynamicInputIndexFromIdentifierName(int uniqueID, String sName)
    {
    	// set the index number to -1 (to indicate that no input match the search criteria)
    	int outputVal = -1;
    	
    	List dynamicInputDescription = new LinkedList();
    	// Indexes follow getDynamicInputDescription, which is the order performCalculation expects
    	// its dynamic inputs in.
    	dynamicInputDescription = getDynamicInputDescription(uniqueID);
    	
        // iterator over input list 
        Iterator itDynamicInput = dynamicInputDescription.iterator();
        // index is used to output index number
        int index = -1;
        
        // loop over input
        while (itDynamicInput.hasNext()) 
    	{ 
        	PropulsorInputElement dummyIn = new PropulsorInputElement();
        	dummyIn = (PropulsorInputElement) itDynamicInput.next();
        	
        	// increase the index number
        	index++;
        	
        	// check if the name of the perameter match the given string sName
        	if (dummyIn.getName().equalsIgnoreCase(sName))
        	{
        		// store the index
        		outputVal = index;
        		// and break
        		break;
        	}
      	}

    	// return outputVal
    	return outputVal;	
    }   
    
    /**
     * Get the thrust from the most recent ship speed and powering calculation.
     * 
     * @param uniqueID	the id to check for
     *
     * @return   the thrust
     */      
    public float getShipSpeedAndPoweringThrust(int uniqueID)
    {
    	float retVal = 0.0f;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retVal = propClient.getShipSpeedAndPoweringThrust(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retVal = propClient.getShipSpeedAndPoweringThrust(uniqueID);
    	}
    	else
    	{
    		retVal = propMT.getShipSpeedAndPoweringThrust(uniqueID);
    	}

    	return retVal;
    }     
    
    /**
     * Get the power from the most recent ship speed and powering calculation.
     * 
     * @param uniqueID	the id to check for
     *
     * @return	the power
     */      
    public float getShipSpeedAndPoweringPower(int uniqueID)
    {
    	float retVal = 0.0f;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		retVal = propClient.getShipSpeedAndPoweringPower(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		retVal = propClient.getShipSpeedAndPoweringPower(uniqueID);
    	}
    	else
    	{
    		retVal = propMT.getShipSpeedAndPoweringPower(uniqueID);
    	}

    	return retVal;
    }        
    
    /**
     * Get the calculated heave force.
     * 
     * @param uniqueID	the id to check for
     *
     * @return	the calculated heave force for the specified unique id
     */      
    public double getForceHeave(int uniqueID)
    {
    	double output = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForceHeave(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForceHeave(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForceHeave(uniqueID);
    	}

    	return output;
    }    
    
    /**
     * Get the x position where the modeled forces act.
     * 
     * @param uniqueID	the id to check for
     *
     * @return  the x position for the specified unique id
     */      
    public double getForceXPos(int uniqueID)
    {
    	double output = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForceXPos(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForceXPos(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForceXPos(uniqueID);
    	}
    	
    	return output;
    }
    
    /**
     * Get the y position where the modeled forces act.
     * 
     * @param uniqueID	the id to check for
     *
     * @return  the y position for the specified unique id
     */      
    public double getForceYPos(int uniqueID)
    {
    	double output = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForceYPos(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForceYPos(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForceYPos(uniqueID);
    	}

    	return output;
    }
    
    /**
     * Get the z position where the modeled forces act.
     * 
     * @param uniqueID	the id to check for
     *
     * @return  the z position for the specified unique id
     */      
    public double getForceZPos(int uniqueID)
    {
    	double output = 0;
    	
    	if (uniqueID>=3000 && uniqueID<=3999)
    	{	    	
    		output = propClient.getForceZPos(uniqueID);
    	}
    	else if (uniqueID>=5000 && uniqueID<=5999)
    	{
    		output = propClient.getForceZPos(uniqueID);
    	}
    	else
    	{
    		output = propMT.getForceZPos(uniqueID);
    	}

    	
    	return output;
    }
    
    /**
     * Returns hull force loss reversing, part of hull force when propeller is in reversing mode
     * 
     * @param input list of propulsion loss input
     * 
     * @return List of hull loss
     */
    public List getHullForceReversingMainPropeller(List input)
    {
    	List output = hullForceReversingMP.getHullForceReversingMainPropeller(input);
    	return output;
    }

    /**
     * Returns thruster thruster loss, part of thrust loss on the affected ship.
	 * 
     * @param input list of propulsion loss input
     * 
     * @return List of thruster thruster loss
     */
    public List getLossThrusterThruster(List input)
    {
    	List output = lossMain.getLossThrusterInteraction(input);
    	
    	return output;
    }    
    
    /**
     * Returns thruster hull loss, part of thrust loss on the affected ship.
     * 
     * @param input list of propulsion loss input
     * 
     * @return List of thruster hull loss
     */
    public List getLossThrusterHull(List input)
    {
    	List output = lossMain.getLossThrusterHull(input);
    	
    	return output;
    }
    
    /**
     * Returns ventilation loss, part of thrust loss on the affected unit.
     * 
     * @param input list of ventilation input
     * 
     * @return List of ventilation element output
     */
    public List getLossVentilation(List input)
    {
    	List output = lossMain.getLossVentilation(input);
    	
    	return output;
    }

    /**
     * Returns manual thrust loss put in dynamic input.
     * 
     * @param input list of thrust loss to use on all units in use
     * 
     * @return List of manual thrust loss
     */
    public List getLossManual(List input)
    {
    	List output = lossMain.getLossManual(input);
    	
    	return output;
    }

	/**
	 * Returns the type to use in the getLossVentilation method. Make it easier to use the method.
	 * 
	 * @return the type to use 
	 * @see getLossVentilation
	 */
    public int getVentilationLossUnitType(int shipXUnitType, float maxAngle, float minAngle)
    {
   	// Unit types not listed below keep FGEN_TYPE_UNDECLARED.
   	int retval = PropulsionWrapper.FGEN_TYPE_UNDECLARED;

   	if ((shipXUnitType == PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER) ||
   		(shipXUnitType == PropulsionWrapper.FGEN_TYPE_OPEN_PROPELLER) ||
   		(shipXUnitType == PropulsionWrapper.FGEN_TYPE_OPEN_POD))
   	{
   		retval = PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER;
   	}
   	else if ((shipXUnitType == PropulsionWrapper.FGEN_TYPE_RUDDER_DUCTED_PROPELLER) ||
   		(shipXUnitType == PropulsionWrapper.FGEN_TYPE_DUCTED_PROPELLER) ||
   		(shipXUnitType == PropulsionWrapper.FGEN_TYPE_DUCTED_POD))
   	{
   		retval = PropulsionWrapper.FGEN_VENTILATION_TYPE_DUCTED_PROPELLER;
   	}
   	else if (shipXUnitType == PropulsionWrapper.FGEN_TYPE_TUNNEL_THRUSTER)
   	{
   		retval = PropulsionWrapper.FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER;
   	}
   	else if (shipXUnitType == PropulsionWrapper.FGEN_TYPE_GENERAL)
   	{
   		// Check min and max angle. If they always are 90 or -90 deg we use it as tunnel thruster.
 	
   		double fEps = 0.1;

   		// A tunnel thruster needs both angles within 0.1 of +90, or both within 0.1 of -90. For
   		// example, max 89.95 with min 90.05 qualifies, while max 90 with min -90 falls through to
   		// open propeller.
   		if ((Math.abs(maxAngle - 90.0f) < fEps && Math.abs(minAngle - 90.0f) < fEps) || 
   			(Math.abs(maxAngle + 90.0f) < fEps && Math.abs(minAngle + 90.0f) < fEps))
   		{
   			retval = PropulsionWrapper.FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER;
   		}
   		else
   		{
   			// general new or unknown types we assume is open propellers.
   			retval = PropulsionWrapper.FGEN_VENTILATION_TYPE_OPEN_PROPELLER;
   		}
   	}
   	
   	return retval;
   }
    
    /// the FlexLM user interface
        
	/**
     * The SUCCESS handle as integer from the licence server.
     * <p/>
     * 
	 * The value of SUCCESS is -1.
    */    
	private static int SUCCESS = -1;

    public boolean LicensePropLibCheckOut()
    {	
    	// The license wrapper reports success as -1 (SUCCESS), so 0 and positive codes count as
    	// failures.
    	int iRetval = FLEXlmWrapperPropLib.CHECKOUT_PROPLIB();
    	
    	boolean bRetval = false;
    	
    	if (iRetval == SUCCESS) 
    	{
    		bRetval = true;
    	}
    	else
    	{
    		// on a 64bit JVM success is still returned without a license server,
    		// but only until 31.12.2020.
    		boolean is64bitJVM = System.getProperty("os.arch").contains("64");
    		// Any os.arch value containing "64", such as amd64, takes this fallback.
    		if (is64bitJVM)
    		{
    			// A parse failure is swallowed and leaves the result false.
    			try
    			{
    			    // Formatting and re-parsing the current date truncates it to midnight, so the
    			    // comparison works per day. after() is strict, so the fallback is refused on
    			    // the expiry day itself.
    			    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			    Date dateNow = sdf.parse(sdf.format(new Date()));
    			    Date dateExpire = sdf.parse("2020-12-31");    			    

    			    if (dateExpire.after(dateNow)) 
    				{
    			    	bRetval = true;
    				}
    			}
    			catch( Exception e )
    			{
    			}
    		}
    	}
    	
    	return bRetval;
    }
    
    public boolean LicensePropLibIsKeyAvailable(int iKey)
    {	
    	// Same -1 success convention as checkout, but with no 64-bit fallback.
    	int iRetval = FLEXlmWrapperPropLib.CHECKKEY_PROPLIB(iKey);
    	
    	boolean bRetval = false;
    	
    	if (iRetval == SUCCESS) 
    	{
    		bRetval = true;
    	}

    	return bRetval;
    }
    
    public boolean LicensePropLibCheckIn()
    {	
    	// On a JVM whose os.arch contains "64", this method returns true whatever the wrapper
    	// reports. cleanupJNILibrary then never returns -644 there.
    	int iRetval = FLEXlmWrapperPropLib.CHECKIN_PROPLIB();
    	
    	boolean bRetval = false;
    	
    	if (iRetval == SUCCESS) 
    	{
    		bRetval = true;
    	}
    	else
    	{
    		// on a 64bit JVM a failed checkin is reported as success
    		boolean is64bitJVM = System.getProperty("os.arch").contains("64");
    		if (is64bitJVM)
    		{
    			bRetval = true;
    		}
    	}

    	return bRetval;
    }        
    
	//
	// Interface to JNI
	// configureJNILibrary calls configureLibrary and cleanupJNILibrary calls LicensePropLibCheckIn.
	//
	public int configureJNILibrary(String xmlFilePath)
    {
		// Performs a license checkout and returns -789 if it fails.
		return configureLibrary(xmlFilePath);
    }
    
	public int cleanupJNILibrary()
    {
		int iErr = 0;

		if (!LicensePropLibCheckIn())
		{
			// -644 signals a failed license check-in; 0 means success.
			iErr = -644;
		}
		
		return iErr;
    }
    
    public int getJNINumberOfUniqueIDAllSimulator()
    {
    	// The combined list from both sources is rebuilt on every call.
    	List retValues = new LinkedList();
    	
    	// get the full list
    	retValues = getUniqueIDAllSimulator();
    	
    	// return value containg length of list
    	return retValues.size();	
    }
    
    public int getJNIUniqueIDAllSimulator(int index)
    {
    	// -1 is returned for a negative or too large index. Each call rebuilds and walks the full
    	// list, so reading all n entries one by one costs on the order of n² element visits.
    	int iID = -1;
    	
    	int iCounter = 0;
    	// get and iterate over the full list 
    	Iterator it = getUniqueIDAllSimulator().iterator();
    	
        while (it.hasNext())      
    	{ 
        	// Elements must be Integer; anything else throws ClassCastException. The value is
        	// auto-unboxed on assignment.
        	Integer iVal = (Integer) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
        		iID = iVal;
        		break;
        	}
        	
        	iCounter++;
      	}	
    	
    	return iID;
    }    
    
    public String getJNIStaticInputName(int uniqueID, int index)
    {
		// A negative or out-of-range index returns "" rather than throwing. The other JNI getters
		// behave the same way and return 0 or 0.0f. The description list is fetched again on each
		// call.
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getName();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }   
    
    public String getJNIStaticInputDescription(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescription();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIStaticInputDescriptionLong(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescriptionLong();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIStaticInputUnit(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getUnit();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public int getJNIStaticInputNumDec(int uniqueID, int index)
    {
		int iRetVal = 0;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	iRetVal = dummy.getNumberOfDecimals();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return iRetVal;    	
    }
    
    public float getJNIStaticInputMaxValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getMaxValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public float getJNIStaticInputMinValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getMinValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public float getJNIStaticInputDefaultValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getDefaultValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public String getJNIStaticInputNotForGUIName(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getName();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIStaticInputNotForGUIDescription(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescription();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIStaticInputNotForGUIDescriptionLong(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescriptionLong();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIStaticInputNotForGUIUnit(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getUnit();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public int getJNIStaticInputNotForGUINumDec(int uniqueID, int index)
    {
		int iRetVal = 0;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	iRetVal = dummy.getNumberOfDecimals();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return iRetVal;    	
    }
    
    public float getJNIStaticInputNotForGUIMaxValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getMaxValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public float getJNIStaticInputNotForGUIMinValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getMinValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public float getJNIStaticInputNotForGUIDefaultValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getStaticInputNotForGUIDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getDefaultValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }    
    
    public String getJNIDynamicInputName(int uniqueID, int index)
    {
		String sRetVal = "";

		// Indexes count within getDynamicInputDescription, matching the order
		// performJNICalculation expects in dynInp.
		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getName();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }    
    
    public String getJNIDynamicInputDescription(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescription();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIDynamicInputDescriptionLong(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescriptionLong();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public String getJNIDynamicInputUnit(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getUnit();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    }
    
    public int getJNIDynamicInputNumDec(int uniqueID, int index)
    {
		int iRetVal = 0;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	iRetVal = dummy.getNumberOfDecimals();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return iRetVal;    	
    }
    
    public float getJNIDynamicInputMaxValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getMaxValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public float getJNIDynamicInputMinValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getMinValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }
    
    public float getJNIDynamicInputDefaultValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getDynamicInputDescription(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorInputElement dummy = new PropulsorInputElement();
        	dummy = (PropulsorInputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getDefaultValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }    
    
    public void setJNIStaticInputData(final int uniqueID, float [] statInp, float [] statInpNotForGUI)
    {
    	List staticInput = new LinkedList();
    	
    	for (int i=0; i<statInp.length; i++)
    	{
    		// Values are boxed as Float in array order. Position i must correspond to entry i of
    		// getStaticInputDescription for the same ID.
    		staticInput.add(new Float(statInp[i]));
    	}

    	// Static data is set before the NotForGUI data; both calls use the same unique ID routing.
    	setStaticInputData(uniqueID, staticInput);

    	List staticInputNotForGUI = new LinkedList();
    	
    	for (int i=0; i<statInpNotForGUI.length; i++)
    	{
    		// Position i must correspond to entry i of getStaticInputNotForGUIDescription.
    		staticInputNotForGUI.add(new Float(statInpNotForGUI[i]));
    	}
    	
    	setStaticInputNotForGUIData(uniqueID, staticInputNotForGUI);
    }
    
    public void performJNICalculation(final int uniqueID, float [] dynInp)
    {
    	List dynamicInput = new LinkedList();
    	
    	for (int i=0; i<dynInp.length; i++)
    	{
    		// Boxed in array order; positions must follow getDynamicInputDescription.
    		dynamicInput.add(new Float(dynInp[i]));
    	}
    	
    	// Goes through performCalculation, so credentials and the propeller file path are
    	// refreshed for propMT models.
    	performCalculation(uniqueID, dynamicInput);
    }
    
    public int getJNINumberOfOutputs(int uniqueID)
    {
    	List retValues = new LinkedList();
    	
    	// get the full list
    	retValues = getOutputData(uniqueID);
    	
    	// return value containg length of list
    	return retValues.size();    	
    }
    
    public String getJNIOutputName(int uniqueID, int index)
    {
		// The output list is fetched again on each call; reading all outputs by index fetches it
		// once per index.
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getOutputData(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorOutputElement dummy = new PropulsorOutputElement();
        	dummy = (PropulsorOutputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getName();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    } 
    
    public String getJNIOutputDescription(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getOutputData(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorOutputElement dummy = new PropulsorOutputElement();
        	dummy = (PropulsorOutputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getDescription();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    } 
    
    public String getJNIOutputUnit(int uniqueID, int index)
    {
		String sRetVal = "";

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getOutputData(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorOutputElement dummy = new PropulsorOutputElement();
        	dummy = (PropulsorOutputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	sRetVal = dummy.getUnit();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return sRetVal;    	
    } 
    
    public int getJNIOutputNumDec(int uniqueID, int index)
    {
		int iRetVal = 0;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getOutputData(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorOutputElement dummy = new PropulsorOutputElement();
        	dummy = (PropulsorOutputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	iRetVal = dummy.getNumberOfDecimals();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return iRetVal;    	
    } 
    
    public float getJNIOutputValue(int uniqueID, int index)
    {
    	float fRetVal = 0.0f;

		int iCounter = 0;
		
    	// get and iterate over the full list 
		Iterator it = getOutputData(uniqueID).iterator();
    	
        while (it.hasNext())      
    	{ 
        	PropulsorOutputElement dummy = new PropulsorOutputElement();
        	dummy = (PropulsorOutputElement) it.next();
        	
        	// check for index
        	if (iCounter == index)
        	{
            	fRetVal = dummy.getValue();
            	break;
        	}
        	
        	iCounter++;
      	}

    	return fRetVal;    	
    }    
	
    /**
     * Returns relative thrust and torque pairs (thruster-thruster loss) for each unit.
     */
    public double [] getJNILossThrusterThruster(
		final int numfgen,
		final int [] inuse, 
		final double [] xpos, 
		final double [] ypos, 
		final double [] zpos, 
		final double [] diameter, 
		final double [] tiltangle, 
		final double [] thrust, 
		final double [] power, 
		final double [] propraceangle, 
		final int [] type
		)
    {
    	List input = new LinkedList();
    	List output = new LinkedList();

    	// numfgen drives the loop, so every per-unit array needs at least numfgen entries,
    	// otherwise ArrayIndexOutOfBoundsException is thrown.
    	for (int inumfgen=0; inumfgen<numfgen; inumfgen++)
    	{
    		LossInteractionThrusterThrusterElementInput dummy = new LossInteractionThrusterThrusterElementInput();
    		
    		boolean bInUse = false;
    		// Only exactly 1 marks a unit as in use; 0, 2 or -1 all mean unused. The same flag
    		// also decides whether loss is calculated on that unit.
    		if (inuse[inumfgen] == 1)
    		{
    			bInUse = true;
    		}
    			
			dummy.setUseUnit(bInUse);
			dummy.setCalculateLossOnThisUnit(bInUse); 
			dummy.setXPosition(xpos[inumfgen]);
			dummy.setYPosition(ypos[inumfgen]);
			dummy.setZPosition(zpos[inumfgen]);
			dummy.setDiameter(diameter[inumfgen]);
			dummy.setTiltAngle(tiltangle[inumfgen]); 
			dummy.setThrust(thrust[inumfgen]);
			dummy.setPropellerRaceAngle(propraceangle[inumfgen]);
			dummy.setForceGeneratorType(type[inumfgen]);
			dummy.setPower(power[inumfgen]);
			
    		input.add(dummy);
    	}

    	output.clear();
    	// The list cleared above is discarded; the result is the list returned by lossMain.
    	output = getLossThrusterThruster(input);

    	int index = -1;
    	// The result is interleaved per unit as [thrust0, torque0, thrust1, torque1, ...] with
    	// length 2*numfgen. For example, 3 units give 6 values.
    	double [] dLoss = new double[2*numfgen]; 
    	
		Iterator itOut = output.iterator();
        while (itOut.hasNext()) 
    	{ 
             // Each output element fills the next pair. The loss output must have at most numfgen
             // elements or the array overflows; fewer elements leave trailing zeros.
             LossThrusterElementOutput listElement = (LossThrusterElementOutput) itOut.next();

             index++;
             dLoss[index] = listElement.getRelativeThrust();
             index++;
             dLoss[index] = listElement.getRelativeTorque();
    	}
        
        return dLoss;
    }
    
    /**
     * Returns relative thrust and torque pairs (thruster-hull loss) for each unit.
     */
    public double [] getJNILossThrusterHull(
    		final int numfgen,
    		final int [] inuse, 
    		final double [] xpos, 
    		final double [] ypos, 
    		final double [] draughtatxpos, 
    		final double [] diameter, 
    		final double [] tiltangle, 
    		final double [] vertdisttohull, 
    		final double [] bilgeradius, 
    		final double [] propraceangle,
    		final double [] waterlinex,
    		final double [] waterliney
    		)
        {
    	List input = new LinkedList();
    	List output = new LinkedList();

    	// Waterline points are built as (x, y) pairs, so waterliney needs at least as many entries
    	// as waterlinex.
    	double [][] waterline = new double[waterlinex.length][2];
    			
    	for (int i=0; i<waterlinex.length; i++)
    	{
    		waterline[i][0] = waterlinex[i];
    		waterline[i][1] = waterliney[i];
    	}
    	
    	for (int inumfgen=0; inumfgen<numfgen; inumfgen++)
    	{
    		LossInteractionThrusterHullElementInput dummy = new LossInteractionThrusterHullElementInput();

    		boolean bInUse = false;
    		if (inuse[inumfgen] == 1)
    		{
    			bInUse = true;
    		}
    		
    		dummy.setUseUnit(bInUse);
			dummy.setCalculateLossOnThisUnit(bInUse); 
			dummy.setXPos(xpos[inumfgen]);
			dummy.setYPos(ypos[inumfgen]);
			dummy.setDiameter(diameter[inumfgen]);
			dummy.setTiltAngle(tiltangle[inumfgen]); 
			dummy.setAngle(propraceangle[inumfgen]);
			dummy.setDraught(draughtatxpos[inumfgen]);
			dummy.setDistVerticalToHull(vertdisttohull[inumfgen]);
			dummy.setRadiusBilge(bilgeradius[inumfgen]);  
			// The same waterline array object is shared by every unit input.
			dummy.setWaterLineArray(waterline);
			
    		input.add(dummy);
    	}

    	output.clear();
    	output = getLossThrusterHull(input);
    	
    	int index = -1;
    	// Same interleaved thrust/torque layout as getJNILossThrusterThruster.
    	double [] dLoss = new double[2*numfgen]; 
    	
		Iterator itOut = output.iterator();
        while (itOut.hasNext()) 
    	{ 
             LossThrusterElementOutput listElement = (LossThrusterElementOutput) itOut.next();

             index++;
             dLoss[index] = listElement.getRelativeThrust();
             index++;
             dLoss[index] = listElement.getRelativeTorque();
    	}
        
        return dLoss;
}
        
    /**
     * Returns relative thrust and torque pairs (ventilation loss) for each unit,
     * averaged over a sinusoidal variation of the immersion.
     */
    public double [] getJNILossVentilation(
    		final int numfgen,
    		final int [] inuse, 
    		final double [] rpm,
    		final double surgevel,
    		final double [] immersion, 
    		final double [] heaverelmotiondoubleamplitude,
    		final double [] diameter,
    		final double [] loadPercent,
    		final int [] type
    		)
        {
    	List input = new LinkedList();
    	List output = new LinkedList();

    	// Same interleaved layout, but filled directly per unit here, so every unit gets a pair
    	// even when not in use.
    	double [] dLoss = new double[2*numfgen]; 
    	int index = -1;

    	for (int inumfgen=0; inumfgen<numfgen; inumfgen++)
    	{
    		LossVentilationElementInput dummy = new LossVentilationElementInput();

    		boolean bInUse = false;
    		if (inuse[inumfgen] == 1)
    		{
    			bInUse = true;
    		}

    		dummy.setUseUnit(bInUse);
			dummy.setCalculateLossOnThisUnit(bInUse); 
			dummy.setUseNewMethod(true);
			dummy.setDiameter(diameter[inumfgen]);
			dummy.setRPM(rpm[inumfgen]);
			dummy.setShipSpeed(surgevel);
			// The mean immersion is set once. setImmersionNew below then supplies the sampled
			// immersion for each wave part.
			dummy.setImmersion(immersion[inumfgen]);
			dummy.setRelMotionDoubleAmplitude(heaverelmotiondoubleamplitude[inumfgen]);
			dummy.setLoadPercent(loadPercent[inumfgen]);
			dummy.setUnitType(type[inumfgen]);

			// 30 wave parts
			int iNumWaveParts = 30;
			float fThrustFactor = 0.0f;
			float fTorqueFactor = 0.0f;
			
			// Half the double amplitude gives the single amplitude; for example, a double
			// amplitude of 2.0 gives 1.0.
			double fSignificantAmplitude = 0.5 * heaverelmotiondoubleamplitude[inumfgen];
			
			for (int i=0; i<iNumWaveParts; i++) 
			{
				// Samples one full sine period in 30 equal 12-degree steps. With immersion 3.0 and
				// amplitude 1.0, i=0 gives 3.0, i=7 about 3.99, and i=22 about 2.01.
				dummy.setImmersionNew(immersion[inumfgen] + fSignificantAmplitude * Math.sin(2 * Math.PI * i / iNumWaveParts));

				// The same input object is reused; clearing the list keeps exactly one unit per
				// call.
				input.clear();
				input.add(dummy);
				
				output.clear();
				output = getLossVentilation(input);

				Iterator itOut = output.iterator();
				
				// Only the first element is read. getLossVentilation must return at least one
				// element, otherwise next() throws NoSuchElementException.
				LossThrusterElementOutput listElement = (LossThrusterElementOutput) itOut.next();

		          // Sums are accumulated in float across the 30 samples.
		          fThrustFactor += (float) listElement.getRelativeThrust();
		          fTorqueFactor += (float) listElement.getRelativeTorque();				
			}
			
			// Average for wave periods
			index++;
	        // Arithmetic mean over the 30 samples; for example, relative thrusts summing to 27.0
	        // give 0.9.
	        dLoss[index] = fThrustFactor/iNumWaveParts;
	        index++;
	        dLoss[index] = fTorqueFactor/iNumWaveParts;
    	}
        
        return dLoss;
}    
    
    public int getJNIVentilationLossUnitType(int uniqueID)
    {
    	// The angles are fixed at 0, so a FGEN_TYPE_GENERAL unit always maps to the open propeller
    	// ventilation type here.
    	int shipXUnitType = getForceGeneratorType(uniqueID);
    	float maxAngle = 0.0f;
    	float minAngle = 0.0f;
    	
    	return getVentilationLossUnitType(shipXUnitType, maxAngle, minAngle);
    }
    
	public static void main(String[] args) 
	{


	}

}
