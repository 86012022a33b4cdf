/*
 * Builds the Swing widgets and panels that share one look: a common background colour, fixed
 * SansSerif fonts, and padding that keeps plain and bold labels at the same height. Simple
 * creators set the colour and name on a fresh Swing component. Radio, column and control-panel
 * builders compose those components into titled or laid-out panels. Severity words such as MAJOR
 * or OK are turned into labels through two static maps that are filled once at class load.
 * resolveUIPath and the shared connection path turn partial dotted names into class names, which
 * getPanelClass and getWidgetClass then load by reflection.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.g11n.G11nCommand;
import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class WidgetFactory
{
	/**
	 * Fields are initialised in the order written, and the severity labels below call
	 * createBevelBorderLabel, which reads f, so these fonts must stay above those labels or the
	 * labels would get a null font.
	 */
	protected static final Font fb = new Font("SansSerif", Font.BOLD, 12); 
	protected static final Font f  = new Font("SansSerif", Font.PLAIN, 12); 
	protected static final Font f1  = new Font("SansSerif", Font.BOLD, 11);
	protected static final Font readOnlyFont = new Font("SansSerif", Font.PLAIN, 11);  // font for readonly

    /**
     * Set once in the static block from a bold "M" label with a lowered bevel border.
     */
    private static Insets lineHeightInsets;
		
	/**
	 * Background for createHighlightBorderLabel.
	 */
	private static Color currentErrorLevelColor  = Color.gray;
	//colors for alarm icon.
	private static Color criticalColor = Color.red; 
	private static Color minorColor = Color.yellow;
	private static Color majorColor	 = Color.orange;
	
	private static Color clearColor = Color.white;
	
	//used with errorSeverity (not alarm) field
	private static JLabel majorLabel  = createBevelBorderLabel(" "+"MAJOR"+" ", majorColor);
	/**
	 * createBevelBorderLabel pads its text again, so the stored text carries two spaces on each
	 * side, for example "  MINOR  ".
	 */
	private static JLabel minorLabel  = createBevelBorderLabel(" "+"MINOR"+" ", minorColor);
	private static JLabel criticalLabel  = createBevelBorderLabel(" "+"CRITICAL"+" ", criticalColor);
	
	private static JLabel ignoreLabel  = createBevelBorderLabel(" "+"IGNORE"+" ", clearColor);
	private static JLabel clearLabel  = createBevelBorderLabel(" "+"CLEARED"+" ", clearColor);
	private static JLabel naLabel  = createBevelBorderLabel(" "+"NA"+" ", clearColor);
	private static JLabel noLabel = createEtchedBorderLabel("No");
	
	
	/**
	 * Public and mutable; every factory method reads it when it builds a widget, so a change
	 * affects only widgets created afterwards.
	 */
	public static Color backgroundColor  = Color.white;

	
	/**
	 * Read from SystemColor once, when the class is initialised.
	 */
	private static Color textHighlight 	 = SystemColor.textHighlight;
	private static Color textHighlightText= SystemColor.textHighlightText;
	private static Color textText		 = SystemColor.textText; 
	
	/**
	 * Keys are upper case because getStoredLabel and getWarningColor upper-case their input before
	 * the lookup.
	 */
	private static HashMap<String, JLabel> labelMap = new HashMap<String, JLabel>();
	private static HashMap<String, Color> colorMap = new HashMap<String, Color>();
	private static HashMap<String, String> pathResolutionMap = new HashMap<String, String>();
	/**
	 * Null until setConnectionPath is called; while null, resolveUIPath falls back to the
	 * "com.telvenix.dci.sm." prefix.
	 */
	private static String currentConnectionPath = null;

	/**
	 * Runs after all the field initialisers above. Building emLabel through createDisplayLabel
	 * also triggers the InsetAdjustments measurements. "OK" maps to the white colour and to the
	 * label reading CLEARED, and "NA" is absent from both maps.
	 */
	static
	{    
		JLabel emLabel = createDisplayLabel("M");
		emLabel.setFont(fb);
		emLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		lineHeightInsets = emLabel.getInsets();
		colorMap.put("CRITICAL",criticalColor);
		colorMap.put("MAJOR",majorColor);
		colorMap.put("MINOR",minorColor);
		colorMap.put("IGNORE",clearColor);
		colorMap.put("OK",clearColor);

		labelMap.put("CRITICAL", criticalLabel);
		labelMap.put("MAJOR", majorLabel);
		labelMap.put("MINOR", minorLabel);
		labelMap.put("IGNORE",ignoreLabel);
		labelMap.put("OK",clearLabel);
	}
		
	/**
	 * Returns the same field as getBackground.
	 */
	public static Color getStandardBackgroundColor()
	{
		return backgroundColor;
	}
	
	public static Color getTextHighlight()
	{
		return textHighlight;
	}

	public static Color getTextHighlightText()
	{
		return textHighlightText;
	}

	public static Color getTextText()
	{
		return textText;
	}


	/**
	 * An empty list whose background is the shared colour.
	 */
	public static JList createList()
	{
	    JList lReturn = new JList();
	    lReturn.setBackground(backgroundColor);
		return lReturn;
	}


	public static JList createList(Object[] someObjects)
	{
	    JList lReturn = new JList(someObjects);
		lReturn.setBackground(backgroundColor);
		return lReturn;
		
	}

	/**
	 * The name is stored with setName so the button can be found later by name; the button has no
	 * text.
	 */
	public static JRadioButton createRadioButton(String name)
	{
		JRadioButton radio= new JRadioButton();
		radio.setName(name);
		radio.setBackground(backgroundColor);
		return radio;
	}


	/**
	 * Like createRadioButton: named, no text, shared background.
	 */
	public static JCheckBox createCheckBox(String name)
	{
	  	 JCheckBox box = new JCheckBox();
	  	 box.setName(name);
	  	 box.setBackground(backgroundColor);
	  	 return box;
	}
		
	public static JComboBox createComboBox()
	{
	    JComboBox lReturn = new JComboBox();
	    lReturn.setBackground(backgroundColor);
		return lReturn;
	}
