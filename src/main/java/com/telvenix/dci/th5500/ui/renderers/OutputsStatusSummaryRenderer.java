/*
 * Renders the output ports summary: when the node view holds an "OutputPortsSummary" wrapper, it
 * lays out the output ports summary on the west and the 5 MHz summary on the east, then a Refresh
 * button and, unless the CPU value is "0", Save Labels and Load Labels buttons. The three nested
 * actions read the renderer's messageData and checkOutput fields, which only initialize sets, so
 * they depend on it having run. Load reads "aid:label" lines from a text file and mails them in a
 * TL1CommandMessage, Save writes one "aid-port:label" line per port, and Refresh mails a bare
 * refresh envelope.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.filters.TextFileFilter;
import com.telvenix.dci.th5500.ui.messagepanels.ViewOutput5MHzSummaryPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewOutputPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortsSummaryWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class OutputsStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer  {

  /**
   * Set in initialize and read directly by the Load and Save actions, which reach it through their
   * renderer reference.
   */
  private IOutputPortsSummaryWrapper messageData;
  /**
   * Holds the wrapper's 5 MHz flag; any value containing "TRUE" enables the 5 MHz panel and the
   * extra 5 MHz label slots in Load and Save.
   */
  private String checkOutput = "";
  private JButton saveLabel;
  private JButton loadLabels;
  private JButton ref;
  
  /**
   * The buttons are created once here and get their actions only when initialize adds their
   * panels.
   */
  public OutputsStatusSummaryRenderer() {
    saveLabel = new JButton("Save Labels");
    loadLabels = new JButton("Load Labels");
    ref = new JButton("Refresh");
  }

  /**
   * draw will get the appropriate the message wrapper for the type of message being supported within this renderer 
   * @param aNodeView an INodeView, provided as the entry point to the 7670 Factory framework.
   */
  public void draw(INodeView aNodeView) {
    // With no matching wrapper, super.draw is not called and nothing further is drawn by this
    // method.
    currentMessage = aNodeView.getMessageWrapperByMessageID("OutputPortsSummary");
    if (currentMessage != null ) {
      super.draw(aNodeView);
    } 
  }
  
  /**
   * Creates the ViewOutputPortsSummaryPanel.
   */  
  protected void initialize() {
    // The wrapper must implement IOutputPortsSummaryWrapper, otherwise this cast throws
    // ClassCastException.
    messageData = (IOutputPortsSummaryWrapper)currentMessage; 
    // getOut5MHz and getCpuVal must not return null, because indexOf and equals are called on them
    // below.
    checkOutput = messageData.getOut5MHz();
    String cpuval  = messageData.getCpuVal();
    boolean isOutAvail = false;
    
    // the output ports panel is shown only if the aid array holds at least one non-null aid
    String[] strAidArray = messageData.getAid();
    // A null array, or one whose entries are all null, leaves isOutAvail false and hides the ports
    // panel.
    if (strAidArray != null) {
      for (String strAid : strAidArray) {
        if (strAid != null) {
          isOutAvail = true;
          break;
        }
      }
    }
    
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout ());
    
    if (isOutAvail) {
      JPanel tmpPanel = new ViewOutputPortsSummaryPanel(nodeView, messageData).getPanel();
      panel.add(tmpPanel,BorderLayout.WEST);
    }
    
    // A substring test, so "TRUE" anywhere in the value counts as enabled.
    if (checkOutput.indexOf("TRUE") >= 0) {
      JPanel tmpPanel = new ViewOutput5MHzSummaryPanel(nodeView, messageData).getPanel();
      panel.add(tmpPanel,BorderLayout.EAST);
    }
    
    // Adding order sets the display order: summaries first, then Refresh, then the label buttons.
    super.add(panel);
    Addrefresh();
    
    if (!cpuval.equals("0")) {
      SaveLoad();
    }
    
  }
  
  /**
   * Adds the panel with the save and load label buttons.
   */
  private void SaveLoad() {
      JPanel loadLabelsPanel = new JPanel();
      
      loadLabelsPanel.setBackground(Color.WHITE);
      // setAction replaces the button's text and listener with those of the new action.
      saveLabel.setAction(new SaveLabelCommand("Save Labels", this));
      loadLabels.setAction(new LoadLabelsCommand("Load Labels", this));

      loadLabelsPanel.add(saveLabel);
      loadLabelsPanel.add(loadLabels);
      
      super.add(loadLabelsPanel);    
  }

  private void Addrefresh() {
    JPanel refreshPanel = new JPanel ();
    // Fixed 206 by 30 size keeps the Refresh row from stretching.
    refreshPanel.setPreferredSize(new Dimension(206,30));
    refreshPanel.setBackground(Color.WHITE);
    ref.setAction(new RefreshCommand("Refresh",this));
    refreshPanel.add(ref);
    super.add(refreshPanel);
  }
  
  /**
   * Sets load Labels button action and sends the labels to update when loadLabels is invoked.
   *
   */
  private static class LoadLabelsCommand extends AbstractAction {
    JFileChooser fc;
    OutputsStatusSummaryRenderer renderer;
    private TextFileFilter filter;
    
    /**
     * Creates the FileChooser to select the text file to load the labels
     */   
    public LoadLabelsCommand(String name, OutputsStatusSummaryRenderer rend) {
      super(name);
      fc = new JFileChooser();
      renderer = rend;
    }
    
    public void actionPerformed(ActionEvent ae) {
      // A new chooser on each click, so no directory or selection is carried over from the
      // previous load.
      fc = new JFileChooser();
      fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      filter = new TextFileFilter();
      fc.setFileFilter(filter);
      int returnVal = fc.showOpenDialog(null); 
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File file = fc.getSelectedFile();
        String[] outAids = renderer.messageData.getAid();
        String[] out5Aids = renderer.messageData.get5Aid();
        int numAids = outAids.length;
        // Each output aid has 40 ports. With 5 MHz outputs on, 4 slots are added per 5 MHz aid.
        // For example, 2 aids give 80 slots, or 84 with one 5 MHz aid.
        int numPorts = numAids * 40;
        if (renderer.checkOutput.indexOf("TRUE") >= 0) {
          numAids = outAids.length + out5Aids.length;
          // When 5 MHz is on, get5Aid must return a non-null array or its length access throws.
          numPorts = outAids.length * 40 + out5Aids.length * 4;
        }
        // Slots are filled by file order, not matched by aid, and any slots left unused are sent
        // as null.
        String[] aidArr = new String[numPorts];
        String[] labels = new String[numPorts];
        try {
          FileReader readFile = new FileReader(file);
          BufferedReader in = new BufferedReader(readFile);
          String str;
          int i = 0;
          StringTokenizer st = null;
          // Each line is read as "aid:label". A line with no colon gets an empty label, text after
          // a second colon is dropped, unused slots stay null, and lines beyond the slot count
          // are ignored.
          while (i < numPorts && (str = in.readLine()) != null) {
            st = new StringTokenizer(str, ":");
            // Each line needs at least one character other than a colon, since an empty token list
            // makes nextToken throw NoSuchElementException, which the IOException handler does not
            // catch.
            aidArr[i] = st.nextToken();
            if (st.hasMoreTokens()) {
              labels[i] = st.nextToken();
            } else {
              labels[i] = "";
            }
            i++;
          }
          in.close();
        } catch (IOException e) {
          System.out.println("Exception in opening file:" + e.getMessage());
          JOptionPane.showMessageDialog(null, "Port Labels could not be loaded: " + e.getMessage());
          // Returning here means no envelope is mailed for a file that failed to read.
          return;
        }
        // The node view's address is set as the return address so the reply is routed back to this
        // view.
        IMessageEnvelope lEnvelope = new MessageEnvelope("LoadLabelsCommand");
        String returnAddress = renderer.nodeView.getAddress();                
        lEnvelope.setReturnAddress(returnAddress);
        
        IStringMessage loadLabel_msg = MessagePool.getStringMessage("TL1CommandMessage");
        loadLabel_msg.setStringArray("AID", aidArr);
        loadLabel_msg.setStringArray("LabelValue", labels);
        lEnvelope.addMessage(loadLabel_msg);
        
        // Both arrays go out together, so index i of AID pairs with index i of LabelValue.
        renderer.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
      }   
    }
  }
