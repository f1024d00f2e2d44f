/*
 * Declares the full contract for a pluggable propulsion model: identity strings, boolean
 * capability flags, lists that describe and carry static and dynamic input, three calculation
 * entry points, and getters for output lists, forces, force positions and getEtaM. Every List
 * parameter and result is raw, so the element types are fixed only by agreement between an
 * implementation and its caller. It holds every method of IPropulsionClient plus
 * setUserCredentials and getEtaM, but it does not extend that interface, so the compiler treats
 * the two as unrelated types.
 */
package no.norvanex.propulsion;

import java.util.List;

public interface IPropulsion
{
   public String       getName();
   public int          getUniqueID();
   public String       getVersion();
   public String       getInfo();
   public String       getDescription();
   public int          getTypeShipXDP();
   public int          getDefaultPropulsorCategory();
   public boolean      getConfiguredForShipXDP();
   public void         setUserCredentials(int _iCredentials);
   public boolean      getConfiguredForShipXShipSpeedAndPowering();
   public boolean      getValidForDP();
   public boolean      getValidForQ1();
   public boolean      getValidForQ2();
   public boolean      getValidForQ3();
   public boolean      getValidForQ4();
   public boolean      getIsCurrentAware();
   public boolean      getValidForSimulator();
   public List         getStaticInputDescriptionShipXDP();
   public List         getSpecificInputDescriptionShipXShipSpeedAndPowering();
   public List         getForcedGUIInputShipXShipSpeedAndPowering();
   public List         getStaticInputDescription();
   public List         getStaticInputNotForGUIDescription();
   public List         getDynamicInputDescription();
   /**
    * Static input is passed in as whole lists; ShipXDP input has a setter but no matching getter,
    * unlike the other two kinds.
    */
   public void         setStaticInputDataShipXDP(List _data);
   public void         setStaticInputData(List _data);
   public List         getStaticInputData();
   public void         setStaticInputNotForGUIData(List _data);
   public List         getStaticInputNotForGUIData();
   /**
    * performCalculationShipXDP and performCalculation return nothing, so their results can only be
    * read back through the output, thrust, power and force getters.
    */
   public void         performCalculationShipXDP(int _iDummy);
   public void         performCalculation(List _data);
   public int          performShipSpeedAndPoweringCalculation(float _fData[], float _fVel[]);
   /**
    * The min and max iteration bounds take the same two float arrays as the calculation, so a
    * caller can get bounds for the exact case it then computes.
    */
   public float        getShipSpeedAndPoweringIterationParameterMinValue(float _fData[], float _fVel[]);
   public float        getShipSpeedAndPoweringIterationParameterMaxValue(float _fData[], float _fVel[]);
   public float        getShipSpeedAndPoweringThrust();
   public float        getShipSpeedAndPoweringPower();
   public List         getOutputData();
   public List         getOutputDescriptionShipXShipSpeedAndPowering();
   /**
    * Force components and their positions are returned as doubles, while speed-and-powering thrust
    * and power are returned as floats.
    */
   public double       getForceSurge();
   public double       getForceSway();
   public double       getForceHeave();
   public double       getForceXPos();
   public double       getForceYPos();
   public double       getForceZPos();
   public double       getEtaM();
}
