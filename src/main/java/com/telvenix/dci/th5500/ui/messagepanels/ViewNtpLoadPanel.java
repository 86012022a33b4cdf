/*
 * Offers a one-cell panel holding a single Firmware Upload button, with this class as its
 * listener. On a click, actionPerformed takes the wrapper's AID and derives the two member AIDs of
 * its NTP pair from the final letter. It keeps each member AID only if the wrapper's getPairNtp
 * lookup returns that same AID, and sets any other to empty. The AIDs are recomputed on every
 * click rather than stored in fields.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel with the firmware upload button for an NTP pair.
 */

public class ViewNtpLoadPanel extends AbstractDisplayPanel implements ActionListener {
    /**
     * Typed wrapper used for getAid and getPairNtp during clicks.
     */
    INtpPortStatusWrapper messageWrapper;

    private static final String TITLE = "NTP Load Program";
	private static final String KEY_TITLE = "Key";
    private static final String VALUE_TITLE = "Value";

	private INodeView myView = null;

    /**
     * constructors
     */
    public ViewNtpLoadPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String aName) {
    	super (aNodeView, aMessage, aName);
    	myView = aNodeView;
       	// Assigned before createPanel and read again on every button click.
       	messageWrapper = aMessage;
    	createPanel();
    }
    public ViewNtpLoadPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly" );
    }

    /**
     * create panel for ViewNtpLoadPanel
     */
    private void createPanel() {
        // One cell suffices for the single button.
        JPanel[] columns = WidgetFactory.createColumns(1,1);

        super.setTable(columns);

        JButton button = new JButton("Firmware Upload");
        button.addActionListener(this);
        columns[0].add(button);
        
        
    }

        /**
     * Handles the firmware upload button by working out the AIDs
     * of the NTP pair.
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
       	// Requires an AID of at least six characters. It uses the same letter mapping as the
       	// configuration panel, e.g. an AID ending in G gives prefix + "13G" and prefix + "14G".
       	// Any letter outside A to H leaves both AIDs empty.
       	String theAid = messageWrapper.getAid();
        String aid1 = "";
        String aid2 = "";
       	// need to check pair
        if (theAid.endsWith("A")) {
        	aid1 = theAid.substring(0, 6) + "1A";
        	aid2 = theAid.substring(0, 6) + "2A";
        }
        if (theAid.endsWith("B")) {
        	aid1 = theAid.substring(0, 6) + "3B";
        	aid2 = theAid.substring(0, 6) + "4B";
        }
        if (theAid.endsWith("C")) {
        	aid1 = theAid.substring(0, 6) + "5C";
        	aid2 = theAid.substring(0, 6) + "6C";
        }
        if (theAid.endsWith("D")) {
        	aid1 = theAid.substring(0, 6) + "7D";
        	aid2 = theAid.substring(0, 6) + "8D";
        }
        if (theAid.endsWith("E")) {
        	aid1 = theAid.substring(0, 6) + "9E";
        	aid2 = theAid.substring(0, 6) + "10E";
        }
        if (theAid.endsWith("F")) {
        	aid1 = theAid.substring(0, 6) + "11F";
        	aid2 = theAid.substring(0, 6) + "12F";
        }
        if (theAid.endsWith("G")) {
        	aid1 = theAid.substring(0, 6) + "13G";
        	aid2 = theAid.substring(0, 6) + "14G";
        }
        if (theAid.endsWith("H")) {
        	aid1 = theAid.substring(0, 6) + "15H";
        	aid2 = theAid.substring(0, 6) + "16H";
        }
  		// Each AID is tested on its own and is kept only when getPairNtp echoes it back. For
  		// example, if getPairNtp(aid2) returns anything other than aid2, aid2 becomes "" while
  		// aid1 keeps its value. An empty AID from an unmatched letter is also passed to
  		// getPairNtp.
  		if (!messageWrapper.getPairNtp(aid1).equals(aid1))
  			aid1 = "";
  		if (!messageWrapper.getPairNtp(aid2).equals(aid2))
  			aid2 = "";
  		
        
    }

    /**
     * Get title from private member.
     * @return Title String
     */
    public String getTitle() {
        // Fixed heading, independent of the wrapper.
        return TITLE;
    }

}