/**
 * Handles the file to save the labels when saveLabels button is clicked.
 *
 */  
  private static class SaveLabelCommand extends AbstractAction {
    JFileChooser fc;
    OutputsStatusSummaryRenderer renderer;
    private String[][] label;
    private String[][] out5Label;
    private TextFileFilter filter;

     
/**
 * Creates the FileChooser to select the text file to save the labels
 */   
    public SaveLabelCommand(String name, OutputsStatusSummaryRenderer rend) {
      super(name);
      fc = new JFileChooser();
      renderer = rend;
    }
    
    public void actionPerformed(ActionEvent ae) {
      // Unlike Load, this reuses the chooser built in the constructor, so its current directory
      // persists between saves.
      fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      filter = new TextFileFilter();
      fc.setFileFilter(filter);
      int returnVal = fc.showSaveDialog(null); 
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        String[] outArr = renderer.messageData.getAid();
        // Indexed as [port - 1][aid index]; 40 rows match the 40 ports written per output aid.
        label = new String[40][outArr.length];
        File file = fc.getSelectedFile();        
        String path = file.getPath();
        // The file actually written is whatever checkAndAddExtension returns for the chosen path.
        file=filter.checkAndAddExtension(file, path);
        try {
          boolean isFile = false;
          if (!file.exists()) {
            isFile = file.createNewFile();
          }
          FileWriter outFile = new FileWriter(file);
          // Autoflush is on, so each println is flushed as it is written.
          PrintWriter out = new PrintWriter(outFile,true);
          String val = "";   
          // 5 MHz lines come first, four per aid, then 40 per output aid; for example one 5 MHz
          // aid and two output aids give 4 + 80 = 84 lines, exactly filling Load's 84 slots.
          if (renderer.checkOutput.indexOf("TRUE") >= 0) {
            String[] out5Arr = renderer.messageData.get5Aid();
            out5Label = new String[4][out5Arr.length];
            for (int i = 0; i < out5Arr.length; i++) {
              for (int p = 1; p <= 4; p++) {
                // Null aids produce no lines, so the file can be shorter than the slot count Load
                // allocates.
                if (out5Arr[i] != null) {
                  StringBuffer sb = new StringBuffer();
                  String portAid = out5Arr[i] + "-" + p;
                  sb.append(portAid);
                  sb.append(":");
                  out5Label[p - 1][i] = renderer.messageData.getPortLabel(out5Arr[i], p);
                  sb.append(out5Label[p - 1][i]);
                  val  = sb.toString();
                  out.println(val);
                }
              }
            }
          }
          for (int i=0; i < outArr.length; i++) {
            for (int p = 1; p <= 40; p++) {
              // The label text is appended as given, with no escaping, so a colon inside a label
              // is split again on load.
              if (outArr[i] != null) {
                StringBuffer sb = new StringBuffer();
                String portAid = outArr[i] + "-" + p;
                sb.append(portAid);
                sb.append(":");
                label[p - 1][i] = renderer.messageData.getPortLabel(outArr[i], p);
                sb.append(label[p - 1][i]);
                val  = sb.toString();
                out.println(val);
              }
            }
          }
          out.close();
          JOptionPane.showMessageDialog(null,"Port Labels have been successfully saved!");
        } catch(IOException e) {
          // A write failure is only printed to the console; no dialog is shown, unlike a
          // successful save.
          System.out.println("Exception in creating file:" + e.getMessage());
        }
      }
    }
  }
  
  /**
   * Sends a refresh request for the outputs summary when the Refresh button is pressed.
   */
  private static class RefreshCommand extends AbstractAction {
    OutputsStatusSummaryRenderer renderer;

    public RefreshCommand(String name, OutputsStatusSummaryRenderer rend) {
      super(name);
      renderer = rend;
    }
    
    public void actionPerformed(ActionEvent ae) {
      // The envelope carries no message, only its type and the return address.
      IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshOutputsCommand");
      String returnAddress = renderer.nodeView.getAddress();                
      lEnvelope.setReturnAddress(returnAddress);
      renderer.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
  }
}
