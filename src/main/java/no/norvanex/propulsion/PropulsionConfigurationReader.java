package no.norvanex.propulsion;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * A XML file is parsed and from it is generated a linked list with filenames.
 * Note that the jar file itself is not loaded by this class.
 *
 *
 * An example of an XML file, with %fmu% will be replaced with path:
 * <?xml version="1.0" encoding="UTF-8"?>
 * <propulsionlibrary name="Library-Y" version="2.0" >
 *   <includejar filename="..\\..\\src-java\\no\\norvanex\\propulsion\\dist\\propulsioninterface.jar" />
 *   <includejar filename="..\\..\\src-java\\no\\norvanex\\propulsion\\Thrustmaster\\dist\\Thrustmaster.jar" />
 *
 *   <includejar filename="%fmu%\propulsors.jar" />
 * </propulsionlibrary>
 *
 */

public class PropulsionConfigurationReader {

    /**
     * JDOM document
     */
    private Document doc = null;
    /**
     * Never cleared, so reading a second file with the same reader appends to the first list.
     */
    private List fileNameList = new LinkedList();
    private String name = null;
    private String version = null;

    /**
     * Creates a new instance of PropulsionConfigurationReader
     */
    public PropulsionConfigurationReader() {
    }

    /**
     * Returns true once the file is built, even if parseDocument failed partway, because
     * parseDocument catches its own errors. Returns false only on I/O or parse errors.
     */
    public boolean readXMLDocument(String filename) {

        File myXML = null;

        try {
            myXML = new File(filename);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        // ----------------------------------------------------------------------
        // SAXBuilder.build(File)
        // - Create a JDOM Document from the file 'fileName'
        // ----------------------------------------------------------------------
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        try {
            doc = builder.build(myXML);
            parseDocument(doc);
            return true;
        } catch (IOException ex) {
            // Every IOException is reported as a missing file.
            System.out.println("File not found " + filename);
            return false;
        } catch (JDOMException ex) {
            System.out.println(ex.toString());
            return false;
        }

    }

    private void parseDocument(Document doc) {
        try {
            Element root = doc.getRootElement();

            // Null when the attribute is absent.
            name = root.getAttributeValue("name");
            version = root.getAttributeValue("version");

            if (root != null) {
                List allChildren = root.getChildren();
                Iterator iterator = allChildren.iterator();

                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    if (o instanceof Element) {
                        Element child = (Element) o;
                        // The tag name is matched without regard to case. An includejar without a
                        // filename attribute adds null to the list.
                        if (child.getName().equalsIgnoreCase("includejar")) {
                            fileNameList.add(child.getAttributeValue("filename"));
                        }

                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("XML document seems to be invalid");
           System.out.println(ex.toString());

        }
    }


    /**
     * Returns the internal list itself, so changes made by the caller affect this reader.
     */
    public List getIncludeJarFileNames() {
        return fileNameList;
    }

    public String getLibraryName() {
        return name;
    }

    public String getVersion() {
        return version;
    }


}