/**
 * Creates a combo box holding a root entry and an editable entry.
 */

	public static  JComboBox createComboBox(String rootString, String editableString)
	{

		// The root entry comes first, so it is the entry selected by default; the array goes to a
		// custom combo box subclass rather than a plain JComboBox.
		String[] items = {rootString, editableString};

		JComboBox combo = new SyncraftComboBox(items);
		combo.setBackground(backgroundColor);
		return combo;
	}

	/**
	 * Not editable, so users can only choose among the given items.
	 */
	public static JComboBox createComboBox(String[] items)
	{
		JComboBox combo = new JComboBox(items);
		combo.setEditable(false);
		combo.setBackground(backgroundColor);
		return combo;
	}

	public static JComboBox createComboBox(String aConstant,String [] items, String aSelectedItem)
	{
		JComboBox combo = new JComboBox(items);
		combo.setEditable(false);
		combo.setName(aConstant);
		combo.setBackground(backgroundColor);
		// The match ignores case but selects the array's own element, so "ON" selects "on". Only
		// the first match counts. If nothing matches, the combo keeps its default selection, which
		// for a non-empty array is the first item.
		for (int i = 0 ; i < items.length ; i++)
		{
			if (items[i].equalsIgnoreCase(aSelectedItem))
			{
			   	combo.setSelectedItem(items[i]);
				break;
			}
		}
		return combo;
	}

	/***
	 * 
	 * @param aConstant
	 * @param items
	 * @param aSelectedItem
	 * @param aRow row number for this widget, will be appended to aConstant
	 * @return
	 */
	public static JComboBox createComboBox(String aConstant,String [] items, String aSelectedItem, int aRow)
	{
		// For example, "speed" and row 3 give the component name "speed|3".
		String lConstantWithRow  =aConstant+"|"+aRow;
		return createComboBox(lConstantWithRow,items, aSelectedItem);
	}

