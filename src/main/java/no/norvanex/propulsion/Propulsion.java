package no.norvanex.propulsion;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.propulsion.propellerwithsteerablenozzle.PropellerWithSteerableNozzle;

/**
 * Class to handle access to the library
 */
public class Propulsion {
	
	/**
	 * Inputs for the next DLL calculation (IDs below 3000). Replaced by the list given to
	 * setStaticInputDataShipXDP; each element must be a Float.
	 */
	List inputData = new LinkedList();                     // Array with input data
    /**
     * Results of the last DLL calculation. The list is cleared and refilled in place, so a list
     * obtained from getOutputData changes with the next calculation.
     */
    List outputData = new LinkedList();                    // Array with output data
    /**
     * Java units for IDs 3000 and above. The order they are added in sets the order of the
     * returned ID lists, and which unit a scan finds first.
     */
    List oPropUnits = new LinkedList();                    // New units    
    /**
     * Unit chosen by the last setClassToUse. Every list method below also iterates through this
     * field, so after any call it can point at an unrelated unit.
     */
    IPropulsion propUnitToUse;
    /**
     * Unit of the last SIMAN calculation, kept apart from oPropUnits and propUnitToUse. It is null
     * until performSIMANPropellerRudderCalculation gets one of its four IDs.
     */
    MTPropellerRudderParent propUnitToUseForSIMAN;
        
    /**
     * Constructor initialising classes to handle units not supported by the dll
     */ 
    public Propulsion() {
        // One instance per unit is made here and serves every call for its ID. Whatever is set on
        // a unit stays with it between calls.
        oPropUnits.clear();                                // Clearing array
        
        //ERN classes
        oPropUnits.add(new ERNFullyConfigurableThruster());
        oPropUnits.add(new ERNFullyConfigurableRudderPropeller());
        oPropUnits.add(new ERNTunnelThruster());
        oPropUnits.add(new ERNAzimuth());
        oPropUnits.add(new ERNAzimuthDucted());
        oPropUnits.add(new ERNPod());
        oPropUnits.add(new ERNPodDucted());
        oPropUnits.add(new ERNConventionalRudderOpenPropeller());
        oPropUnits.add(new ERNFlapRudderOpenPropeller());
        oPropUnits.add(new ERNConventionalRudderDuctedPropeller());
        oPropUnits.add(new ERNFlapRudderDuctedPropeller());
      
                
        //DPCAP classes
        oPropUnits.add(new DPCAPFullyConfigurableThruster());
        oPropUnits.add(new DPCAPFullyConfigurableRudderPropeller());
        oPropUnits.add(new DPCAPTunnelThruster()); 
        oPropUnits.add(new DPCAPAzimuthFPP());
        oPropUnits.add(new DPCAPAzimuthCPP());
        oPropUnits.add(new DPCAPAzimuthDuctedFPP());
        oPropUnits.add(new DPCAPAzimuthDuctedCPP());
        
        oPropUnits.add(new DPCAPPodFPP());
        oPropUnits.add(new DPCAPPodCPP());
        oPropUnits.add(new DPCAPPodDuctedFPP());
        oPropUnits.add(new DPCAPPodDuctedCPP());
      
        oPropUnits.add(new DPCAPConventionalRudderOpenPropellerFPP());
        oPropUnits.add(new DPCAPConventionalRudderOpenPropellerCPP());
        oPropUnits.add(new DPCAPFlapRudderOpenPropellerFPP());
        oPropUnits.add(new DPCAPFlapRudderOpenPropellerCPP());
                    
        oPropUnits.add(new DPCAPConventionalRudderDuctedPropellerFPP());
        oPropUnits.add(new DPCAPConventionalRudderDuctedPropellerCPP());
        oPropUnits.add(new DPCAPFlapRudderDuctedPropellerFPP());
        oPropUnits.add(new DPCAPFlapRudderDuctedPropellerCPP());
                    
        //MT classes
        oPropUnits.add(new MTTunnelThruster());        
        oPropUnits.add(new MTPod()); 
        oPropUnits.add(new MTInputFilePod()); 
        
        oPropUnits.add(new MT_old_PropellerConventionalRudder());
        oPropUnits.add(new MT_old_PropellerFlapRudder());
        oPropUnits.add(new MT_old_PropellerFishtailRudder());

        oPropUnits.add(new MTOpenPropellerConventionalRudder());
        
        oPropUnits.add(new MTOpenPropellerConventionalRudderNew());
        oPropUnits.add(new MTOpenPropellerConventionalRudderNewOWC());
        oPropUnits.add(new MTOpenPropellerFlapRudder());
        oPropUnits.add(new MTOpenPropellerFlapRudderNew());
        oPropUnits.add(new MTOpenPropellerFlapRudderNewOWC());
        
        // Propeller with a steerable nozzle
        oPropUnits.add(new PropellerWithSteerableNozzle());

        // Ducted units with rudders
        oPropUnits.add(new MTDuctedNozzle19aKa470PropellerConventionalRudderNew());
        oPropUnits.add(new MTDuctedNozzle19aKa470PropellerConventionalRudderNewOWC());
        oPropUnits.add(new MTDuctedNozzle19aKa470PropellerFlapRudderNew());
        oPropUnits.add(new MTDuctedNozzle19aKa470PropellerFlapRudderNewOWC());
      
        oPropUnits.add(new MTDuctedNozzle37Ka470PropellerConventionalRudderNew());
        oPropUnits.add(new MTDuctedNozzle37Ka470PropellerFlapRudderNew());      

        oPropUnits.add(new MT_old2_DuctedPropellerConventionalRudder());
        oPropUnits.add(new MT_old2_DuctedPropellerFlapRudder());
      
        
        oPropUnits.add(new MTGawnBurrillCav());                   
        oPropUnits.add(new MTNewtonRaderCav());   
        oPropUnits.add(new MTGawnBurrillConventionalRudder());
              
        oPropUnits.add(new MTWaterJetVospower90G());   
        oPropUnits.add(new MTKamewaSingle63SII());                           
        oPropUnits.add(new MTKamewaSingle112SII());                           
    }
    
