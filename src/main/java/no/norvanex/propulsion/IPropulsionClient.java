/*
 * Declares the client-side view of a propulsion model, with the same identity strings, capability
 * flags, input descriptions, raw-List input setters, calculation entry points, and output, force
 * and force-position getters as IPropulsion, but without setUserCredentials and getEtaM. Input
 * goes in through the setters and perform methods. The two void perform methods return nothing, so
 * their results come back only through the getters. Because the List parameters are raw, an
 * implementation and its caller must agree on what each list holds.
 */
package no.norvanex.propulsion;

import java.util.List;

public interface IPropulsionClient
{
   public String getName();
   public int    getUniqueID();
   public String getVersion();
   public String getInfo();
   public String getDescription();
   public int    getTypeShipXDP();
   public int    getDefaultPropulsorCategory();
   /**
    * Each capability flag has a getter and no setter here, so this interface cannot change any of
    * them.
    */
   public boolean                  getConfiguredForShipXDP();
   public boolean                  getConfiguredForShipXShipSpeedAndPowering();
   public boolean                  getValidForDP();
   public boolean                  getValidForQ1();
   public boolean                  getValidForQ2();
   public boolean                  getValidForQ3();
   public boolean                  getValidForQ4();
   public boolean                  getIsCurrentAware();
   public boolean                  getValidForSimulator();
   public List                     getStaticInputDescriptionShipXDP();
   public List                     getSpecificInputDescriptionShipXShipSpeedAndPowering();
   public List                     getForcedGUIInputShipXShipSpeedAndPowering();
   public List                     getStaticInputDescription();
   public List                     getStaticInputNotForGUIDescription();
   public List                     getDynamicInputDescription();
   /**
    * Static input has separate setters for ShipXDP data, general data and not-for-GUI data, but
    * only the last two have matching getters, so ShipXDP input cannot be read back through this
    * interface.
    */
   public void setStaticInputDataShipXDP( List _staticinput_data_shipxdp );
   public void setStaticInputData( List _staticinput_data );
   public List                     getStaticInputData();
   public void setStaticInputNotForGUIData( List _notuserspecifyinput );
   public List                     getStaticInputNotForGUIData();
   public void performCalculationShipXDP( int i_dummy );
   public void performCalculation( List inputData );
   /**
    * Takes two float arrays and returns an int. The interface sets no length for either array, and
    * the same pair is passed to the min and max getters below.
    */
   public int performShipSpeedAndPoweringCalculation( float      afData[],
                                                      float      afVel[] );
   public float getShipSpeedAndPoweringIterationParameterMinValue( float      afData[],
                                                                   float      afVel[] );
   public float getShipSpeedAndPoweringIterationParameterMaxValue( float      afData[],
                                                                   float      afVel[] );
   /**
    * These two getters take no arguments, so they can only report values kept from a
    * speed-and-powering calculation run earlier on the same object.
    */
   public float   getShipSpeedAndPoweringThrust();
   public float   getShipSpeedAndPoweringPower();
   public List                     getOutputData();
   public List                     getOutputDescriptionShipXShipSpeedAndPowering();
   /**
    * The three force components and their three positions come from six separate getters, so one
    * force and its point of action are read with six calls.
    */
   public double                   getForceSurge();
   public double                   getForceSway();
   public double                   getForceHeave();
   public double                   getForceXPos();
   public double                   getForceYPos();
   public double                   getForceZPos();
}
