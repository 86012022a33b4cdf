package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * LogicalViewHandler is a SAX handler for parsing a Logical View navigation
 * document and generate a panel from the document.
 */
public class LogicalViewHandler extends DefaultHandler {

  /**
   * Stack of open map, alarm, aid, image and imagestructure objects. Its top is what handler and
   * aidname elements attach to.
   */
  private Vector objectVector = new Vector();
  /**
   * Stack of open panels. Element 0 is the outermost panel; endPanel never pops it, so getPanel
   * can return it after the parse.
   */
  private Vector panelVector = new Vector();
  /**
   * Parallel to panelVector, with one GridBagConstraints per panel. Row and col elements change
   * these in place.
   */
  private Vector constraintsVector = new Vector();
  /**
   * Icons from imagepart elements, consumed and cleared by endImageStructure.
   */
  private Vector imageVector = new Vector();
  private IInterfaceManager manager;
  private INodeProxy proxy;

  /**
    * Constructor
    */
  public LogicalViewHandler(INodeProxy proxy) {
    this.proxy = proxy;
    // proxy must not be null.
    manager = this.proxy.getManager();
  }

  /**
    * Returns the outermost panel, or an empty panel if none was built.
    */
  public JPanel getPanel() {
    if (panelVector.size() >= 1) {
      return (JPanel)panelVector.firstElement();
    } else {
      return new JPanel();
    }
  }

  public void startDocument() {

  }

  public void endDocument() {

  }

  /**
   * When the start of an element is found, take the correct actions
   * to generate the objects.
   * 
   */
  public void startElement(String uri, String name,
      String qName, Attributes atts) {
    // Element names match case-insensitively. Unknown elements are ignored at start and end.
    if (qName.equalsIgnoreCase("map")) {
      startMap(atts);
    } else if (qName.equalsIgnoreCase("panel")) {
      startPanel();
    } else if (qName.equalsIgnoreCase("row")) {
      startRow(atts);
    } else if (qName.equalsIgnoreCase("col")) {
      startColumn(atts);
    } else if (qName.equalsIgnoreCase("handler")) {
      startHandler(atts);
    } else if (qName.equalsIgnoreCase("alarm")) {
      startAlarm(atts);
    } else if (qName.equalsIgnoreCase("aid")) {
      startAid(atts);
    } else if (qName.equalsIgnoreCase("image")) {
      startImage(atts);
    } else if (qName.equalsIgnoreCase("imagestructure")) {
      startImageStructure(atts);
    } else if (qName.equalsIgnoreCase("aidname")) {
      startAidName(atts);
    } else if (qName.equalsIgnoreCase("imagepart")) {
      startImagePart(atts);
    }
  }

  /**
   * When the end of an element is found, take the correct actions
   * to complete
   * 
   */
  public void endElement(String uri, String name, String qName) {
    if (qName.equalsIgnoreCase("map")) {
      endMap();
    } else if (qName.equalsIgnoreCase("panel")) {
      endPanel();
    } else if (qName.equalsIgnoreCase("row")) {
      endRow();
    } else if (qName.equalsIgnoreCase("col")) {
      endColumn();
    } else if (qName.equalsIgnoreCase("handler")) {
      endHandler();
    } else if (qName.equalsIgnoreCase("alarm")) {
      endAlarm();
    } else if (qName.equalsIgnoreCase("aid")) {
      endAid();
    } else if (qName.equalsIgnoreCase("image")) {
      endImage();
    } else if (qName.equalsIgnoreCase("imagestructure")) {
      endImageStructure();
    } else if (qName.equalsIgnoreCase("aidname")) {
      endAidName();
    } else if (qName.equalsIgnoreCase("imagepart")) {
      endImagePart();
    }
  }

  public void characters(char[] ch, int start, int length) {
  }

  /**
    * When the start of a map is reached, add a map object
    * to the objectVector
    */
  private void startMap(Attributes atts) {
    LogicalViewMap map = new LogicalViewMap();
    objectVector.addElement(map);
  }

  /**
    * whe the end of the map is reached, remove the
    * last element from the objectsVector
    */
  private void endMap() {
    if (objectVector.size() > 0) {
      objectVector.removeElementAt(objectVector.size() - 1);
    }
  }

