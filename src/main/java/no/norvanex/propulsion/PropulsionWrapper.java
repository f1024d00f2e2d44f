package no.norvanex.propulsion;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.norvanex.utils.PlatformUtils;

/**
 * This is the Java side of the native force generator library. Its native methods work only once
 * the library is loaded; see loadDependecies. The ducted type codes are the open codes plus 10 (1
 * and 11, 2 and 12, 4 and 14).
 */
public class PropulsionWrapper
{
    
    //Maximum length of input array
    public static int  MAX_NUMBER_OF_INPUT                    = 26;
    //"Maximum length of reserved input (options that are not defined by user input)"
    public static int  MAX_NUMBER_OF_RESERVED_INPUT           = 9;
    //"Maximum length of output array"
    public static int  MAX_NUMBER_OF_OUTPUT                   = 10;
    //"Default length of input text descriptions"
    public static int  INPUT_TEXT_LEN                         = 35;
    //"Default length of output text descriptions"
    public static int  OUTPUT_TEXT_LEN                        = 30;
    //"Default length of input text names"
    public static int  NAME_LEN                               = 20;
    //"Default length of input and output tags"
    public static int  TAG_LEN                                = 30;
    //"Default length of input and output units"
    public static int  UNIT_LEN                               = 5;
    //"Default length of force generator name"
    public static int  FGEN_NAME_LEN                          = 45;
    //"Default length of force generator description"
    public static int  FGEN_DESCRIPTION_LEN                   = 2000;
    //"Undeclared Dynamic positioning type"
    public static int  FGEN_TYPE_UNDECLARED                   = -1;
    //"Default Dynamic positioning type"
    public static int  FGEN_TYPE_GENERAL                      = 0;
    //"Dynamic positioning type -> Conventional open propeller with rudder"
    public static int  FGEN_TYPE_RUDDER_OPEN_PROPELLER        = 1;
    //"Dynamic positioning type -> Ducted propeller with rudder"
    public static int  FGEN_TYPE_RUDDER_DUCTED_PROPELLER      = 11;
    //"Dynamic positioning type -> Open propller"
    public static int  FGEN_TYPE_OPEN_PROPELLER               = 2;
    //"Dynamic positioning type -> Ducted propeller"
    public static int  FGEN_TYPE_DUCTED_PROPELLER             = 12;
    //"Dynamic positioning type -> Tunnel thruster"
    public static int  FGEN_TYPE_TUNNEL_THRUSTER              = 3;
    //"Dynamic positioning type -> Open POD"
    public static int  FGEN_TYPE_OPEN_POD                     = 4;
    //"Dynamic positioning type -> Ducted POD"
    public static int  FGEN_TYPE_DUCTED_POD                   = 14;
    //"Dynamic positioning type -> Waterjet"
    public static int  FGEN_TYPE_WATERJET                     = 20;
    //"Dynamic positioning type -> foil"
    public static int  FGEN_TYPE_FOIL                         = 21;
    //"Dynamic positioning ventilation type -> Open propeller"
    public static int  FGEN_VENTILATION_TYPE_OPEN_PROPELLER   = 0;
    //"Dynamic positioning ventilation type -> Ducted propeller"
    public static int  FGEN_VENTILATION_TYPE_DUCTED_PROPELLER = 1;
    //"Dynamic positioning ventilation type -> Tunnel thruster"
    public static int  FGEN_VENTILATION_TYPE_TUNNEL_THRUSTER  = 2;

    //Native methods

    /**
     * Gets the description of the force generators in this force generator
     * module.
     * @return String holding the fixed-length names of the force generators
     */
    public static native String DLLForceGenGetInterfaceDescription();

    /**
     * Gets the number of the force generators in this force generator module.
     * @return The number of force generators
     */
    public static native int    DLLForceGenGetNumberOf();

    /**
     * Gets the unique IDs that identify the force generators.
     * @param iuniqueid Array filled with the unique IDs
     * @return Status of the native call
     */
    public static native int    DLLForceGenGetUniqueID( int[] iuniqueid );


