/*
 * Builds a six-column panel that lists the NTP peers known to the wrapper and lets the user send a
 * PREFER command for one of them. createPanel probes peer indexes 1 to 8, fills the index combo
 * box and loads the IP, key and min/max of the selected entry. setMinMax turns the stored min and
 * max into combo positions. actionPerformed serves both controls: an index change reloads those
 * fields from the wrapper, and the Prefer button builds an NtpPeerCommand message and mails it
 * through the node view's router. The static index_val is shared by every instance, so a newly
 * built panel reselects the position last preferred.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//!Customized DisplayPanel for NTP 
public class NtpPreferServerPanel extends AbstractDisplayPanel implements ActionListener 
{

  INtpOutputModuleConfigWrapper messageWrapper;

  private static final String TITLE         = "Preferred NTP Server";
  private static final String INDEX_TITLE   = "Index  ";
  private static final String IP_TITLE      = "          IP            ";
  private static final String MIN_TITLE     = "Min";
  private static final String MAX_TITLE     = "Max";
  private static final String KEY_TITLE     = "Key ID   ";
  /**
   * MAX lists 64 before 16 and 32, so a value's position differs between the two arrays. setMinMax
   * must stay in step with both orders, and position 0 means 16 for min but 64 for max.
   */
  private static final String[] MIN = {"16","32","64","128","256","512","1024"};
  private static final String[] MAX = {"64","16","32","128","256","512","1024"};

  private JComboBox ind, min, max;
  private JTextField ip, key, pref;
  private String ip_txt = null;
  /**
   * Static, so all instances share it. It holds a combo position rather than a peer index and is
   * set when Prefer is pressed, so if the peer list changes the same position can point at a
   * different peer.
   */
  private static int index_val = 0;  
  private String key_txt = null;
  
  public NtpPreferServerPanel( final INodeView aNodeView, final INtpOutputModuleConfigWrapper aMessage, final String aName )
  {
     super(aNodeView, aMessage, aName);
     messageWrapper = aMessage;
     createPanel();
  }

  /**
   * Uses "ReadOnly" as the panel name passed to the superclass.
   */
  public NtpPreferServerPanel( final INodeView aNodeView, final INtpOutputModuleConfigWrapper aMessage )
  {
     this(aNodeView, aMessage, "ReadOnly");
  }

  private void createPanel()
  {
    int numOfCols     = 6;

    JPanel [] columns = WidgetFactory.createColumns(numOfCols, 2);
    super.setTable(columns);

    // Blank header in the first column, so the Prefer button added below lands under it, in the
    // row with the combo boxes and fields.
    columns[0].add(WidgetFactory.my_createDisplayLabel(""));

    //Table display
    JLabel indexLabel   = WidgetFactory.my_createDisplayLabel(INDEX_TITLE);
    JLabel ipLabel      = WidgetFactory.my_createDisplayLabel(IP_TITLE);
    JLabel minLabel     = WidgetFactory.my_createDisplayLabel(MIN_TITLE);
    JLabel maxLabel     = WidgetFactory.my_createDisplayLabel(MAX_TITLE);
    JLabel KeyLabel     = WidgetFactory.my_createDisplayLabel(KEY_TITLE);

    columns[1].add(indexLabel);
    columns[2].add(ipLabel);
    columns[3].add(minLabel);
    columns[4].add(maxLabel);
    columns[5].add(KeyLabel);

    //Added buttons
    JButton addBt       = WidgetFactory.createButton("Prefer");
    // actionPerformed treats every source other than the index combo as this button.
    addBt.addActionListener(this);
    columns[0].add(addBt);

    //Scanning the server indexs
    String [] ix = new String[9];
    // Slot 0 is kept for the entry "0", so found peers fill from slot 1. For example, peers at
    // indexes 2 and 5 give ix of "0" followed by the two index strings the wrapper returns, with
    // cnt 3.
    int cnt = 1;
    
    for(int i=1; i<=8; i++)
    {
        // An empty string from the wrapper means no peer at that index. ix[0] is set only once a
        // peer is found, so with none cnt stays 1 and the branch below disables the controls.
        if(!(messageWrapper.getPeerIndex(Integer.toString(i)).equals("")))
        {
            ix[0] = "0";
            ix[cnt] = messageWrapper.getPeerIndex(Integer.toString(i));
            cnt++;
        } 
    }
    // Copies only the filled slots, so the combo box gets exactly cnt entries and none of the
    // unused slots.
    String[] ids = new String[cnt];
    for(int i=0; i<cnt; i++)
        ids[i] = ix[i];
    
    // The listener is this panel, so a later change of the selected entry reloads the IP, key and
    // min/max fields.
    ind         = WidgetFactory.createComboBox(ids);
    ind.addActionListener( this );
    columns[1].add(ind);

    ip = WidgetFactory.createEditField();
    // The IP and key fields are shown disabled, so the values sent come from the wrapper, not from
    // typing.
    ip.setEnabled(false);
    ip.setBackground(new Color(235,235,215));
    columns[2].add(ip);

    // Min and max are disabled too; only setMinMax sets their selection, and it is sent as is.
    min = WidgetFactory.createComboBox(MIN);
    min.setEnabled(false);
    columns[3].add(min);

    max = WidgetFactory.createComboBox(MAX);
    max.setEnabled(false);
    columns[4].add(max);

    key = WidgetFactory.createEditField();
    key.setEnabled(false);
    key.setBackground(new Color(235,235,215));
    columns[5].add(key);
     
    /* index_val keeps the index the user last preferred, across panel instances;
    *  key_txt holds the key ID for the selected index.
    */
    if(index_val <= cnt-1 && cnt!=1)
    {
        //Reserves the property of the equipment
        ind.setSelectedIndex(index_val);
    }

    // A cnt of 1 means no peer was found. Prefer and the index combo are disabled, and IP and key
    // are shown empty.
    if( cnt==1 )
    {
        addBt.setEnabled(false);
        ind.setEnabled(false);
        ip_txt = "";
        key_txt ="";
        ip.setText(ip_txt);
        key.setText(key_txt);
    }
    else
    {
        // The selected item is either the reselected index_val position or position 0, whose entry
        // "0" is then passed to the wrapper as a peer index.
        String idx  = ind.getSelectedItem().toString();
        ip_txt      = messageWrapper.getPeerIp(idx);
        key_txt     = messageWrapper.getPeerKey(idx);
        ip.setText(ip_txt);
        key.setText(key_txt);
       
        setMinMax(idx);
    }



    /*   Disable editing in read-only mode
    */
    if( SynCraftConfig.ReadOnly() )
    {
        // In read-only mode every control and label is disabled, whether or not peers exist.
        addBt.setEnabled(false);
        indexLabel.setEnabled(false);
        ipLabel.setEnabled(false);
        minLabel.setEnabled(false);
        maxLabel.setEnabled(false);
        KeyLabel.setEnabled(false);
        ind.setEnabled(false);
        ip.setEnabled(false);
        min.setEnabled(false);
        max.setEnabled(false);
        key.setEnabled(false);
    }
  }

  /**
   * Maps the wrapper's min and max values to positions in the MIN and MAX combo boxes. For
   * example, min "64" selects position 2 and max "16" selects position 1. Values not in the lists
   * select position 0.
   */
  private void setMinMax(String index)
  {
      int minVal = 0;
      int maxVal = 0;
      try
      {
         // Both values are parsed before either switch runs. If either is empty or non-numeric,
         // neither switch runs and the catch sets both to position 0.
         minVal = Integer.parseInt(messageWrapper.getPeerMin(index)) ;
         maxVal = Integer.parseInt(messageWrapper.getPeerMax(index)) ;
         switch(minVal)
         {
            case 16:    
                    min.setSelectedIndex(0);
                    break;
            case 32:   
                    min.setSelectedIndex(1);
                    break;
            case 64:
                    min.setSelectedIndex(2);
                    break;
            case 128:
                    min.setSelectedIndex(3);
                    break;
            case 256:
                    min.setSelectedIndex(4);
                    break;
            case 512:
                    min.setSelectedIndex(5);
                    break;
            case 1024:
                    min.setSelectedIndex(6);
                    break;
            default:
                     min.setSelectedIndex(0);
            break;

         }

        // MAX lists 64 first, so the indexes follow that order
        switch(maxVal)
         {
            case 16:    
                    max.setSelectedIndex(1);
                   break;
            case 32:   
                    max.setSelectedIndex(2);
                    break;
            case 64:
                    // 64 is the first MAX entry, hence position 0, the same as the default.
                    max.setSelectedIndex(0);
                    break;
            case 128:
                    max.setSelectedIndex(3);
                    break;
            case 256:
                    max.setSelectedIndex(4);
                    break;
            case 512:
                    max.setSelectedIndex(5);
                    break;
            case 1024:
                    max.setSelectedIndex(6);
                    break;
            default:
                     max.setSelectedIndex(0);
            break;

         }


      }
      catch(Exception e)
      {
        // A parse failure selects 16 for min and 64 for max.
        min.setSelectedIndex(0);
        max.setSelectedIndex(0);
      }

  }

  /**
   * Dispatches on the event source: the index combo reloads the fields, and anything else is taken
   * as the Prefer button.
   */
  public void actionPerformed (ActionEvent ev)
  {
      //If user selects on index
      if( ev.getSource().equals( ind ))
      {
       
         String idx = ind.getSelectedItem().toString();
     
         ip.setText(messageWrapper.getPeerIp(idx));
         key.setText(messageWrapper.getPeerKey(idx));

         setMinMax(idx);

      } 
      else
      {

       //Send the commands
       IMessageEnvelope lEnvelope = new MessageEnvelope("NtpPeerCommand");
       
       // IP, min, max and key are sent as currently shown, not read again from the wrapper.
       IStringMessage message = new StringMessage("NtpPeerCommand");
       message.setString("MessageType", "NtpPeerCommand");
       message.setString("Type", "PREFER");
       message.setString("AID", messageWrapper.getAID());
       message.setString("PeerIndex", ind.getSelectedItem().toString());
       message.setString("PeerIp", ip.getText()); 
       message.setString("PeerMin", min.getSelectedItem().toString());
       message.setString("PeerMax", max.getSelectedItem().toString());
       message.setString("PeerKeyId", key.getText()); 
       // Saved before sending, so any panel built later reselects this combo position.
       index_val = ind.getSelectedIndex();
 
       //Envelop and Send
       String returnAddress = nodeView.getAddress();
       // The node view's own address becomes the envelope's return address before the envelope is
       // mailed through the manager's router.
       lEnvelope.setReturnAddress(returnAddress);
       lEnvelope.addMessage(message);
       nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

      }
  }

  public String getTitle()
  {
     return TITLE;
  }

}
