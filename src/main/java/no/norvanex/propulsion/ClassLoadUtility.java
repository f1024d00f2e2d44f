package no.norvanex.propulsion;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarFile;

/**
 * Utility to find the list of classes implementing a specific interface in an external
 * jar file
 *
 */

public class ClassLoadUtility {

    /**
     * Raw list of class names. It is never cleared, so repeated scans append to it.
     */
    List classList = new LinkedList();
    File jarFile = null;

    /**
     * Scans the input jarfile and searches for all classes implementing the
     * interface name "interfaceName"
     *
     * @param jarfile
     * @param interfaceName
     */
    public void scanJarFile(File jarfile, String interfaceName) {

        JarFile jar = null;
        URLClassLoader ucl = null;
        try {

            // Stored before the jar is opened, so getInstanceofClass uses it even if this scan
            // then fails.
            jarFile = jarfile;
            jar = new JarFile(jarfile);
            Enumeration entries = jar.entries();
            URL[] url = new URL[1];
            url[0] = jarfile.toURI().toURL();
            ucl = new URLClassLoader(url, getClass().getClassLoader());

            while (entries.hasMoreElements()) {

                String entryName = entries.nextElement().toString();

                // Skips nested and anonymous classes, whose names contain '$'.
                if (entryName.endsWith(".class") && !entryName.contains("$")) {

                    // Drops ".class" (6 characters) and turns the path into a binary name, e.g.
                    // "a/b/C.class" becomes "a.b.C".
                    String classname = entryName.substring(0, entryName.length() - 6).replace('/', '.');

                    try {

                        // Every candidate is instantiated through its no-arg constructor. Classes
                        // that cannot be instantiated throw and are silently skipped.
                        Object o = ucl.loadClass(classname).newInstance();
                        Class[] interfaces = o.getClass().getInterfaces(); // Get the implemented interfaces
                        boolean found = false;

                        for (Class aClass : interfaces) {

                            if (aClass.getName().equals(interfaceName)) {

                                classList.add(classname);
                                found = true;
                                break;

                            }

                        }

                        // The direct superclass is checked only when the class itself did not
                        // match, and only one level up.
                        if( !found ) {
                            
                            interfaces = o.getClass().getSuperclass().getInterfaces();
                            
                            for (Class anInterface : interfaces) {

                                if (anInterface.getName().equals(interfaceName)) {

                                    classList.add(classname);
                                    break;

                                }

                            }
                        }

                    } catch (Exception ignored) {
                    }

                }

            }

        } catch (Exception ex) {
            System.out.println(ex.toString());
        } finally {
            try {
                if (jar != null) jar.close();
            } catch (Exception ignored) {
            }
            try {
                if (ucl != null) ucl.close();
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Returns a List of classnames that implement the specified interface
     * in method scanJarFile(File jarfile, String interfaceName)
     *
     */
    public List getClassNameList() {
        return classList;
    }

    /**
     * Returns an instance of the specified class, which must have an empy constructor
     *
     * @param classname
     * @return instance of "classname"
     */
    public Object getInstanceofClass(String classname) {

        Object o = null;

        if (jarFile != null) {

            try {

                URL[] url = new URL[1];
                url[0] = jarFile.toURL();

                // Invoke the object as specified through the fully qualified name
                URLClassLoader ucl = new URLClassLoader(url, getClass().getClassLoader());
                // This is a new loader per call. Unless the parent loader also sees the class, its
                // Class differs from the one used while scanning.
                o = ucl.loadClass(classname).newInstance();

            } catch (Exception e) {
                System.out.println(e.toString());
            }

        } else {
            System.out.println("The method scanJarFile() must be run first");
        }

        // Null when no scan ran or loading failed.
        return o;
    }

}