    //========================================================================================
    //Methods for setting and getting data in order to calculate/present new units 
    
    /**
     * Method to set the path for where to find the file containing propeller specific data
     * @param Path to the input-file (including name of file)
     */
    String propellerInputDataFilePath = "";
    /**
     * Stored here and passed on only when a calculation starts, and only to the units listed in
     * setInputDataFilePath.
     */
    public void setPropellerInputDataFilePath(String path){
        propellerInputDataFilePath = path;
    }

    
    /**
     * Method to set up user credentials
     * @param Integer holding the user credentials
     */
    private int iUserCredentials = 0;	
    /**
     * Kept here and passed to a Java unit just before each of its calculations, or written to the
     * last input slot for a DLL calculation.
     */
    public void setUserCredentials(int iUserCredentials) {
        this.iUserCredentials = iUserCredentials;
    }
    
    /**
     * Method returning the version of a force generator
     * @param Unique ID
     * @return Version of the propulsion unit
     */
    public String getForceGeneratorVersion(int uniqueID) {
        // IDs below 3000 go to the native DLL, the rest to oPropUnits; every getter below splits
        // the same way. An unmatched Java ID gives "Unknown".
        String sVersion = "Unknown";
        
        // Old dll
        if (uniqueID < 3000) {
            sVersion = PropulsionWrapper.DLLForceGenGetVersion( uniqueID);
            // Only the first 10 characters of the DLL text are used. Shorter text makes substring
            // throw StringIndexOutOfBoundsException.
            sVersion = sVersion.substring( 0, 10).trim();
        }
        else {
            // New classes
            boolean found = setClassToUse( uniqueID);
            if( found) {
                sVersion = propUnitToUse.getVersion();
            }
        }
        return sVersion.trim();
    }
    
    /**
     * Method returning text describing a force generator
     * @param Unique ID
     * @return Text describing the propulsion unit
     */
    public String getForceGeneratorInfo(int uniqueID) {
        // An unmatched Java ID gives "N/A".
        String sInfo = "N/A";
        
        // Old dll
        if (uniqueID < 3000) {
            sInfo = PropulsionWrapper.DLLForceGenGetInfo( uniqueID);
            // The DLL text must be at least FGEN_DESCRIPTION_LEN characters long for this cut.
            sInfo = sInfo.substring( 0, PropulsionWrapper.FGEN_DESCRIPTION_LEN).trim();
        }

        else {
            // New classes
            boolean found = setClassToUse( uniqueID);
            if( found) {
                sInfo = propUnitToUse.getInfo();
            }
        }
        return sInfo.trim();
    }

    /**
     * Method returning the name of a propulsion unit
     * @param Unique ID
     * @return Name of the propulsion unit
     */
    public String getName(int uniqueID) {
        // Empty for an unmatched Java ID; the result is trimmed on return for both sources.
        String sName = "";

        // Old dll
        if (uniqueID < 3000) {
            sName = PropulsionWrapper.DLLForceGenGetName( uniqueID);
        }
        else {
            // New classes
            boolean found = setClassToUse( uniqueID);
            if( found) {
                sName = propUnitToUse.getName();
            }
        }
        return sName.trim();
    }  
    
    /**
     * Method returning a description of a propulsion unit
     * @param Unique ID
     * @return Description of the propulsion unit
     */
    public String getDescription(int uniqueID) {
        String sDescription = "";

        // Old dll
        if (uniqueID < 3000) {
            sDescription = PropulsionWrapper.DLLForceGenGetDescription( uniqueID);
        }
        else {
            // New classes
            boolean found = setClassToUse( uniqueID);
            if( found) {
                sDescription = propUnitToUse.getDescription();
            }
        }
        return sDescription.trim();
    } 
 
    
    /**
     * Method to check if the force generator is one of the MT propulsion units
     * @param Unique ID
     * @return Boolean telling if MTPropellerRudderParent is the parent class to this unit
     */    
    public boolean isFGenBasedOnMTPropellerRudderParent( int uniqueID) {
        // DLL IDs never map to an MTPropellerRudderParent, so they give false without a lookup.
        boolean retValue = false;
        
        // New classes
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);

