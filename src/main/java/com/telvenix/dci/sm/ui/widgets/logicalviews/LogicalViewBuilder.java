package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.utility.FileUtility;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Static helper that runs one SAX parse of a navigation document with caller-supplied content and
 * error handlers.
 */
public class LogicalViewBuilder {

  public static final String navigationDTDName =  "navigation.dtd";
  public static final String navigationDTDPath =  "com.telvenix.dci.sm.ui.widgets.logicalviews.navigation.dtd";
  
  
  /**
    * Parses an XML file to generate a panel.
    */
  public static boolean parsePanel(INodeProxy proxy, InputStream file, DefaultHandler handler,
      DefaultHandler errorHandler) {
    try {
      XMLReader xr = new SAXParser();
      // external general entities are not needed by navigation documents
      xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xr.setEntityResolver(new DefaultHandler() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
          try {
            // Only a system id that is navigation.dtd, bare or as the last path segment of an
            // expanded id, maps to the bundled DTD. Other ids, and failures to load it, fall back
            // to default resolution.
            if (systemId.equals(navigationDTDName) || systemId.endsWith("/" + navigationDTDName)) {
              return new InputSource(FileUtility.getInputStream(navigationDTDPath));
            }
          } catch (Exception exc) {
            DCILog.debug("LogicalViewBuilder:getPanel() - Could not resolve " + navigationDTDName);
          }
          // The DefaultHandler default returns null, which lets the parser open the system id
          // itself.
          return super.resolveEntity(publicId, systemId);
        }
      });
      xr.setContentHandler(handler);
      xr.setErrorHandler(errorHandler);
      // Returns true only when the parse completes. Every failure is logged to Log.logData and
      // yields false.
      xr.parse(new InputSource(file));
      return true;
    } catch (SAXParseException spe) {
      spe.printStackTrace(Log.logData);
    } catch (SAXException se) {
      // A wrapped cause, such as an exception thrown inside a handler, is logged in place of the
      // wrapper.
      if (se.getException() != null) {
          se.getException().printStackTrace(Log.logData);
      } else {
          se.printStackTrace(Log.logData);
      }
    } catch (Exception e) {
      e.printStackTrace(Log.logData);
    }
    return false;

  }
}
