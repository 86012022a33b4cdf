/*
 * Shows the output port summary of one expansion shelf, with buttons to refresh it and to save
 * port labels to, or load them from, a text file. draw finds the wrapper by a message ID built
 * from the shelf number, and initialize casts it and lays out the panels. The refresh, save and
 * load actions are nested classes that keep the renderer and read its messageData, checkOutput and
 * nodeView fields, so they work only after initialize has run. Refresh and load send a
 * TL1CommandMessage envelope through the manager's router, with the node view's address as the
 * return address.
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
import com.telvenix.dci.th5500.ui.messagepanels.ExViewOutput5MHzSummaryPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ExViewOutputPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.wrappers.IExOutputPortsSummaryWrapper;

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

public class ExOutputsStatusSummaryRenderer extends AbstractRendererPanel
    implements IRenderer
{
   /**
    * The shelf number is kept twice: the int builds the message ID in draw and the string goes
    * into refresh requests.
    */
   private int expShelf=0;
   private String shelfNo=null;
   private IExOutputPortsSummaryWrapper messageData = null;
   /**
    * The buttons are built once per renderer; each initialize gives them new actions, and
    * setAction also sets each button's text from the action's name.
    */
   private JButton saveLabel=new JButton("Save Labels");
   private JButton loadLabels=new JButton("Load Labels");
   private JButton ref=new JButton("Refresh");
   /**
    * Holds the wrapper's 5 MHz flag string; a value containing "TRUE" turns on the 5 MHz panel and
    * adds 5 MHz slots in save and load.
    */
   private String checkOutput="";

   public ExOutputsStatusSummaryRenderer(int exp){
       expShelf=exp;
       shelfNo=String.valueOf(expShelf);
   }
    @Override
    public void draw(INodeView aNodeView){

   // For shelf 2 the ID is "ExOutputPortsSummary2"; if no wrapper has that ID, super.draw is
   // skipped and nothing is drawn.
   currentMessage = aNodeView.getMessageWrapperByMessageID("ExOutputPortsSummary"+expShelf);
   if ( currentMessage != null ) {
    	   super.draw(aNodeView);
    	}
    }

   /**
    *  initialize()
    *
    *     This method will initialize the privates of the class.
    */
   @Override
   protected void initialize()
   {
     messageData = (IExOutputPortsSummaryWrapper)currentMessage;
     // Copied into a field because the save and load actions read it later, after initialize has
     // returned.
     checkOutput=messageData.getOut5MHz();
     String cpuval=messageData.getCpuVal();

	JPanel panel = new JPanel();

	panel.setLayout(new BorderLayout());

	JPanel tmpPanel;
	boolean isExOutAvail = false;
	// The port summary panel is shown only if at least one AID is non-null; a null array or an
	// array of nulls leaves it out.
	String[] strAidArray = messageData.getAid();
	if (strAidArray != null) {
		for(String strAid : strAidArray){
			if(strAid != null){
				isExOutAvail = true;
				break;
			}
		}
	}
	
	if (isExOutAvail){
		tmpPanel = new ExViewOutputPortsSummaryPanel(this.nodeView, this.messageData).getPanel();
		panel.add(tmpPanel, BorderLayout.WEST);
	}	

	// This is a substring test, so "TRUE" anywhere in the string shows the 5 MHz panel on the east
	// side.
	if (checkOutput.indexOf("TRUE")>=0){
		tmpPanel = new ExViewOutput5MHzSummaryPanel(this.nodeView, this.messageData).getPanel();
		panel.add(tmpPanel, BorderLayout.EAST);
	}	
		
    super.add(panel);
    Addrefresh();
    // Refresh is always added, but the save and load buttons appear only when the CPU value is
    // anything other than "0".
    if (!cpuval.equals("0")){SaveLoad();}
   }

   /*--Method to add the save and load label buttons---*/
   private void SaveLoad()
   {
   JPanel saveLoadPanel = new JPanel();
   saveLoadPanel.setBackground(Color.WHITE);
   //Add a certain action to the button.
   saveLabel.setAction(new SaveLabelCommand("Save Labels",this));
   loadLabels.setAction(new LoadLabelsCommand("Load Labels",this));
   saveLoadPanel.add(saveLabel);
   saveLoadPanel.add(loadLabels);
   super.add(saveLoadPanel);
   }

   private void Addrefresh()
   {
      JPanel refreshPanel=new JPanel();
      refreshPanel.setPreferredSize(new Dimension(206, 30));
      refreshPanel.setBackground(Color.WHITE);
      // The action keeps the shelf number as it is now and sends it on each click.
      ref.setAction(new RefreshCommand("Refresh",this,shelfNo));
      refreshPanel.add(ref);
     super.add(refreshPanel);
   }

   //Executable method for the refresh button
    private static class RefreshCommand extends AbstractAction
    {
       ExOutputsStatusSummaryRenderer renderer;
       private String shelf=null;

        public RefreshCommand(String name,ExOutputsStatusSummaryRenderer rend,String shelfNo)
        {
            super(name);
            renderer=rend;
            shelf=shelfNo;
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            // The refresh request names the whole shelf rather than one AID.
            IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshExpOutputsCommand");
            IStringMessage lMessage  = MessagePool.getStringMessage("TL1CommandMessage");
            lMessage.setString("ShelfNumber", shelf);

            lEnvelope.addMessage(lMessage);

            String returnAddress = renderer.nodeView.getAddress();
            lEnvelope.setReturnAddress(returnAddress);

            renderer.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
        }
    }

    //Executable method for the Load Labels button
    private static class LoadLabelsCommand extends AbstractAction
    {
       ExOutputsStatusSummaryRenderer renderer;
       private TextFileFilter filter;
        JFileChooser fc = new JFileChooser();

       public LoadLabelsCommand(String name,ExOutputsStatusSummaryRenderer rend)
       {
        super(name);
        renderer=rend;
       }

       @Override
       public void actionPerformed(ActionEvent ae)
        {
           // Directories may be chosen as well as files, and the text filter is applied to what is
           // listed.
           fc = new JFileChooser();
           fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
           filter = new TextFileFilter();
           fc.setFileFilter(filter);
           int returnVal=fc.showOpenDialog(null);
	    if (returnVal==JFileChooser.APPROVE_OPTION)
            {
	        File file=fc.getSelectedFile();
	        String[] outAids=renderer.messageData.getAid();
                String[] out5Aids=renderer.messageData.get5Aid();
                int numAids=outAids.length;
                // Each output AID has 40 ports, and each 5 MHz AID adds 4 more. For example, 3
                // AIDs and one 5 MHz AID with 5 MHz on give 3*40+4 = 124 slots.
                int numPorts = numAids*40;
	        if (renderer.checkOutput.indexOf("TRUE")>=0){
                    numAids+=out5Aids.length;
                    numPorts+=4*out5Aids.length;
                }
                // Both arrays have one entry per slot; if the file has fewer lines, the trailing
                // entries stay null and are sent as they are.
                String[] aidArr=new String[numPorts];
                String[] labels=new String[numPorts];
	        try{
	            FileReader readFile=new FileReader(file);
                    BufferedReader in=new BufferedReader(readFile);
                    String str;int i=0;
                    while(i<numPorts && (str=in.readLine())!=null)
                    {
                        // Each line reads as AID:label. A line with no colon gives an empty label,
                        // and only the text up to the next colon is kept as the label. Lines
                        // beyond the slot count are ignored.
                        StringTokenizer st=new StringTokenizer(str,":");
                        aidArr[i]=st.nextToken();
                        if (st.hasMoreTokens()){labels[i]=st.nextToken();}
                        else{labels[i]="";}
                        i++;
                    }
                    in.close();
                }catch(IOException e){
                    // On a read error the user is told and nothing is sent.
                    JOptionPane.showMessageDialog(null, "Port Labels could not be loaded: " + e.getMessage());
                    return;
                }

                IMessageEnvelope lEnvelope = new MessageEnvelope("LoadLabelsCommand");
		String returnAddress = renderer.nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		//Add Message envelope
                IStringMessage loadLabel_msg = MessagePool.getStringMessage("TL1CommandMessage");
                // The two arrays are parallel: index i pairs the AID read from line i with its
                // label.
                loadLabel_msg.setStringArray("AID",aidArr);
                loadLabel_msg.setStringArray("LabelValue",labels);

                lEnvelope.addMessage(loadLabel_msg);

                renderer.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
            }
        }
    }
    
    // Executable method for the Save Labels action
    private static class SaveLabelCommand extends AbstractAction
    {
    	ExOutputsStatusSummaryRenderer renderer;
        private TextFileFilter filter;
        JFileChooser fc = new JFileChooser();
        private String[][] label;
        private String[][] out5Label;
        
        public SaveLabelCommand(String name, ExOutputsStatusSummaryRenderer rend)
        {
        	super(name);
        	renderer = rend;
        }
        
        @Override
        public void actionPerformed(ActionEvent ae)
        {
        	fc = new JFileChooser();
        	fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        	filter = new TextFileFilter();
        	fc.setFileFilter(filter);
        	int returnVal = fc.showSaveDialog(null);
        	
        	if (returnVal == JFileChooser.APPROVE_OPTION){
        		
        		
        		// The label table is indexed by port minus one and then by AID position, so port
        		// 40 of AID 0 is label[39][0].
        		String[] outArr = renderer.messageData.getAid();
        		label = new String[40][outArr.length];
        		File file = fc.getSelectedFile();
        		String path=file.getPath();
        		// The file written is whatever checkAndAddExtension returns for the chosen file
        		// and its path.
        		file = filter.checkAndAddExtension(file, path);
        		try{
        			boolean isFile = false;
        			if (!file.exists()){
        				isFile=file.createNewFile();
        			}
        			
        			FileWriter outFile = new FileWriter(file);
        			// Auto-flush is on, so each println is flushed as it is written.
        			PrintWriter out = new PrintWriter(outFile, true);
        		
        			// 5 MHz ports are written before the output ports, so loading the same file
        			// fills the first slots with those lines.
        			if (renderer.checkOutput.indexOf("TRUE")>=0){
        				String[] out5Arr = renderer.messageData.get5Aid();
        				out5Label = new String[4][out5Arr.length];
        		
        			for (int i=0; i<out5Arr.length; i++){        			
        				for (int p=1; p<=4; p++){
        					// Null AIDs write no lines; for AID "A", port 3 with label "L" gives
        					// the line "A-3:L".
        					if (out5Arr[i] != null){
        						StringBuffer sb = new StringBuffer();
        						String portAid = out5Arr[i]+"-"+p;
        						sb.append(portAid);
        						sb.append(":");
        						out5Label[p-1][i] = renderer.messageData.getPortLabel(out5Arr[i], p);
        						sb.append(out5Label[p-1][i]);
        						String val=sb.toString();
        						out.println(val);
        					}
        				}
        			} 
        			}
        		
        			for (int i=0; i<outArr.length; i++){        			
						// Each output AID gets 40 lines, one per port, numbered from 1.
						for (int p=1; p<=40; p++){
							if (outArr[i] != null){
								StringBuffer sb = new StringBuffer();
								String portAid = outArr[i]+"-"+p;
								sb.append(portAid);
								sb.append(":");
								label[p-1][i] = renderer.messageData.getPortLabel(outArr[i], p);
								sb.append(label[p-1][i]);
								String val=sb.toString();
								out.println(val);
							}
						}
					} 
				
					out.close();
					JOptionPane.showMessageDialog(null, "Port Labels have been successfully saved!");        				
					        			
        		} catch(IOException e){
        			// A write error only goes to standard output; the success dialog is shown only
        			// after the writer is closed.
        			System.out.println("Exception in creating file:"+e.getMessage());
        		}            	
        	}
           
        
    }
  }		            
    
    //Send a refresh request for the given expansion output AID
    protected void requestMessage(String anAID){
    	// Unlike the refresh button, this request names a single AID instead of a shelf number.
    	IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshExpOutputsCommand");
		String returnAddress = this.nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		//Add Message envelope
		IStringMessage exOutput_msg = MessagePool.getStringMessage("TL1CommandMessage");
		exOutput_msg.setString("AID",anAID);	

		lEnvelope.addMessage(exOutput_msg);

		this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);    	
    }
}