            if ( found && propUnitToUse instanceof MTPropellerRudderParent ) {
                retValue = true;
            }
        }
        return retValue;
    }          
    
        
    //========================================================================================
    //Methods for getting information about the included propulsion units 
        
    /**
     * Methods for getting information about all the included propulsion units
     * @return List containing the force generators configured for ShipX DP
     */
    public List getUniqueIDAllShipXDP() {
        // Java units come first, then every DLL ID. This matches getConfiguredForShipXDP, which
        // answers true for all IDs below 3000.
        List retValues = new LinkedList();

        // New classes
        Iterator itPropUnits = oPropUnits.iterator();
        while( itPropUnits.hasNext()) {
            this.propUnitToUse = (IPropulsion)itPropUnits.next();
            if( propUnitToUse.getConfiguredForShipXDP()) {
                int iUniqueID = propUnitToUse.getUniqueID();
                retValues.add( new Integer( iUniqueID));
            }
        }

        // Old dll
        int[] iuniqueid = new int[PropulsionWrapper.DLLForceGenGetNumberOf()];
        PropulsionWrapper.DLLForceGenGetUniqueID( iuniqueid);
        for (int index=0; index<PropulsionWrapper.DLLForceGenGetNumberOf(); index++) {
            retValues.add( new Integer( iuniqueid[index]));
        }
        
        return retValues;
    }
       
    /**
     * Methods for getting information about all the included propeller/rudder units
     * @return List containing the force generators presented in ShipX Speed and Powering
     */
    public List getUniqueIDAllShipXShipSpeedAndPowering() {
        // Only Java units; DLL units are never offered in Speed and Powering.
        List retValues = new LinkedList();

        // New classes
        Iterator itPropUnits = oPropUnits.iterator();
        while( itPropUnits.hasNext()) {
            this.propUnitToUse = (IPropulsion)itPropUnits.next();
            if( propUnitToUse.getConfiguredForShipXShipSpeedAndPowering()) {
                int iUniqueID = propUnitToUse.getUniqueID();
                retValues.add( new Integer( iUniqueID));
            }
        }
        return retValues;
    }       
    
    /**
     * Methods for getting information about all the included force generators
     * @return List containing all the force generators
     */
    public List getUniqueIDAll() {
        // Unlike getUniqueIDAllShipXDP, DLL IDs come first here, followed by every Java unit
        // whatever its flags.
        List retValues = new LinkedList();
        
        // Old dll
        int[] iuniqueid = new int[PropulsionWrapper.DLLForceGenGetNumberOf()];
        PropulsionWrapper.DLLForceGenGetUniqueID( iuniqueid);
        for (int index=0; index<PropulsionWrapper.DLLForceGenGetNumberOf(); index++) {
            retValues.add( new Integer( iuniqueid[index]));
        }

        // New classes
        Iterator itPropUnits = oPropUnits.iterator();
        while( itPropUnits.hasNext()) {
            this.propUnitToUse = (IPropulsion)itPropUnits.next();
            int iUniqueID = propUnitToUse.getUniqueID();
            retValues.add( new Integer( iUniqueID));
        }
        
        return retValues;
    }
    
    /**
     * Methods for getting information about all force generators with model validity for Q1, Q2, Q3, Q4 and DP
     * @return List containing all the force generators 
     */
    public List getUniqueIDAllQuadrants() {
        // DLL units are never included, matching getValidForQ1 to getValidForQ4, which answer
        // false below 3000.
        List retValues = new LinkedList();

        // New classes
        Iterator itPropUnits = oPropUnits.iterator();
        while( itPropUnits.hasNext()) {
            this.propUnitToUse = (IPropulsion)itPropUnits.next();
            
            // A unit qualifies only if all five flags are true.
            if( propUnitToUse.getValidForQ1() && propUnitToUse.getValidForQ2() && 
                propUnitToUse.getValidForQ3() && propUnitToUse.getValidForQ4() && propUnitToUse.getValidForDP()) {
                int iUniqueID = propUnitToUse.getUniqueID();
                retValues.add( new Integer( iUniqueID));
            }            
        }

        return retValues;
    }       
    
    /**
     * Methods for getting information about all force generators that can be used in the Simulator
     * @return List containing all the force generators that can be used in the Simulator
     */
    public List getUniqueIDAllSimulator() {
        // Only Java units; getValidForSimulator answers false for every DLL ID.
        List retValues = new LinkedList();

        // New classes
        Iterator itPropUnits = oPropUnits.iterator();
        while( itPropUnits.hasNext()) {
            this.propUnitToUse = (IPropulsion)itPropUnits.next();
 
            if( propUnitToUse.getValidForSimulator()){
                int iUniqueID = propUnitToUse.getUniqueID();
                retValues.add( new Integer( iUniqueID));
            }
        }

        return retValues;
    }
    
    
    
    
    
    /**
     * Every DLL ID counts as configured for ShipX DP. An unmatched Java ID gives false, as in the
     * flag getters below.
     */
    public boolean getConfiguredForShipXDP(int uniqueID) {        
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000 ) {
            retVal = true;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getConfiguredForShipXDP();
            }
        }
        return retVal;
    }

    public boolean getConfiguredForShipXShipSpeedAndPowering(int uniqueID) {        
        boolean retVal = false;

        // Old dll
        if ( uniqueID < 3000) {
            retVal = false;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getConfiguredForShipXShipSpeedAndPowering();
            }
        }
        return retVal;
    }

    /**
     * All DLL units are valid for DP, while their quadrant and simulator flags are false.
     */
    public boolean getValidForDP(int uniqueID) {        
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000 ) {
            retVal = true;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getValidForDP();
            }
        }
        return retVal;
    } 

    
    public boolean getValidForSimulator(int uniqueID) {        
        boolean retVal = false;

        // Old dll
        if ( uniqueID < 3000) {
            retVal = false;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getValidForSimulator();
            }
        }
        return retVal;
    }
    
          
    public boolean getValidForQ1(int uniqueID) {        
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000) {
            retVal = false;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getValidForQ1();
            }
        }
        return retVal;
    } 
        

    public boolean getValidForQ2(int uniqueID) {        
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000) {
            retVal = false;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getValidForQ2();
            }
        }
        return retVal;
    } 
    
    public boolean getValidForQ3(int uniqueID) {        
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000) {
            retVal = false;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getValidForQ3();
            }
        }
        return retVal;
    } 

    
    public boolean getValidForQ4(int uniqueID) {        
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000) {
            retVal = false;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getValidForQ4();
            }
        }
        return retVal;
    } 
    
    /**
     * Method that checks if the force generator takes into account the surface currents
     * @param unique ID.
     * @return Boolean telling if the force generator takes into account the surface currents
     */
	public boolean getIsCurrentAware(int uniqueID) {        
        // The DLL has no query for this, so DLL IDs are answered from the fixed table below. DLL
        // IDs not listed give false.
        boolean retVal = false;
        
        // Old dll
        if ( uniqueID < 3000 ) {
        	//Values for the individual dll units
        	if (uniqueID ==  1000){retVal = true;} // Controlled Pitch Propeller in Open Water        
        	if (uniqueID ==  1001){retVal = true;} // Controlled Pitch Propeller, Put in duct        
        	if (uniqueID ==  1002){retVal = false;}// Oertel interpolation, Controlled Pitch Propeller in Open Water
        	if (uniqueID ==  1003){retVal = true;} // Fixed Pitch Propeller in Open Water        
        	if (uniqueID ==  1004){retVal = true;} // Fixed Pitch Propeller in Nozzle        
        	if (uniqueID ==  1005){retVal = true;} // Azimuth pod FPP   
        	
        	if (uniqueID == 1100){retVal = true;} // Controlled Pitch Propeller in Open Water, Conventional Rudder 	
        	if (uniqueID == 1101){retVal = true;} // Controlled Pitch Propeller in Flap Rudder	
        	if (uniqueID == 1102){retVal = false;}// Controlled Pitch Propeller, Conventional Rudder, Put in duct
        	if (uniqueID == 1103){retVal = true;} // Fixed Pitch Propeller in Open Water, Conventional Rudder, 10 degree max delta
        	if (uniqueID == 1104){retVal = true;} // Fixed Pitch Propeller in Open Water, Flap Rudder, 10 degree max delta
        	if (uniqueID == 1105){retVal = true;} // Fixed Pitch Propeller in Open Water, Conventional Rudder, 20 degree max delta
        	if (uniqueID == 1106){retVal = true;} // Fixed Pitch Propeller in Open Water, Flap Rudder, 20 degree max delta
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getIsCurrentAware();
            }
        }
        return retVal;
    } 
       
    
    
    /**
     * Method returning the total number of force generators
     * @return Total number of force generators
     */
    public int getNumberOfForceGenerators() {
        // Sum of the DLL count and the Java units; for example, 20 DLL units and 40 Java units
        // give 60.
        int retVal = PropulsionWrapper.DLLForceGenGetNumberOf() +
        			 oPropUnits.size();
        return retVal;
    }
       
    
    /**
     * Method returning the force generator type
     * @param Unique ID
     * @return Identifier for identifying the force generator type
     */
    public int getForceGeneratorTypeShipXDP(int uniqueID) {
        // -1 means the ID matched no Java unit.
        int retVal = -1;
        
        // Old dll
        if (uniqueID < 3000) {
            retVal = PropulsionWrapper.DLLGetForceGeneratorType( uniqueID);
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getTypeShipXDP();
            }
        }
        return retVal;
    }        
 
    /**
     * Method returning the mechanical efficiency used by a force generator
     * @param Unique ID
     * @return Mechanical efficiency used by the unit
     */
    public double getMechanicalEfficiency(int uniqueID) {
        // DLL units report no mechanical efficiency, so 1 is returned for them, and also for an
        // unmatched Java ID.
        double retVal = 1;
        
        // Old dll
        if (uniqueID < 3000) {
            retVal = 1;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getEtaM();
            }
        }
        return retVal;
    }        
         

