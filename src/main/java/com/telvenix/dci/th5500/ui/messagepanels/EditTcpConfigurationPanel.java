/*
 * Builds an edit dialog for the TCP/IP settings of a system configuration message: ten text fields
 * and three combo boxes (two Y/N choices and a baud rate), each filled from the wrapper and named
 * with a message key. initialize must run first. It records every value as it stood on entry, then
 * builds the panel and registers this object as the button listener. When Ok is pressed,
 * actionPerformed compares each widget with its recorded value. If any differs, it hands the whole
 * set of widgets and keys to a TcpConfigurationVerifier, run later on the Swing event thread; if
 * none differs, the dialog is hidden.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.TcpConfigurationVerifier;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class EditTcpConfigurationPanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500, ActionListener
{

   /**
    * Set in initialize from the message passed in. It supplies both the starting widget values and
    * the recorded originals.
    */
   private ISystemConfigWrapper messageWrapper;

   private static final String TITLE = "TCP/IP Configuration";
   private static final String INBORDER_TITLE = "TCP/IP Configuration";
   private static final String IPNE_TITLE = "IPNE:";
   private static final String IPSUBNET_TITLE = "IPSUBNET:";
   private static final String IPGATE_TITLE = "IPGATE:";
   private static final String IPEM1_TITLE = "IPEM1:";
   private static final String IPEM2_TITLE = "IPEM2:";
   private static final String IPLM1_TITLE = "IPLM1:";
   private static final String IPLM2_TITLE = "IPLM2:";
   private static final String PORTCMDS_TITLE = "PORTCMDS:";
   private static final String PORTAO_TITLE = "PORTAO:";
   private static final String INACTTIME_TITLE = "INACTTIME:";
   private static final String AOMERGE_TITLE = "AOMERGE:";
   private static final String SCRAMBLE_TITLE = "SCRAMBLE:";
   private static final String LCLBAUD_TITLE = "Local Baud Rate:";
   
   /**
    * Choice lists for the combo boxes. The value read from the wrapper is passed as the initial
    * selection, and the Ok comparison ignores case, so "y" against "Y" counts as unchanged.
    */
   private final String AOMERGE_CHOICES[] = { "Y", "N" };
   private final String SCRAMBLE_CHOICES[] = { "Y", "N" };
   private final String BAUDRATE_CHOICES[] = { "1200", "2400", "9600",
      "19200" };

   private JTextField ipne;
   private JTextField ipsubnet;
   private JTextField ipgate;
   private JTextField ipem1;
   private JTextField ipem2;
   private JTextField iplm1;
   private JTextField iplm2;
   private JTextField portcmds;
   private JTextField portao;
   private JTextField inacttime;
   private JComboBox aomerge;
   private JComboBox scramble;
   private JComboBox baudRate;
   
   /**
    * One recorded original per widget, assigned only in initialize. actionPerformed compares the
    * current widget contents against these to decide whether anything was edited.
    */
   private String oldBaudRate = null;
   private String oldIpne = null;
   private String oldIpSubnet = null;
   private String oldIpGate = null;
   private String oldIpem1 = null;
   private String oldIpem2 = null;
   private String oldIplm1 = null;
   private String oldIplm2 = null;
   private String oldPortcmds = null;
   private String oldPortao = null;
   private String oldInacttime = null;
   private String oldAomerge = null;
   private String oldScramble = null;

   @Override
   public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
   {
      // Initialize shared components
      super.setupEditPanelCommon(aNodeView, aMessage);
      // Get our message wrapper type
      messageWrapper = (ISystemConfigWrapper) aMessage;
      
      // Taken from the same getters that later fill the widgets, so a field the user never touches
      // compares equal at Ok.
      oldBaudRate = messageWrapper.getLCLBAUD();
      oldIpne = messageWrapper.getIPNEX();
      oldIpSubnet = messageWrapper.getIPSUBNETX();
      oldIpGate = messageWrapper.getIPGATEX();
      oldIpem1 = messageWrapper.getIPEM1X();
      oldIpem2 = messageWrapper.getIPEM2X();
      oldIplm1 = messageWrapper.getIPLM1X();
      oldIplm2 = messageWrapper.getIPLM2X();
      oldPortcmds = messageWrapper.getPORTCMDSX();
      oldPortao = messageWrapper.getPORTAOX();
      oldInacttime = messageWrapper.getINACTTIME();
      oldAomerge = messageWrapper.getAOMERGE();
      oldScramble = messageWrapper.getSCRAMBLE();

      // getConfigPanel also registers this object as the button listener, so Ok handling is live
      // once this returns.
      super.add(getConfigPanel());
   }

   /**
    * Add the master panel!
    **/

   private JPanel getConfigPanel()
   {
      // Two columns, labels on the left and editors on the right, with 12 rows, one per label
      // added below.
      int numberOfColumns = 2;
      int rowsToCreate = 12;
      JPanel aPanel = WidgetFactory.createTitlePanel(INBORDER_TITLE);
      JPanel[] oPanelArray = WidgetFactory.createColumns(numberOfColumns,
         rowsToCreate);
      WidgetFactory.setColumns(aPanel, oPanelArray);

      // Labels must be added in the same order as the editors added to column 1 so that each label
      // lines up with its field.
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPNE_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPSUBNET_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPGATE_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPEM1_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPEM2_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPLM1_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(IPLM2_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(PORTCMDS_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(PORTAO_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(INACTTIME_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(AOMERGE_TITLE));
      oPanelArray[0].add(WidgetFactory.createDisplayLabel(SCRAMBLE_TITLE));

      // Each editor's name is the message key that actionPerformed lists at the same position, and
      // its initial text is the current wrapper value.
      ipne = WidgetFactory.createEditField("IpneAuxMem", messageWrapper
                                                                     .getIPNEX());
      ipsubnet = WidgetFactory.createEditField("IpSubnetAuxMem",
                                               messageWrapper.getIPSUBNETX());
      ipgate = WidgetFactory.createEditField("IpGateAuxMem", messageWrapper
                                                                         .getIPGATEX());
      ipem1 = WidgetFactory.createEditField("IpEm1AuxMem", messageWrapper
                                                                       .getIPEM1X());
      ipem2 = WidgetFactory.createEditField("IpEm2AuxMem", messageWrapper
                                                                       .getIPEM2X());
      iplm1 = WidgetFactory.createEditField("IpLm1AuxMem", messageWrapper
                                                                       .getIPLM1X());
      iplm2 = WidgetFactory.createEditField("IpLm2AuxMem", messageWrapper
                                                                       .getIPLM2X());
      portcmds = WidgetFactory.createEditField("PortCmdsAuxMem", messageWrapper
                                                                             .getPORTCMDSX());
      portao = WidgetFactory.createEditField("PortAoAuxMem", messageWrapper
                                                                         .getPORTAOX());
      inacttime = WidgetFactory.createEditField("InActivityTime", messageWrapper
                                                                        .getINACTTIME());
      aomerge = WidgetFactory.createComboBox("AoMerge", AOMERGE_CHOICES,
                                             messageWrapper.getAOMERGE());
      scramble = WidgetFactory.createComboBox("SCRAMBLE", SCRAMBLE_CHOICES,
                                              messageWrapper.getSCRAMBLE());              
      // baudRate is built like the other combos and takes part in the Ok comparison and
      // verification as the thirteenth entry.
      baudRate = WidgetFactory.createComboBox("LocalBaudRateMessages",
                                              BAUDRATE_CHOICES,
                                              messageWrapper.getLCLBAUD());

      oPanelArray[1].add(ipne);
      oPanelArray[1].add(ipsubnet);
      oPanelArray[1].add(ipgate);
      oPanelArray[1].add(ipem1);
      oPanelArray[1].add(ipem2);
      oPanelArray[1].add(iplm1);
      oPanelArray[1].add(iplm2);
      oPanelArray[1].add(portcmds);
      oPanelArray[1].add(portao);
      oPanelArray[1].add(inacttime);
      oPanelArray[1].add(aomerge);
      oPanelArray[1].add(scramble);

      // "Ok" is the action command that actionPerformed matches on. addButtonListeners then routes
      // the dialog's button events to this object.
      Action okAction = WidgetFactory.createWidgetAction("Ok", null);
      setOKButtonAction(okAction);

      addButtonListeners(this);

      return aPanel;
   }

   @Override
   public void actionPerformed(ActionEvent ev)
   {
      // Any other command falls through and does nothing here.
      if (ev.getActionCommand().equals("Ok"))
      {
         // message and com1 are parallel arrays of 13 entries. Index i of message is the key for
         // the widget at index i of com1, in the same order as the change flags below.
         String message[] =
         { "IpneAuxMem", "IpSubnetAuxMem", "IpGateAuxMem", "IpEm1AuxMem",
            "IpEm2AuxMem", "IpLm1AuxMem", "IpLm2AuxMem", "PortCmdsAuxMem",
            "PortAoAuxMem", "InActivityTime", "AoMerge", "SCRAMBLE", "LocalBaudRateMessages" };

         JComponent com1[] =
         { ipne, ipsubnet, ipgate, ipem1, ipem2, iplm1, iplm2,
                                                               portcmds,
            portao, inacttime,
                               aomerge, scramble, baudRate };

         // One flag per entry. Text fields are compared by getText, and combo boxes by their
         // selected item cast to String.
         boolean[] change = new boolean[13];

         change[0] = isStringDifferent(ipne.getText(), oldIpne);
         change[1] = isStringDifferent(ipsubnet.getText(), oldIpSubnet);
         change[2] = isStringDifferent(ipgate.getText(), oldIpGate);
         change[3] = isStringDifferent(ipem1.getText(), oldIpem1);
         change[4] = isStringDifferent(ipem2.getText(), oldIpem2);
         change[5] = isStringDifferent(iplm1.getText(), oldIplm1);
         change[6] = isStringDifferent(iplm2.getText(), oldIplm2);
         change[7] = isStringDifferent(portcmds.getText(), oldPortcmds);
         change[8] = isStringDifferent(portao.getText(), oldPortao);
         change[9] = isStringDifferent(inacttime.getText(), oldInacttime);
         change[10] = isStringDifferent((String)aomerge.getSelectedItem(), 
                                         oldAomerge);
         change[11] = isStringDifferent((String)scramble.getSelectedItem(), 
                                        oldScramble);
         change[12] = isStringDifferent((String)baudRate.getSelectedItem(), 
                                        oldBaudRate);

         // Stops at the first changed entry, but the verifier still receives all 13 widgets and
         // keys, not only the changed one. Example: if only SCRAMBLE went from Y to N, i reaches
         // 11, the check is scheduled, and the loop breaks, so hideDialog is not called here. If
         // nothing changed, i reaches 12 with change[12] false, and the else branch hides the
         // dialog.
         for (int i = 0; i < 13; i++)
         {
            if (change[i])
            {
               final TcpConfigurationVerifier compareCommand;
               
               compareCommand = new TcpConfigurationVerifier(nodeView,
                  messageWrapper, com1, message);

               final EditTcpConfigurationPanel editPanel = this;
               // CheckRemotes runs on the event thread after this listener has returned, and it is
               // handed this panel.
               SwingUtilities.invokeLater(new Runnable()
               {
                  @Override
                  public void run()
                  {
                     compareCommand.CheckRemotes(editPanel);
                  }
               });
               break;
            }
            else if (i == change.length - 1)
            {
               hideDialog();
            }
         }
      }
   }
   
   /**
    * Returns true only when the new value is non-null and either the old value is null or the two
    * differ ignoring case. A null new value, two nulls, or "19200" against "19200" all give false.
    */
   private boolean isStringDifferent(String anew, String aold)
   {
      boolean comp = false;
      
      // Compare both Strings checking for nulls
      if (anew != null && aold == null)
      {
         comp = true;
      }
      if (anew == null && aold != null)
      {
         comp = false;
      }
      if (anew != null && aold != null && !anew.equalsIgnoreCase(aold))
      {
         comp = true;
      }
      
      return(comp);
   }  

   @Override
   public String getTitle()
   {
      return TITLE;
   }
}
