/*
 * Supplies fixed coefficient tables as text and hands out four data-set holder objects. Fourteen
 * package-private static methods each build one table as 31 lines of four E-notation numbers. In
 * each table the first 15 lines come from named locals and the last 16 from literals, and every
 * line ends in the platform line separator. Each instance creates one pitch, blade-area,
 * blade-count and base holder when it is constructed and returns them through getters; the base
 * holder is exposed only through the single DataSet it yields. Within this class the static text
 * builders and the instance getters never call each other.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.wageningenbscrewdatasets;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.DataSet;

/**
 * Instances hold nothing beyond the four holder references. The coefficient text lives only in the
 * static builders, so those can be called without constructing this class.
 */
public class WageningenBScrewFourQuadrantDataSets {


    /**
     * Set once when the class initializes, before any static method here can run, so every getSetN
     * call sees a non-null value. It comes from a method call, so it is not a compile-time
     * constant and every concatenation below runs at call time. The text also depends on the
     * platform: where the separator is \r\n rather than \n, each of a set's 31 lines is one
     * character longer, giving 31 extra characters for the same set.
     */
    private static final String lineSeparator = System.lineSeparator();

    /**
     * Created once per instance during construction and never reassigned in this class.
     * getPitchDataSets returns this object typed as CoefficientDataSets, which compiles only
     * because PitchVariationDataSets is assignable to that type.
     */
    private PitchVariationDataSets pitchDataSets = new PitchVariationDataSets();

    /**
     * Instance fields are initialized in declaration order, so this holder is built after the
     * pitch holder and before the blade-count holder. An exception thrown by any of these
     * constructors aborts creation of the whole object.
     */
    private BladeAreaRatioVariationDataSets bladeAreaDataSets = new BladeAreaRatioVariationDataSets();

    /**
     * Returned by getNumberOfBladesDataSets. Like the pitch and blade-area holders it is exposed
     * only as CoefficientDataSets, so callers see only that type's members.
     */
    private NumberOfBladesVariationDataSets numberOfBladesDataSets = new NumberOfBladesVariationDataSets();

    /**
     * Created last. Unlike the other three holders it is never returned directly: getBaseDataSet
     * hands out the DataSet obtained from it, so callers cannot reach the holder itself.
     */
    private BaseDataSets baseDataSets = new BaseDataSets();

    /**
     * Returns set 1 as 31 lines of four numbers, 124 values in all. The string is rebuilt on every
     * call, so a caller that needs it repeatedly can keep the returned text instead of calling
     * again. Values here use five mantissa digits, as in 3.63130E+00.
     */
    static String getSet1() {
        // The second and fourth entries of this first row are zero, written as a bare 0.0. The
        // same two positions are zero in the first row of all fourteen sets, so an edited row with
        // non-zero values there would break that shared pattern.
        String a1m = "3.63130E+00 0.0 -5.41520E+00 0.0" + lineSeparator;
        // Holds this set's largest magnitudes: 1.30800E+02 is 130.8 in E notation. The signs +, -,
        // -, + in this row recur in the second row of every set.
        String cm = "2.14200E+01 -8.89110E+01 -3.39750E+01 1.30800E+02" + lineSeparator;
        String i1m = "1.59280E+00 -1.69650E+00 5.35480E-01 8.94130E-01" + lineSeparator;
        String i2m = "1.84150E+00 1.42730E+01 -3.00960E+00 -2.33410E+01" + lineSeparator;
        String j1m = "-2.89710E+00 -1.86550E+00 3.91440E+00 4.06150E+00" + lineSeparator;
        String j2m = "-5.64760E+00 2.68460E+00 6.19930E+00 -3.62920E+00" + lineSeparator;
        String k1m = "1.30120E+00 2.10620E+00 -1.01950E+00 -3.03960E+00" + lineSeparator;
        String k2m = "3.20480E+00 1.12800E+00 -3.94800E+00 -2.12870E-01" + lineSeparator;
        String i1n = "-7.22000E-01 -1.65580E+00 2.21040E+00 1.86640E+00" + lineSeparator;
        String i2n = "-1.35870E+00 1.66060E+00 1.79210E+00 -3.30240E+00" + lineSeparator;
        String j1n = "3.04970E-01 1.23110E+00 -8.92540E-01 -2.56670E+00" + lineSeparator;
        String j2n = "2.51540E+00 5.55860E-01 -4.22710E+00 -7.04190E-01" + lineSeparator;
        String k1n = "-2.49650E-02 -3.09740E-01 -6.22030E-02 1.22920E+00" + lineSeparator;
        String k2n = "-2.26750E-01 6.75830E-01 -4.90320E-02 -2.41590E-01" + lineSeparator;
        String a1n = "7.19690E-01 3.10510E-01 -6.38360E-01 -4.40450E-04" + lineSeparator;

        // Concatenation order is row order. The fifteen locals, in their declaration order, become
        // rows 1 to 15, and the sixteen literals become rows 16 to 31. Swapping two names here
        // reorders rows with no compile error. The last literal also ends with a separator, so the
        // text ends in a line break rather than a number.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "1.28060E+00 -7.04520E-01 -1.04590E+00 1.07990E+00" + lineSeparator
                + "-6.33340E-01 -2.45190E-01 1.24210E+00 -2.79600E-01" + lineSeparator
                + "-1.84710E-01 5.92650E-01 -3.49910E-01 -9.31740E-01" + lineSeparator
                + "7.57990E-01 2.90800E-01 -1.37590E+00 -5.90790E-02" + lineSeparator
                + "7.15370E-01 -7.38880E-01 -6.66580E-01 1.55530E+00" + lineSeparator
                + "-4.83780E-01 -2.47690E-01 1.14780E+00 2.98500E-01" + lineSeparator
                + "-1.46510E-01 2.37050E-01 4.50790E-01 -6.03580E-01" + lineSeparator
                + "4.51920E-01 7.87190E-02 -8.43180E-01 -4.33290E-01" + lineSeparator
                + "1.02140E-01 -5.92340E-01 -1.72890E-01 7.58300E-01" + lineSeparator
                + "-4.31810E-01 1.61870E-02 3.87460E-01 -1.95830E-01" + lineSeparator
                + "5.67140E-03 3.27140E-01 -3.64560E-01 -2.79820E-01" + lineSeparator
                + "4.21550E-01 -3.42130E-02 -6.53770E-01 5.79600E-01" + lineSeparator
                + "-1.48980E-01 -4.87100E-01 6.79560E-01 7.03150E-01" + lineSeparator
                + "-3.98340E-01 5.11050E-02 6.25070E-01 -3.95510E-01" + lineSeparator
                + "-1.31070E-02 3.14610E-01 -3.19810E-01 -6.80670E-01" + lineSeparator
                + "2.67450E-01 -6.26560E-02 -7.75990E-01 4.04300E-01" + lineSeparator;
    }

