package no.norvanex.utils;

/**
 * Tells which operating system the library runs on, so the native library can be loaded by its
 * platform file name.
 */
public class PlatformUtils {

	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	public static boolean isLinux() {
		return OS_NAME.startsWith("linux");
	}

	public static boolean isWindows() {
		return OS_NAME.startsWith("windows");
	}
}
