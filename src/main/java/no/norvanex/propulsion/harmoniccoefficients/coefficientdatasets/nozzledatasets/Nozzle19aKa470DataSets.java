/*
 * Builds coefficient data sets for five key values, 0.6 to 1.4 in steps of 0.2, from text tables
 * held in the class. The constructor fetches each table, passes it through scaleDataSet, and gives
 * the scaled text to a DuctedPropellerDataSetBuilder along with the key and two more arguments. It
 * then registers the built set with addDataSet, inherited from CoefficientDataSets. The tables and
 * the scaling step share the lineSeparator field: rows are joined with it and split on it, so both
 * sides must use the same string. Nothing changes after construction.
 */
package no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.nozzledatasets;

import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.CoefficientDataSets;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.DataSetBuilder;
import no.norvanex.propulsion.harmoniccoefficients.coefficientdatasets.datasetbuilder.DuctedPropellerDataSetBuilder;

public class Nozzle19aKa470DataSets extends CoefficientDataSets
{
  /**
   * Instance field initializers run after the superclass constructor and before this constructor's
   * body, so this value is set by the time the table getters and scaleDataSet run. Using the same
   * platform separator to build and to split the tables keeps them consistent on any operating
   * system. A table joined with some other separator would be read as one line, and only its first
   * six values would be kept.
   */
  private final String lineSeparator = System.lineSeparator();

  /**
   * All five sets are parsed and added here, at construction. A malformed value in any table
   * therefore shows up as a NumberFormatException thrown from this constructor.
   */
  public Nozzle19aKa470DataSets()
  {
    // One builder instance is reused for all five sets.
    DataSetBuilder dataSetBuilder = new DuctedPropellerDataSetBuilder();

    // Each line pairs a key with the getter whose name matches it, and the keys go in ascending
    // order. The key is passed both to addDataSet and as the first build argument, so the two
    // should stay equal, as they are on every line. The second and third build arguments, 0.7 and
    // 4, are the same for every set.
    addDataSet(0.6, dataSetBuilder.build( 0.6, 0.7, 4, scaleDataSet(getPd0_6()) ));
    addDataSet(0.8, dataSetBuilder.build( 0.8, 0.7, 4, scaleDataSet(getPd0_8()) ));
    addDataSet(1.0, dataSetBuilder.build( 1.0, 0.7, 4, scaleDataSet(getPd1_0()) ));
    addDataSet(1.2, dataSetBuilder.build( 1.2, 0.7, 4, scaleDataSet(getPd1_2()) ));
    addDataSet(1.4, dataSetBuilder.build( 1.4, 0.7, 4, scaleDataSet(getPd1_4()) ));
  }

  /**
   * Returns a new table with the same rows, in which each of the first six values is multiplied by
   * 100 and the last two of those six are also negated. Each input row must hold at least six
   * values separated by single spaces. Fewer values throw ArrayIndexOutOfBoundsException, and any
   * values past the sixth are dropped.
   */
  private String scaleDataSet( String dataSet )
  {
    // The result is built by concatenating one scaled row per loop pass onto this initially empty
    // string.
    String formattedDataSet = "";

    // String.split drops trailing empty strings, so the separator after the last row does not add
    // an empty line. An empty input table still yields one empty element, and parsing it throws
    // NumberFormatException. The separator is treated as a regular expression; the usual platform
    // separators contain no special characters.
    String[] lines = dataSet.split(lineSeparator);
    for ( String line : lines )
    {
      // Splitting on a single space means two spaces in a row would produce an empty value and
      // then a NumberFormatException. The tables use single spaces throughout.
      String[] values = line.split(" ");
      // Worked example, the first row of getPd0_6: the first value, -1.4825E-01, becomes about
      // -14.825, while the fifth, 1.7084E-02, becomes about -1.7084 because of the -100 factor.
      // Double.valueOf also accepts the leading-point form, such as .14204E+00, that appears in
      // some rows. String.valueOf may show binary rounding as extra digits, and each row ends with
      // the separator again.
      formattedDataSet += String.valueOf(Double.valueOf(values[0])*100.0) + " " +
          String.valueOf( Double.valueOf(values[1])*100.0 ) + " " +
          String.valueOf( Double.valueOf(values[2])*100.0 ) + " " +
          String.valueOf( Double.valueOf(values[3])*100.0 ) + " " +
          String.valueOf( Double.valueOf(values[4])*-100.0 ) + " " +
          String.valueOf( Double.valueOf(values[5])*-100.0 ) + lineSeparator;
    }

    // The output keeps the input's row order, its row count and its separator, so it has the same
    // layout as the tables, with six values per row.
    return formattedDataSet;
  }

