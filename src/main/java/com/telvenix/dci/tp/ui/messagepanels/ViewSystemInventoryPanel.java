/*
 * Builds a read-only inventory table for a node's cards from an ISystemInventoryWrapper, titled
 * "System Inventory". The constructor stores the wrapper and then calls createPanel. createPanel
 * checks the IMC firmware version, scans the wrapper's AID array for RTM entries, and fills seven
 * columns with a header row and then one row per card. IMC, IOC1 and IOC2 rows are always added,
 * RTMA to RTMD rows only when their AID is in the array, and E422A to E422D rows only when the
 * firmware check passes. Every row adds exactly one label to each column, which keeps the columns
 * lined up as rows.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper;

import javax.swing.JPanel;

public class ViewSystemInventoryPanel extends AbstractDisplayPanel
{
  /**
   * Supplies every value shown; the constructor assigns it before createPanel runs, because
   * createPanel reads it in its first statement.
   */
  ISystemInventoryWrapper messageWrapper;
  private static final String TITLE = "System Inventory";

  //labels for the Inventory panel.
  private static final String INV_AID = "AID";
  private static final String INV_PARTNUNBER = "Part Number";
  private static final String INV_SERIALNUMBER = "Serial Number";
  private static final String INV_CLEI = "CLEI";
  private static final String INV_HARDWAREVER = "Hardware Ver";
  private static final String INV_FIRMWAREVER = "Firmware Ver";
  /**
   * Heading for the last column, whose cells are filled from getCLOCK_TYPE for each card.
   */
  private static final String INV_CLOCKTYPE = "MAC ID";

  /**
   * Passes the wrapper to the superclass and also keeps it in messageWrapper; the field must be
   * set before createPanel is called, or createPanel's first wrapper call would be made on null.
   */
  public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage, String aName)
  {
    super(aNodeView, aMessage, aName);
    messageWrapper = aMessage;
    createPanel();
  }

  /**
   * Uses "ReadOnly" as the panel name.
   */
  public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage)
  {
    this(aNodeView, aMessage, "ReadOnly");
  }

  /**
   * Runs once, from the constructor. Card rows are added in a fixed order (IMC, IOC1, IOC2, RTMA
   * to RTMD, E422A to E422D), whatever order the AIDs arrive in.
   */
  private void createPanel()
  {
    // Show E422 rows only for IMC firmware 1.04.2 and later
    String imcFirm = messageWrapper.getFW_VER("IMC");
    // The IMC firmware string needs at least two characters here; the last two are kept for the
    // 1.04 patch check below, for example "02" from "1.04.02".
    String imcFirmSuffix = imcFirm.substring(imcFirm.length()-2,imcFirm.length());
    // One flag per optional RTM card, set by the AID scan below.
    boolean rtma = false;
    boolean rtmb = false;
    boolean rtmc = false;
    boolean rtmd = false;

    String[] aidArr = messageWrapper.getAidArray();

    // Null entries are skipped and matching ignores case, so "rtmb" sets rtmb. Unknown AIDs are
    // ignored, and a repeated AID only sets its flag again, so each RTM row is added at most once.
    for (int i = 0; i < aidArr.length; i++)  {
      if (aidArr[i]!=null) {
        if ((aidArr[i]).equalsIgnoreCase("RTMA")) {
          rtma = true;
        }
        else if ((aidArr[i]).equalsIgnoreCase("RTMB")) {
          rtmb = true;
        }
        else if ((aidArr[i]).equalsIgnoreCase("RTMC")) {
          rtmc = true;
        }
        else if ((aidArr[i]).equalsIgnoreCase("RTMD")) {
          rtmd = true;
        }
      }
    }
    // True when the E422 rows should be shown.
    boolean version = false;

    // Within the 1.04 line the last two characters must parse as an integer: "1.04.02" gives 2, so
    // version becomes true, while "1.04.01" gives 1 and falls through to the check below.
    if (imcFirm.startsWith("1.04"))
    {
      version = Integer.parseInt(imcFirmSuffix)>=2; //ver. 1.04.2 onwards true
    }
    if (!version)
    {
      // The first four characters must parse as a number: "1.05.00" gives 1.05 and "2.00.1" gives
      // 2.0, both at least 1.05, while "1.04.01" gives 1.04 and "1.03.9" gives 1.03, which leave
      // version false.
      double ver = Double.parseDouble(imcFirm.substring(0,4));
      version = ver>=1.05;
    }
    // Seven columns, one per heading below; the columns are handed to the superclass table first
    // and then filled in place.
    JPanel[] columns = WidgetFactory.createColumns(7, 13);
    super.setTable(columns);

    //Create the header row

    columns[0].add(WidgetFactory.createDisplayLabel(INV_AID));
    // Header labels follow the same column order as the getters in each card row: part number,
    // serial number, CLEI, hardware version, firmware version, then getCLOCK_TYPE.
    columns[1].add(WidgetFactory.createDisplayLabel(INV_PARTNUNBER));
    columns[2].add(WidgetFactory.createDisplayLabel(INV_SERIALNUMBER));
    columns[3].add(WidgetFactory.createDisplayLabel(INV_CLEI));
    columns[4].add(WidgetFactory.createDisplayLabel(INV_HARDWAREVER));
    columns[5].add(WidgetFactory.createDisplayLabel(INV_FIRMWAREVER));
    columns[6].add(WidgetFactory.createDisplayLabel(INV_CLOCKTYPE));

    //Create the content rows, one per card
    columns[0].add(WidgetFactory.createDisplayFieldLabel("IMC"));
    // Each card row puts the AID text in column 0 and the wrapper's values for that AID in the
    // columns after it. A new card needs all seven adds, or later rows shift into the wrong
    // columns.
    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("IMC")));
    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("IMC")));
    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("IMC")));
    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("IMC")));
    columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("IMC")));
    columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("IMC")));

    columns[0].add(WidgetFactory.createDisplayFieldLabel("IOC1"));
    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("IOC1")));
    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("IOC1")));
    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("IOC1")));
    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("IOC1")));
    columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("IOC1")));
    columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("IOC1")));

    columns[0].add(WidgetFactory.createDisplayFieldLabel("IOC2"));
    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("IOC2")));
    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("IOC2")));
    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("IOC2")));
    columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("IOC2")));
    columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("IOC2")));
    columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("IOC2")));

    // Optional rows appear only for RTM AIDs found by the scan above.
    if (rtma)
    {
      columns[0].add(WidgetFactory.createDisplayFieldLabel("RTMA"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("RTMA")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("RTMA")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("RTMA")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("RTMA")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("RTMA")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("RTMA")));
    }
    if (rtmb)
    {
      columns[0].add(WidgetFactory.createDisplayFieldLabel("RTMB"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("RTMB")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("RTMB")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("RTMB")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("RTMB")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("RTMB")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("RTMB")));
    }
    if (rtmc)
    {
      columns[0].add(WidgetFactory.createDisplayFieldLabel("RTMC"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("RTMC")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("RTMC")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("RTMC")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("RTMC")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("RTMC")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("RTMC")));
    }
    if (rtmd)
    {
      columns[0].add(WidgetFactory.createDisplayFieldLabel("RTMD"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("RTMD")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("RTMD")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("RTMD")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("RTMD")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("RTMD")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("RTMD")));
    }
    // The four E422 rows are added or left out together, based only on the firmware result; the
    // AID array is not checked for them.
    if (version)
    {
      columns[0].add(WidgetFactory.createDisplayFieldLabel("E422A"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("E422A")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("E422A")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("E422A")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("E422A")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("E422A")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("E422A")));

      columns[0].add(WidgetFactory.createDisplayFieldLabel("E422B"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("E422B")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("E422B")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("E422B")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("E422B")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("E422B")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("E422B")));

      columns[0].add(WidgetFactory.createDisplayFieldLabel("E422C"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("E422C")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("E422C")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("E422C")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("E422C")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("E422C")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("E422C")));

      columns[0].add(WidgetFactory.createDisplayFieldLabel("E422D"));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPART_NUMBER("E422D")));
      columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSERIAL_NUMBER("E422D")));
      columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLEI("E422D")));
      columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHW_VER("E422D")));
      columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFW_VER("E422D")));
      columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCLOCK_TYPE("E422D")));
    }
  }

  @Override
  public String getTitle()
  {
    return TITLE;
  }
}