/*
 * Creates a non-editable combo box with the given preferred size.
 */
	public static JComboBox createComboBoxWithSize(String aConstant,String [] items, String aSelectedItem, Dimension size)
	{
		// Same as the three-argument named version, plus a preferred size that a layout may
		// honour.
		JComboBox combo = new JComboBox(items);
		combo.setEditable(false);
		combo.setName(aConstant);
		combo.setBackground(backgroundColor);
		combo.setPreferredSize(size);
		for (int i = 0 ; i < items.length ; i++)
		{
			if (items[i].equalsIgnoreCase(aSelectedItem))
			{
			   	combo.setSelectedItem(items[i]);
				break;
			}
		}
		return combo;
	}
	
	public static JPanel createHorizontalRadioPanel(String[] someOptions, ActionListener aRadioListener, String aDefaultOption, String aTitle)
	{
	    // The options stay in whatever layout the titled panel comes with, since no layout is set
	    // here.
	    JPanel lReturnPanel = createTitlePanel(aTitle);
	    populateRadioPanel(lReturnPanel,someOptions,null,aRadioListener, aDefaultOption, aTitle, null);
	    return lReturnPanel;
	}


	public static JPanel createVerticalRadioPanel(String[] someOptions, ActionListener aRadioListener, String aDefaultOption, String aTitle)
	{
	    JPanel lReturnPanel = createTitlePanel(aTitle);

	    //----default is 140 wide.
	    Dimension dim = new Dimension(140, 160);
	    lReturnPanel.setPreferredSize(dim);

	    // A vertical BoxLayout stacks one button per row.
	    BoxLayout lBoxLayout = new BoxLayout(lReturnPanel, BoxLayout.Y_AXIS);
		lReturnPanel.setLayout(lBoxLayout);
	    populateRadioPanel(lReturnPanel,someOptions,null,aRadioListener, aDefaultOption, aTitle, null);
	    return lReturnPanel;
	}


	/**
	 * Without a listener, callers find the buttons through their names and selection state.
	 */
	public static JPanel createHorizontalRadioPanel(String[] someOptions, String[] someConstants,String aDefaultOption, String aTitle, String aConstant)
	{
	    JPanel lReturnPanel = createTitlePanel(aTitle);
	    populateRadioPanel(lReturnPanel,someOptions,someConstants,null, aDefaultOption, aTitle, aConstant);
	    return lReturnPanel;
	}


	/**
	 * Unlike the listener-only vertical version, no preferred size is forced here.
	 */
	public static JPanel createVerticalRadioPanel(String[] someOptions,String[] someConstants, String aDefaultOption, String aTitle, String aConstant)
	{
	    JPanel lReturnPanel = createTitlePanel(aTitle);
	  	BoxLayout lBoxLayout = new BoxLayout(lReturnPanel, BoxLayout.Y_AXIS);
		lReturnPanel.setLayout(lBoxLayout);
	    populateRadioPanel(lReturnPanel,someOptions,someConstants,null, aDefaultOption, aTitle, aConstant);
	    return lReturnPanel;
	}


	public static JPanel createHorizontalRadioPanel(String[] someOptions, String[] someConstants, ActionListener aRadioListener, String aDefaultOption, String aTitle, String aConstant)
	{
	    JPanel lReturnPanel = createTitlePanel(aTitle);
	    populateRadioPanel(lReturnPanel,someOptions,someConstants,aRadioListener, aDefaultOption, aTitle, aConstant);
	    return lReturnPanel;
	}


	public static JPanel createVerticalRadioPanel(String[] someOptions,String[] someConstants,ActionListener aRadioListener, String aDefaultOption, String aTitle, String aConstant)
	{
	    JPanel lReturnPanel = createTitlePanel(aTitle);
	    BoxLayout lBoxLayout = new BoxLayout(lReturnPanel, BoxLayout.Y_AXIS);
		lReturnPanel.setLayout(lBoxLayout);
	    populateRadioPanel(lReturnPanel,someOptions,someConstants,aRadioListener,aDefaultOption, aTitle, aConstant);
	    return lReturnPanel;
	}


	/**
	 * One ButtonGroup per panel keeps the choice exclusive. When aConstant is non-null,
	 * someConstants must have at least as many entries as someOptions; when it is null,
	 * someConstants is not read and may be null.
	 */
	private static void populateRadioPanel( JPanel aPanel, String[] someOptions, String[] someConstants, ActionListener aRadioListener, String aDefaultOption, String aTitle, String aConstant)
	{
	    ButtonGroup lGroup = new ButtonGroup();
	    JRadioButton lNewButton; 
	    for (int i = 0;i < someOptions.length; i++)
	    {
	        lNewButton = new JRadioButton(someOptions[i]);
	        // Transparent buttons let the panel's background show through.
	        lNewButton.setOpaque(false);
	        aPanel.add(lNewButton);
	        lGroup.add(lNewButton);  
	        // The default matches ignoring case. If several options match, the ButtonGroup leaves
	        // only the last one selected.
	        if (someOptions[i].equalsIgnoreCase(aDefaultOption))
			{
			    lNewButton.setSelected(true);
			}
			if (aRadioListener!=null)
	        {
	        	lNewButton.addActionListener(aRadioListener);
	        }
			if (aConstant!=null)
	        {
	        	// For example, "mode" with constant "A" gives the name "mode:A".
	        	lNewButton.setName(aConstant+":"+someConstants[i]);
	        }
	    }

	}


	/**
	 * Wraps the command in a named Action that createButton(Action) can turn into a button.
	 */
	public static Action createWidgetAction(String aName, IExecuteCommand aCommand)
	{
		return new WidgetAction(aName, aCommand);
	}


	public static JButton createButton(Icon anIcon)
	{
		return new JButton(anIcon);
	}

	public static JButton createButton(Action theAction)
	{
		return new JButton(theAction);	 
	}

	public static JButton createButton(String title)
	{
		return new JButton(title);
	}


	/**
	 * The same key is used for the command and for looking up the localised action, so the
	 * button's text and behaviour come from G11nFactory.
	 */
	public static JButton createG11nButton(String aG11nKey)
	{
		G11nCommand lCommand = new G11nCommand(aG11nKey);
		AbstractAction lAction = G11nFactory.getG11nAction(aG11nKey, lCommand);
		return new JButton(lAction);	 
	}


	/**
	 * Like createG11nButton, then registers aHelpKey with HelpSystem for this button.
	 */
	public static JButton createHelpButton(String aG11nKey, String aHelpKey)
	{
		G11nCommand lCommand = new G11nCommand(aG11nKey);
		AbstractAction lAction = G11nFactory.getG11nAction(aG11nKey, lCommand);
		JButton createButton = new JButton(lAction);
		HelpSystem.enableHelpOnButton(createButton, aHelpKey);
		return  createButton;	 
	}


	/**
	 * Under BorderLayout, the name label in WEST keeps its preferred width and the etched value
	 * label in CENTER takes the remaining width.
	 */
	public static JPanel createFieldDisplayPanel(String one, String two)
	{
		JLabel oneLabel = createDisplayLabel(one);
		oneLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		

		JLabel twoLabel = createDisplayFieldLabel(two);
		twoLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel returnPanel = createNormalPanel();
		returnPanel.setLayout(new BorderLayout());
		returnPanel.add(oneLabel,BorderLayout.WEST);
		returnPanel.add(twoLabel,BorderLayout.CENTER);
		return returnPanel;
	}
		
	/**
	 * Bold title label with no adjusted border, unlike createBoldLabel.
	 */
	public static JLabel createTitleLabel( String aValue)
	{
		JLabel newLabel = new JLabel( aValue  , JLabel.LEFT);
		newLabel.setFont(fb);
		return newLabel;
	}

	/**
	* Place a panel in a container that will size the panel up or
	* down depending on the content.
	*
	*/
	public static JPanel wrapWithSizePanel(JPanel aPanelToWrap)
	{
		return new SizePanel(aPanelToWrap);
	}

	/**
	 * BorderLayout, so a single child added without a constraint fills the panel.
	 */
	public static JPanel createBackPanel()
	{
		JPanel newPanel = new JPanel();
		newPanel.setBackground(backgroundColor);
		newPanel.setLayout(new BorderLayout());
		return newPanel;
	}
	
	/**
	 * Same result as createBackPanel.
	 */
	public static JPanel createBackgroundPanel()
	{
		return createBackPanel();
	}


	/**
	 * The name gets the row suffix first, for example "host|2", and the column count then sets the
	 * preferred width.
	 */
	public static JTextField createSizedEditField(String fieldName, String fieldValue, int aRow, int columnsWide) 
	{
		JTextField field = createEditField(fieldName,fieldValue, aRow);
		field.setColumns(columnsWide);
		return field;
	}
   /**
     * Produces a spinner based on a conversion from a string to int.  Used for
     * defining the value and the size column.
     * @param Name
     * @param fieldValue
     * @param min
     * @param max
     * @param step
     * @return
     */
	public static JSpinner createSizedSpinnerField(String Name, String fieldValue, int min, int max, int step)
	{
		// parseInt throws NumberFormatException for text that is not a whole number, and the
		// number model throws IllegalArgumentException if the value lies outside min to max. For
		// example, "5" with 0, 10 and 1 gives a spinner at 5 that steps by one.
		int value = (Integer.parseInt(fieldValue));
		SpinnerNumberModel spin = new SpinnerNumberModel(value, min, max, step);
		JSpinner spinner = new JSpinner(spin);
		spinner.setName(Name);
		return spinner;

	}
	/**
	 * Default spinner with an unbounded integer model and no name.
	 */
	public static JSpinner createSizedSpinnerField()
	{
		return new JSpinner();

	}
	public static JTextField createSizedEditField(String fieldName, String fieldValue, int columnsWide) {
		JTextField field = createEditField(fieldName,fieldValue);			
		field.setColumns(columnsWide);
		return field;
	}		

	public static JTextField createSizedEditField( String fieldValue, int columnsWide) {
		JTextField field = createEditField(fieldValue);
		field.setColumns(columnsWide);
		return field;
	}

	public static JTextField createSizedEditField(int columnsWide) {
		JTextField field = createEditField();
		field.setColumns(columnsWide);
		return field;
	}

	
	/**
	 * Appends "|" and the row to the name, then delegates to createEditField(String, String).
	 */
	public static JTextField createEditField(String fieldName, String fieldValue, int aRow) {
		String lConstantWithRow  =fieldName+"|"+aRow;
		return createEditField(lConstantWithRow,fieldValue);
	}


	/**
	 * Same naming as createEditField with a row, but the background is the system control colour
	 * instead of the shared one, so the field stands out from normal edit fields.
	 */
	public static JTextField createAlternateEditField(String fieldName, String fieldValue, int aRow)
	{
		Color lColor =SystemColor.control;
		Color lInterior = lColor; 
		String lConstantWithRow  =fieldName+"|"+aRow;
		JTextField lField = createEditField(lConstantWithRow,fieldValue);
		lField.setBackground(lInterior);
		return lField;
	}


	/**
	 * The name identifies the field later; the value is the initial text.
	 */
	public static JTextField createEditField(String fieldName, String fieldValue)
	{
		JTextField field = new JTextField(fieldValue);
		field.setName(fieldName);
		field.setBackground(backgroundColor);
		
		return field;
	}
		

	/**
	 * Unnamed field with initial text.
	 */
	public static JTextField createEditField( String fieldValue)
	{
		JTextField field = new JTextField(fieldValue);
		field.setBackground(backgroundColor);
		return field;
	}

	public static JTextField createEditField()
	{
		JTextField lField = new JTextField();
		lField.setBackground(backgroundColor);
		return lField;
	}

	/**
	 * Raised etched border and a hard-coded white background, unlike createTitledBorder, which is
	 * lowered and does not colour a panel.
	 */
	public static JPanel createTitledWorkArea(String aTitle)
	{
			JPanel newPanel = new JPanel();
			TitledBorder title = new TitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.RAISED),aTitle);
			title.setTitleFont(fb);
			newPanel.setBorder(title);
			newPanel.setBackground(Color.white);
			return newPanel;
	}
		
	/**
	 * A new border object on each call, so borders are never shared between components.
	 */
	public static Border createTitledBorder(String aTitle)
	{
			TitledBorder title = new TitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				aTitle);
			title.setTitleFont(fb);
			return title;
	}

	/**
	 * The component's border must be a TitledBorder, or the cast throws ClassCastException.
	 */
	public static void fixPreferredSizeTitledBorder(JComponent baseComponent )
	{
		TitledBorder border = (TitledBorder)baseComponent.getBorder();
		Dimension ldim = baseComponent.getPreferredSize();
		// Only the width is widened; the preferred height is kept.
		int newHeight = ldim.height;
		Insets borderInsets =  border.getBorderInsets(baseComponent);
		Dimension dim = border.getMinimumSize(baseComponent);
		int borderWidth = dim.width;
		borderWidth = borderWidth + borderInsets.left;
		
		//... now consider the title string width + two text gaps and take the wider.

		int newWidth = borderWidth;
		// Takes the wider of the two. For example, a title minimum of 120 plus a left inset of 2
		// gives 122; a preferred width of 100 becomes 122, and a preferred width of 150 stays 150.
		if (borderWidth < ldim.width)
		{
			newWidth = ldim.width;
		}

		baseComponent.setPreferredSize(new Dimension(newWidth, newHeight));
	}

	/**
	 * For example, "minor" gives a new label reading "  MINOR  " on a yellow background. A word
	 * missing from the maps keeps its own upper-cased text on white.
	 */
	public static JLabel createWarningLabel(String aLabel)
	{
		Color warnColor = getWarningColor(aLabel);
		JLabel warningLabel = getStoredLabel(aLabel);
		warningLabel.setOpaque(true);
		warningLabel.setBackground(warnColor);
		return warningLabel;
	}

	/**
	 * Transparent label that shows only the icon.
	 */
	public static JLabel createLabelIcon(ImageIcon anImage)
	{
		JLabel label = new JLabel(anImage);
		label.setOpaque(false);
		return label;
	}
		/*-------------------------------------------------------------------------
	 * Start of page setup related methods
	 *-----------------------------------------------------------------------*/

	/**
	* Creates a new panel with a titled border showing the given title.
	*
	*@param title	The title text wrapped by the border
	*@return 		A Panel with the given title
	*/
    
	 public static JPanel createTitlePanel(String title) {
		// The panel from createNormalPanel gets a lowered etched border titled with the given
		// text.
		JPanel newPanel = createNormalPanel();
		newPanel.setBorder(createTitledBorder(title));
		return (newPanel);
    }
    
    /**
     * Creates a control panel with buttons that map the given
     * external keys to the given commands and returns the new
     * Action objects that are actual buttons.
     * When a help id is given, the last key becomes the help button.
     */
    public static JPanel createControlPanel(String[] someKeys, 
											IG11nCommand[] someCommands,
                                            Action[] returnActions,
                                            String aHelpID)
    {
    	// someCommands and returnActions must each have at least someKeys.length entries.
    	// returnActions is filled in key order, including the help action at the last index.
    	Action lHelpAction = null;
    	JPanel lReturnPanel = createNormalPanel();
		lReturnPanel.setLayout(new BorderLayout());
		Box lBox = Box.createHorizontalBox();
		JPanel lLeftButtons=createNormalPanel();
		JPanel lNoResizePanel = createNormalPanel();
		// A one-row grid gives every left-hand button the same width, with 5-pixel gaps; the
		// FlowLayout around it stops the grid from stretching to the full width.
		GridLayout lLeftLayout = new GridLayout(1,2,5,0);
		FlowLayout lNoResizeLayout = new FlowLayout(FlowLayout.LEFT);
		lLeftButtons.setLayout(lLeftLayout);
		lNoResizePanel.setLayout(lNoResizeLayout);
		lNoResizePanel.add(lLeftButtons);
		for (int i = 0;i<someKeys.length;i++)
		{
		    Action anAction = G11nFactory.getG11nAction(someKeys[i],someCommands[i]);
			// The help action is held back only when aHelpID is given and this is the last key;
			// otherwise every key becomes a left-hand button.
			if ((i != someKeys.length - 1) || (aHelpID == null))
		    {
		       	lLeftButtons.add(createButton(anAction));	
		    }
		    else
		    {
		        lHelpAction = anAction;
		    }
		    returnActions[i] = anAction;
		}

		lReturnPanel.add(lBox, BorderLayout.CENTER);
		lBox.add(lNoResizePanel);
		Box.createGlue();			
		// Glue takes up the free space, pushing the help button to the right edge.
		lBox.add(Box.createGlue());
    
    	if (aHelpID!=null)
    	{
    	    JButton lHelpButton = createButton(lHelpAction);
	
    		lBox.add(lHelpButton);
    		// Leaves 3 pixels between the help button and the right edge.
    		lBox.add(Box.createHorizontalStrut(3));
    		HelpSystem.enableHelpOnButton(lHelpButton,aHelpID);
    	}
    	return lReturnPanel;
    }
    
	/**
	 * Bold label with the top and bottom padding adjusted for the bold font.
	 */
	public static JLabel createDisplayLabel(String aLabel)
	{
		return createBoldLabel(aLabel);
	}

	public static JLabel createDisplayPlainLabel(String aLabel)
	{
		return createPlainLabel(aLabel);
	}
	
	
	/**
	 * Uses the smaller bold font f1, even though this serves the "plain" label, on the normal-font
	 * padding.
	 */
	private static JLabel createPlainLabel(String alabel) {
		JLabel label = createNormalBorderLabel(alabel);
		label.setFont(f1);			
		return label;
	}

	/**
	 * Bold font on the padding measured for the normal font, so its height lines up with the other
	 * adjusted labels.
	 */
	public static JLabel createBoldLabel(String aLabel)
	{
		JLabel label =  createNormalBorderLabel(aLabel);	
		label.setFont(fb);			
		return label;
	}

	public static JLabel createNormalLabel(String aLabel)
	{
		JLabel label =  createNormalBorderLabel(aLabel);	
		label.setFont(f);			
		return label;
	}

	/**
	 * Centred, padded text in a lowered etched border, not opaque.
	 */
	public static JLabel createDisplayFieldLabel(String aLabel)
	{
		return createEtchedBorderLabel(aLabel);
	}

	/**
	 * position is a JLabel horizontal alignment constant such as JLabel.LEFT.
	 */
	public static JLabel createDisplayFieldLabel( String aLabel, int position )
	{
			JLabel newLabel = new JLabel(" "+aLabel+" ", position);
			newLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		  	newLabel.setFont(f);
			newLabel.setOpaque(false);
		  	return newLabel;
	}

	/**
	 * Opaque light grey background with the smaller read-only font, so read-only values look
	 * different from editable ones.
	 */
	public static JLabel createTPDisplayFieldLabel( String aLabel )
	{
			JLabel newLabel = new JLabel(" "+aLabel+" ", JLabel.LEFT);
			newLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		  	newLabel.setFont(readOnlyFont);
			newLabel.setOpaque(true);
			newLabel.setBackground( new Color(235, 235, 235)); 
			return newLabel;
	}

	/**
	 * Same as createTPDisplayFieldLabel, plus a preferred size.
	 */
	public static JLabel createTPDisplayFieldLabelWithSize( String aLabel, Dimension size )
	{
			JLabel newLabel = new JLabel(" "+aLabel+" ", JLabel.LEFT);
			newLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		  	newLabel.setFont(readOnlyFont);
			newLabel.setOpaque(true);
			newLabel.setPreferredSize(size);
			newLabel.setBackground( new Color(235, 235, 235)); 
			return newLabel;
	}

	/**
	 * The etched border's highlight is the shared background and its shadow a darker system
	 * control colour; the opaque interior uses the control colour itself.
	 */
	public static JLabel createAlternateDisplayFieldLabel(String aLabel)
	{
		Color lColor =SystemColor.control;
		Color lBorderColor = lColor.darker();
		Color lInterior = lColor; 

		return createColoredEtchedBorderLabel(aLabel, backgroundColor, lBorderColor, lInterior);
	}

	public static Color getBackground()
	{
		return backgroundColor;
	}

	
	/**
	 * Identical to createBoldLabel.
	 */
	public static JLabel createColumnHeadLabel( String aColumnName1 ) {
		JLabel columnName1 = createNormalBorderLabel(aColumnName1);
		columnName1.setFont(fb);	
		return columnName1;
	}
	
	
	/**
	 * Each column is a one-wide grid with rows rows and a 10-pixel empty border. With rows of 0,
	 * the grid grows by one row per added component.
	 */
	public static JPanel[] createColumns(int numberOfColumns, int rows) 
	{
		JPanel[] columns = new JPanel[numberOfColumns];
		for (int i=0; i<numberOfColumns; i++)
		{
			createColumn(columns,i,rows, null);
		}
		return columns;
	}

	/**
	 * A null border falls back to the 10-pixel empty border inside createColumn.
	 */
	public static JPanel[] createColumns(int numberOfColumns, int rows, Border aBorder) 
	{
		JPanel[] columns = new JPanel[numberOfColumns];
		for (int i=0; i<numberOfColumns; i++)
		{
			createColumn(columns,i,rows, aBorder);
		}
		return columns;
	}


	/**
	 * Like createColumns, but the grid puts hGap and vGap pixels between cells.
	 */
	public static JPanel[] createSpacedColumns(int numberOfColumns, int rows , int hGap, int vGap)
	{
		JPanel[] columns = new JPanel[numberOfColumns];
		for (int i=0; i<numberOfColumns; i++)
		{
			createSpacedColumn(columns,i,rows, null, hGap, vGap);
		}
		return columns;
	}





	/**
	 * The columns are first grouped in one normal panel, so the Box sees a single child.
	 */
	public static void setColumns(Box containerPanel, JPanel[] columns)
	{
		JPanel tablePanel = createNormalPanel();
		for (int i=0;i<columns.length;i++)
		{
			tablePanel.add(columns[i]);
		}
		containerPanel.add(tablePanel);
	}


	/**
	 * Adds the columns directly, in array order, to the given panel with its own layout.
	 */
	public static void setColumns(JPanel containerPanel, JPanel[] columns)
	{
		for (int i=0;i<columns.length;i++)
		{
			containerPanel.add(columns[i]);

		}
	}

	
	/**
	 * Writes the new column into columns[lastColumn]; an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static	void createColumn(JPanel[] columns, int lastColumn, int rows, Border anEmptyBorder) 
	{
		if (anEmptyBorder == null) 
		{
			anEmptyBorder = BorderFactory.createEmptyBorder(10,10,10,10);
		}
		JPanel valueColumn= new JPanel();
		valueColumn.setBackground(backgroundColor);
		valueColumn.setAlignmentX( Component.LEFT_ALIGNMENT );
		valueColumn.setLayout( new GridLayout( rows, 1 ) );
		valueColumn.setFont(f);
		valueColumn.setBorder(anEmptyBorder);
		valueColumn.setBackground(backgroundColor);		
		columns[lastColumn]=valueColumn ;		
	}

	
	
	/**
	 * Same as createColumn except that the grid has gaps between cells.
	 */
	public static	void createSpacedColumn(JPanel[] columns, int lastColumn, int rows, Border anEmptyBorder, int hGap, int vGap) 
	{
		if (anEmptyBorder == null) 
		{
			anEmptyBorder = BorderFactory.createEmptyBorder(10,10,10,10);
		}
		JPanel valueColumn= new JPanel();
		valueColumn.setBackground(backgroundColor);
		valueColumn.setAlignmentX( Component.LEFT_ALIGNMENT );
		valueColumn.setLayout( new GridLayout(  rows, 1, hGap, vGap ) );  
		valueColumn.setFont(f);
		valueColumn.setBorder(anEmptyBorder);
		valueColumn.setBackground(backgroundColor);		
		columns[lastColumn]=valueColumn ;		
	}




	/**
	 * Centred, padded text in a raised bevel whose highlight is background and whose shadow is
	 * black; the label itself stays transparent.
	 */
	private static JLabel createBevelBorderLabel(String aValue, Color background)
	{
		JLabel newLabel = new JLabel(new String(" "+aValue+" "), JLabel.CENTER);
		newLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, background, Color.black));
	  	newLabel.setFont(f);
		newLabel.setOpaque(false);	  	
		return newLabel;		
	}
	

	/**
	 * Adds one space on each side of the text.
	 */
	private static JLabel createEtchedBorderLabel( String aValue)
	{
		JLabel newLabel = new JLabel(new String(" "+aValue+" "), JLabel.CENTER);
		newLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
	  	newLabel.setFont(f);
		newLabel.setOpaque(false);	  	
		return newLabel;		
	}

	/**
	 * Opaque label whose border highlight, border shadow and interior colour are all given by the
	 * caller.
	 */
	private static JLabel createColoredEtchedBorderLabel( String aValue, Color borderColor, Color borderShade, Color aBackgroundShade)
	{
		JLabel newLabel = new JLabel(new String(" "+aValue+" "), JLabel.CENTER);
		newLabel.setBorder(BorderFactory.createEtchedBorder(borderColor, borderShade));
	  	newLabel.setFont(f);
		newLabel.setOpaque(true);
		newLabel.setBackground(aBackgroundShade);
		return newLabel;		
	}

	/**
	 * Opaque centred bold label filled with the current error-level colour.
	 */
	private static JLabel createHighlightBorderLabel( String aValue)
	{
		JLabel newLabel = new JLabel(aValue, JLabel.CENTER);
        newLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	    newLabel.setBackground(currentErrorLevelColor);
	  	newLabel.setFont(fb);
		newLabel.setOpaque(true);	  	
		return newLabel;		
	}

	/**
	 * Starts from the normal padded label, then swaps in the padding measured for the bold font.
	 */
	private static JLabel createBoldBorderLabel(String aValue)
	{
		JLabel newLabel = createNormalBorderLabel(aValue);
	  	newLabel.setFont(fb);
	  	newLabel.setBorder(InsetAdjustments.getAdjBoldFontEmptyBorder());
		return newLabel;		
	}


	/**
	 * Left-aligned; the empty border adds only the measured top and bottom padding.
	 */
	private static JLabel createNormalBorderLabel(String aValue)
	{
		JLabel newLabel = new JLabel(aValue, JLabel.LEFT);
	    newLabel.setBorder(InsetAdjustments.getAdjNormalFontEmptyBorder());
		return newLabel;		
	}


	/**
	 * Builds a new label on every call, so the stored labels are never placed in a UI; only their
	 * text is copied. A null argument throws NullPointerException at toUpperCase.
	 */
	public static JLabel getStoredLabel(String in)
	{		
		String lIn = in.toUpperCase();
		
		JLabel lResult = createBevelBorderLabel ( lIn, backgroundColor  );
		
		JLabel label = labelMap.get(lIn);
		if (label != null)
		{
			// "ok" finds the stored label and so reads CLEARED, not OK.
			lResult.setText(label.getText());
		}
		return lResult;
	}


	/**
	 * Upper-cases the key the same way as getStoredLabel; an unknown key gives white.
	 */
	private static Color getWarningColor(String in)
	{
		String lIn = in.toUpperCase();
		Color warning = colorMap.get(lIn);
		if (warning == null)
		{
			warning = Color.white;
		}
		return warning;
	}

	public static String getClassSansPackage(Object anObject)
	{
		String lFullName = anObject.getClass().getName();
		return lFullName.substring(lFullName.lastIndexOf("."));
	}
	
	
	/**
	 * "ReadOnly" is a reserved name that means no panel class, so it gives null.
	 */
	public static Class getPanelClass(String className, IInterfaceManager theConnectionUtility)
	{
		if ( "ReadOnly".equals(className) )
		{
			return null;
		}

		Class panelClass = null;
		try
		{
			// With no connection path, "Foo" resolves to
			// "com.telvenix.dci.sm.ui.messagepanels.Foo".
			String fullClassName = resolveUIPath("ui.messagepanels."+ className);
			panelClass = Class.forName(fullClassName);
		}
		catch (Exception e)
		{
			// A failed lookup is logged at debug level and reported to the caller as null.
			DCILog.debug("WidgetFactory.getPanelClass(): Failed to create class: " + className );
		}
		
		return panelClass;
	}
	
	

	public static Class getWidgetClass(final String className)
	{
		

		String lWidgetClassName = null;
		Class widgetClass = null;
		
		// The prefix resolves to "com.telvenix.dci.sm.ui.widgets" because the "sm" token fixes the
		// package, so "Spin" gives "com.telvenix.dci.sm.ui.widgets.Spin" whatever the connection
		// path is.
		lWidgetClassName = resolveUIPath("com.telvenix.dci.sm.ui.widgets.") + "." + className;
			
		try
		{
			widgetClass = Class.forName(lWidgetClassName);
		}
		catch (Exception e)
		{
			DCILog.debug("WidgetFactory.getWidgetClass(): Failed to create class:" + lWidgetClassName );
		}
		
		return widgetClass;
	}
	
	/**
	 * Return a fully qualified path
	 * @param partialPath The partial path used to resolve the fully qualified including the ui package
	 * @return String
	 * A partial path might be: "ui.messagepanels.tlanx.x25_ltier.AbbreviatedBSC"
	 * this method will resolve to something like: "com.telvenix.syncraft.qd.ui.messagepanels.tlanx.x25_ltier.AbbreviatedBSC"
	 * Or if a partial sm path is supplied for example: "com.telvenix.dci.sm.ui.messagepanels.Aloop" the method will
	 * resolve to "com.telvenix.dci.sm.ui.messagepanels.Aloop" (just to a java package that will not be a UI package.
	 */
	public static String resolveUIPath(final String partialPath)
	{
		// Builds a class name by scanning dot-separated tokens up to the first "ui" token. Tokens
		// before it are dropped, except that an "sm" token adds the "com.telvenix.dci.sm." prefix. A
		// path with no "ui" token gives "bad.path". With no connection path set,
		// "ui.messagepanels.Foo" gives "com.telvenix.dci.sm.ui.messagepanels.Foo". Once "sm" has been
		// seen, the connection path is ignored.
		StringBuffer lReturn = new StringBuffer();
		// The first token after "ui" is kept apart from the rest, but both are appended the same
		// way.
		String lClassType = null;
		
		boolean lFoundui = false;
		boolean lIsSMpath = false;
		StringTokenizer lTokenizer = new StringTokenizer(partialPath,".");
		
		String lCompare = null;
		
		while ( lTokenizer.hasMoreTokens() )
		{
			lCompare = lTokenizer.nextToken();
			if ( lCompare.equals("sm") )
			{
				lReturn.append("com.telvenix.dci.sm.");
				lIsSMpath = true;
			}
			// Reset on every token, so after the loop it is true only if the loop stopped at "ui".
			lFoundui = lCompare.equals("ui");
			if ( lFoundui )
			{
				if (currentConnectionPath == null && !lIsSMpath)
				{
					lReturn.append("com.telvenix.dci.sm.");
					lIsSMpath = true;
				}
				if (!lIsSMpath)
				{
					// The connection path is appended as given, directly before "ui", so it must
					// end with its own dot. For example, "com.acme." with "ui.messagepanels.Foo"
					// gives "com.acme.ui.messagepanels.Foo".
					lReturn.append(currentConnectionPath);
			   } 
				lReturn.append("ui");
				break;	
			}     				
		} 
		
		if ( lFoundui )
		{
			if (lTokenizer.hasMoreTokens())
			{
				lClassType = lTokenizer.nextToken();
				lReturn.append(".");
				lReturn.append(lClassType);
				while ( lTokenizer.hasMoreTokens() )
				{
					lReturn.append(".");
					lReturn.append(lTokenizer.nextToken());
				}
				return lReturn.toString();
			}
			// A path that ends at "ui" returns just the prefix plus "ui", for example
			// "com.telvenix.dci.sm.ui".
			return lReturn.toString();
		}
		// Also returned for an empty path, since there are no tokens.
		return "bad.path";
		
		
	}

	
	/**
	 * This affects every later resolveUIPath call for the whole application. Passing null restores
	 * the "com.telvenix.dci.sm." default.
	 */
	public static void setConnectionPath(String aPath)
	{
		// The value is stored as given with no checks, and it is shared static state.
		currentConnectionPath = aPath;
	}
	

	public static JPanel createNormalPanel()
	{
		// The panel is given the shared background colour when it is created.
		return new NormalPanel( backgroundColor );
	}


	/**
	 * Right alignment takes effect when the panel sits in a BoxLayout container.
	 */
	public static JPanel createPanel()
	{
		JPanel Panel = new JPanel();
		Panel.setBackground(backgroundColor);	   	
	   	Panel.setAlignmentX(Component.RIGHT_ALIGNMENT);
		return Panel;
	}
	/**
	 * Unlike createNormalPanel, no background colour is passed in.
	 */
	public static JPanel createNormalStatusPanel()
	{
		return new NormalPanel(  );
	}





	/*
	 * This class is used to adjust the top and bottom insets of Labels as they make the transition
	 * from normal font to bold and back. Sometimes when this takes place the baseline of fonts gets out
	 * of alignment. Previous attempts to fix this problem based on using getEmSize didn't take into account the
	 * fact that checking the maximum size of a box of font Ms etc. would yield different results based on 
	 * which font (Sansserif ,bold SanSerif or others) were used. 
	 * <br>
	 * 
	 * So if there are multiple fonts in use on a panel we find out what the maximum inset is required
	 * for all fonts based on the fact that baseline must line up. 
	 * Then for each font baseline we adjust the size on the fly.
	 */
	
	public static class InsetAdjustments
	{
		
		/**
		 * All of these are null until the first getter runs getMaxInsets, which fills them
		 * together.
		 */
		private static Insets maxInsets = null;
		private static Insets boldFontEmptyBorder = null; 
		private static Insets normalFontEmptyBorder = null;
		private static Insets boldFontBevelBorder = null;
		private static Insets normalFontBevelBorder = null;
		private static JLabel maxInsetLabel = null;
		
		
		/**
		 * The private constructor keeps the class from being instantiated.
		 */
		private InsetAdjustments()
		{
			// not intended to be instantiated. All methods static.
		}
		
	  
		/**
		 * The work is done only on the first call; later calls return the cached insets. The
		 * reference is a bold "M" with a lowered bevel border, and each case measures how much
		 * shorter a label in another font or border is.
		 */
		private static Insets getMaxInsets()
		{
			if ( maxInsets == null )
			{
				final int kMatchInsetLeft = 0;
				final int kMatchInsetRight  = 0;
				JLabel lCompareLabel = new JLabel("M");
				maxInsetLabel = new JLabel("M");
				maxInsetLabel.setFont(fb);			
				maxInsetLabel.setBorder(BorderFactory.createLoweredBevelBorder());
				maxInsets = maxInsetLabel.getInsets();
				int lHeightAdjust;
				// split the height difference to the bold bevelled label evenly between top and bottom
				lCompareLabel.setFont(f);
				lCompareLabel.setBorder(BorderFactory.createEmptyBorder());
				// Half the height gap goes on top and half below. For example, a reference of 21
				// pixels against a plain label of 16 gives a gap of 5 and padding of 2 on each
				// side, because the cast truncates.
				lHeightAdjust = (int)((maxInsetLabel.getPreferredSize().getHeight() - lCompareLabel.getPreferredSize().getHeight())/2.0);
			
				normalFontEmptyBorder = new Insets(lHeightAdjust,kMatchInsetLeft ,lHeightAdjust,kMatchInsetRight); 
				
				lCompareLabel.setFont(fb);
				lHeightAdjust = (int)((maxInsetLabel.getPreferredSize().getHeight() - lCompareLabel.getPreferredSize().getHeight())/2.0);
			
				// The same measurement repeated with the bold font and no border.
				boldFontEmptyBorder = new Insets(lHeightAdjust ,kMatchInsetLeft ,lHeightAdjust , kMatchInsetRight);
				lCompareLabel.setBorder(BorderFactory.createLoweredBevelBorder());
				lHeightAdjust = (int) (maxInsetLabel.getPreferredSize().getHeight() - lCompareLabel.getPreferredSize().getHeight())/2;
	
				// The bold label now has the same bevel as the reference, so this padding comes
				// out as zero or close to it.
				boldFontBevelBorder = new Insets(lHeightAdjust ,kMatchInsetLeft , lHeightAdjust , kMatchInsetRight );
				
				lCompareLabel.setFont(f);
				lHeightAdjust = (int) (maxInsetLabel.getPreferredSize().getHeight() - lCompareLabel.getPreferredSize().getHeight())/2;
				
				// The normal font with the bevel border.
				normalFontBevelBorder = new Insets(lHeightAdjust ,kMatchInsetLeft , lHeightAdjust , kMatchInsetRight );
	
			}
			return maxInsets;
		}
		
	
		public static Border getAdjBoldFontEmptyBorder()
		{
			// Called only so the lazy measurements exist; its return value is not needed.
			getMaxInsets();
			return BorderFactory.createEmptyBorder(boldFontEmptyBorder.top ,boldFontEmptyBorder.left ,boldFontEmptyBorder.bottom,boldFontEmptyBorder.right);
		}  
		
		public static Border getAdjNormalFontEmptyBorder()
		{
			getMaxInsets();
			return BorderFactory.createEmptyBorder(normalFontEmptyBorder.top  ,normalFontEmptyBorder.left ,normalFontEmptyBorder.bottom,normalFontEmptyBorder.right);
		}  
	
		public static Border getAdjNormalFontBevelBorder()
		{
			getMaxInsets();
			return BorderFactory.createEmptyBorder(normalFontBevelBorder.top  ,normalFontBevelBorder.left ,normalFontBevelBorder.bottom,normalFontBevelBorder.right);
		}  
		

	}


