package no.norvanex.flexlm;

import java.io.File;
import java.net.URISyntaxException;

import no.norvanex.propulsion.PropulsionWrapper;
import no.norvanex.utils.PlatformUtils;

/**
 * JNI binding to the native license routines. Every native method needs sxmtfgen bound first,
 * which the static initializer arranges.
 */
public class FLEXlmWrapperPropLib {

    // FLEXlm wrapper methods
    public static native int CHECKOUT_PROPLIB(); // Check out PropLib
    public static native int CHECKIN_PROPLIB(); // Check in PropLib
    public static native int CHECKKEY_PROPLIB(int keyno); // Checks if a key (feature) is available

    public static native String CUSTOMER_NAME(); // Return the customer's name
    public static native String CUSTOMER_LOCATION(); // Return the customer's location
    public static native String SHIPX_EXP_DATE(); // Return the latest expire date for ShipX

    /**
     * The native calls report success as -1. Every return code here is compared with this value
     * only.
     */
    private static int iSuccess = -1;

    static {
        loadDependecies();
    }

    public static void loadDependecies() {

        // Assume that no other dependencies are needed (just load directly (if library path is specified correctly))
        boolean bFound = true;
        try {
            // Probe: if the natives are already bound this returns normally and nothing is loaded.
            // Otherwise the UnsatisfiedLinkError lands in the Throwable catch.
            CUSTOMER_NAME();
        } catch(Throwable ex) {
            bFound = false;
        }

        // Load dependencies
        if (!bFound) {

            // Try to load sxmtfgen.dll from system folder (%PATH% variable)
            try {
                System.loadLibrary("sxmtfgen");
                bFound = true;
            } catch (UnsatisfiedLinkError ex) {
                System.out.println("Failed to load sxmtfgen.dll from system folder, trying local path instead.");
            }

        }

        if (!bFound) {

            // Try to load sxmtfgen.dll from local path (location of sxmtfgen.dll and sxudfgen.dll)
            String sLocalPath = "";
            try {
                // This is the folder holding PropulsionWrapper's code source, not this class's.
                // For a jar it is the jar's own directory.
                sLocalPath = new File(PropulsionWrapper.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath()).getParent();
                if( PlatformUtils.isLinux() ) {
                    System.load(sLocalPath + "/libsxmtfgen.so"); // PropulsionLinuxCPP wrapper
                } else if( PlatformUtils.isWindows() ) {
                    // Dependencies come first so that sxmtfgen.dll, loaded last, finds them
                    // already in the process.
                    System.load(sLocalPath + "/libiomp5md.dll"); // Intel compilable redistribution file, needed for Intel MKL
                    System.load(sLocalPath + "/Gawn_Burrill.dll");
                    System.load(sLocalPath + "/Newton_Rader.dll");
                    System.load(sLocalPath + "/sxudfgen.dll");
                    System.load(sLocalPath + "/sxmtfgen.dll"); // PropulsionWindows wrapper
                } else {
                    // This is not caught below, so it escapes the static initializer and the class
                    // fails to initialise.
                    throw new RuntimeException("Unsupported operating system! Only Windows and Linux supported");
                }
            } catch (UnsatisfiedLinkError e) {
                // Load failures are only printed. The class still initialises and the first native
                // call then throws UnsatisfiedLinkError.
                System.out.println("Failed to load sxmtfgen.dll from local path (UnsatisfiedLinkError): " + sLocalPath);
                System.out.println("Error: " + e.getMessage());
            } catch (URISyntaxException e) {
                System.out.println("Failed to load sxmtfgen.dll from local path (URISyntaxException): " + sLocalPath);
                System.out.println("Error: " + e.getMessage());
            }

        }

    }

    public static void main(String[] args) {

        // Check out PropLib
        System.out.println("Trying to check out PropLib...");
        int iCheckOut = CHECKOUT_PROPLIB();
        if (iCheckOut == iSuccess) {
            System.out.println("PropLib checked out!");
        } else {
            System.out.println("An error occured while trying to check out PropLib.");
            System.out.println("See file 'LicenseError.txt' in location of sxmtfgen.dll for further information.");
        }

        // Check licensed name, location and ShipX expire date (if checked out)
        if (iCheckOut == iSuccess) {
            System.out.println("Checking licensed name and location...");
            // Needs at least 19 characters from the native side, otherwise substring throws
            // StringIndexOutOfBoundsException.
            String sCustomerName = CUSTOMER_NAME().substring(0, 19).trim(); // Customer name is 19 characters long
            String sCustomerLocation = CUSTOMER_LOCATION().substring(0, 19).trim(); // Customer location is 19 characters long
            System.out.println("Licensed to: " + sCustomerName);
            System.out.println("Located at : " + sCustomerLocation);
            System.out.println("Checking ShipX expire date...");
            String sShipXExpDate = SHIPX_EXP_DATE().substring(0, 11).trim(); // ShipX expire date is 11 characters long
            System.out.println("ShipX expires: " + sShipXExpDate);

            // Check PropLib keys/features
            System.out.println("Checking available keys in PropLib...");
            for (int i = 1; i <= 30; i++) {
                int iKeyAvailable = CHECKKEY_PROPLIB(i);
                if (iKeyAvailable == iSuccess) {
                    System.out.println("PropLib key " + i + " is available(value = " + iKeyAvailable + ")");
                } else {
                    System.out.println("PropLib key " + i + " is NOT available(value = " + iKeyAvailable + ")");
                }
            }

            // Check in PropLib
            System.out.println("Trying to check in PropLib...");
            // Reached only after a successful checkout, so a failed checkout never leads to a
            // check-in.
            int iCheckIn = CHECKIN_PROPLIB();
            if (iCheckIn == iSuccess) {
                System.out.println("PropLib checked in!");
            } else {
                System.out.println("An error occured while trying to check in PropLib.");
                System.out.println("See file 'LicenseError.txt' in location of sxmtfgen.dll for further information.");
            }
        }
    }

}