  /**
   * A table of 21 rows, each holding six values in scientific notation, joined by the platform
   * separator, which also follows the last row. In this table and the four below, the first row
   * has 0.0000E+00 as its second, fourth and sixth values.
   */
  private String getPd0_6()
  {
    return     "-1.4825E-01 0.0000E+00 -1.4276E-01 0.0000E+00 1.7084E-02 0.0000E+00" + lineSeparator +
               "8.4697E-02 -1.0838E+00 -5.5945E-03 -2.1875E-01 1.0550E-01 -7.8070E-01" + lineSeparator +
               "1.6700E-01 -1.8023E-02 1.5519E-01 1.0114E-02 -2.7380E-02 3.8134E-02" + lineSeparator +
               "9.6610E-04 1.1825E-01 1.5915E-02 4.7120E-02 -1.1827E-02 7.4292E-02" + lineSeparator +
               "1.4754E-02 -7.0713E-03 6.6633E-03 -5.8914E-04 2.8671E-02 -1.3568E-02" + lineSeparator +
               "-1.1806E-02 6.2894E-02 8.9343E-04 -1.2958E-03 4.2504E-03 6.6595E-02" + lineSeparator +
               "-1.4888E-02 1.1519E-02 -3.8876E-03 -2.0824E-03 -7.8835E-03 1.0330E-02" + lineSeparator +
               "7.3311E-03 1.7070E-03 1.0976E-02 5.2475E-03 -7.0981E-03 -1.7885E-02" + lineSeparator +
               "7.5022E-03 2.2990E-03 3.1959E-03 -1.5428E-03 7.6691E-03 -3.6187E-03" + lineSeparator +
               "-1.5128E-02 1.3458E-02 1.4201E-03 2.3580E-03 -1.2506E-02 1.0015E-02" + lineSeparator +
               "3.3002E-03 5.4810E-04 1.3507E-03 2.3491E-04 -7.0343E-03 5.5926E-03" + lineSeparator +
               "3.1416E-03 4.2076E-03 5.0526E-03 -2.6868E-03 -1.0254E-02 6.9688E-03" + lineSeparator +
               "-2.1144E-03 -5.7232E-03 -9.0855E-04 -4.5635E-03 2.5186E-03 -4.7676E-03" + lineSeparator +
               "2.9438E-03 7.4689E-03 4.2758E-05 -4.4554E-05 9.6613E-03 8.8889E-03" + lineSeparator +
               "3.3857E-04 -8.4815E-05 4.2084E-04 -1.8564E-05 1.4934E-03 4.9081E-03" + lineSeparator +
               "4.1236E-03 -1.3374E-03 2.0269E-03 -8.0547E-04 -2.8323E-03 -5.8150E-05" + lineSeparator +
               "1.6259E-03 -9.1934E-04 -7.9748E-04 -1.0170E-03 -3.0360E-03 5.2044E-03" + lineSeparator +
               "1.2759E-03 2.7412E-03 9.7452E-04 -4.6721E-05 2.0889E-03 1.2522E-03" + lineSeparator +
               "2.0647E-03 -1.0198E-03 4.8897E-04 -1.7088E-04 3.1929E-03 3.3190E-03" + lineSeparator +
               "3.4157E-03 1.9845E-03 8.4347E-04 -6.0673E-04 -9.1635E-04 5.2446E-03" + lineSeparator +
               "-5.8703E-04 -1.3980E-03 -3.9298E-04 -3.6317E-04 -2.3922E-03 -2.0591E-03" + lineSeparator;
  }