    /**
     * Same 31-by-4 layout as set 1, again with five-digit mantissas. Within a row, values are
     * separated by single spaces, with no leading space and no space before the separator.
     */
    static String getSet2() {
        // Zeros in columns two and four are written as 0.0 here as well. In E notation the leading
        // 2.61020E+00 is 2.6102.
        String a1m = "2.61020E+00 0.0 -3.77070E+00 0.0" + lineSeparator;
        String cm = "1.97800E+01 -8.33850E+01 -3.12200E+01 1.23610E+02" + lineSeparator;
        String i1m = "2.54730E+00 -1.38420E+00 -1.19200E+00 2.65230E-01" + lineSeparator;
        String i2m = "1.93370E+00 1.32140E+01 -3.72570E+00 -2.14800E+01" + lineSeparator;
        String j1m = "-3.02980E+00 -1.46910E+00 4.27760E+00 3.62570E+00" + lineSeparator;
        String j2m = "-5.07970E+00 3.38520E+00 6.29120E+00 -5.10650E+00" + lineSeparator;
        String k1m = "9.60500E-01 1.59360E+00 -1.36150E+00 -2.54140E+00" + lineSeparator;
        String k2m = "3.20350E+00 -2.50440E-02 -4.63510E+00 1.16680E+00" + lineSeparator;
        String i1n = "-4.85220E-01 -1.11150E+00 2.04310E+00 1.54370E+00" + lineSeparator;
        String i2n = "-1.59270E+00 1.98010E+00 2.70370E+00 -3.61520E+00" + lineSeparator;
        String j1n = "6.66310E-02 9.76360E-01 -1.04690E+00 -1.76560E+00" + lineSeparator;
        String j2n = "2.28780E+00 4.10250E-01 -4.17300E+00 -5.18810E-01" + lineSeparator;
        // The first value carries six mantissa digits, 1.11679E-03, where its neighbours have
        // five. A reader of this text therefore cannot rely on fixed-width fields; it can rely
        // only on the values being separated by spaces.
        String k1n = "1.11679E-03 -2.78470E-01 3.61370E-01 8.77590E-01" + lineSeparator;
        String k2n = "7.39610E-02 7.48720E-01 -2.83690E-01 -5.20160E-01" + lineSeparator;
        String a1n = "5.95000E-01 9.56370E-02 -7.84570E-01 1.75330E-01" + lineSeparator;

        // Built the same way as set 1: the locals give rows 1 to 15 and the literals give rows 16
        // to 31. Row k of this set therefore lines up with row k of every other set.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "1.06090E+00 -5.59690E-01 -9.50780E-01 1.12170E+00" + lineSeparator
                + "-6.39530E-01 -6.81720E-02 1.38380E+00 -5.60010E-01" + lineSeparator
                + "8.21220E-02 4.98030E-01 -5.14360E-01 -8.45910E-01" + lineSeparator
                + "7.82040E-01 1.44770E-01 -1.41850E+00 3.00220E-01" + lineSeparator
                + "5.70900E-01 -7.81110E-01 -3.42780E-01 1.56160E+00" + lineSeparator
                + "-3.69140E-01 -1.99970E-01 1.09120E+00 -1.84230E-02" + lineSeparator
                + "-3.28850E-02 1.81400E-01 5.28720E-02 -4.23940E-01" + lineSeparator
                + "3.38950E-01 -3.43120E-02 -6.49710E-01 1.28520E-01" + lineSeparator
                + "-1.16470E-01 -5.51440E-01 2.42770E-01 5.53450E-01" + lineSeparator
                + "-2.58010E-01 6.32890E-02 2.56870E-01 -3.91650E-01" + lineSeparator
                + "6.20520E-02 1.97350E-01 -4.18820E-01 -3.07760E-02" + lineSeparator
                + "2.81050E-01 -2.02560E-01 -3.36110E-01 7.50880E-01" + lineSeparator
                + "-3.31890E-01 -3.71340E-01 7.88260E-01 -3.02830E-01" + lineSeparator
                + "-9.12000E-01 1.69250E-01 3.96350E-01 -6.90500E-01" + lineSeparator
                + "6.21630E-02 2.79360E-01 -4.93400E-01 -2.56730E-01" + lineSeparator
                + "1.55370E-01 -1.52450E-01 -2.62130E-01 6.26530E-01" + lineSeparator;
    }

    /**
     * Third set, with five-digit mantissas like sets 1 and 2, but its first-row zeros are written
     * out in full E notation.
     */
    static String getSet3() {
        // Zeros are spelled 0.00000E+00 here, while sets 1 and 2 use a bare 0.0. Any reader of
        // these sets must therefore accept both spellings of zero.
        String a1m = "2.66170E+00 0.00000E+00 -2.29450E+00 0.00000E+00" + lineSeparator;
        String cm = "1.78020E+01 -7.47970E+01 -2.69890E+01 1.10380E+02" + lineSeparator;
        String i1m = "1.38280E+00 -1.36320E+00 -1.87580E+00 -5.28520E-01" + lineSeparator;
        String i2m = "2.78710E+00 1.02460E+01 -6.35520E+00 -1.65440E+01" + lineSeparator;
        String j1m = "-1.62400E+00 -1.08650E+00 2.16680E+00 1.92900E+00" + lineSeparator;
        String j2m = "-5.30840E+00 4.73460E+00 7.65300E+00 -8.44800E+00" + lineSeparator;
        String k1m = "1.91800E-01 1.13550E+00 -5.65160E-01 -9.07140E-01" + lineSeparator;
        String k2m = "3.83180E+00 -9.31800E-01 -6.26540E+00 3.10420E+00" + lineSeparator;
        String i1n = "-2.28920E-01 -7.24710E-01 1.92110E+00 6.86480E-01" + lineSeparator;
        String i2n = "-1.86560E+00 2.37470E+00 3.34560E+00 -4.51960E+00" + lineSeparator;
        String j1n = "3.49000E-01 8.62080E-01 -1.29560E+00 -1.09280E+00" + lineSeparator;
        String j2n = "2.23210E+00 7.02240E-03 -3.12940E+00 -4.49660E-02" + lineSeparator;
        String k1n = "-3.59760E-01 -3.64220E-01 1.24750E+00 7.24040E-01" + lineSeparator;
        String k2n = "1.36060E-01 9.17580E-01 -1.43510E+00 -1.52840E+00" + lineSeparator;
        String a1n = "4.71920E-01 8.93830E-02 -8.32010E-01 -2.39830E-01" + lineSeparator;

        // Among rows 16 to 31 of this set the largest magnitude is 1.60740E+00, about 1.6. That is
        // far below the 1.10380E+02 at the end of this set's cm row.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "8.72350E-01 -5.93640E-01 3.48680E-02 1.60740E+00" + lineSeparator
                + "-3.57480E-01 -7.09540E-02 8.99810E-01 -6.61840E-01" + lineSeparator
                + "3.59550E-01 4.88250E-01 -1.42470E+00 -1.20840E+00" + lineSeparator
                + "5.28960E-01 -9.05870E-02 -1.10640E+00 5.83840E-01" + lineSeparator
                + "2.10450E-01 -8.11630E-01 2.73590E-01 1.33970E+00" + lineSeparator
                + "-2.70570E-01 -5.66590E-02 6.75900E-01 -2.90950E-01" + lineSeparator
                + "1.05090E-01 1.20110E-01 -5.73280E-01 -8.96050E-02" + lineSeparator
                + "2.77330E-01 -1.30420E-01 -2.26090E-01 5.49880E-01" + lineSeparator
                + "-1.15960E-01 -4.81870E-01 7.06910E-01 1.46260E-01" + lineSeparator
                + "-1.74500E-01 4.54120E-02 -3.02280E-02 -4.83800E-01" + lineSeparator
                + "4.07820E-02 -1.94690E-02 -4.60430E-01 3.87090E-01" + lineSeparator
                + "9.92470E-02 -2.18580E-01 2.56290E-01 7.21140E-01" + lineSeparator
                + "-3.46500E-01 -1.63140E-01 7.60920E-01 -1.37670E-01" + lineSeparator
                + "-1.23570E-01 1.48650E-01 2.62350E-03 -4.58230E-01" + lineSeparator
                + "6.39290E-02 1.01850E-01 -1.93160E-01 1.05200E-01" + lineSeparator
                + "6.19330E-02 -1.67350E-01 3.14870E-01 2.75470E-01" + lineSeparator;
    }