//  ========================================================================================
//  Presenting quantities used by the propulsion units     
    
    /**
     * Method returning a list containing information about input units
     * @param Unique ID
     * @return Information about input units of the force generators collected in a list
     */
    public List getStaticInputDescriptionShipXDP(int uniqueID) {
        List retValues = new LinkedList();

        // Old dll
        if (uniqueID < 3000) {
            // The DLL fills these arrays for up to MAX_NUMBER_OF_INPUT inputs and writes the
            // actual count into inuminput[0].
            float[] fmaxvalue = new float[PropulsionWrapper.MAX_NUMBER_OF_INPUT];
            float[] fminvalue = new float[PropulsionWrapper.MAX_NUMBER_OF_INPUT];
            float[] fdefaultvalue = new float[PropulsionWrapper.MAX_NUMBER_OF_INPUT];
            int[] inumdec = new int[PropulsionWrapper.MAX_NUMBER_OF_INPUT];              
            int[] inuminput = new int[1];
            String sInput = PropulsionWrapper.DLLForceGenGetInputDescription( uniqueID, inuminput, fmaxvalue, fminvalue, inumdec, fdefaultvalue);
            // The count must not exceed MAX_NUMBER_OF_INPUT, because the value arrays are read at
            // the same index.
            int ininput = inuminput[0];        
        
            String[] sLabel = new String[ininput];
            String[] sUnit  = new String[ininput];
            String[] sTag   = new String[ininput];
    
            //Splitting input strings
            int iFrom = 0;
            int iTo = 0;
            for (int iinput=0; iinput<ininput; iinput++) {
                iTo = iFrom + PropulsionWrapper.INPUT_TEXT_LEN;
                sLabel[iinput] = sInput.substring( iFrom, iTo).trim();
                iFrom += PropulsionWrapper.INPUT_TEXT_LEN;
                
                iTo = iFrom + PropulsionWrapper.UNIT_LEN;
                sUnit[iinput] = sInput.substring( iFrom, iTo).trim();
                iFrom += PropulsionWrapper.UNIT_LEN;
    
                iTo = iFrom + PropulsionWrapper.TAG_LEN;
                sTag[iinput] = sInput.substring( iFrom, iTo).trim();
                iFrom += PropulsionWrapper.TAG_LEN;
    
                // Plain m2 and m3 from the DLL are shown with superscript digits; the match
                // ignores case.
                if( sUnit[iinput].equalsIgnoreCase( "m2")) {
                    sUnit[iinput]= "m\u00b2";
                }
                if( sUnit[iinput].equalsIgnoreCase( "m3")) { 
                    sUnit[iinput]= "m\u00b3";
                }
                
                PropulsorInputElement dummy = new PropulsorInputElement();
                dummy.setName(sTag[iinput]);
                dummy.setDescription(sLabel[iinput]);
                // The DLL gives only one label, so it serves as both short and long description.
                dummy.setDescriptionLong(dummy.getDescription());
                dummy.setUnit(sUnit[iinput]);
                dummy.setNumberOfDecimals(inumdec[iinput]);
                dummy.setMaxValue(fmaxvalue[iinput]);
                dummy.setMinValue(fminvalue[iinput]);
                dummy.setDefaultValue(fdefaultvalue[iinput]);
                retValues.add( dummy);
            }
        }
        
        // New units added 
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                // A Java ID matching no unit gives an empty list here, as in the other list
                // getters below.
                retValues = propUnitToUse.getStaticInputDescriptionShipXDP();
            }
        }
        return retValues;
    }
    
    /**
     * Method returning a list containing information about specific input units used in the Speed and Powering module
     * @param Unique ID
     * @return Information about specific input units of the 
     * force generators collected in a list
     */
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering(int uniqueID) {
        List retValues = new LinkedList();

        if (uniqueID < 3000) {
            // Old dll models do not give specific input data to the Speed and Powering module
        }
        else {
            boolean found = setClassToUse( uniqueID);
                if( found) {
                    retValues = propUnitToUse.getSpecificInputDescriptionShipXShipSpeedAndPowering();
            }
        }
        return retValues;
    }
    
     
    /**
     * Method returning the default propulsor category of a force generator
     * @param Unique ID
     * @return Default propulsor category to which the unit belongs (can be changed by the user)
     */    
    public int getDefaultPropulsorCategory(int uniqueID) {
        // Stays FGEN_CATEGORY_UNDEFINED for DLL IDs and for unmatched Java IDs.
        int iCategory = PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;

        // Old dll
        if ( uniqueID < 3000) {
            //Method not available 		
        }

        // New models 
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                iCategory = propUnitToUse.getDefaultPropulsorCategory();
            }
        }
        return iCategory;
    }
    
        
    /**
     * Method returning a list containing information about static input units
     * @param Unique ID
     * @return Information about input units of the 
     * force generators collected in a list
     */
    public List getStaticInputDescription(int uniqueID) {
        List retValues = new LinkedList();

        // Old dll models do not have extra input devices
        if (uniqueID < 3000) {
	    }
	    else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retValues = propUnitToUse.getStaticInputDescription();
            }
        }
        return retValues;
    }    
    
    /**
     * Method returning a list containing information about input units not presented in the GUI
     * @param Unique ID
     * @return Information about input units of the 
     * force generators collected in a list
     */    
    public List getStaticInputNotForGUIDescription(int uniqueID) {
        List retValues = new LinkedList();

        // Old dll models do not have extra input devices
        if (uniqueID < 3000) {
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retValues = propUnitToUse.getStaticInputNotForGUIDescription();
            }
        }
        return retValues;
    }    
    
    /**
     * Method returning a list containing information about input units that are dynamic
     * @param Unique ID
     * @return Information about input units of the 
     * force generators collected in a list
     */
    public List getDynamicInputDescription(int uniqueID) {
        List retValues = new LinkedList();

        // Old dll models do not have extra input devices
        if (uniqueID < 3000) {
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retValues = propUnitToUse.getDynamicInputDescription();
            }
        }
        return retValues;
    }    
    

    
    //========================================================================================
    //Input data collection
     
    /**
     * Method storing the static input data covered by the dialog in ShipX Animator/Presentator
     * @param Unique ID
     * @param Values of input data covered by the dialog in ShipX Animator/Presentator
     */
    public void setStaticInputDataShipXDP(int uniqueID, List input) {
        
        // Old dll models
        if (uniqueID < 3000) {
	        // The list is kept by reference and only read when performCalculationShipXDP runs.
	        // Changes the caller makes to it afterwards are used by the next calculation.
	        this.inputData = input;
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                propUnitToUse.setStaticInputDataShipXDP(input);
            }
        }
    }    
    
    /**
     * Method for the input data not covered by the dialog in ShipX Animator/Presentator
     * @param Unique ID
     */
    public void setStaticInputData(int uniqueID, List input) {
    	// DLL units take input only through setStaticInputDataShipXDP, so DLL IDs are ignored
    	// here.
    	if (uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
    		if( found) {
    			propUnitToUse.setStaticInputData(input);
    		}
    	}
    }        
    
    public List getStaticInputData(int uniqueID) {
        List retValues = new LinkedList();
    	if (uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
    		if( found) {
    			retValues = propUnitToUse.getStaticInputData();
    		}
    	}
        return retValues;
    }        
    
    /**
     * Method for the input data not presented in the GUI
     * @param Unique ID
     */
    
    public void setStaticInputNotForGUIData(int uniqueID, List input) {
    	if (uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
    		if( found) {
    			propUnitToUse.setStaticInputNotForGUIData(input);
    		}
    	}
    }       
    
    public List getStaticInputNotForGUIData(int uniqueID) {
        List retValues = new LinkedList();
    	if (uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
    		if( found) {
    			retValues = propUnitToUse.getStaticInputNotForGUIData();
    		}
    	}
        return retValues;
    }
        
    
    
    //========================================================================================
    //Setting up calculation

    /**
     * Method performing the DP calculation for a force generator
     * @param Unique ID
     * @param Mode removing propulsion unit effect from the model 
     * (e.g. subtracting the open propeller thrust when calculating pod thrust)
     */
    public void performCalculationShipXDP(int uniqueID, int mode) {
        
        // Old dll models
        if (uniqueID < 3000) {
            int iNumUserCredentials = 1;
            // Layout is the regular inputs from slot 0, then the reserved block, then one slot for
            // the user credentials. For example, 20 inputs and 5 reserved give 26 slots, with
            // credentials in slot 25.
            float[] inputTemp = new float[PropulsionWrapper.MAX_NUMBER_OF_INPUT+PropulsionWrapper.MAX_NUMBER_OF_RESERVED_INPUT+ iNumUserCredentials];
            String[] outputTextTemp = new String[PropulsionWrapper.MAX_NUMBER_OF_OUTPUT];
            int[] outputNumDecTemp = new int[PropulsionWrapper.MAX_NUMBER_OF_OUTPUT];
            int[] outputNumTemp = new int[1];
            String[] outputUnitTemp = new String[PropulsionWrapper.MAX_NUMBER_OF_OUTPUT];
            float[] outputValueTemp = new float[PropulsionWrapper.MAX_NUMBER_OF_OUTPUT];
            String[] outputNameTemp = new String[PropulsionWrapper.NAME_LEN];

            // Cleared first, so results of an earlier calculation never survive into this one.
            outputData.clear();

            // The list must hold no more than MAX_NUMBER_OF_INPUT + MAX_NUMBER_OF_RESERVED_INPUT
            // values. One more lands in the credentials slot and is overwritten below; any beyond
            // that throw ArrayIndexOutOfBoundsException.
            int index = -1;
            Iterator itInput = inputData.iterator();
            while( itInput.hasNext()) {
                index++;
                
                // A non-Float element throws ClassCastException, and a null element throws
                // NullPointerException on unboxing.
                Float listElement = (Float)itInput.next();
                inputTemp[index] = listElement;
            }
            
            // User credentials are passed after the reserved input
            inputTemp[PropulsionWrapper.MAX_NUMBER_OF_INPUT + PropulsionWrapper.MAX_NUMBER_OF_RESERVED_INPUT] =(float) iUserCredentials;

            String outputDescription = PropulsionWrapper.DLLGetForceGeneratorThrust( uniqueID, inputTemp, outputValueTemp, mode, outputNumTemp, outputNumDecTemp);

            int numberOfOutputs = outputNumTemp[0];
            // The output arrays hold MAX_NUMBER_OF_OUTPUT entries, so a larger count from the DLL
            // is cut to that many.
            if( numberOfOutputs > PropulsionWrapper.MAX_NUMBER_OF_OUTPUT) {
                numberOfOutputs = PropulsionWrapper.MAX_NUMBER_OF_OUTPUT;
            }

            //Splitting output strings
            int iFrom = 0;
            int iTo = 0;
            for (int iNumRetVal=0; iNumRetVal<numberOfOutputs; iNumRetVal++) {

                //Creating objects to send back to user interface
                iTo = iFrom + PropulsionWrapper.OUTPUT_TEXT_LEN;
                outputTextTemp[iNumRetVal] = outputDescription.substring( iFrom, iTo).trim();
                iFrom = iTo;

                iTo = iFrom + PropulsionWrapper.UNIT_LEN;
                outputUnitTemp[iNumRetVal] = outputDescription.substring( iFrom, iTo).trim();
                iFrom = iTo;

                iTo = iFrom + PropulsionWrapper.NAME_LEN;
                outputNameTemp[iNumRetVal] = outputDescription.substring( iFrom, iTo).trim();
                iFrom = iTo;

                PropulsorOutputElement dummy = new PropulsorOutputElement();
                dummy.setName(outputNameTemp[iNumRetVal]);
                dummy.setDescription(outputTextTemp[iNumRetVal]);
                dummy.setUnit(outputUnitTemp[iNumRetVal]);
                dummy.setNumberOfDecimals(outputNumDecTemp[iNumRetVal]);
                dummy.setValue(outputValueTemp[iNumRetVal]);
                this.outputData.add( dummy);                
            }
        }
        
        // New models
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                // The file path and credentials must be on the unit before it calculates.
                // setInputDataFilePath also relies on propUnitToUse having just been set by
                // setClassToUse.
                setInputDataFilePath(uniqueID);
                propUnitToUse.setUserCredentials(iUserCredentials);
                propUnitToUse.performCalculationShipXDP(mode);
            }
        }
    }    
    
    /**
     * Method performing the Speed and Powering calculation for a force generator
     * @param Unique ID.
     * @param Input common to all force generators
     * @param Unit depending input
     * @return Result code from the calculation
     */    
    public int performShipSpeedAndPoweringCalculation(int uniqueID, float[] commonInput, float[] specificInput) {
        // The result code stays 0 for DLL IDs and for unmatched Java IDs.
        int retval = 0;

        // No old dll models for Speed and Powering
        if (uniqueID < 3000) {
        }

        // New models
        else {
        	boolean found = setClassToUse( uniqueID);
        	if( found) {
        		// Credentials are set on the shared unit before every calculation.
        		propUnitToUse.setUserCredentials(iUserCredentials);
        	    retval = propUnitToUse.performShipSpeedAndPoweringCalculation(commonInput, specificInput);
        	}
        }
        return retval;
    } 
    
    /**
     * Method performing the SIMAN propeller/rudder calculation
     * @param Unique ID.
     * @param Input to the calculation
     * @return Result code from the calculation
     */    
    public int performSIMANPropellerRudderCalculation(int uniqueID, float[] input) {
        
    	int retval = 0;
    	

        // Only IDs 4500, 4501, 4510 and 4511 are handled, each with a fresh instance, so nothing
        // carries over from the previous SIMAN call. Any other ID returns 0 and keeps the previous
        // SIMAN unit and its results.
        if (uniqueID == 4500){
    	    this.propUnitToUseForSIMAN = new MTOpenPropellerConventionalRudder();
        	retval = propUnitToUseForSIMAN.performSIMANPropellerRudderCalculation(input);
        }
        if (uniqueID == 4501){
        	this.propUnitToUseForSIMAN = new MTOpenPropellerFlapRudder();
        	retval = propUnitToUseForSIMAN.performSIMANPropellerRudderCalculation(input);
        }
        if (uniqueID == 4510){
        	this.propUnitToUseForSIMAN = new MT_old2_DuctedPropellerConventionalRudder();
        	// The ducted units use the ducted variant of the calculation.
        	retval = propUnitToUseForSIMAN.performSIMANDuctedPropellerRudderCalculation(input); // Ducted
        }
        if (uniqueID == 4511){
        	this.propUnitToUseForSIMAN = new MT_old2_DuctedPropellerFlapRudder();
        	retval = propUnitToUseForSIMAN.performSIMANDuctedPropellerRudderCalculation(input); // Ducted
        }
        return retval;
    }
    
    /**
     * Method returning the propeller X force from the last SIMAN calculation
     * @param Unique ID.
     * @return Propeller X force
     */    
    public float getSIMANPropellerXForce(int uniqueID) {
         // The ID is not used; every SIMAN getter reads the unit of the last SIMAN calculation.
         // Called before any handled ID has been calculated, these getters throw
         // NullPointerException.
         return propUnitToUseForSIMAN.getSIMANPropellerXForce();
    }
    
    /**
     * Method returning the propeller Y force from the last SIMAN calculation
     * @param Unique ID.
     * @return Propeller Y force
     */    
    public float getSIMANPropellerYForce(int uniqueID) {
         return propUnitToUseForSIMAN.getSIMANPropellerYForce();
    }
    
    /**
     * Method returning the propeller thrust from the last SIMAN calculation
     * @param Unique ID.
     * @return Propeller thrust
     */    
    public float getSIMANPropellerThrust(int uniqueID) {
         return  propUnitToUseForSIMAN.getSIMANPropellerThrust();
    }
    
    /**
     * Method returning the nozzle thrust from the last SIMAN calculation
     * @param Unique ID.
     * @return Nozzle thrust
     */    
    public float getSIMANNozzleThrust(int uniqueID) {
         return  propUnitToUseForSIMAN.getSIMANNozzleThrust();
    }
    
    /**
     * Method returning the propeller torque from the last SIMAN calculation
     * @param Unique ID.
     * @return Propeller torque
     */    
    public float getSIMANPropellerTorque(int uniqueID) {
         return propUnitToUseForSIMAN.getSIMANPropellerTorque();
    }
    
    /**
     * Method returning the propeller power from the last SIMAN calculation
     * @param Unique ID.
     * @return Propeller power
     */    
    public float getSIMANPropellerPower(int uniqueID) {
        return propUnitToUseForSIMAN.getSIMANPropellerPower();
    }
    
    /**
     * Method returning the rudder X force from the last SIMAN calculation
     * @param Unique ID.
     * @return Rudder X force
     */    
    public float getSIMANRudderXForce(int uniqueID) {
         return propUnitToUseForSIMAN.getSIMANRudderXForce();
    }
    
    /**
     * Method returning the rudder Y force from the last SIMAN calculation
     * @param Unique ID.
     * @return Rudder Y force
     */    
    public float getSIMANRudderYForce(int uniqueID) {
         return propUnitToUseForSIMAN.getSIMANRudderYForce();
    }
    
    /**
     * Method returning the rudder lift from the last SIMAN calculation
     * @param Unique ID.
     * @return Rudder lift
     */    
    public float getSIMANRudderLift(int uniqueID) {
         return propUnitToUseForSIMAN.getSIMANRudderLift();
    }
   
    /**
     * Method returning the rudder drag from the last SIMAN calculation
     * @param Unique ID.
     * @return Rudder drag
     */    
    public float getSIMANRudderDrag(int uniqueID) {
        return propUnitToUseForSIMAN.getSIMANRudderDrag();
   }
  
    /**
     * Method returning the effective rudder angle from the last SIMAN calculation
     * @param Unique ID.
     * @return Effective rudder angle
     */    
    public float getSIMANRudderEffectiveAngle(int uniqueID) {
        return propUnitToUseForSIMAN.getSIMANRudderEffectiveAngle();
    }

    /**
     * Method performing the calculation for a force generator with dynamic input
     * @param Unique ID.
     * @param Dynamic input
     */    
    public void performCalculation(int uniqueID, List dynamicInput) {
        // DLL units calculate only through performCalculationShipXDP; here their previous results
        // are just discarded.
        if (uniqueID < 3000) {
            outputData.clear();
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                setInputDataFilePath(uniqueID);
                propUnitToUse.setUserCredentials(iUserCredentials);
                propUnitToUse.performCalculation(dynamicInput);
            }
        }
    }

    /**
     * Hands the stored file path only to the units that read their data from a file. Each cast
     * must match the class registered under that ID, or a ClassCastException follows. Other IDs
     * get no path.
     */
    private void setInputDataFilePath(int uniqueID){

        if (uniqueID == 4504) {
            ((MTOpenPropellerConventionalRudderNewOWC)propUnitToUse).setPropellerInputDataFilePath(propellerInputDataFilePath);
        }

        if (uniqueID == 4505) {
            ((MTOpenPropellerFlapRudderNewOWC)propUnitToUse).setPropellerInputDataFilePath(propellerInputDataFilePath);
        }

        if (uniqueID == 4516) {
            ((MTDuctedNozzle19aKa470PropellerConventionalRudderNewOWC)propUnitToUse).setPropellerInputDataFilePath(propellerInputDataFilePath);
        }

        if (uniqueID == 4517) {
            ((MTDuctedNozzle19aKa470PropellerFlapRudderNewOWC)propUnitToUse).setPropellerInputDataFilePath(propellerInputDataFilePath);
        }

        if (uniqueID == 4011) {
            ((MTInputFilePod)propUnitToUse).setPropellerInputDataFilePath(propellerInputDataFilePath);
        }

        if (uniqueID == 4600) {
            ((PropellerWithSteerableNozzle)propUnitToUse).setPropellerInputDataFilePath(propellerInputDataFilePath);
        }

    }
    
    /**
     * Method returning the minimum value for a variable to iterate for in the Speed and Powering module
     * @param Unique ID
     * @return Minimum value for a variable to iterate for in the Speed and Powering module
     */    
    public float getShipSpeedAndPoweringIterationParameterMinValue(int uniqueID, float[] commonInput, float[] specificInput) {
        // 0 for DLL IDs and unmatched Java IDs, as in the other Speed and Powering getters below.
        float retVal = 0;
        if( uniqueID < 3000) {
            // Old dll models do not give specific input data to the Speed and Powering module
        }
        // New models
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getShipSpeedAndPoweringIterationParameterMinValue(commonInput, specificInput);
            }
        }
        return retVal;
    }    
    
    /**
     * Method returning the maximum value for a variable to iterate for in the Speed and Powering module
     * @param Unique ID.
     * @param Input
     * @param Common units input
     * @return Maximum value for a variable to iterate for in the Speed and Powering module
     */    
    public float getShipSpeedAndPoweringIterationParameterMaxValue(int uniqueID, float[] commonInput, float[] specificInput) {
        float retVal = 0;
        if( uniqueID < 3000) {
            // Old dll models do not give specific output to the Speed and Powering module
        }
        // New models
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getShipSpeedAndPoweringIterationParameterMaxValue(commonInput, specificInput);
            }
        }
        return retVal;
    }    
    
    /**
     * Method returning the iterated value for the thrust from the Speed and Powering module
     * @param Unique ID
     * @return Iterated value for the thrust from the Speed and Powering module
     */    
    public float getShipSpeedAndPoweringThrust( int uniqueID) {
        float retVal = 0;
        if( uniqueID < 3000) {
            // Old dll models do not give specific output to the Speed and Powering module
        }

        // New models
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getShipSpeedAndPoweringThrust();
            }
        }
        return retVal;
    }    
    
    /**
     * Method returning the iterated value for the power from the Speed and Powering module
     * @param Unique ID
     * @return Iterated value for the power from the Speed and Powering module
     */    
    public float getShipSpeedAndPoweringPower( int uniqueID) {
        float retVal = 0;
        
        if( uniqueID < 3000) {
            // Old dll models do not give specific output to the Speed and Powering module
        }

        // New models
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getShipSpeedAndPoweringPower();
            }
        }
        return retVal;
    }        
    
    /**
     * Method returning information unit depending input values not presented in the GUI
     * @param Unique ID
     * @return Unit depending input
     */
    public List getForcedGUIInputShipXShipSpeedAndPowering(int uniqueID) {
        List retVal = new LinkedList();

        if( uniqueID < 3000) {
            // Old dll models do not give forced GUI units for the Speed and Powering module
        }

        // New models
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForcedGUIInputShipXShipSpeedAndPowering();
            }
        }
        return retVal;
    }         
    
    /**
     * Method returning the output data of the last calculation
     * @return Output data collected in a list
     */
    public List getOutputData(int uniqueID) {
        List retVal = new LinkedList();

        // Old dll models
        if ( uniqueID < 3000) {
            // Returns the outputData list itself, not a copy. The next DLL calculation clears and
            // refills it under the caller.
            retVal = outputData;
        }

        // New models
        else {
            boolean found = setClassToUse( uniqueID);

            if( found) {
                retVal = propUnitToUse.getOutputData();
            }
        }
        return retVal;
    }         

        
    /**
     * Method returning a list containing information about output units for the Speed and Powering module
     * @param Unique ID
     * @return Information about output units collected in a list
     */
    public List getOutputDescriptionShipXShipSpeedAndPowering(int uniqueID) {
        List retVal = new LinkedList();

        if (uniqueID < 3000) {
            // Old dll models do not give specific output to the Speed and Powering module
        }
        else {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getOutputDescriptionShipXShipSpeedAndPowering();
            }
        }
        return retVal;
    }
    
    
    /**
     * Method returning the surge force
     * @param Unique ID
     */        
    public double getForceSurge( int uniqueID) {
        double retVal = 0;
        // DLL units expose no force components or positions, so 0 is returned for them here and in
        // the getters below.
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForceSurge();
            }
        }
        return retVal;
    }        
    
    /**
     * Method returning the sway force
     * @param Unique ID
     */        
    public double getForceSway( int uniqueID) {
        double retVal = 0;
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForceSway();
            }
        }
        return retVal;
    }        
            
    /**
     * Method returning the heave force
     * @param Unique ID
     */        
    public double getForceHeave( int uniqueID) {
        double retVal = 0;
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForceHeave();
            }
        }
        return retVal;
    }        
    
    /**
     * Method returning the x position of the force
     * @param Unique ID
     */        
    public double getForceXPos( int uniqueID) {
        double retVal = 0;
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForceXPos();
            }
        }
        return retVal;
    }        
            
    /**
     * Method returning the y position of the force
     * @param Unique ID
     */        
    public double getForceYPos( int uniqueID) {
        double retVal = 0;
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForceYPos();
            }
        }
        return retVal;
    }        
        
    /**
     * Method returning the z position of the force
     * @param Unique ID
     */        
    public double getForceZPos( int uniqueID) {
        double retVal = 0;
        if( uniqueID >= 3000) {
            boolean found = setClassToUse( uniqueID);
            if( found) {
                retVal = propUnitToUse.getForceZPos();
            }
        }
        return retVal;
    }        
    
            
    //========================================================================================
    //Service methods
    
    /**
     * Method used to set up references to correct propulsion unit
     * @param Unique ID
     * @return Boolean telling if the unique ID matched a correct unit
     */
    private boolean setClassToUse( int uniqueID) {
        // Selects the unit for an ID of 3000 or more and returns whether one matched. A Java unit
        // is looked up this way on every call, so this runs before almost every branch for new
        // classes.
        boolean retVal = false;

        // If the cached unit already has this ID it is returned without a scan. This means that
        // when two units share an ID, whichever one is cached wins.
        if( propUnitToUse != null) {
            if( propUnitToUse.getUniqueID() == uniqueID) {
                return true;
            }
        }
        
        // The scan follows constructor order and stops at the first match. On a miss the loop
        // still leaves propUnitToUse at the last unit in the list, so callers must act on the
        // returned flag and not on propUnitToUse.
        Iterator itPropUnits = oPropUnits.iterator();
        while( itPropUnits.hasNext()) {
            this.propUnitToUse = (IPropulsion)itPropUnits.next();
            if( propUnitToUse.getUniqueID() == uniqueID) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }
    
 }