    /**
     * Gets the input description of a force generator in this force generator
     * module.
     * @param iuniqueid
     * @param iflag
     * @param rvalue
     * @param rrange
     * @param itype
     * @param rdefaultvalue
     * @return The input description
     */
    public static native String DLLForceGenGetInputDescription(int iuniqueid  ,
                                                             int[]    iflag       ,
                                                             float[]  rvalue      ,
                                                             float[]  rrange      ,
                                                             int[]    itype       ,
                                                             float[]  rdefaultvalue);

    /**
     * Gets the version number for the specified force generator.
     * @param iuniqueid
     * @return The version number
     */
    public static native String DLLForceGenGetVersion( int iuniqueid );

    /**
     * Gets the description of a specific force generator in this force
     * generator module.
     * @param iuniqueid
     * @return The description
     */
    public static native String DLLForceGenGetFGenDescription( int iuniqueid );

    /**
     * Gets the info string of a specific force generator in this force generator
     * module.
     * @param iuniqueid
     * @return The info string
     */
    public static native String DLLForceGenGetInfo( int iuniqueid );

    /**
     * Gets the run status of a specified force generator.
     * @param iuniqueid
     * @return The run status
     */
    public static native int    DLLRunStatus(int iuniqueid );


    /**
     * Computes the thrust of the specified force generator.
     * @param itype
     * @param rinput
     * @param routput
     * @param iuniqueID
     * @param istatus
     * @param inumberofoutputs
     * @return Message from the native call
     */
    public static native String DLLGetForceGeneratorThrust(int itype, float[] rinput, float[] routput, int iuniqueID,  int[] istatus, int[] inumberofoutputs);

    /**
     * Gets the actual force generator type for the specified force generator.
     * @param iuniqueID
     * @return The force generator type
     */
    public static native int DLLGetForceGeneratorType(int iuniqueID);
    
    
    /**
     * These helpers read from and write into float arrays owned by the caller. No length is
     * passed, so the arrays must already have the size the native code expects.
     */
    public static native int DLLCalculateGawnBurrillCav(float[] rinput, float[] routput);
    public static native int DLLCalculateNewtonRaderCav(float[] rinput, float[] routput);
    public static native int DLLGetCoandaEffectLoss(float rinput1, float rinput2, float rinput3, float rinput4, float rinput5, float[] routput);
    
    public static native int DLLGetPropellerThrust(float[] rinput, float[] routput);
    public static native int DLLGetDuctedPropellerThrust(float[] rinput, float[] routput);


    //--------------------------------------------------------------------------

    //Get the force generator specific name
    /**
     * Gets the name of the force generator
     * @param iuniqueid
     * @return The name, or "Unknown" if no force generator has the given ID
     */
    public static String     DLLForceGenGetName( int iuniqueid )
    {
        String sName;
        sName = "Unknown";
        List retValuesName  = new LinkedList();
        List retValuesUniqueID  = new LinkedList();
        String sId;
        // The description holds one name per generator, each padded to FGEN_NAME_LEN (45)
        // characters. Name i spans characters i*45 to (i+1)*45, so i=2 covers 90 to 135. A string
        // shorter than count*45 makes substring throw StringIndexOutOfBoundsException.
        sId = DLLForceGenGetInterfaceDescription();
        // The loop condition asks the native library for the count again on every pass.
        for (int i=0;i<PropulsionWrapper.DLLForceGenGetNumberOf();i++)
        {
            int iNameLen = PropulsionWrapper.FGEN_NAME_LEN;
            retValuesName.add(sId.substring(i*iNameLen,(i+1)*iNameLen).trim());
        }
        
        // The array is sized to the generator count because the native call fills it in place.
        int[] iuniqueidloc = new int[PropulsionWrapper.DLLForceGenGetNumberOf()];
        PropulsionWrapper.DLLForceGenGetUniqueID(iuniqueidloc);
        for (int index = 0; index < PropulsionWrapper.DLLForceGenGetNumberOf(); index++)
        {
            retValuesUniqueID.add(new Integer(iuniqueidloc[index]));
        }

        // Names and IDs are paired by position, so both native lists must follow the same
        // generator order.
        Iterator itName     = retValuesName.iterator();
        Iterator itUniqueID = retValuesUniqueID.iterator();
        while (itUniqueID.hasNext())
        {        
            // Get an element
            Integer uniqueID = (Integer) itUniqueID.next();
            String  name     = (String)  itName.next();
            
            // The first matching ID wins. If nothing matches, the result stays "Unknown".
            if(  uniqueID.intValue()==iuniqueid)
            {
             sName = name;
             break;   
            }
        }
        return sName;
    }
    //--------------------------------------------------------------------------