/**
 * Creates an editable combo box. If the selected string is in the list it is
 * selected; otherwise it is shown in the editor.
 *
 */
	public static JComboBox my_createComboBox(String aConstant,String [] items, String aSelectedItem)
	{
		// Editable, so the user can type a value that is not in the list.
		JComboBox combo = new JComboBox(items);
		combo.setEditable(true);
		combo.setName(aConstant);
		combo.setBackground(backgroundColor);
		int i;
		
		// i is declared outside the loop so the check below can tell whether the loop ran out
		// without a match.
		for (i = 0 ; i < items.length ; i++)
		{
			if (items[i].equalsIgnoreCase(aSelectedItem))
			{
			   	combo.setSelectedItem(items[i]);
				break;
			}
			
		}
		// No match, which includes an empty array or a null selection, leaves i equal to the
		// length. The text then goes into the editor, so with items "A" and "B" and a selection of
		// "c", the editor shows "c".
		if ((i == items.length))
		{
			combo.getEditor().setItem(aSelectedItem);			
		}
		return combo;
	}



	/**
	 * Centred counterpart of createDisplayLabel.
	 */
	public static JLabel my_createDisplayLabel(String aLabel)
	{
		return my_createBoldLabel(aLabel);
	}





	public static JLabel my_createBoldLabel(String aLabel)
	{
		JLabel label =  my_createNormalBorderLabel(aLabel);	
		label.setFont(fb);			
		return label;
	}


	private static JLabel my_createNormalBorderLabel(String aValue)
	{
		// Same as createNormalBorderLabel, except the text is centred.
		JLabel newLabel = new JLabel(aValue, JLabel.CENTER);
	    newLabel.setBorder(InsetAdjustments.getAdjNormalFontEmptyBorder());
		return newLabel;		
	}

	/********************************************
	 desc: this label is CENTERED
	 **********************************************/
	public static JLabel createTitleDisplayLabel(String aLabel)
	{
		// Centred bold text on the normal-font padding, like my_createBoldLabel.
		JLabel newLabel = new JLabel(aLabel, JLabel.CENTER);
	    newLabel.setBorder(InsetAdjustments.getAdjNormalFontEmptyBorder());
	  	newLabel.setFont(fb);
		return newLabel;
	}

	/*-------------------------------------------------------------------------
	 * End of page setup related methods
	 *-----------------------------------------------------------------------*/

	public static JPasswordField createPasswordField(String fieldName, String fieldValue)
	{
		// Each typed character is shown as '*'.
		JPasswordField field = new JPasswordField(fieldValue);
		field.setEchoChar('*');
		field.setName(fieldName);
		field.setBackground(backgroundColor);
		
		return field;
	}
}