    /**
     * Fourth set, with five-digit mantissas and 0.0 for the first-row zeros.
     */
    static String getSet4() {
        String a1m = "3.40640E+00 0.0 -4.41640E+00 0.0" + lineSeparator;
        String cm = "1.61450E+01 -6.34110E+01 -2.44340E+01 8.87710E+01" + lineSeparator;
        String i1m = "1.75060E-01 -1.13890E+00 3.34920E+00 -2.68910E+00" + lineSeparator;
        String i2m = "2.92210E+00 5.20750E+00 -4.97930E+00 -5.51560E+00" + lineSeparator;
        String j1m = "-5.68750E-01 -8.29960E-01 -1.36050E+00 3.09920E+00" + lineSeparator;
        String j2m = "-5.29070E+00 6.42560E+00 4.67430E+00 -1.27140E+01" + lineSeparator;
        // The third value, 1.37913E-01, has six mantissa digits, one more than its neighbours. The
        // row still holds exactly four space-separated tokens.
        String k1m = "1.56410E-01 9.28550E-01 1.37913E-01 -1.51580E+00" + lineSeparator;
        String k2m = "3.92110E+00 -5.91790E-01 -1.94810E+00 2.82940E+00" + lineSeparator;
        String i1n = "-5.06890E-01 -3.79970E-01 2.68480E+00 1.15950E+00" + lineSeparator;
        String i2n = "-1.44370E+00 1.85180E-01 -1.03960E+00 -2.86520E+00" + lineSeparator;
        String j1n = "5.50050E-01 3.81780E-01 -2.25050E+00 -4.66420E-01" + lineSeparator;
        String j2n = "1.19860E+00 -6.60590E-02 2.91140E-01 -1.16780E+00" + lineSeparator;
        String k1n = "-2.35430E-01 -2.74010E-02 1.13700E+00 -9.19040E-01" + lineSeparator;
        String k2n = "6.52410E-01 1.00850E+00 -2.51870E+00 8.69490E-02" + lineSeparator;
        String a1n = "2.86880E-01 -1.37120E-01 2.38060E-01 1.46420E+00" + lineSeparator;

        // Every literal row is joined by its own + lineSeparator. If one were dropped, two rows
        // would merge into a single line of eight values and the set would have 30 lines instead
        // of 31.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "1.73000E-01 -6.97130E-01 -4.22290E-03 1.27800E-01" + lineSeparator
                + "-2.11270E-01 2.70740E-01 -6.74320E-01 -1.33320E+00" + lineSeparator
                + "6.79660E-01 4.36890E-01 -7.66300E-01 3.96200E-01" + lineSeparator
                + "2.63910E-01 -3.26280E-01 6.02540E-01 7.53620E-01" + lineSeparator
                + "-1.09450E-01 -5.47540E-01 -1.92280E-01 -1.92350E-01" + lineSeparator
                + "2.22400E-02 1.42420E-01 -6.30170E-01 3.94520E-01" + lineSeparator
                + "3.36990E-01 -1.40120E-01 -3.97380E-02 1.06240E+00" + lineSeparator
                + "-1.38770E-01 -2.36280E-01 6.61970E-01 -6.51970E-01" + lineSeparator
                + "-3.11400E-01 -1.11840E-01 -1.94840E-01 -1.80340E-01" + lineSeparator
                + "1.08280E-01 1.79980E-01 -2.90960E-01 6.15580E-01" + lineSeparator
                + "1.17050E-01 -1.87770E-01 6.93270E-01 4.43970E-01" + lineSeparator
                + "-4.85670E-02 -1.09040E-01 1.59870E-02 -2.79230E-01" + lineSeparator
                + "-1.92100E-01 1.30360E-02 -3.42590E-01 9.71600E-02" + lineSeparator
                + "1.37410E-01 -3.66280E-02 3.65600E-01 1.92180E-01" + lineSeparator
                + "-6.01250E-02 -9.93000E-02 5.03790E-01 -4.17570E-01" + lineSeparator
                + "-1.32570E-01 -1.57540E-02 -4.38070E-01 -3.00540E-01" + lineSeparator;
    }

    /**
     * First set written with four-digit mantissas, as in 2.6614E+00. Sets 7 to 14 use the same
     * shorter form, while sets 1 to 4 and 6 use five digits.
     */
    static String getSet5() {
        // Zeros are again a bare 0.0, so mantissa width and the spelling of zero vary
        // independently from set to set.
        String a1m = "2.6614E+00 0.0 -3.0164E+00 0.0" + lineSeparator;
        // This cm row peaks at 6.2798E+01, about 62.8, roughly half of the 130.8 at the end of set
        // 1's cm row.
        String cm = "1.5210E+01 -4.5208E+01 -2.2609E+01 6.2798E+01" + lineSeparator;
        String i1m = "5.8496E-01 -2.5662E-01 2.8027E+00 -3.5570E+00" + lineSeparator;
        String i2m = "1.2400E-01 -2.1958E+00 -4.0627E-01 4.3225E+00" + lineSeparator;
        String j1m = "5.8317E-01 -6.8275E-01 -1.3371E+00 7.4270E-01" + lineSeparator;
        String j2m = "-1.4497E+00 6.8057E+00 8.0854E-03 -1.1474E+01" + lineSeparator;
        String k1m = "-2.3586E-01 -1.3586E-02 -3.0625E-01 5.6226E-01" + lineSeparator;
        String k2m = "1.4112E-01 1.5949E+00 6.8395E-01 -3.2668E+00" + lineSeparator;
        String i1n = "-2.5652E-01 2.3590E-01 8.2670E-02 -3.4084E-02" + lineSeparator;
        String i2n = "1.1617E+00 -4.4863E-01 -1.5681E+00 1.2280E+00" + lineSeparator;
        String j1n = "-6.9024E-02 -2.0488E-01 5.8928E-01 3.1488E-01" + lineSeparator;
        String j2n = "4.8012E-01 7.2939E-01 -1.3963E+00 -1.0651E+00" + lineSeparator;
        String k1n = "1.2225E-01 1.1758E-01 -6.3161E-02 3.2814E-01" + lineSeparator;
        String k2n = "1.8858E-02 6.3909E-01 -9.9631E-02 -9.1986E-01" + lineSeparator;
        String a1n = "4.1708E-02 9.4342E-02 6.1397E-02 -1.8077E-01" + lineSeparator;

        // Every value in rows 16 to 31 of this set is below 1 in magnitude; the largest is
        // -8.0060E-01. The named rows above reach well past 1.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "5.3829E-01 -2.5580E-01 -7.4530E-01 6.9849E-01" + lineSeparator
                + "6.7385E-02 -2.0823E-01 4.4171E-01 8.7367E-02" + lineSeparator
                + "4.8559E-01 -1.2937E-01 -8.0060E-01 6.2145E-02" + lineSeparator
                + "4.6868E-02 -1.3876E-01 8.2415E-02 1.4682E-01" + lineSeparator
                + "3.8216E-02 -6.7134E-02 7.9696E-02 -2.2208E-01" + lineSeparator
                + "-2.9226E-02 2.8668E-02 -2.1586E-02 -2.7584E-01" + lineSeparator
                + "6.0614E-02 -1.8953E-01 1.6083E-02 3.6942E-01" + lineSeparator
                + "8.4740E-03 -7.4945E-02 1.4863E-01 -4.3010E-02" + lineSeparator
                + "9.4147E-02 -1.4680E-01 -2.1349E-01 3.2712E-01" + lineSeparator
                + "2.9390E-02 -1.0319E-01 -6.9116E-02 7.3986E-02" + lineSeparator
                + "-5.8038E-02 -8.2363E-02 9.6105E-02 9.0497E-02" + lineSeparator
                + "-6.6301E-02 9.6922E-04 -1.0560E-01 -1.8117E-01" + lineSeparator
                + "-8.9282E-02 -1.0354E-01 1.0245E-01 1.3436E-01" + lineSeparator
                + "-5.9148E-02 4.2910E-02 5.7150E-02 -7.7223E-02" + lineSeparator
                + "-3.2278E-02 -9.8394E-02 5.0088E-02 1.0368E-01" + lineSeparator
                + "4.2074E-02 -3.1590E-02 -8.4056E-02 9.8427E-02" + lineSeparator;
    }

