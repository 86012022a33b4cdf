/*
 * Swing panel for pinging a TCP/IP address: a Ping button, an editable address field and a
 * read-only result field. The fields can be prefilled from the last ping message wrapper, and the
 * button's PingAction receives this panel and the node view. getAddress returns the typed text and
 * verifyAddress checks it as four dot-separated numbers from 0 to 255. In read-only configuration
 * every control is disabled.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.uicommands.PingAction;
import com.telvenix.dci.tp.ui.wrappers.IPingMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CommsPingPanel extends JPanel {

   /**
    * May be null, in which case both fields start empty.
    */
   private IPingMessageWrapper messageWrapper;
   private INodeView nodeView;
   private static final String TITLE = "TCP/IP Ping";
   private static final String ADDRESS_TITLE = "TCP/IP Address:";
   private static final String RESULT_TITLE = "Result:";
   private static final String PING = "Ping";
   private static final String TEST_ADDRESS = "X XXX.XXX.XXX.XXX"; // sample text used to size the fields
   private static final int X_INSET = 10;
   private static final int Y_INSET = 5;

   private Font titleFont = new Font("Arial", Font.BOLD, 12);
   private Font valueFont = new Font("Arial", Font.PLAIN, 12);

   // Components
   private JTextField addressField = null;
   private JButton pingButton = null;
   private JTextField resultField = null;

   /**
    * Constructor required to create panel in full screen mode and also display last message.
    * 
    * @param aNodeView The node from which the panel is launched.
    * @param aMessage The last message of the received type.
    */
   public CommsPingPanel(INodeView aNodeView, IPingMessageWrapper aMessage) {
      nodeView = aNodeView;
      messageWrapper = aMessage;
      createPanel();
   }

   /*
    * Creates the panel.
    */
   private void createPanel() {
      this.setBorder(WidgetFactory.createTitledBorder(TITLE));
      this.setLayout(new BorderLayout());
      this.setBackground(Color.WHITE);
      this.setPreferredSize(new Dimension(528, 70)); // TODO magic number

      JPanel centrePanel = new JPanel();
      centrePanel.setBackground(Color.WHITE);
      centrePanel.setLayout(new BoxLayout(centrePanel, BoxLayout.Y_AXIS));

      JPanel componentPanel = new JPanel();
      componentPanel.setBackground(Color.WHITE);
      componentPanel.setLayout(new FlowLayout(FlowLayout.CENTER, X_INSET, Y_INSET));

      JLabel addressLabel = new JLabel(ADDRESS_TITLE);
      JLabel resultLabel = new JLabel(RESULT_TITLE);

      addressLabel.setFont(titleFont);
      resultLabel.setFont(titleFont);
      pingButton = new JButton(PING);
      addressField = new JTextField();
      resultField = new JTextField();

      // The action gets this panel and the node view; the button takes its label and behaviour
      // from the action.
      PingAction pingAction = new PingAction(PING, this, nodeView);
      pingButton.setAction(pingAction);

      addressField.setBackground(Color.WHITE);

      resultField.setBackground(Color.WHITE);

      /*
       * for the result field.
       */
      Dimension d = resultField.getPreferredSize();
      // Result field width is the pixel width of the sample address in the field's font plus 6,
      // keeping its preferred height, so its size does not depend on what text it holds.
      FontMetrics fm = getFontMetrics(resultField.getFont());
      int textWidth = fm.stringWidth(TEST_ADDRESS);

      resultField.setPreferredSize(new Dimension((textWidth + 6), d.height));
      resultField.setEditable(false);

      /*
       * for the address field.
       */
      Dimension addrDim = addressField.getPreferredSize();
      getFontMetrics(addressField.getFont());
      // Reuses fm, the metrics of the result field's font, so the address field gets the same
      // width as the result field.
      textWidth = fm.stringWidth(TEST_ADDRESS);
      addressField.setPreferredSize(new Dimension((textWidth + 6), addrDim.height));

      componentPanel.add(pingButton);
      componentPanel.add(Box.createHorizontalStrut(X_INSET));
      componentPanel.add(addressLabel);
      componentPanel.add(addressField);
      componentPanel.add(Box.createHorizontalStrut(X_INSET));

      componentPanel.add(resultLabel);
      componentPanel.add(resultField);

      // Shows the address and result of the last ping message, if one was given.
      if (messageWrapper != null) {
         addressField.setText(messageWrapper.getAddress());
         resultField.setText(messageWrapper.getResult());
      }

      // In read-only mode the labels and fields are disabled as well as the button, so the panel
      // is shown but cannot be used.
      if (SynCraftConfig.ReadOnly()) {
         pingButton.setEnabled(false);
         addressLabel.setEnabled(false);
         addressField.setEnabled(false);
         resultLabel.setEnabled(false);
         resultField.setEnabled(false);
      }

      centrePanel.add(componentPanel);
      this.add(centrePanel, BorderLayout.CENTER);
   }

   /**
    * Returns the address text from this message.
    * 
    * @return the address text from this message.
    */
   public String getAddress() {
      return addressField.getText();
   }

   /**
    * Verifies the address field validates to a valid TCP/IP address.
    * 
    * @return true iff the address is a valid TCP/IP address.
    */
   public boolean verifyAddress() {
      boolean isValid = true;
      // Splits the text on '.'; empty text gives no tokens and so fails the count check.
      StringTokenizer st = new StringTokenizer(addressField.getText(), ".");
      int tokenCount = 0;

      while (st.hasMoreTokens()) {
         tokenCount++;
         String token = st.nextToken();

         try {
            Integer i = new Integer(token);

            if ((i.intValue() < 0) || (i.intValue() > 255)) {
               isValid = false;
               break;
            }
         } catch (NumberFormatException nfe) {
            isValid = false;
            break;
         }
      }

      if (tokenCount != 4) {
         isValid = false;
      }

      return isValid;
   }

}
