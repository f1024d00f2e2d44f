/*
 * A mutable per-unit input record for propulsion-loss calculations, holding only fields, a
 * no-argument constructor and plain getters and setters, with no shared state and no required call
 * order. Its fields are thruster geometry, relative motion amplitude, ship speed, RPM, load, a
 * unit type, three flags, and a group of DNVGL-prefixed sea-state and position values. The
 * diameter, immersion and relative-motion fields match the parameters of the older open-thruster
 * thrust method, and the diameter, immersion, speed and RPM fields match those of the newer one.
 * Setters store values as given, with no range checks.
 */
package no.norvanex.propulsionlosses;

public class LossVentilationElementInput {
    private double diameter;
    private double immersion;
    /**
     * Held separately from immersion; nothing here keeps the two values in step.
     */
    private double immersionnew;
    private double relmotiondoubleamplitude;
    private double shipspeed;
    private double rpm;
    /**
     * Starts at 100.0 rather than 0.0, so a caller that never sets it gets full load.
     */
    private double loadPercent = 100.0d;

    /**
     * Exposed through getUnitType and setUnitType rather than under its own name; it defaults to
     * 1.
     */
    private int fgentype = 1;
    /**
     * The three flags below start true, so a new instance is active, selects the new method and
     * asks for loss calculation until a caller clears them.
     */
    private boolean useUnit = true;
    private boolean useNewMethod = true;
    private boolean calculateLossOnThisUnit = true;

    /**
     * Starts false; the DNVGL_ values that follow stay at 0.0 until set, whatever this flag holds.
     */
    private boolean useDNVGLUseDPCapModel = false;
    private double DNVGL_Hs;
    private double DNVGL_Tp;
    private double DNVGL_Heading;
    private double DNVGL_EnvDir;
    private double DNVGL_XPos;
    private double DNVGL_Lpp;

    /**
     * Every numeric field without an initializer is 0.0 after construction. A diameter left at 0.0
     * therefore reaches any division by diameter as zero.
     */
    public LossVentilationElementInput() {
        super();
    }

    public int getUnitType() {
        return this.fgentype;
    }

    public void setUnitType(int fgentype) {
        this.fgentype = fgentype;
    }

    public double getDiameter() {
        return diameter;
    }

    public void setDiameter(double diameter) {
        this.diameter = diameter;
    }

    public double getRelMotionDoubleAmplitude() {
        return relmotiondoubleamplitude;
    }

    public void setRelMotionDoubleAmplitude(double relmotiondoubleamplitude) {
        this.relmotiondoubleamplitude = relmotiondoubleamplitude;
    }

    public double getImmersion() {
        return immersion;
    }

    public void setImmersion(double immersion) {
        this.immersion = immersion;
    }

    public double getImmersionNew() {
        return immersionnew;
    }

    public void setImmersionNew(double immersionnew) {
        this.immersionnew = immersionnew;
    }

    public boolean getUseUnit(){
        return useUnit;
    }

    public void setUseUnit(boolean useUnit) {
        this.useUnit = useUnit;
    }

    public double getShipSpeed() {
        return shipspeed;
    }

    public void setShipSpeed(double shipspeed) {
        this.shipspeed = shipspeed;
    }

    public double getRPM() {
        return rpm;
    }

    public void setRPM(double rpm) {
        this.rpm = rpm;
    }

    public boolean getUseNewMethod() {
        return useNewMethod;
    }

    public void setUseNewMethod(boolean useNewMethod) {
        this.useNewMethod = useNewMethod;
    }

    public double getLoadPercent() {
        return loadPercent;
    }

    public void setLoadPercent(double loadPercent) {
        this.loadPercent = loadPercent;
    }

    public boolean getCalculateLossOnThisUnit() {
        return calculateLossOnThisUnit;
    }

    public void setCalculateLossOnThisUnit(boolean calculateLossOnThisUnit) {
        this.calculateLossOnThisUnit = calculateLossOnThisUnit;
    }

    public boolean getDNVGLUseDPCapModel() {
        return useDNVGLUseDPCapModel;
    }

    public void setDNVGLUseDPCapModel(boolean useDNVGLUseDPCapModel) {
        this.useDNVGLUseDPCapModel = useDNVGLUseDPCapModel;
    }

    public double getDNVGL_Hs() {
        return DNVGL_Hs;
    }

    public void setDNVGL_Hs(double DNVGL_Hs) {
        this.DNVGL_Hs = DNVGL_Hs;
    }

    public double getDNVGL_Tp() {
        return DNVGL_Tp;
    }

    public void setDNVGL_Tp(double DNVGL_Tp) {
        this.DNVGL_Tp = DNVGL_Tp;
    }

    public double getDNVGL_Heading() {
        return DNVGL_Heading;
    }

    public void setDNVGL_Heading(double DNVGL_Heading) {
        this.DNVGL_Heading = DNVGL_Heading;
    }

    public double getDNVGL_EnvDir() {
        return DNVGL_EnvDir;
    }

    public void setDNVGL_EnvDir(double DNVGL_EnvDir) {
        this.DNVGL_EnvDir = DNVGL_EnvDir;
    }

    public double getDNVGL_XPos() {
        return DNVGL_XPos;
    }

    public void setDNVGL_XPos(double DNVGL_XPos) {
        this.DNVGL_XPos = DNVGL_XPos;
    }

    public double getDNVGL_Lpp() {
        return DNVGL_Lpp;
    }

    public void setDNVGL_Lpp(double DNVGL_Lpp) {
        this.DNVGL_Lpp = DNVGL_Lpp;
    }
}