  /**
   * Same layout as getPd0_6; only the constructor reads it, for key 0.8.
   */
  private String getPd0_8()
  {
    return     "-1.3080E-01 0.0000E+00 -1.2764E-01 0.0000E+00 1.9368E-02 0.0000E+00" + lineSeparator +
               "1.0985E-01 -1.0708E+00 6.8679E-04 -2.4100E-01 1.7050E-01 -9.9912E-01" + lineSeparator +
               "1.5810E-01 2.4163E-02 1.4639E-01 1.8919E-02 -1.1901E-02 3.1924E-02" + lineSeparator +
               "1.8367E-02 1.2784E-01 2.3195E-02 5.5513E-02 -2.5601E-03 8.1384E-02" + lineSeparator +
               "1.6168E-02 -1.4064E-03 1.0292E-02 -1.2453E-03 1.7763E-02 -3.5096E-04" + lineSeparator +
               "-3.7402E-03 7.6213E-02 8.6651E-03 -1.4748E-03 8.2085E-03 1.0631E-01" + lineSeparator +
               "-1.1736E-02 1.3259E-02 -3.9124E-03 -2.1899E-03 -3.4336E-03 1.5116E-02" + lineSeparator +
               "2.5483E-03 -4.2300E-03 1.5984E-02 5.6694E-03 -2.4534E-02 -2.7045E-02" + lineSeparator +
               "1.2350E-03 -2.6246E-03 4.6295E-03 -4.9911E-03 -1.0289E-03 -5.9389E-03" + lineSeparator +
               "-2.0772E-03 1.6328E-02 6.8371E-04 1.3631E-03 -7.4938E-03 1.1085E-02" + lineSeparator +
               "6.9749E-03 -3.3979E-04 1.6740E-03 1.2877E-03 1.5444E-03 8.3787E-03" + lineSeparator +
               "5.9838E-03 2.3506E-03 8.3495E-03 -3.5176E-03 -1.4173E-02 1.5192E-02" + lineSeparator +
               "-1.4599E-03 -6.9497E-03 -7.7063E-04 -5.5571E-03 -2.8034E-03 -5.1507E-03" + lineSeparator +
               "8.3533E-03 6.1925E-03 1.4936E-03 3.1438E-04 1.4246E-02 1.4836E-02" + lineSeparator +
               "1.1093E-03 3.5046E-04 1.1017E-03 -1.1179E-03 3.4663E-03 2.5041E-03" + lineSeparator +
               "4.1885E-03 -1.1571E-03 1.6804E-03 -2.4577E-03 2.0764E-03 -7.8615E-04" + lineSeparator +
               "-1.2438E-04 -3.2566E-04 -1.0338E-03 -5.5484E-04 -2.9424E-03 -2.4526E-03" + lineSeparator +
               "3.8034E-03 6.3420E-04 2.2409E-03 1.0968E-04 3.0149E-03 -3.2187E-04" + lineSeparator +
               "9.0073E-04 -2.2749E-03 1.1000E-03 -7.3945E-04 2.7714E-03 -4.8551E-04" + lineSeparator +
               "3.1147E-03 -3.6805E-04 4.8406E-04 -1.5400E-03 1.8423E-04 3.5455E-03" + lineSeparator +
               "-1.0633E-04 -1.2350E-03 -3.3008E-04 2.2408E-04 -8.1634E-05 -3.4936E-04" + lineSeparator;
  }