    /**
     * Sixth set, back to five-digit mantissas with 0.0 for the first-row zeros.
     */
    static String getSet6() {
        // The leading 1.64980E+00 is the smallest first-row leading value among the fourteen sets.
        String a1m = "1.64980E+00 0.0 -3.36050E+00 0.0" + lineSeparator;
        String cm = "1.87540E+01 -7.32360E+01 -2.79530E+01 1.07910E+02" + lineSeparator;
        String i1m = "1.46660E+00 -1.08000E+00 7.87960E-01 -3.79110E-01" + lineSeparator;
        String i2m = "2.78470E+00 8.42170E+00 -6.92390E+00 -1.21470E+01" + lineSeparator;
        String j1m = "-1.34500E+00 -6.69130E-01 5.86250E-01 2.80890E+00" + lineSeparator;
        String j2m = "-7.33550E+00 7.41830E+00 1.00470E+01 -1.26420E+01" + lineSeparator;
        String k1m = "1.64490E-01 -5.78370E-01 1.04840E+00 1.40850E-01" + lineSeparator;
        String k2m = "6.19820E+00 -2.88370E+00 -8.19290E+00 5.14150E+00" + lineSeparator;
        String i1n = "-1.32210E+00 6.04580E-01 1.80960E+00 4.41440E-01" + lineSeparator;
        String i2n = "-2.35460E+00 3.19420E+00 3.17960E+00 -4.83160E+00" + lineSeparator;
        String j1n = "7.31900E-01 -5.70980E-02 -1.39110E+00 -1.53500E+00" + lineSeparator;
        String j2n = "1.69100E+00 -6.95680E-01 -1.39410E+00 8.34120E-01" + lineSeparator;
        String k1n = "-3.63030E-01 1.99270E-01 1.34030E+00 1.20320E+00" + lineSeparator;
        String k2n = "1.31260E+00 1.55480E+00 -3.19100E+00 -2.24820E+00" + lineSeparator;
        String a1n = "4.40060E-01 -1.03760E-01 -1.18820E+00 -5.14640E-01" + lineSeparator;

        // Row 20, the fifth literal row below, contains -4.48304E-01 with six mantissa digits. It
        // is one more place where field widths differ within the sets.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "-1.39530E-01 -1.43000E+00 9.39990E-01 2.12940E+00" + lineSeparator
                + "-1.80830E-01 5.00440E-01 1.17450E+00 -6.41380E-01" + lineSeparator
                + "1.18990E+00 5.32620E-01 -2.29960E+00 -6.14010E-01" + lineSeparator
                + "-5.05670E-01 -4.41170E-01 -1.25280E+00 7.40750E-01" + lineSeparator
                + "-4.48304E-01 -8.67310E-01 6.41760E-01 8.34040E-01" + lineSeparator
                + "9.66250E-02 2.58830E-01 7.92000E-01 -6.73090E-01" + lineSeparator
                + "6.01400E-01 -2.88610E-01 -6.89390E-01 9.53430E-01" + lineSeparator
                + "-1.40150E-01 -5.23020E-01 -3.36590E-01 8.14200E-01" + lineSeparator
                + "-6.66170E-01 -1.50840E-01 9.24140E-01 -4.12900E-02" + lineSeparator
                + "2.90430E-01 3.04600E-01 -2.17770E-01 -9.36330E-01" + lineSeparator
                + "2.73270E-01 -4.13410E-01 -2.39640E-01 6.72420E-01" + lineSeparator
                + "-3.32170E-01 -4.47250E-01 3.65770E-01 1.19050E+00" + lineSeparator
                + "-5.35510E-01 2.93320E-01 6.02580E-01 -4.12230E-01" + lineSeparator
                + "2.04560E-01 9.31200E-02 -3.79330E-01 -6.81350E-01" + lineSeparator
                + "5.90790E-02 -2.97830E-01 8.43020E-03 3.52050E-01" + lineSeparator
                + "-4.22720E-01 3.45930E-02 7.39710E-01 2.08470E-01" + lineSeparator;
    }

    /**
     * Seventh set: four-digit mantissas, with the first-row zeros written as 0.0000E+00.
     */
    static String getSet7() {
        // Columns two and four hold the shared zero pattern of row one, written here in four-digit
        // E notation.
        String a1m = "2.3789E+00 0.0000E+00 -3.6237E+00 0.0000E+00" + lineSeparator;
        String cm = "1.8340E+01 -7.7904E+01 -2.7937E+01 1.1596E+02" + lineSeparator;
        String i1m = "2.0488E+00 -1.0760E+00 -6.6299E-01 -2.3242E+00" + lineSeparator;
        String i2m = "3.0441E+00 1.1434E+01 -5.4467E+00 -1.8178E+01" + lineSeparator;
        String j1m = "-1.8902E+00 -1.3412E+00 2.9313E+00 3.1306E+00" + lineSeparator;
        String j2m = "-4.5797E+00 4.4769E+00 6.6296E+00 -8.5578E+00" + lineSeparator;
        String k1m = "7.3021E-02 1.3343E+00 -1.1661E+00 -1.9796E+00" + lineSeparator;
        String k2m = "3.0675E+00 -2.5793E-01 -6.1682E+00 1.6154E+00" + lineSeparator;
        String i1n = "3.0931E-02 -7.9416E-01 8.1564E-01 1.9766E+00" + lineSeparator;
        String i2n = "-1.4792E+00 1.6931E+00 3.1021E+00 -2.5492E+00" + lineSeparator;
        String j1n = "3.2953E-01 9.5293E-01 -9.5864E-01 -1.4119E+00" + lineSeparator;
        String j2n = "2.1375E+00 4.8815E-01 -2.8222E+00 -9.1978E-01" + lineSeparator;
        String k1n = "-1.7534E-01 -4.3460E-01 1.0404E+00 1.0268E+00" + lineSeparator;
        String k2n = "2.1329E-01 6.7918E-01 -1.0788E+00 -1.1279E+00" + lineSeparator;
        String a1n = "5.6549E-01 5.3468E-02 -1.1154E+00 -1.3153E-01" + lineSeparator;

        // This set contains no bare 0.0 token; its only zeros are the two 0.0000E+00 entries in
        // row one.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "9.9086E-01 -4.8632E-01 -1.0726E+00 1.2651E+00" + lineSeparator
                + "-3.9362E-01 -1.4606E-01 1.2754E+00 5.5412E-02" + lineSeparator
                + "4.5302E-01 9.0688E-02 -4.2667E-01 -6.8496E-01" + lineSeparator
                + "5.3874E-01 7.0976E-02 -7.0961E-01 -2.3291E-01" + lineSeparator
                + "4.0051E-01 -7.5991E-01 -5.4691E-01 1.5048E+00" + lineSeparator
                + "-3.7430E-01 -1.5624E-01 5.5781E-01 -1.3578E-03" + lineSeparator
                + "3.9350E-02 -2.6295E-01 -6.8255E-02 -6.8908E-02" + lineSeparator
                + "1.3076E-01 -2.9191E-02 -4.5442E-01 3.1262E-01" + lineSeparator
                + "-1.2747E-01 -5.5584E-01 3.8597E-01 6.7113E-01" + lineSeparator
                + "-1.7155E-01 7.0082E-02 4.3641E-01 -2.5323E-01" + lineSeparator
                + "-1.5631E-01 -5.6891E-02 -1.0643E-01 4.3119E-02" + lineSeparator
                + "8.8063E-02 -9.1075E-02 -2.0786E-01 2.0504E-01" + lineSeparator
                + "-3.3143E-01 -2.0419E-01 5.4863E-01 3.8239E-01" + lineSeparator
                + "-6.7347E-02 1.2815E-01 3.4089E-01 -3.2364E-01" + lineSeparator
                + "-1.2643E-01 6.7695E-02 3.5566E-02 -3.2854E-01" + lineSeparator
                + "7.8595E-02 -5.4265E-02 -8.5156E-02 2.5400E-01" + lineSeparator;
    }

