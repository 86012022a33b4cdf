/*
 * Builds a display-only Swing grid summarising each input port of a node, with one column per AID
 * plus a leading column of row titles. The constructor stores the wrapper and builds the grid
 * straight away, so all values are read from the wrapper once, when the panel is created. A status
 * word is first derived for each port from its enable flag and raw status text. Every value is
 * then laid into the columns in the same row order as the titles. The wrapper's remote flag
 * chooses between two layouts: a longer grid with frame, SSM, monitor and bridged rows, and a
 * shorter grid with an assumed-SSM row.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.ui.wrappers.IInputPortsSummaryWrapper;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewInputPortsSummaryPanel extends AbstractDisplayPanel {
    /**
     * Source of every array and status string used to build the grid; it is assigned before the
     * grid is built.
     */
    IInputPortsSummaryWrapper messageWrapper;
    private static final String TITLE = "Input Ports Status Summary";
    private static final String BLANK_TITLE = "";
    private static final String STATE_TITLE = "State: ";
    private static final String EXPECTED_STATE_TITLE = "Expected State: ";
    private static final String STATUS_TITLE = "Status: ";
    private static final String PRIORITY_TITLE = "Priority: ";
    private static final String FRAME_TITLE = "Frame Type: ";
    private static final String READSSM_TITLE = "Read SSM:";
    private static final String CURSSMVAL_TITLE = "Current SSM:";
    private static final String MONITOR_TITLE = "Monitor:";
    private static final String BRIDGED_TITLE = "Bridged Input:";
    private static final String QLEVEL_TITLE = "Assumed SSM:";
    /**
     * Layout switch set while the grid is built; it stays false unless the remote flag reads N.
     */
    private boolean isRemote = false;
    private String STATUS_COLOR;

    public ViewInputPortsSummaryPanel(INodeView aNodeView, IInputPortsSummaryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // Assigned before createPanel because building reads this field; in the other order the
        // first wrapper call would be made on null.
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewInputPortsSummaryPanel(INodeView aNodeView, IInputPortsSummaryWrapper aMessage) {
        // Delegates with a fixed default panel name.
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel() {
        getAttributePanel();
    }

    /**
     * Builds the whole grid and registers it with setTable. Every wrapper array is indexed in
     * parallel by port position, so each must hold at least as many entries as getAid returns.
     */
    private void getAttributePanel() {
        // Background used for cells whose status is QUALIFIED.
        Color blueColour = new Color(0,150,255);
        String[] aidArr = messageWrapper.getAid();

        String checkRemote=messageWrapper.getIfRemote();
        // N sets isRemote, which selects the four-name layout, and Y clears it. Any other value
        // leaves the flag as it was, which is false for a new panel.
        if (checkRemote.equalsIgnoreCase("N")) {
            isRemote=true;
        } else if (checkRemote.equalsIgnoreCase("Y")) {
            isRemote=false;
        }

        String nameArray[];
        // These names only label the header cells. Their count, four or nine, bounds how many
        // headers the later branches can write.
        if (isRemote)
            nameArray= new String[] {"CC1", "CC2","SSM1(DS1)","SSM2(DS1)"};
        else
            nameArray= new String[] {"PRS", "Input1", "Input2", "Input3", "Input4","Input5","Input6","Input7","Input8"};
        
        
        String[] enArray = messageWrapper.getEnable();
        String[] statArray = messageWrapper.getAid();
        String[] expectedStates = messageWrapper.getExpectedStates();
        // Derives a display status for each port and writes it into statArray entry by entry, for
        // use by the colour mapping below.
        for (int j = 0; j < aidArr.length; j++) {
            String inputStatus = messageWrapper.getInputStatus(aidArr[j]);
            // The disable test comes first, and any port at index five or above is shown as
            // DISABLED whatever its enable flag says.
            if (enArray[j].equals("DISABLE")||j>=5)
                statArray[j] = "DISABLED";
            else {
                // The tests run in this order, so a status ending in SNTRCK counts as ACTIVE even
                // if it also contains a loss code. For example, a status containing INPLOS that
                // does not end in SNTRCK becomes INPUT LOS. One containing none of the listed
                // codes and not ending in INDISQ becomes QUALIFIED.
                if (inputStatus.endsWith("SNTRCK"))
                    statArray[j] = "ACTIVE";
                else if(inputStatus.indexOf("INPLOS")>=0)
                    statArray[j] = "INPUT LOS";
                else if (inputStatus.indexOf("INPOOF")>=0||inputStatus.indexOf("INPAIS")>=0||inputStatus.indexOf("INPULL")>=0||inputStatus.indexOf("MEASRP")>=0||inputStatus.indexOf("INMEAS")>=0 ||inputStatus.indexOf("INEXPH")>=0)
                    statArray[j] = "IMPAIRMENT";
                else if (inputStatus.endsWith("INDISQ") ) {
                    if(inputStatus.indexOf("INPLOS")>=0)
                        statArray[j] = "INPUT LOS";
                    else
                        statArray[j] = "NOT QUALIFIED";
                } else
                    statArray[j] = "QUALIFIED";
            }
        }
        
        String[] priArray = messageWrapper.getPriority();
        String[] esfArray = messageWrapper.getEsf();
        String[] prcsigArray = messageWrapper.getPrcsig();
        String[] ssmenbArray = messageWrapper.getSsmenb();
        String[] curssmvalArray = messageWrapper.getCurssmVal();
        String[] monitorArray = messageWrapper.getMonitor();
        String[] bridgedArray = messageWrapper.getBridged();
        String[] qlevelArray = messageWrapper.getQlevel();

        // One extra row holds the port names above the data rows.
        int numPortNames=1;
        if (!isRemote) 
        {
            // One column per AID plus the title column. Ten rows cover the name row and up to nine
            // data rows when expected states are present.
            JPanel[] columns = WidgetFactory.createColumns(aidArr.length + 1, 9+numPortNames);
            super.setTable(columns);
            columns[0].add(WidgetFactory.createDisplayLabel(BLANK_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
            // The expected-state row exists only when the wrapper returns that array. Each data
            // column repeats the same null check, so its cells stay aligned with these titles.
            if(expectedStates !=null) {
              columns[0].add(WidgetFactory.createDisplayLabel(EXPECTED_STATE_TITLE));
            }
            columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(READSSM_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(CURSSMVAL_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));

            columns[0].add(WidgetFactory.createDisplayLabel(BRIDGED_TITLE));
            
            
            // The model check decides whether headers are written for five ports or for all nine
            // names. The five-header path needs at least five AIDs, and the nine-header path needs
            // at least nine, or the column index runs past the array.
            boolean model02 = CommonUtils.isModelNo(messageWrapper.getModelno());
            
            if (!model02)
        		{
		        	columns[1].add(WidgetFactory.my_createDisplayLabel(nameArray[0]));
		        	columns[2].add(WidgetFactory.my_createDisplayLabel(nameArray[1]));
		        	columns[3].add(WidgetFactory.my_createDisplayLabel(nameArray[2]));
		        	columns[4].add(WidgetFactory.my_createDisplayLabel(nameArray[3]));
		        	columns[5].add(WidgetFactory.my_createDisplayLabel(nameArray[4]));
        		}
            else 
            {
            	columns[1].add(WidgetFactory.my_createDisplayLabel(nameArray[0]));
            	columns[2].add(WidgetFactory.my_createDisplayLabel(nameArray[1]));
            	columns[3].add(WidgetFactory.my_createDisplayLabel(nameArray[2]));
            	columns[4].add(WidgetFactory.my_createDisplayLabel(nameArray[3]));
            	columns[5].add(WidgetFactory.my_createDisplayLabel(nameArray[4]));
            	columns[6].add(WidgetFactory.my_createDisplayLabel(nameArray[5]));
            	columns[7].add(WidgetFactory.my_createDisplayLabel(nameArray[6]));
            	columns[8].add(WidgetFactory.my_createDisplayLabel(nameArray[7]));
            	columns[9].add(WidgetFactory.my_createDisplayLabel(nameArray[8]));
        		}
        
        // Column 1 is filled apart from the loop below. Its frame-type row takes the prcsig value
        // where later columns use esf, and its bridged value is shown as received rather than
        // mapped to YES or NO.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(enArray[0]));
        
        JLabel statusLabel=null;
        
        statusLabel = WidgetFactory.createDisplayFieldLabel(statArray[0]);
        // The status cell's background follows its word: white for DISABLED, green for ACTIVE,
        // yellow for IMPAIRMENT, red for INPUT LOS, gray for NOT QUALIFIED and blue for QUALIFIED.
        // Any other word keeps the label's default background.
        statusLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,Color.GRAY)); 
        if(statArray[0].equalsIgnoreCase("DISABLED")) {
            statusLabel.setBackground(Color.WHITE);	    
        } else if(statArray[0].equalsIgnoreCase("ACTIVE")) {
            statusLabel.setBackground(Color.GREEN);	   
        } else if(statArray[0].equalsIgnoreCase("IMPAIRMENT")) {
            statusLabel.setBackground(Color.YELLOW);	   
        } else if(statArray[0].equalsIgnoreCase("INPUT LOS")) {
            statusLabel.setBackground(Color.RED);	   
        } else if(statArray[0].equalsIgnoreCase("NOT QUALIFIED")) {
            statusLabel.setBackground(Color.GRAY);	    	 
        } else if(statArray[0].equalsIgnoreCase("QUALIFIED")) {
            statusLabel.setBackground(blueColour);	    	 
        }
        // A JLabel is not opaque by default, so without this the background colour would not be
        // painted.
        statusLabel.setOpaque(true);
       
       // The expected state is added before the status cell so that the cell order matches the
       // title column.
       if(expectedStates !=null) {
        
           columns[1].add(WidgetFactory.createDisplayFieldLabel(expectedStates[0]));

       }
       
       columns[1].add(statusLabel);
        
        
       
        columns[1].add(WidgetFactory.createDisplayFieldLabel(priArray[0]));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(prcsigArray[0]));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(ssmenbArray[0]));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(curssmvalArray[0]));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(monitorArray[0]));
       columns[1].add(WidgetFactory.createDisplayFieldLabel(bridgedArray[0]));
       
       
       
       // Fills the remaining columns. Column j shows port j-1, so j runs up to aidArr.length to
       // reach the last port.
       for (int j = 2; j <= aidArr.length; j++) {
    	    columns[j].add(WidgetFactory.createDisplayFieldLabel(enArray[j-1]));
    	    
    	    if(expectedStates !=null) {
  
    	           columns[j].add(WidgetFactory.createDisplayFieldLabel(expectedStates[j-1]));

    	       }
    	    
    	    statusLabel = WidgetFactory.createDisplayFieldLabel(statArray[j - 1]);
    	    statusLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,Color.GRAY)); 
    	    if(statArray[j-1].equalsIgnoreCase("DISABLED")) {
                statusLabel.setBackground(Color.WHITE);	    
            } else if(statArray[j-1].equalsIgnoreCase("ACTIVE")) {
                statusLabel.setBackground(Color.GREEN);	   
            } else if(statArray[j-1].equalsIgnoreCase("IMPAIRMENT")) {
                statusLabel.setBackground(Color.YELLOW);	   
            } else if(statArray[j-1].equalsIgnoreCase("INPUT LOS")) {
                statusLabel.setBackground(Color.RED);	   
            } else if(statArray[j-1].equalsIgnoreCase("NOT QUALIFIED")) {
                statusLabel.setBackground(Color.GRAY);	    	 
            } else if(statArray[j-1].equalsIgnoreCase("QUALIFIED")) {
                statusLabel.setBackground(blueColour);	    	 
            }
    	    statusLabel.setOpaque(true);
    	    columns[j].add(statusLabel);
    	    
    	   
            
            columns[j].add(WidgetFactory.createDisplayFieldLabel(priArray[j - 1]));
            columns[j].add(WidgetFactory.createDisplayFieldLabel(esfArray[j - 1]));
            columns[j].add(WidgetFactory.createDisplayFieldLabel(ssmenbArray[j - 1]));
            columns[j].add(WidgetFactory.createDisplayFieldLabel(curssmvalArray[j - 1]));
            columns[j].add(WidgetFactory.createDisplayFieldLabel(monitorArray[j - 1]));
            // ENABLE is shown as YES, DISABLE as NO, and any other value as a blank cell.
            String bridged = bridgedArray[j-1];
            if(bridged.equals("ENABLE"))
                bridged = "YES";
            else if(bridged.equals("DISABLE"))
                bridged = "NO";
            else
                bridged = "";
           columns[j].add(WidgetFactory.createDisplayFieldLabel(bridged));
        }
       }
        
        else 
        {
        	// In this layout the grid holds at most six data rows plus the name row.
        	JPanel[] columns = WidgetFactory.createColumns(aidArr.length + 1, 6+numPortNames);
            super.setTable(columns);
            columns[0].add(WidgetFactory.createDisplayLabel(BLANK_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
            
            if(expectedStates !=null) {
                columns[0].add(WidgetFactory.createDisplayLabel(EXPECTED_STATE_TITLE));
              }
            
            columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(QLEVEL_TITLE));
            columns[0].add(WidgetFactory.createDisplayLabel(READSSM_TITLE));
            
            // Only four name headers are written, while the loop below still fills one column for
            // every AID.
            columns[1].add(WidgetFactory.my_createDisplayLabel(nameArray[0]));
            columns[2].add(WidgetFactory.my_createDisplayLabel(nameArray[1]));
            columns[3].add(WidgetFactory.my_createDisplayLabel(nameArray[2]));
            columns[4].add(WidgetFactory.my_createDisplayLabel(nameArray[3]));
            
            // Here column 1 is filled inside the loop along with the rest. The fifth column takes
            // its own branch, which adds the same cells in the same order as the other branch.
            for (int j = 1; j < aidArr.length+1; j++) {
            	columns[j].add(WidgetFactory.createDisplayFieldLabel(enArray[j-1]));
                
                JLabel statusLabel=null;
                if(j==5) {
                statusLabel = WidgetFactory.createDisplayFieldLabel( statArray[j - 1]);
                statusLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,Color.GRAY));
             
             if(expectedStates !=null) {
                
                columns[j].add(WidgetFactory.createDisplayFieldLabel(expectedStates[j-1]));

               }
             
             if(statArray[j-1].equalsIgnoreCase("DISABLED")) {
                    statusLabel.setBackground(Color.WHITE);	    
                } else if(statArray[j-1].equalsIgnoreCase("ACTIVE")) {
                    statusLabel.setBackground(Color.GREEN);	   
                } else if(statArray[j-1].equalsIgnoreCase("IMPAIRMENT")) {
                    statusLabel.setBackground(Color.YELLOW);	   
                } else if(statArray[j-1].equalsIgnoreCase("INPUT LOS")) {
                    statusLabel.setBackground(Color.RED);	   
                } else if(statArray[j-1].equalsIgnoreCase("NOT QUALIFIED")) {
                    statusLabel.setBackground(Color.GRAY);	    	 
                } else if(statArray[j-1].equalsIgnoreCase("QUALIFIED")) {
                    statusLabel.setBackground(blueColour);	    	 
                }
                statusLabel.setOpaque(true);
                columns[j].add(statusLabel);
                } else { 
                	    statusLabel = WidgetFactory.createDisplayFieldLabel(statArray[j - 1]);
                	    statusLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,Color.GRAY));
                	    
                if(expectedStates !=null) {
                    
                    columns[j].add(WidgetFactory.createDisplayFieldLabel(expectedStates[j-1]));

                   }
                 if(statArray[j-1].equalsIgnoreCase("DISABLED")) {
                            statusLabel.setBackground(Color.WHITE);	    
                        } else if(statArray[j-1].equalsIgnoreCase("ACTIVE")) {
                            statusLabel.setBackground(Color.GREEN);	   
                        } else if(statArray[j-1].equalsIgnoreCase("IMPAIRMENT")) {
                            statusLabel.setBackground(Color.YELLOW);	   
                        } else if(statArray[j-1].equalsIgnoreCase("INPUT LOS")) {
                            statusLabel.setBackground(Color.RED);	   
                        } else if(statArray[j-1].equalsIgnoreCase("NOT QUALIFIED")) {
                            statusLabel.setBackground(Color.GRAY);	    	 
                        } else if(statArray[j-1].equalsIgnoreCase("QUALIFIED")) {
                            statusLabel.setBackground(blueColour);	    	 
                        }
                        
                        statusLabel.setOpaque(true);
                        columns[j].add(statusLabel);
                }
                
                // Adds priority, then the assumed SSM from qlevel, then the read SSM from ssmenb,
                // matching the order of the titles.
                columns[j].add(WidgetFactory.createDisplayFieldLabel(priArray[j - 1]));
                columns[j].add(WidgetFactory.createDisplayFieldLabel(qlevelArray[j - 1]));
                columns[j].add(WidgetFactory.createDisplayFieldLabel(ssmenbArray[j - 1]));
                
                
            }
        }
        
       
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