  /**
   * Same layout; used for key 1.0, the middle of the five keys. The sixth value of its sixth row
   * is written in the leading-point form.
   */
  private String getPd1_0()
  {
    return     "-1.0985E-01 0.0000E+00 -1.1257E-01 0.0000E+00 3.1589E-02 0.0000E+00" + lineSeparator +
               "1.4064E-01 -1.0583E+00 9.3340E-03 -2.6265E-01 2.4406E-01 -1.1717E+00" + lineSeparator +
               "1.5785E-01 4.7284E-02 1.3788E-01 2.7587E-02 -7.3880E-03 5.1155E-02" + lineSeparator +
               "4.5544E-02 1.3126E-01 3.3223E-02 6.5262E-02 2.8260E-02 8.9069E-02" + lineSeparator +
               "5.1639E-03 -7.7539E-03 1.2672E-02 -4.0234E-03 -5.5959E-03 -6.5670E-03" + lineSeparator +
               "-2.5560E-03 9.3507E-02 1.4250E-02 1.0255E-03 2.6558E-04 .14204E+00" + lineSeparator +
               "-6.0502E-03 9.2520E-03 -3.0407E-04 -3.2045E-03 1.1368E-02 7.7052E-03" + lineSeparator +
               "6.7368E-03 -1.4828E-02 1.9888E-02 -2.1752E-03 -4.7401E-02 -3.6091E-02" + lineSeparator +
               "6.8571E-03 -9.6554E-03 4.8334E-03 -5.9535E-03 -6.5686E-03 4.2036E-03" + lineSeparator +
               "4.7245E-03 9.6216E-03 2.8427E-03 9.0664E-04 -7.4990E-03 2.1139E-03" + lineSeparator +
               "2.3591E-03 -7.5453E-04 3.2326E-03 -1.0222E-03 1.2873E-03 1.3095E-02" + lineSeparator +
               "8.7912E-03 2.4453E-03 9.7693E-03 -4.8133E-03 4.6502E-03 3.0961E-02" + lineSeparator +
               "1.1968E-03 -8.7981E-03 -2.8378E-04 -5.6355E-03 -4.6676E-03 -9.9459E-03" + lineSeparator +
               "8.3808E-03 1.8184E-03 2.9395E-03 -1.8248E-03 3.3438E-03 1.7921E-02" + lineSeparator +
               "-8.2098E-04 -2.0077E-03 5.3177E-04 -2.0263E-03 2.2046E-03 -8.1917E-03" + lineSeparator +
               "2.7371E-03 -3.3070E-03 1.6229E-03 -3.0382E-03 7.0034E-03 -7.8428E-04" + lineSeparator +
               "-2.6121E-04 -7.9201E-04 -2.7265E-04 -1.1128E-03 3.9147E-02 7.2661E-03" + lineSeparator +
               "1.9133E-03 -3.6311E-04 2.0276E-03 -1.5327E-03 7.3719E-03 -4.7316E-03" + lineSeparator +
               "3.2290E-04 -1.9377E-03 3.5477E-04 -1.2433E-03 -9.4083E-04 -2.5731E-03" + lineSeparator +
               "1.5223E-03 -1.2135E-03 3.9082E-04 -2.0069E-03 6.0560E-03 1.1136E-03" + lineSeparator +
               "-1.0151E-03 -3.1678E-04 -9.2513E-04 -4.8842E-04 -4.2390E-04 -1.5470E-03" + lineSeparator;
  }

  /**
   * Same layout; used for key 1.2.
   */
  private String getPd1_2()
  {
    return     "-9.0888E-02 0.0000E+00 -1.0166E-01 0.0000E+00 4.3800E-02 0.0000E+00" + lineSeparator +
               "1.7959E-01 -1.1026E+00 1.8593E-02 -2.7769E-01 3.5299E-01 -1.2949E+00" + lineSeparator +
               "1.4956E-01 6.1459E-02 1.3408E-01 3.5459E-02 -1.0917E-02 5.9030E-02" + lineSeparator +
               "6.5675E-02 1.3715E-01 4.3767E-02 7.2317E-02 4.7062E-02 9.3540E-02" + lineSeparator +
               "5.2107E-03 -1.7280E-02 1.3604E-02 -8.3408E-03 -1.0779E-02 -6.1148E-03" + lineSeparator +
               "-6.8232E-03 9.6579E-02 1.8658E-02 4.4854E-03 -1.0193E-02 1.6121E-01" + lineSeparator +
               "-6.2896E-03 5.8809E-03 2.6598E-03 -3.7642E-03 -8.8824E-04 1.4624E-02" + lineSeparator +
               "1.8178E-02 -2.2587E-02 2.4907E-02 7.5727E-04 -3.7893E-02 -5.3549E-02" + lineSeparator +
               "6.0694E-03 -1.4819E-02 4.7924E-03 -8.8802E-03 -7.0346E-03 -3.1589E-03" + lineSeparator +
               "6.1942E-03 -1.0398E-03 3.6556E-03 4.0541E-04 -8.0130E-03 1.4382E-02" + lineSeparator +
               "2.6482E-03 -2.9324E-03 3.9850E-03 -1.2811E-03 7.2622E-03 9.9836E-03" + lineSeparator +
               "1.2137E-02 4.0913E-03 1.0643E-02 -5.5230E-03 -5.4390E-03 3.8781E-02" + lineSeparator +
               "-3.5705E-03 -4.4436E-03 2.5495E-04 -6.3566E-03 -2.0068E-03 -4.6749E-03" + lineSeparator +
               "3.2985E-03 -1.2190E-03 2.9347E-03 -2.5338E-03 3.9281E-03 1.4944E-02" + lineSeparator +
               "-8.8652E-04 -2.2551E-03 3.6599E-04 -2.0504E-03 -6.5256E-04 -6.3253E-03" + lineSeparator +
               "6.9807E-03 -3.2272E-03 1.3115E-03 -3.8485E-03 1.5414E-02 2.2275E-03" + lineSeparator +
               "-1.7560E-04 1.7533E-03 -1.3511E-03 -6.3908E-04 3.0356E-03 7.1826E-03" + lineSeparator +
               "2.1643E-03 1.4875E-03 1.7101E-03 -1.0819E-03 5.9073E-03 1.0229E-03" + lineSeparator +
               "3.5362E-04 4.5353E-05 3.3765E-04 -9.6321E-04 4.1433E-03 -5.9201E-03" + lineSeparator +
               "2.5772E-03 -8.8702E-04 -3.9681E-04 -2.0969E-03 4.6102E-03 -1.4814E-03" + lineSeparator +
               "-1.8279E-03 -9.4609E-04 -1.1814E-03 -1.9298E-04 -5.7423E-04 -4.3092E-03" + lineSeparator;
  }