    /**
     * Eighth set: four-digit mantissas like set 7, but with zeros written as 0.0.
     */
    static String getSet8() {
        String a1m = "2.3885E+00 0.0 -3.9554E+00 0.0" + lineSeparator;
        String cm = "1.8569E+01 -8.0260E+01 -2.9939E+01 1.1821E+02" + lineSeparator;
        String i1m = "2.3490E+00 -8.9144E-01 3.7349E-01 -1.8342E+00" + lineSeparator;
        String i2m = "2.6931E+00 1.2310E+01 -2.4912E+00 -1.9364E+01" + lineSeparator;
        String j1m = "-1.5836E+00 -1.6402E+00 1.4604E+00 3.3206E+00" + lineSeparator;
        String j2m = "-3.7031E+00 4.5511E+00 5.5565E+00 -7.9312E+00" + lineSeparator;
        String k1m = "-1.7271E-01 1.3570E+00 -3.6161E-01 -2.7975E+00" + lineSeparator;
        String k2m = "2.8126E+00 2.3926E-01 -5.9253E+00 6.9709E-01" + lineSeparator;
        String i1n = "2.6760E-01 -7.0718E-01 -2.8201E-01 2.2282E+00" + lineSeparator;
        String i2n = "-8.7374E-01 1.0863E+00 2.9389E+00 -1.5005E+00" + lineSeparator;
        String j1n = "-1.6643E-01 7.3646E-01 -1.3655E-01 -1.3884E+00" + lineSeparator;
        String j2n = "2.3165E+00 5.4470E-01 -2.9405E+00 -1.7150E+00" + lineSeparator;
        String k1n = "-1.0879E-01 -3.9224E-01 8.4505E-01 5.3582E-01" + lineSeparator;
        String k2n = "1.0513E-01 1.7634E-01 -7.1410E-01 -9.8608E-01" + lineSeparator;
        String a1n = "4.7152E-01 3.3659E-01 -8.6231E-01 -2.7418E-01" + lineSeparator;

        // No code in this class checks the row or column counts. The 31-by-4 shape holds only
        // because each return expression is written out this way.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "9.3400E-01 -3.5040E-01 -1.5616E+00 1.0052E+00" + lineSeparator
                + "-1.9368E-01 -1.0975E-01 8.5605E-01 6.4888E-01" + lineSeparator
                + "2.4676E-01 -1.3452E-01 -3.1555E-01 -2.0859E-01" + lineSeparator
                + "4.5864E-01 1.1536E-01 -4.1001E-01 -6.7037E-01" + lineSeparator
                + "2.3710E-01 -6.5161E-01 -5.6112E-01 1.2310E+00" + lineSeparator
                + "-1.4660E-01 -3.0074E-01 2.8685E-01 1.8560E-01" + lineSeparator
                + "-1.7395E-01 -1.4160E-01 1.7783E-01 5.6991E-02" + lineSeparator
                + "1.9594E-01 -8.4092E-02 -2.4137E-01 1.2699E-01" + lineSeparator
                + "-1.4369E-01 -3.5306E-01 1.7339E-01 7.3894E-01" + lineSeparator
                + "-7.9146E-02 -6.2500E-02 3.4547E-01 -5.0377E-02" + lineSeparator
                + "-1.6577E-01 -1.6184E-02 1.9101E-01 -3.5304E-02" + lineSeparator
                + "-3.8620E-02 -1.2170E-01 -3.0316E-01 2.1677E-02" + lineSeparator
                + "-2.0606E-01 -8.3304E-02 3.0303E-01 2.7516E-01" + lineSeparator
                + "-2.0522E-01 -9.1120E-04 4.1374E-01 -6.5413E-02" + lineSeparator
                + "-1.3260E-01 1.2761E-01 1.6729E-01 -2.4137E-01" + lineSeparator
                + "5.4342E-03 2.7347E-02 -1.6320E-02 4.6530E-02" + lineSeparator;
    }

    /**
     * Ninth set. As with every set, the result depends only on the literals and lineSeparator, so
     * two calls on the same platform return strings that are equal by equals.
     */
    static String getSet9() {
        // The third entry, -5.7064E+00, is the most negative first-row third value among sets 1 to
        // 13. Set 14 goes further, to -6.2730E+00.
        String a1m = "2.4389E+00 0.0000E+00 -5.7064E+00 0.0000E+00" + lineSeparator;
        String cm = "1.8694E+01 -8.2814E+01 -3.1175E+01 1.2167E+02" + lineSeparator;
        String i1m = "2.6744E+00 -5.4262E-01 1.9723E+00 -3.5015E+00" + lineSeparator;
        String i2m = "2.2275E+00 1.2694E+01 -1.1870E+00 -1.9599E+01" + lineSeparator;
        String j1m = "-1.1903E+00 -1.3735E+00 1.3971E+00 3.3644E+00" + lineSeparator;
        String j2m = "-2.9845E+00 4.6985E+00 4.4535E+00 -8.6978E+00" + lineSeparator;
        String k1m = "-2.7776E-01 1.1718E+00 -4.5063E-01 -2.9361E+00" + lineSeparator;
        String k2m = "2.3045E+00 8.1697E-01 -5.7248E+00 -2.0754E-01" + lineSeparator;
        String i1n = "8.8300E-01 -5.1393E-01 -1.3039E+00 2.0728E+00" + lineSeparator;
        String i2n = "-1.1551E+00 7.2295E-01 2.2518E+00 -6.5947E-01" + lineSeparator;
        String j1n = "1.5601E-02 5.5451E-01 1.5788E-02 -3.4937E-01" + lineSeparator;
        String j2n = "1.9953E+00 8.3004E-01 -2.2074E+00 -1.6684E+00" + lineSeparator;
        String k1n = "-5.1119E-02 -5.1602E-01 7.9638E-01 5.7940E-02" + lineSeparator;
        String k2n = "2.4584E-01 4.1596E-01 -5.4973E-01 -8.2227E-01" + lineSeparator;
        String a1n = "4.6208E-01 1.9881E-01 -6.0304E-01 -4.0748E-01" + lineSeparator;

        // Sixteen literal rows follow the locals, as in the other sets, completing the 31 rows.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "9.9117E-01 -1.3658E-01 -1.9476E+00 5.3464E-01" + lineSeparator
                + "-1.7561E-01 -4.2832E-01 6.6914E-01 7.5114E-01" + lineSeparator
                + "3.1567E-01 -1.7465E-01 -6.1779E-01 1.3950E-01" + lineSeparator
                + "2.9311E-01 1.7519E-01 -3.1780E-01 -7.0420E-01" + lineSeparator
                + "4.3665E-01 -6.0453E-01 -4.0365E-01 1.0987E+00" + lineSeparator
                + "-2.4989E-01 -2.4513E-01 5.0233E-02 3.0740E-01" + lineSeparator
                + "-1.4826E-02 -2.3031E-01 4.3532E-02 1.5874E-01" + lineSeparator
                + "1.2522E-01 9.8137E-02 1.2015E-02 1.0332E-01" + lineSeparator
                + "-9.9886E-02 -3.9983E-01 2.0520E-01 7.4456E-01" + lineSeparator
                + "-9.6050E-02 -1.1309E-01 9.1405E-02 -1.2885E-01" + lineSeparator
                + "-1.9669E-01 -8.3862E-02 2.9537E-01 7.2704E-02" + lineSeparator
                + "7.0053E-02 2.8767E-02 -2.4191E-01 -3.0231E-02" + lineSeparator
                + "-2.5764E-01 -2.8235E-01 2.5944E-01 1.8741E-01" + lineSeparator
                + "-1.9363E-01 1.0305E-02 1.6245E-01 -8.2735E-02" + lineSeparator
                + "-1.8412E-01 1.5327E-01 4.1608E-01 -9.0507E-02" + lineSeparator
                + "1.1147E-01 -8.4083E-03 9.2657E-02 1.3142E-02" + lineSeparator;
    }

