package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.popupmenus.TCPopupEventQueue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * This class is compotent of a scroller pane. It is being used to show the
 * messages with in the message window.
 * 
 */
public class TLScrollWindow extends JPanel implements IObserver, IDCI {
	private JScrollPane TLscroll; // Scrool panel for messages window it have a scroller that will scroll all over the messages.
	private JTextPane TLtext; // this is the main text panel on that the text of the messages will appear.
	/**
	 * A fresh document replaces this one whenever the display is cleared, and TLtext is pointed at
	 * the current one each time.
	 */
	StyledDocument doc = new DefaultStyledDocument();

	public TLScrollWindow(InterfaceManager aUtility) {
		aUtility.getRouter().registerTLWindow(this);
		setLayout(new BorderLayout());
		// Each instance pushes another TCPopupEventQueue onto the system event queue.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(new TCPopupEventQueue());
		TLscroll = new JScrollPane();
		TLtext = new JTextPane(doc);
		TLtext.setEditable(false);
		TLtext.setAutoscrolls(true);
		TLscroll.setViewportView(TLtext);
		add(TLscroll);
	}
	/**
	 * update function of for rechieving the message and display on the screen.
	 */
	public void update(IMessageEnvelope changeMessage) {
		// Response, ErrCode and Command texts are appended in that order. messageString starts
		// empty for each message.
		Iterator it = changeMessage.getMessages();
		String messageString = "";
		String errorString;
		String responseString;
		String commandString;
		AttributeSet attributes = null;
		while (it.hasNext()) {
			IStringMessage currentMessage = (IStringMessage) it.next();
			messageString = "";
			try {
				// Null when the Attributes field is absent or not a number, and the text is then
				// inserted without style.
				attributes = parseAttributes(currentMessage.getString("Attributes"));
				if ((responseString = currentMessage.getString("Response")) != null)
					messageString += responseString; 
				if ((errorString = currentMessage.getString("ErrCode")) != null) 
					messageString += errorString; 
				if ((commandString = currentMessage.getString("Command")) != null)
					messageString += commandString; 
				// A text ending in "999;" clears the window: a new document replaces the old one
				// and holds only this text.
				if ((responseString != null && responseString.endsWith("999;")) || messageString.trim().endsWith("999;")) {
					doc = new DefaultStyledDocument();
					TLtext.setDocument(doc);
					// A document always keeps one trailing newline, so end offset minus one
					// appends before it. In an empty document that is offset 0.
					doc.insertString(doc.getEndPosition().getOffset() - 1, messageString + "\n", attributes);
					TLtext.revalidate();
					TLtext.repaint();
				} else {
					doc.insertString(doc.getEndPosition().getOffset() - 1, messageString + "\n", attributes);
				}
			} catch (BadLocationException e) {
		DCILog.debug(e.getMessage());
			}
			TLtext.revalidate();
			TLtext.repaint();
		}
		// This check runs after all messages, so a close reply clears the window, including any
		// text added above.
		if (changeMessage.getStringMessage("CloseConnectionReturn") != null) {
			doc = new DefaultStyledDocument();
			TLtext.setDocument(doc);
			TLtext.revalidate();
			TLtext.repaint();
		}
	}

	/**
	 * returns the attribute set for the given foreground color.
	 * 
	 * @param attributeData
	 *            foreground color as a decimal integer string
	 * @return attribute set with that foreground color, or null if the data
	 *         is missing or not a number.
	 */
	private AttributeSet parseAttributes(String attributeData) {
		MutableAttributeSet lResult = null;
		if (attributeData != null) {
			try {
				// Read as packed RGB, so 16711680 is 0xFF0000, red. The top byte is ignored, so
				// the color is opaque.
				int colorData = Integer.parseInt(attributeData);
				lResult = new SimpleAttributeSet();
				StyleConstants.setForeground(lResult, new Color(colorData));
			} catch (Exception e) {
				
			}
		}
		return lResult;
	}
}
