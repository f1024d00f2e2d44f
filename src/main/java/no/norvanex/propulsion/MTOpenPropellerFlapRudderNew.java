package no.norvanex.propulsion;

/**
 * <B>Description:</B><PRE>
 * This module implements a new open propeller and a new flap rudder system model.
 * Based on a mathematical propeller model and a mathematical rudder model.
 * </PRE>
 *
 */
public final class MTOpenPropellerFlapRudderNew extends MTPropellerRudderParent  {

  /**
   * Field initializers run once super() returns, so the setters below get the declared values, not
   * defaults.
   */
  public MTOpenPropellerFlapRudderNew() {
    super();
    super.setRudderProfile(iRudderProfile);
    super.setIncludeRudderEndPlates(bIncludeRudderEndPlates);
    super.setIncludeFishTail(bIsFishTailRudderType);
    super.setIncludeFlap(bIncludeRudderFlap);
    super.setIncludeCostaBulbAndTwistAngle(bIncludeCostaBulbAndTwistAngle);
    super.setIncludeRRMSpecificInput(bIncludeRRMSpecificInput);
    super.setUserCredentials(iUserCredentials);
    super.setRudderAreaBalance(dRudderAreaBalance);
    super.setRudderFlapLengthRatio(dRudderFlapLengthRatio);
    super.setIncludeNozzle(bNozzlePropeller);
    // Fixed for this generator: the full B-series model is used, and it is marked not valid for
    // ShipX DP even though getTypeShipXDP still reports a type.
    super.setUseFullBSeriesModel(true);
    super.setIsValidForShipXDP(false);
  }

  /** Unique ID of the force generator.
   *
   * @return Unique ID
   */
  @Override
  public int getUniqueID() {
    // Kept distinct from 4505, which the file-input variant uses.
    int uniqueID = 4503;
    return uniqueID;
  }

  /** Short human readable name of force generator.
   *
   * @return Name
   */
  @Override
  public String getName() {
    String name = "Propeller and Flap Rudder (BETA)";
    return name;
  }

  /** Optional long description of the force generator.
   *
   * @return Description of the force generator
   */
  @Override
  public String getDescription() {
    String sSpace = "    ";
    String description = "Nordvik Marine force generator simulating an open B-series\n"+sSpace+
            "propeller with a generic flap rudder.\n"+sSpace+
            "Currently in beta version, use with caution.";
    return description;
  }

  /** Version number of this force generator, followed by the parent's version.
   *
   * @return Version number of this force generator
   */
  @Override
  public String getVersion() {
    String version = "3.0.001";
    // The result has the form "3.0.001 (parent version)".
    return version+" ("+super.getVersion()+")";
  }

  /** Force generator type used by the ShipX DP module.
   *
   * @return Force generator type
   */
  @Override
  public int getTypeShipXDP() {
    return PropulsionWrapper.FGEN_TYPE_RUDDER_OPEN_PROPELLER;
  }

  @Override
  public String getInfo() {
    String info = "\n osv osv osv.....";
    // Clears the placeholder text, so the result is exactly the parent's info.
    info = "";
    return super.getInfo()+info;
  }

  /**
   * Fixed configuration handed to the parent in the constructor; changing a value here changes
   * every instance of this generator.
   */
  private final int iRudderProfile = RUDDER_PROFILE_M;  //Valid rudder profile

  private final boolean bIncludeRudderEndPlates = false;

  private final boolean bIsFishTailRudderType = false;

  private final boolean bIncludeRudderFlap = true;

  private final boolean bIncludeCostaBulbAndTwistAngle = false;

  private final boolean bIncludeRRMSpecificInput = false;

  private final int iUserCredentials = 0;

  private final double dRudderAreaBalance = 0.35;

  private final double dRudderFlapLengthRatio = 0.28;

  private final boolean bNozzlePropeller = false;
}