    /**
     * Tenth set, in four-digit form with full E-notation zeros in row one.
     */
    static String getSet10() {
        // The leading 5.0001E+00 is the largest first value of row one across all fourteen sets.
        String a1m = "5.0001E+00 0.0000E+00 -3.2792E+00 0.0000E+00" + lineSeparator;
        // The cm row starts at 5.8760E+00, about 5.9, the smallest leading cm value of all
        // fourteen sets. Its signs still follow the +, -, -, + pattern.
        String cm = "5.8760E+00 -8.0271E+01 -5.2552E+00 6.1374E+01" + lineSeparator;
        String i1m = "-2.2733E+00 -1.2337E+00 2.6413E+00 -1.1267E+00" + lineSeparator;
        String i2m = "2.1575E+00 1.1762E+01 -3.4908E+00 -9.8851E+00" + lineSeparator;
        String j1m = "-5.6527E-01 -1.1263E+00 -1.9581E-01 1.1875E+00" + lineSeparator;
        String j2m = "-3.9577E+00 3.9944E+00 3.1287E+00 -4.0676E+00" + lineSeparator;
        String k1m = "4.5509E-01 8.2148E-01 -5.6581E-01 -2.1526E-01" + lineSeparator;
        String k2m = "3.2426E+00 -4.0882E-01 -2.0201E+00 2.0145E+00" + lineSeparator;
        String i1n = "-4.2350E-01 -5.7539E-01 4.4606E-01 4.5146E-01" + lineSeparator;
        String i2n = "-2.0298E+00 1.7398E+00 3.9880E-01 -1.8924E+00" + lineSeparator;
        String j1n = "-2.3261E-03 8.3612E-01 3.5520E-02 -2.1370E-01" + lineSeparator;
        String j2n = "1.6667E+00 -7.9228E-02 3.7716E-01 2.6951E-01" + lineSeparator;
        String k1n = "9.6252E-02 -5.2069E-01 -1.0241E-01 -9.0780E-03" + lineSeparator;
        String k2n = "-3.7640E-01 5.8585E-01 -8.4055E-01 -5.8152E-01" + lineSeparator;
        String a1n = "-1.3710E-01 2.1697E-01 1.6432E-01 3.4793E-01" + lineSeparator;

        // Same two-part concatenation: fifteen locals as rows 1 to 15, then sixteen literals as
        // rows 16 to 31.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "6.2941E-01 -3.4327E-02 3.1864E-01 -9.7472E-02" + lineSeparator
                + "6.9047E-02 -9.3112E-02 -5.3692E-03 -3.5771E-01" + lineSeparator
                + "1.5705E-01 3.0087E-01 -5.9511E-01 1.5756E-01" + lineSeparator
                + "1.3879E-01 -6.8619E-02 1.2325E-01 1.4972E-01" + lineSeparator
                + "2.3373E-01 -2.5555E-01 -2.2804E-02 -2.5339E-01" + lineSeparator
                + "5.3738E-02 -9.2172E-02 -1.4037E-01 -3.7172E-02" + lineSeparator
                + "8.2336E-02 7.4118E-02 -1.1026E-01 2.0516E-01" + lineSeparator
                + "4.5903E-02 -3.8721E-02 1.5237E-01 -7.0022E-02" + lineSeparator
                + "1.0060E-01 -2.7070E-01 -2.7863E-01 -5.5053E-02" + lineSeparator
                + "-1.0524E-02 -1.2257E-01 -7.0256E-02 1.0883E-01" + lineSeparator
                + "-3.7495E-02 -1.1908E-01 2.5500E-02 1.7391E-01" + lineSeparator
                + "-1.2019E-01 3.4708E-02 5.2602E-02 -8.1579E-02" + lineSeparator
                + "2.0932E-02 -8.4220E-02 -1.2466E-01 8.8518E-02" + lineSeparator
                + "-9.9185E-03 -6.2135E-02 6.2962E-02 5.8771E-02" + lineSeparator
                + "-5.6370E-02 -9.9182E-02 1.5253E-02 7.1292E-02" + lineSeparator
                + "-1.4427E-01 3.8918E-02 8.4550E-03 -1.2361E-02" + lineSeparator;
    }

    /**
     * Eleventh set, in four-digit form with 0.0000E+00 zeros in row one.
     */
    static String getSet11() {
        String a1m = "3.8804E+00 0.0000E+00 -3.0251E+00 0.0000E+00" + lineSeparator;
        // Here the first cm value is 8.3653E+00, about 8.4, the second smallest after set 10's
        // 5.876.
        String cm = "8.3653E+00 -7.9381E+01 -8.3989E+00 7.3285E+01" + lineSeparator;
        String i1m = "-8.5859E-01 -1.3907E+00 7.1692E-01 -4.3400E-01" + lineSeparator;
        String i2m = "2.3607E+00 1.1251E+01 -4.0790E+00 -1.0188E+01" + lineSeparator;
        String j1m = "-1.0596E+00 -7.8851E-01 -1.1812E+00 1.8683E+00" + lineSeparator;
        String j2m = "-4.1596E+00 4.2391E+00 3.7134E+00 -5.4538E+00" + lineSeparator;
        String k1m = "4.6247E-01 9.4902E-01 -5.9670E-02 -4.4193E-01" + lineSeparator;
        String k2m = "3.3330E+00 -4.3077E-01 -1.6205E+00 2.4562E+00" + lineSeparator;
        String i1n = "-3.7098E-01 -9.0581E-01 6.6419E-01 -1.9151E-01" + lineSeparator;
        String i2n = "-1.9768E+00 1.6585E+00 5.0947E-01 -2.8162E+00" + lineSeparator;
        String j1n = "-1.1972E-01 8.6297E-01 -4.4153E-01 -4.9213E-01" + lineSeparator;
        String j2n = "1.7570E+00 -7.9001E-02 1.4705E-02 2.6996E-01" + lineSeparator;
        String k1n = "2.7679E-02 -6.0216E-01 8.0409E-02 -6.6335E-02" + lineSeparator;
        String k2n = "-4.3212E-01 8.0185E-01 -1.2038E+00 -8.0036E-01" + lineSeparator;
        String a1n = "2.8939E-02 3.4344E-01 -1.0362E-01 5.1807E-01" + lineSeparator;

        // Because the literals follow the locals directly, this set's row 16 begins with
        // 7.8009E-01 immediately after the a1n row.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "7.8009E-01 -1.6327E-01 3.7694E-01 -2.1008E-01" + lineSeparator
                + "-8.0617E-03 -3.0060E-03 -4.0115E-02 -7.6038E-01" + lineSeparator
                + "1.9424E-01 4.4053E-01 -9.8726E-01 2.4171E-01" + lineSeparator
                + "1.2056E-01 5.4953E-02 8.2172E-02 3.4793E-01" + lineSeparator
                + "3.5168E-01 -4.0025E-01 -7.0744E-02 -2.6115E-01" + lineSeparator
                + "-6.7099E-02 -1.7600E-01 -1.0326E-01 -1.3431E-02" + lineSeparator
                + "1.2167E-01 1.3029E-01 -1.1046E-01 4.4147E-01" + lineSeparator
                + "1.6065E-01 -1.4661E-03 2.2583E-01 -7.3510E-02" + lineSeparator
                + "1.8555E-01 -3.0406E-01 -3.0042E-01 -1.7194E-01" + lineSeparator
                + "-5.2739E-02 -1.7165E-01 -2.8688E-01 1.0443E-01" + lineSeparator
                + "-3.8986E-02 -3.1444E-02 1.1911E-01 4.5408E-01" + lineSeparator
                + "-8.5151E-02 2.2516E-02 1.9927E-01 -8.9083E-02" + lineSeparator
                + "2.0961E-02 -1.0705E-01 -1.6814E-01 -1.5384E-02" + lineSeparator
                + "-5.1549E-02 -9.5616E-02 2.3093E-02 1.7106E-01" + lineSeparator
                + "-8.3052E-02 -7.1008E-02 2.0092E-01 6.5482E-03" + lineSeparator
                + "-3.8942E-02 5.0250E-02 -2.8048E-02 -1.1218E-01" + lineSeparator;
    }