  /**
    * When the start of a panel is reached, add a panel
    * to the panelVector, and add contraints to the 
    * constraintVector
    */
  private void startPanel() {
    JPanel panel = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    panel.setLayout(gridbag);
    panel.setBackground(Color.white);
    panelVector.addElement(panel);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 0, 0, 0);
    constraintsVector.addElement(constraints);
  }

  /**
    * When the end of a panel is reached, add the
    * last panel as a component to the base panel.
    * if a base panel exists.
    * 
    */
  private void endPanel() {
    // The outermost panel stays on both stacks. A nested panel goes into its parent using the
    // parent's constraints, which means the cell set by the enclosing row and col.
    if (panelVector.size() > 1) {
      JPanel panel = (JPanel)panelVector.lastElement();
      JPanel basePanel =
          (JPanel)panelVector.elementAt(panelVector.size() - 2);
      basePanel.add(panel,
          (GridBagConstraints)constraintsVector.
          elementAt(constraintsVector.size() - 2));
      constraintsVector.removeElementAt(constraintsVector.size() - 1);
      panelVector.removeElementAt(panelVector.size() - 1);
    }

  }

  /**
    * When the start of a row is reached, then 
    * create the row.
    * 
    */
  private void startRow(Attributes atts) {
    String number = atts.getValue("number");
    // gridy starts as RELATIVE (-1), so an unnumbered first row gets 0 and the next one 1. The
    // value persists for every later cell in this panel until the next row.
    GridBagConstraints constraints = (GridBagConstraints)constraintsVector.lastElement();
    try {
      // try to parse the number
      int intNumber = Integer.parseInt(number);
      // if successful, set the y to number
      constraints.gridy = intNumber;
    } catch (NumberFormatException nfe) {
      // if not successful set the y to the next row.
      constraints.gridy++;
    }
  }

  /**
    * When the end of a row is reached, reset the 
    * x column back to relative placement.
    * 
    */
  private void endRow() {
    GridBagConstraints constraints = (GridBagConstraints)constraintsVector.lastElement();
    // -1 is GridBagConstraints.RELATIVE, so the next unnumbered column goes right after the last
    // component placed.
    constraints.gridx = -1;
  }

  /**
    * When the start of a column is found, then
    * create the data based on the column.
    * 
    */
  private void startColumn(Attributes atts) {
    String align = atts.getValue("align");
    String height = atts.getValue("height");
    String width = atts.getValue("width");
    String colspan = atts.getValue("colspan");
    String rowspan = atts.getValue("rowspan");
    String number = atts.getValue("number");
    GridBagConstraints constraints = (GridBagConstraints)constraintsVector.lastElement();
    try {
      // A missing number reaches parseInt as null, which throws NumberFormatException and selects
      // relative placement.
      int intNumber = Integer.parseInt(number);
      constraints.gridx = intNumber;
    } catch (NumberFormatException nfe) {
      constraints.gridx = -1;
    }

    // rowspan and colspan must be integers when present. A bad value throws out of the handler and
    // ends the parse.
    if (rowspan != null) {
      int intRowSpan = new Integer(rowspan).intValue();
      constraints.gridheight = intRowSpan;
    } else {
      // Spans are reset for every column, so they never carry over from the previous cell.
      constraints.gridheight = 1;
    }
    if (colspan != null) {
      int intColSpan = new Integer(colspan).intValue();
      constraints.gridwidth = intColSpan;
    } else {
      constraints.gridwidth = 1;
    }

    // A missing or unknown align value centres the component.
    if (align != null) {
      if (align.equalsIgnoreCase("west")) {
        constraints.anchor = GridBagConstraints.WEST;
      } else if (align.equalsIgnoreCase("east")) {
        constraints.anchor = GridBagConstraints.EAST;
      } else if (align.equalsIgnoreCase("northwest")) {
        constraints.anchor = GridBagConstraints.NORTHWEST;
      } else if (align.equalsIgnoreCase("northeast")) {
        constraints.anchor = GridBagConstraints.NORTHEAST;
      } else if (align.equalsIgnoreCase("southwest")) {
        constraints.anchor = GridBagConstraints.SOUTHWEST;
      } else if (align.equalsIgnoreCase("southeast")) {
        constraints.anchor = GridBagConstraints.SOUTHEAST;
      } else if (align.equalsIgnoreCase("north")) {
        constraints.anchor = GridBagConstraints.NORTH;
      } else if (align.equalsIgnoreCase("south")) {
        constraints.anchor = GridBagConstraints.SOUTH;
      } else if (align.equalsIgnoreCase("center")) {
        constraints.anchor = GridBagConstraints.CENTER;
      } else {
        constraints.anchor = GridBagConstraints.CENTER;
      }
    } else {
      constraints.anchor = GridBagConstraints.CENTER;
    }
  }

  /**
    * when the end of the column is reached, nothing is done.
    */
  private void endColumn() {

  }

  /**
    * when the start of a handler is reached, parse the name
    * value, and create a class of that type.
    * 
    */
  private void startHandler(Attributes atts) {
    String name = atts.getValue("name");
    try {
      // The class needs a public no-argument constructor and must implement INavigationHandler and
      // IComponent. Any failure, including an empty object stack, is printed and no handler is
      // set.
      Class handlerClass = Class.forName(name);
      Constructor ct = handlerClass.getConstructor(null);
      INavigationHandler handler = (INavigationHandler)ct.newInstance((Object[])null);
      ILogicalViewObject lastObject =
          (ILogicalViewObject)objectVector.lastElement();
      Class[] arguments =
          new Class[] { Class.forName("com.telvenix.dci.sm.ui.proxy.INodeProxy"),
          Class.forName("com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject") };
      // initialize is called with the proxy and the innermost open object before the handler is
      // registered with the proxy.
      Method initializeMethod = handlerClass.getMethod("initialize", arguments);
      initializeMethod.invoke(handler, new Object[] { proxy, lastObject });

      // this is where the call is made to set the
      // the component handler.
      proxy.setComponentHandler((IComponent)handler);
    } catch (Throwable e) {
      System.err.println(e);
    }
  }

  /**
    * when the end of a handler is reached, nothing
    * is done.
    */
  private void endHandler() {

  }

  /**
    * When the start of an alarm is reached, an alarm is created
    * for the aid and the subaid
    * 
    */
  private void startAlarm(Attributes atts) {
    String aid = atts.getValue("aid");
    String subaid = atts.getValue("subaid");
    LogicalViewAlarm alarm = new LogicalViewAlarm();
    alarm.setAID(aid);
    // An empty subaid counts as absent, so the sub AID stays null.
    if (subaid != null && subaid.length() > 0) {
      alarm.setSubAID(subaid);
    }
    // Pushed so that nested handler elements receive this alarm. GridBagLayout stores a copy of
    // the constraints, so later row and col changes do not move it.
    objectVector.addElement(alarm);
    GridBagConstraints constraints = (GridBagConstraints)constraintsVector.lastElement();
    ((JPanel)panelVector.lastElement()).add(alarm, constraints);
  }

  /**
    * When the end of an alarm is reached, then remove the last element
    * from the object vector.
    */
  private void endAlarm() {
    objectVector.removeElementAt(objectVector.size() - 1);
  }

  /**
    * When the start of an aid is reached, get the type.
    * Use this type to create the object and add it to
    * the object vector
    * 
    */
  private void startAid(Attributes atts) {
    String name = atts.getValue("name");
    String type = atts.getValue("type");
    String label = atts.getValue("label");
    try {
      // type names the class to build. With a label it needs a public String constructor; without
      // one it needs a no-argument constructor. Failures are printed.
      Class aidClass = Class.forName(type);
      ILogicalViewAID aid;
      if (label != null) {
        Class[] partypes = new Class[1];
        partypes[0] = Class.forName("java.lang.String");
        Constructor ct = aidClass.getConstructor(partypes);
        Object[] arglist = new Object[1];
        arglist[0] = label;
        aid = (ILogicalViewAID)ct.newInstance(arglist);
      } else {
        Constructor ct = aidClass.getConstructor(null);
        aid = (ILogicalViewAID)ct.newInstance((Object[])null);
      }
      Class[] arguments = new Class[] { Class.forName("java.lang.String") };
      // setAID is looked up on the concrete class, so it must be public and take a String.
      Method setAIDMethod = aidClass.getMethod("setAID", arguments);
      setAIDMethod.invoke(aid, new Object[] { name });
      // The class must also implement ILogicalViewObject and extend Component for the casts here
      // and below.
      objectVector.addElement((ILogicalViewObject)aid);
      GridBagConstraints constraints =
          (GridBagConstraints)constraintsVector.lastElement();
      ((JPanel)panelVector.lastElement()).add((Component)aid, constraints);
    } catch (Throwable e) {
      System.err.println(e);
    }
  }

  /**
    * when the end of an aid is reached, remove the element
    * from the objectVector.
    */
  private void endAid() {
    if (objectVector.size() > 0) {
      objectVector.removeElementAt(objectVector.size() - 1);
    }
  }

  /**
    * when the start of an image is reached, create
    * an icon for that image, and add the image to
    * the object vector.
    * 
    */
  private void startImage(Attributes atts) {
    String imagename = atts.getValue("imagename");
    String width = atts.getValue("width");
    String height = atts.getValue("height");
    String label = atts.getValue("label");
    LogicalViewImage image;
    // Both width and height must parse for the image to be scaled. Otherwise it loads at natural
    // size.
    if (height != null && width != null) {
      try {
        int intHeight = Integer.parseInt(height);
        int intWidth = Integer.parseInt(width);
        image = new LogicalViewImage(intWidth, intHeight, imagename);
      } catch (NumberFormatException nfe) {
        image = new LogicalViewImage(imagename);
      }
    } else {
      image = new LogicalViewImage(imagename);
    }
    if (label != null) {
      image.setLabel(label);
    }
    objectVector.addElement(image);
    GridBagConstraints constraints =
        (GridBagConstraints)constraintsVector.lastElement();
    ((JPanel)panelVector.lastElement()).add(image, constraints);
  }

  /**
    * When the end of an image is reached, then
    * remove the image from the object vector.
    * 
    */
  private void endImage() {
    objectVector.removeElementAt(objectVector.size() - 1);
  }

  /**
    * Create an icon for this image, and add the
    * icon to the temporary imageVector.
    * 
    */
  private void startImagePart(Attributes atts) {
    String imagename = atts.getValue("imagename");
    String width = atts.getValue("width");
    String height = atts.getValue("height");
    ImageIcon image;
    // Same sizing rule as startImage: both dimensions must parse, or the icon keeps its natural
    // size.
    if (height != null && width != null) {
      try {
        int intHeight = Integer.parseInt(height);
        int intWidth = Integer.parseInt(width);
        image = ImageUtility.convertImage(intWidth, intHeight, imagename);
      } catch (NumberFormatException nfe) {
        image = ImageUtility.getImage(imagename);
      }
    } else {
      image = ImageUtility.getImage(imagename);
    }
    imageVector.addElement(image);

  }

  /**
    * When the end of an image part is reached, nothing
    * is done.
    * 
    */
  private void endImagePart() {

  }

  /**
    * When the start of an imagestructure is reached,
    * clear the temporary imageVector and add an empty
    * image to the object vector.
    * 
    */
  private void startImageStructure(Attributes atts) {
    // first, clear the image vector
    imageVector.removeAllElements();

    String operation = atts.getValue("operation");
    String width = atts.getValue("width");
    String height = atts.getValue("height");

    // Starts without an icon. The icon is composed from the parts in endImageStructure.
    LogicalViewImage image = new LogicalViewImage();
    if (height != null && width != null) {
      try {
        int intHeight = Integer.parseInt(height);
        int intWidth = Integer.parseInt(width);
        // Only the preferred size is set here. setImage in endImageStructure replaces it with the
        // composed icon's size.
        image.setSize(intWidth, intHeight);
      } catch (NumberFormatException nfe) {
      }
    }
    image.setOperation(operation);
    objectVector.addElement(image);
  }

  /**
    * when the end of the image structure is reached,
    * then create the image out of the imagevector.
    * 
    */
  private void endImageStructure() {
    // imagepart and aidname push nothing, so the top of the stack is still this structure.
    LogicalViewImage imageStructure =
        (LogicalViewImage)objectVector.lastElement();
    String operation = imageStructure.getOperation();
    ImageIcon image = ImageUtility.createImage(imageVector, operation);

    // The icon and size are set before the structure is popped and added to the panel below.
    imageStructure.setImage(image);

    // clear the vector
    imageVector.removeAllElements();
    // remove this object
    objectVector.removeElementAt(objectVector.size() - 1);
    // add the image to the panel
    GridBagConstraints constraints =
        (GridBagConstraints)constraintsVector.lastElement();
    ((JPanel)panelVector.lastElement()).add(imageStructure, constraints);
  }

  /**
    * When the start of an AIDname is reached, add
    * this aid name to the aid vector.
    * 
    */
  private void startAidName(Attributes atts) {
    String name = atts.getValue("name");
    // Names are recorded only when the innermost object is an image. An empty stack throws
    // NoSuchElementException.
    ILogicalViewObject currentObject = (ILogicalViewObject)objectVector.lastElement();
    if (currentObject instanceof LogicalViewImage) {
      ((LogicalViewImage)currentObject).addAID(name);
    }
  }

  /**
    * nothing is done, nor can happen at the end
    * of an AID name.
    * 
    */
  private void endAidName() {

  }
}