  /**
   * Same layout; used for key 1.4, the highest key. The fifth value of its second row is written
   * in the leading-point form.
   */
  private String getPd1_4()
  {
    return   "-7.3487E-02 0.0000E+00 -8.6955E-02 0.0000E+00 7.3202E-02 0.0000E+00" + lineSeparator +
             "2.2861E-01 -9.8101E-01 3.0046E-02 -2.9799E-01 .47301E+00 -1.4062E+00" + lineSeparator +
             "1.4853E-01 7.1510E-02 1.2651E-01 4.3403E-02 -3.3300E-02 7.1683E-02" + lineSeparator +
             "7.5328E-02 1.4217E-01 5.5034E-02 8.3309E-02 6.2786E-02 1.1449E-01" + lineSeparator +
             "3.4084E-03 -2.2675E-02 1.9376E-02 -1.4571E-02 -1.9511E-02 -1.3400E-02" + lineSeparator +
             "-1.1643E-03 9.1082E-02 2.2082E-02 4.3398E-03 -2.7569E-02 1.7547E-01" + lineSeparator +
             "1.8576E-04 -4.0283E-03 7.6282E-03 -3.9256E-03 -3.8296E-03 2.5715E-02" + lineSeparator +
             "2.6970E-02 -2.2759E-02 3.1821E-02 -2.3504E-03 -2.3310E-02 -5.4967E-02" + lineSeparator +
             "2.0616E-03 -1.6727E-02 5.1835E-03 -1.3633E-02 -8.4525E-03 -1.2576E-02" + lineSeparator +
             "7.8666E-03 8.6970E-03 3.8898E-03 -1.4000E-03 -4.8956E-03 1.3084E-02" + lineSeparator +
             "4.6912E-03 -4.7515E-03 4.9300E-03 -2.8212E-03 4.8544E-03 1.0733E-02" + lineSeparator +
             "1.4771E-02 2.2828E-03 1.0731E-02 -7.7360E-03 -7.1945E-03 4.4142E-02" + lineSeparator +
             "-7.5056E-03 -4.9383E-03 1.1388E-03 -6.8665E-03 -5.3186E-03 -1.0945E-03" + lineSeparator +
             "1.4983E-03 -2.5924E-03 3.1378E-03 -4.2392E-03 1.3281E-03 1.2209E-02" + lineSeparator +
             "2.4058E-03 -2.5143E-03 -8.2607E-04 -3.3252E-03 6.8695E-03 -1.4074E-03" + lineSeparator +
             "5.5647E-03 -3.3659E-03 -1.7537E-05 -4.5496E-03 1.8071E-02 1.7837E-03" + lineSeparator +
             "-3.8178E-03 2.8153E-03 -3.6227E-03 -1.2282E-03 -1.5725E-03 3.7948E-03" + lineSeparator +
             "2.6704E-03 -2.2162E-04 -2.2400E-04 -1.5759E-03 1.1527E-02 4.9971E-03" + lineSeparator +
             "1.5745E-03 -5.3749E-04 -5.8416E-04 -7.7655E-07 1.0168E-02 -4.2398E-03" + lineSeparator +
             "2.4500E-04 -3.5190E-03 -1.2806E-03 -1.7787E-03 8.1504E-04 -7.7298E-03" + lineSeparator +
             "-4.2370E-05 -4.2846E-04 -1.9870E-03 4.9570E-04 1.4051E-03 -3.4485E-03" + lineSeparator;
  }
}