    /**
     * Twelfth set, in four-digit form with 0.0000E+00 zeros in row one.
     */
    static String getSet12() {
        String a1m = "2.8757E+00 0.0000E+00 -2.5783E+00 0.0000E+00" + lineSeparator;
        // The cm row reads 13.007, -77.762, -15.727 and 93.08 in plain decimal, keeping the sign
        // pattern shared by every set.
        String cm = "1.3007E+01 -7.7762E+01 -1.5727E+01 9.3080E+01" + lineSeparator;
        String i1m = "6.2869E-01 -1.3032E+00 -6.8960E-01 -2.0482E-01" + lineSeparator;
        String i2m = "2.8104E+00 1.0580E+01 -5.4402E+00 -1.3786E+01" + lineSeparator;
        String j1m = "-1.6832E+00 -1.0413E+00 2.4674E+00 1.5588E+00" + lineSeparator;
        String j2m = "-4.4894E+00 4.5769E+00 5.0717E+00 -6.8953E+00" + lineSeparator;
        String k1m = "3.7703E-01 1.4296E+00 -1.1964E+00 -1.9773E-01" + lineSeparator;
        String k2m = "3.1647E+00 -3.9612E-01 -3.1161E+00 3.1295E+00" + lineSeparator;
        String i1n = "-1.3492E-01 -9.9170E-01 1.5838E+00 -1.1366E-02" + lineSeparator;
        String i2n = "-1.9905E+00 2.0759E+00 1.4925E+00 -4.0967E+00" + lineSeparator;
        String j1n = "1.7576E-01 9.0153E-01 -9.0898E-01 -3.2810E-01" + lineSeparator;
        String j2n = "1.9750E+00 -2.9877E-02 -1.2135E+00 7.9539E-01" + lineSeparator;
        String k1n = "-1.1063E-01 -5.6354E-01 5.0126E-01 -2.6624E-01" + lineSeparator;
        String k2n = "-6.9828E-02 9.4773E-01 -1.4143E+00 -1.4536E+00" + lineSeparator;
        String a1n = "2.5665E-01 2.3681E-01 -1.8873E-01 6.8666E-01" + lineSeparator;

        // As everywhere, changing a value means editing only one token inside its quoted row.
        // Adding or removing tokens changes that row's column count away from four.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "8.0681E-01 -5.3204E-01 1.5422E-01 4.5499E-01" + lineSeparator
                + "-1.8781E-01 -7.1537E-02 1.7294E-01 -8.4792E-01" + lineSeparator
                + "2.9821E-01 5.2768E-01 -1.3330E+00 -1.5911E-01" + lineSeparator
                + "4.8643E-01 1.7400E-02 -2.2620E-01 5.9733E-01" + lineSeparator
                + "3.3893E-01 -6.8105E-01 1.4299E-01 2.5445E-01" + lineSeparator
                + "-2.6851E-01 -2.0400E-01 -4.5335E-02 -2.1991E-01" + lineSeparator
                + "9.6098E-02 1.4086E-01 -4.0051E-01 4.7535E-01" + lineSeparator
                + "2.1450E-01 -5.7914E-02 2.0629E-01 1.5397E-01" + lineSeparator
                + "6.6440E-02 -4.4898E-01 -6.9705E-02 -7.3692E-02" + lineSeparator
                + "-1.3210E-01 -1.1454E-01 -1.8254E-01 -2.2654E-02" + lineSeparator
                + "1.6378E-02 -1.2005E-02 -5.6307E-02 4.7256E-01" + lineSeparator
                + "1.2367E-02 -1.1932E-01 2.4282E-01 1.3061E-01" + lineSeparator
                + "-1.6113E-01 -2.4427E-01 7.9606E-02 -6.1311E-02" + lineSeparator
                + "-1.0536E-01 4.9882E-02 -6.9503E-02 9.7692E-03" + lineSeparator
                + "-4.1139E-02 6.3587E-02 8.0075E-02 1.3102E-01" + lineSeparator
                + "-8.9569E-03 -7.3611E-02 4.2156E-02 -1.9047E-02" + lineSeparator;
    }

