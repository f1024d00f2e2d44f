package no.norvanex.propulsion;

/**
 * <B>Description:</B><PRE>
 * Similar to the general MTOpenPropellerFlapRudderNew but with the propeller data read from an input file,
 * whose path is set with setPropellerInputDataFilePath().
 * </PRE>
 *
 */
public final class MTOpenPropellerFlapRudderNewOWC  extends MTPropellerRudderParent {

  /**
   * Field initializers run once super() returns, so the setters below get the declared values, not
   * defaults.
   */
  public MTOpenPropellerFlapRudderNewOWC() {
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
    super.setUseFullBSeriesModel(true);
    // Selects file input as the propeller data source; the file is named later through
    // setPropellerInputDataFilePath.
    super.setPropellerTypeOpenFileInput();
    super.setIsValidForShipXDP(false);
  }

  /** Sets the path to the propeller input data file.
   *
   * @param path   Path to the MT propeller/rudder input file
   */
  @Override
  public void setPropellerInputDataFilePath(String path) {
    // Only forwards to the parent; the path is read as propeller data because the constructor
    // selected file input.
    super.setPropellerInputDataFilePath(path);
  }

  /** Unique ID of the force generator.
   *
   * @return Unique ID
   */
  @Override
  public int getUniqueID() {
    // Kept distinct from 4503, which the variant without file input uses.
    int uniqueID = 4505;
    return uniqueID;
  }

  /** Short human readable name of force generator
   *
   * @return Name
   */
  @Override
  public String getName() {
    String name = "Propeller and Flap Rudder with OWC (BETA)";
    return name;
  }

  /** Optional long description of the force generator.
   *
   * @return Description of the force generator
   */
  @Override
  public String getDescription() {
    String sSpace = "    ";
    String description = "Nordvik Marine force generator simulating an open propeller\n"+sSpace+
            "(with file input) with a generic flap rudder.\n"+sSpace+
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
   * Same fixed configuration as the variant without file input; only the propeller data source
   * differs.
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