    //Get the force generator specific description
    /**
     * Gets the description of the force generator
     * @param iuniqueid
     * @return The description
     */
    public static String     DLLForceGenGetDescription( int iuniqueid )
    {
        String sDescription;
        sDescription = DLLForceGenGetFGenDescription(iuniqueid);
        return sDescription;
    }
    //--------------------------------------------------------------------------

    /**
     * Linear interpolation between the points (x1, y1) and (x2, y2)
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param x
     * @return The interpolated value at x
     */
    public static double LinearInterpolate(double x1, double y1, double x2, double y2,double x)
    {
        // The result is the slope times the distance from x1. For example, (0,0) to (2,10) at x=1
        // gives 5. An x outside [x1,x2] extrapolates along the same line. When x1 equals x2 the
        // slope divides by zero, giving infinity or NaN in double arithmetic.
        return y1 + ((y2 - y1)/(x2 - x1))*(x - x1);
    }
    //--------------------------------------------------------------------------
    
    /**
     * Load the necessary libs (if needed)
     */
    public static void loadDependecies()
    {
        // Failures are only printed and the method returns normally. A later native call then
        // throws UnsatisfiedLinkError.
        boolean bFound = true;
        //Calling a native method fails if the library is not loaded yet
        try
        {
            // This is a probe call. If the library is already loaded, no load is attempted.
            DLLForceGenGetNumberOf();
        }
        catch (Throwable ex)
        {
            // Throwable is caught because an unbound native method raises UnsatisfiedLinkError,
            // which is an Error rather than an Exception.
            bFound = false;
        }

        //Try to load the library from the system folder
        if(!bFound)
        {
            try
            {
                // loadLibrary maps the name to the platform file name (sxmtfgen.dll or
                // libsxmtfgen.so) and searches java.library.path.
                System.loadLibrary("sxmtfgen");
                bFound = true;
            }
            catch (java.lang.UnsatisfiedLinkError ex)
            {
                System.out.println("Failed to load sxmtfgen.dll from system folder, trying local path instead.");
            }
        }

        //Try to load the libraries from the local path
        if(!bFound)
        {
            String sLocalPath="";
            try
            {
                //Local path is the folder holding the code source of this class
                sLocalPath = new File(PropulsionWrapper.class.getProtectionDomain().getCodeSource().getLocation().toURI() .getPath()).getParent();
                // Any other system throws a RuntimeException that neither catch below handles, so
                // it propagates out of this method.
                if (PlatformUtils.isLinux())
                {
                    System.load(sLocalPath + "/libsxmtfgen.so");
                }
                else if (PlatformUtils.isWindows())
                {
                    // The helper libraries are loaded first so they are already present when
                    // sxmtfgen.dll, the last one, is loaded.
                    System.load(sLocalPath + "/libiomp5md.dll");
                    System.load(sLocalPath + "/Gawn_Burrill.dll");
                    System.load(sLocalPath + "/Newton_Rader.dll");
                    System.load(sLocalPath + "/sxudfgen.dll");
                    System.load(sLocalPath + "/sxmtfgen.dll");
                }
                else
                    throw new RuntimeException("Unsupported operating system! Only Windows and Linux supported");
            }
            catch (java.lang.UnsatisfiedLinkError ex)
            {
                System.out.println("Failed to load sxmtfgen.dll from local path (UnsatisfiedLinkError): "+sLocalPath);
                System.out.println("Error: "+ex.getMessage());
            }
            catch (URISyntaxException ex)
            {
                System.out.println("Failed to load sxmtfgen.dll from local path (URISyntaxException): "+sLocalPath);
                System.out.println("Error: "+ex.getMessage());
            }
        }
    }
    
}
//--------------------------------------------------------------------------
