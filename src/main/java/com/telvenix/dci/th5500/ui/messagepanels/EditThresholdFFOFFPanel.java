/*
 * Builds the FFOFF monitoring-threshold edit panel for an input threshold message. It has one row
 * for each of six parameters (3S through 3072S), and each row holds qualifying, threshold,
 * report-crossings, auto-upload and good-measurement widgets. The widgets are named with a prefix
 * plus "FFOFF-" and the parameter. initialize stores the wrapper, sets the panel title and builds
 * the grid, whose widgets take their starting values from the wrapper getters for the same key. In
 * each row, the threshold field and the report combo get a pair of input verifiers that each see
 * both widgets. getEditPanelTitle turns the wrapper's aid into a readable input name for the
 * title.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel_Threshold;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.ReportCrossVerifier;
import com.telvenix.dci.th5500.ui.verifiers.ThresholdVerifier;
import com.telvenix.dci.th5500.ui.wrappers.IInputThresholdMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class EditThresholdFFOFFPanel extends AbstractEditPanel_Threshold
   implements ITIMEHUB5500
{

   /**
    * Assigned in initialize. getConfigPanel and getEditPanelTitle both read it, so neither works
    * before initialize has set it.
    */
   IInputThresholdMessageWrapper messageWrapper;

   private static final String TITLE = "Monitoring Configuration";
   private static final String BLANK_TITLE = "";
   private static final String USEFORQUALIFYING_TITLE = "Use for";
   private static final String USEFORQUALIFYING_TITLE_2 = "Qualifying";
   private static final String THRESHOLD_TITLE = "Threshold";
   private static final String THRESHOLD_TITLE_2 = "(nsec)";
   private static final String REPORTCROSSINGS_TITLE = "Report";
   private static final String REPORTCROSSINGS_TITLE_2 = "Crossings";
   private static final String INCLUDEINAUTOUPLOAD_TITLE = "Include in";
   private static final String INCLUDEINAUTOUPLOAD_TITLE_2 = "Auto-Upload";
   private static final String GOODMEASREQUIRED_TITLE = "Good Meas";
   private static final String GOODMEASREQUIRED_TITLE_2 = "Required";

   /**
    * Shared Y/N list for the qualifying, report and auto-upload combos.
    */
   private static final String[] YESNO_CHOICES =
   { "Y", "N" };

   /**
    * Static, so all instances share it. Each call to getConfigPanel replaces it with a fresh list
    * of "1" to "15".
    */
   private static String[] GOODMEAS_CHOICES;

   @Override
   public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
   {
      // Initialize shared components
      super.setupEditPanelCommon(aNodeView, aMessage);

      // Get our message
      messageWrapper = (IInputThresholdMessageWrapper) aMessage;

      // Placed after messageWrapper is assigned, because getEditPanelTitle reads the aid from it.
      super.setEditPanelTitle();

      super.add(getConfigPanel());
   }

   /**
    * Add the master panel!
    **/

   private JPanel getConfigPanel()
   {
      // Eight rows: two header label lines plus one row for each of the six FFOFF parameters.
      int numberOfRows = 8;

      JPanel aPanel = WidgetFactory.createTitlePanel(TITLE);
      // One label column and five data columns use the same row count. Each column gets two header
      // cells before the loop adds one cell per parameter, which keeps the rows aligned.
      JPanel[] lcolumn = WidgetFactory.createSpacedColumns(1, numberOfRows, 0, 2);
      JPanel[] columns = WidgetFactory.createSpacedColumns(5, numberOfRows, 1, 0);
      WidgetFactory.setColumns(aPanel, lcolumn);
      WidgetFactory.setColumns(aPanel, columns);

      lcolumn[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
      lcolumn[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
      columns[0].add(WidgetFactory
                                .my_createDisplayLabel(USEFORQUALIFYING_TITLE));
      columns[0].add(WidgetFactory
                                .my_createDisplayLabel(USEFORQUALIFYING_TITLE_2));
      columns[1].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE));
      columns[1].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE_2));
      columns[2].add(WidgetFactory
                                .my_createDisplayLabel(REPORTCROSSINGS_TITLE));
      columns[2].add(WidgetFactory
                                .my_createDisplayLabel(REPORTCROSSINGS_TITLE_2));
      columns[3].add(WidgetFactory
                                .my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE));
      columns[3].add(WidgetFactory
                                .my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE_2));
      columns[4].add(WidgetFactory
                                .my_createDisplayLabel(GOODMEASREQUIRED_TITLE));
      columns[4].add(WidgetFactory
                                .my_createDisplayLabel(GOODMEASREQUIRED_TITLE_2));

      // Build goodMeas choices list
      GOODMEAS_CHOICES = new String[15];
      // good + 1 turns index 0 into "1" and index 14 into "15".
      for (int good = 0; good < 15; good++)
      {
         GOODMEAS_CHOICES[good] = "" + (good + 1);
      }

      // Each entry becomes a key such as "FFOFF-3S". Every widget name is a prefix (CRI, THR, RPT,
      // PM, GOOD) plus that key, and the same key is passed to the matching wrapper getter.
      String[] paramsFFOFF = new String[]
      { "3S", "12S", "48S", "192S", "768S", "3072S" };

      for (int p = 0; p < paramsFFOFF.length; p++)
      {
         String key = "FFOFF-" + paramsFFOFF[p];
         lcolumn[0].add(WidgetFactory.createDisplayLabel(paramsFFOFF[p] + " :"));
         columns[0].add(WidgetFactory.createComboBox("CRI" + key,
                                                     YESNO_CHOICES,
                                                     messageWrapper.getCRI(key)));
         JTextField txt = WidgetFactory
                                       .createEditField("THR" + key,
                                                        messageWrapper
                                                                      .getTHR(key));
         columns[1].add(txt);
         JComboBox repCombo = WidgetFactory
                                           .createComboBox("RPT"
                                                              + key,
                                                           YESNO_CHOICES,
                                                           messageWrapper
                                                                         .getRPT(key));
         columns[2].add(repCombo);
         // Both verifiers receive the same threshold field and report combo, so each sees the
         // other's current value. For 12S they are named "RPTFFOFF-12S" and "THRFFOFF-12S".
         ReportCrossVerifier repCrossVerify = new ReportCrossVerifier(nodeView,
                                                                      messageWrapper,
                                                                      txt,
                                                                      repCombo,
                                                                      "RPT"
                                                                         + key);
         repCombo.setInputVerifier(new Verifier(nodeView, repCrossVerify));

         // double check that the threshold is valid for the generate, if it is
         // using is to report crossings

         ThresholdVerifier theshVer = new ThresholdVerifier(nodeView,
                                                            messageWrapper,
                                                            txt,
                                                            repCombo,
                                                            "THR"
                                                               + key);
         // Swing consults this verifier when focus tries to leave the threshold field, as it does
         // for the report combo above.
         txt.setInputVerifier(new Verifier(nodeView, theshVer));
         columns[3].add(WidgetFactory
                                     .createComboBox("PM" + key,
                                                     YESNO_CHOICES,
                                                     messageWrapper.getPM(key)));
         // The fifth column offers the "1" to "15" list built above.
         columns[4].add(WidgetFactory
                                     .createComboBox("GOOD" + key,
                                                     GOODMEAS_CHOICES,
                                                     messageWrapper
                                                                   .getGOOD(key)));

      }

      return aPanel;
   }

   @Override
   public String getTitle()
   {
      // A fixed title without the aid; getEditPanelTitle is the variant that adds the aid and
      // FFOFF.
      return "Edit Monitoring Configuration";
   }

   /**
    * This is to modify the edit panel title so that it includes the aid and the
    * attribute
    * 
    * @return - the edit panel title
    */
   @Override
   public String getEditPanelTitle()
   {
      // getAid must not return null, since equals is called on it. CLK-0 shows as PRS, and CLK-1
      // to CLK-8 show as Input 1 to Input 8; any other aid is used as is. Example: "CLK-3" gives
      // "Edit Monitoring Configuration - Input 3 - FFOFF".
      String aid = messageWrapper.getAid();

      // Use better names in the edit panel
      if (aid.equals("CLK-0"))
      {
         aid = "PRS";
      }
      else if (aid.equals("CLK-1"))
      {
         aid = "Input 1";
      }
      else if (aid.equals("CLK-2"))
      {
         aid = "Input 2";
      }
      else if (aid.equals("CLK-3"))
      {
         aid = "Input 3";
      }
      else if (aid.equals("CLK-4"))
      {
         aid = "Input 4";
      }
      else if (aid.equals("CLK-5"))
      {
         aid = "Input 5";
      }
      else if (aid.equals("CLK-6"))
      {
         aid = "Input 6";
      }
      else if (aid.equals("CLK-7"))
      {
         aid = "Input 7";
      }
      else if (aid.equals("CLK-8"))
      {
         aid = "Input 8";
      }

      return ("Edit Monitoring Configuration - " + aid + " - FFOFF");
   }
}