    /**
     * Thirteenth set, in four-digit form with 0.0000E+00 zeros in row one.
     */
    static String getSet13() {
        String a1m = "2.4003E+00 0.0000E+00 -3.9384E+00 0.0000E+00" + lineSeparator;
        // The cm row reaches 1.2578E+02, about 125.8, the second-largest final cm value after set
        // 1's 130.8.
        String cm = "2.2762E+01 -7.1042E+01 -4.1114E+01 1.2578E+02" + lineSeparator;
        String i1m = "1.7143E+00 -1.2393E+00 5.6015E-01 -3.0172E-01" + lineSeparator;
        String i2m = "2.1316E+00 9.2564E+00 -6.7469E+00 -1.9193E+01" + lineSeparator;
        String j1m = "-1.4846E+00 -1.3138E+00 7.6472E-01 3.0528E+00" + lineSeparator;
        String j2m = "-5.9120E+00 4.9260E+00 1.0259E+01 -9.3530E+00" + lineSeparator;
        String k1m = "2.5876E-02 7.8601E-01 1.6558E+00 -1.6738E+00" + lineSeparator;
        String k2m = "4.2514E+00 -1.0738E+00 -9.7787E+00 2.4956E+00" + lineSeparator;
        String i1n = "-2.8765E-01 -3.7068E-01 3.3065E-01 1.6433E+00" + lineSeparator;
        String i2n = "-1.8761E+00 2.8030E+00 5.0625E+00 -4.2091E+00" + lineSeparator;
        String j1n = "5.0888E-01 4.8259E-01 -1.2604E+00 -2.3535E+00" + lineSeparator;
        String j2n = "2.3192E+00 -5.3271E-02 -4.5527E+00 -1.0521E+00" + lineSeparator;
        String k1n = "-4.0999E-01 -3.9799E-01 9.5818E-01 1.7638E+00" + lineSeparator;
        String k2n = "6.3295E-01 9.5456E-01 -6.5886E-01 -1.4926E+00" + lineSeparator;
        String a1n = "6.4530E-01 6.2669E-04 -1.3658E+00 -5.2861E-01" + lineSeparator;

        // Rows 16 to 31 of this set include 2.1916E+00 and 2.1835E+00, so unlike set 5 this tail
        // is not bounded by 1 in magnitude.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "5.5885E-01 -9.9188E-01 -1.4995E+00 2.1916E+00" + lineSeparator
                + "-3.0962E-01 3.1957E-02 1.2968E+00 2.9604E-01" + lineSeparator
                + "4.7413E-01 4.2703E-01 -1.2656E-01 -1.4969E+00" + lineSeparator
                + "4.0053E-01 -3.2774E-01 -1.4665E+00 -2.3462E-01" + lineSeparator
                + "9.9838E-02 -1.0834E+00 -1.1630E+00 2.1835E+00" + lineSeparator
                + "-1.8166E-01 1.8070E-02 6.7022E-01 7.0940E-01" + lineSeparator
                + "4.0827E-02 3.8407E-02 4.8209E-01 -4.0565E-01" + lineSeparator
                + "3.8262E-02 -3.1692E-01 -4.2282E-01 4.3493E-01" + lineSeparator
                + "-4.1911E-01 -3.9395E-01 3.9209E-01 1.0100E+00" + lineSeparator
                + "-8.3219E-02 6.6227E-02 7.1664E-01 -1.7040E-01" + lineSeparator
                + "7.0326E-02 -2.9338E-02 -2.2312E-01 -5.0326E-01" + lineSeparator
                + "-1.0107E-01 -2.2194E-01 -4.1788E-01 6.2064E-01" + lineSeparator
                + "-5.4178E-01 8.0383E-03 6.5396E-01 7.3711E-01" + lineSeparator
                + "-2.7507E-02 1.5926E-01 9.8110E-01 -1.7595E-01" + lineSeparator
                + "4.2468E-02 1.5056E-01 1.0324E-01 -8.0327E-01" + lineSeparator
                + "-1.3783E-01 -4.5321E-02 -8.3362E-02 -3.6084E-02" + lineSeparator;
    }

    /**
     * Fourteenth and last set, in four-digit form with full E-notation zeros in row one.
     */
    static String getSet14() {
        // The third value, -6.2730E+00, is the most negative first-row third entry across all
        // fourteen sets.
        String a1m = "1.8891E+00 0.0000E+00 -6.2730E+00 0.0000E+00" + lineSeparator;
        // This cm row holds the largest values in any set: 2.8033E+01 leads and 1.3718E+02, about
        // 137.2, ends it.
        String cm = "2.8033E+01 -6.5683E+01 -5.9067E+01 1.3718E+02" + lineSeparator;
        String i1m = "1.8860E+00 -2.3066E-01 3.4811E+00 -6.0201E-02" + lineSeparator;
        String i2m = "5.9973E-01 7.4446E+00 -4.3989E+00 -2.0555E+01" + lineSeparator;
        String j1m = "-1.0858E+00 -1.2398E+00 -4.0520E-01 3.3632E+00" + lineSeparator;
        String j2m = "-6.4362E+00 4.7921E+00 1.1843E+01 -8.9586E+00" + lineSeparator;
        String k1m = "-1.5631E-01 7.1695E-01 3.0860E+00 -2.6638E+00" + lineSeparator;
        String k2m = "5.0311E+00 3.4276E-02 -1.3137E+01 -9.8190E-01" + lineSeparator;
        String i1n = "-6.3924E-02 -2.9434E-01 -1.4057E+00 2.2511E+00" + lineSeparator;
        String i2n = "-2.0315E+00 2.0101E+00 5.6834E+00 -8.7269E-01" + lineSeparator;
        String j1n = "6.0866E-01 2.7097E-01 2.6129E-01 -3.1696E+00" + lineSeparator;
        String j2n = "1.8917E+00 1.6480E-01 -4.5913E+00 -3.3156E+00" + lineSeparator;
        String k1n = "-4.1935E-01 -1.7983E-01 -5.8107E-01 2.1286E+00" + lineSeparator;
        String k2n = "6.7181E-01 1.0989E+00 -1.2353E-01 -1.0776E+00" + lineSeparator;
        String a1n = "6.4230E-01 -1.6326E-01 -1.6486E+00 -1.3561E+00" + lineSeparator;

        // The sixteen literal rows here reach -4.3524E+00 in row 16, the largest tail magnitude of
        // any set.
        return a1m + cm + i1m + i2m + j1m + j2m + k1m + k2m + i1n + i2n + j1n + j2n + k1n + k2n + a1n
                + "7.2715E-01 -1.3135E+00 -4.3524E+00 2.0842E+00" + lineSeparator
                + "-1.7483E-01 -3.0559E-03 9.5606E-01 2.0193E+00" + lineSeparator
                + "1.7548E-01 4.6619E-01 2.0063E+00 3.3011E-01" + lineSeparator
                + "3.5480E-01 -3.9988E-01 -6.7764E-01 -1.0371E+00" + lineSeparator
                + "7.9700E-02 -7.4616E-01 -2.0860E+00 1.3432E+00" + lineSeparator
                + "-9.9109E-02 1.8552E-02 1.0021E-01 1.2629E+00" + lineSeparator
                + "2.2019E-01 -9.1938E-02 1.4317E+00 3.9292E-01" + lineSeparator
                + "-4.7530E-02 -4.1697E-01 -4.0246E-01 -1.5316E-01" + lineSeparator
                + "-5.2461E-01 -3.0539E-01 -3.4768E-01 1.2626E+00" + lineSeparator
                + "5.3469E-02 1.4211E-01 1.1234E+00 1.1060E+00" + lineSeparator
                + "9.9510E-02 6.3486E-02 1.8220E+00 -7.6676E-01" + lineSeparator
                + "-1.6191E-01 -2.7402E-01 -3.4224E-01 -7.1063E-01" + lineSeparator
                + "-3.4163E-01 9.2732E-03 -6.7856E-01 7.8099E-02" + lineSeparator
                + "2.5212E-02 1.1064E-01 8.9990E-01 7.0479E-01" + lineSeparator
                + "4.6286E-03 -1.7769E-02 8.4620E-01 -6.6394E-01" + lineSeparator
                + "-2.0432E-01 6.4717E-03 -8.4567E-02 -6.1846E-01" + lineSeparator;
    }

    /**
     * Returns the holder created at construction, not a copy, so repeated calls on one instance
     * return the same object.
     */
    public CoefficientDataSets getPitchDataSets() {
        return pitchDataSets;
    }

    /**
     * Works like getPitchDataSets for the blade-area holder. Typing the result as
     * CoefficientDataSets hides any members specific to BladeAreaRatioVariationDataSets.
     */
    public CoefficientDataSets getBladeAreaDataSets() {
        return bladeAreaDataSets;
    }

    /**
     * Returns the blade-count holder assigned at construction. It is non-null on any constructed
     * instance because the field is set before construction completes and is not changed in this
     * class.
     */
    public CoefficientDataSets getNumberOfBladesDataSets() {
        return numberOfBladesDataSets;
    }

    /**
     * Unlike the other getters, this one delegates. Each call asks baseDataSets for its DataSet,
     * so the result is whatever that holder returns at the time of the call, not a reference
     * stored here.
     */
    public DataSet getBaseDataSet() {
        return baseDataSets.getDataSet();
    }
}
