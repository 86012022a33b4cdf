package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A utility class for creating a Grid Bag Layout.
 * There are two methods which provide for getting widgets for displaying
 * data.
 * getReadData gets arrays of JComponents which have data set, and ready
 * to be placed on a panel.
 * getEditData performs the same work but uses an edit fields instead of labels
 * for displaying data.
 * The final methods ready to use are createCannedGridBagX and createCannedGridBagY.
 * Canned grid bags provide Y, and X management capabilities, so that data may be
 * laid out at the preference of a developer.
 * 
 */
public class MessagePanelLayoutUtility {


	/**
	 * <code>{@link GridBagConstraints}</code> used by all creator
	 * methods.
	 */
	static GridBagConstraints c = new GridBagConstraints();

	
	private static final int BOTTOM_INSET = 8;
	private static final int RIGHT_INSET = 10;

	/**
	 * A method for getting column headings. Column headings given to a grid bag
	 * with a c.gridy == 0 will be on top.
	 * Returns a series of JComponents each to be used on a common row grid bag.
	 * 
	 * @param someHeaders
	 * @return
	 */
	public static JComponent[] getColumnHeads(String[] someHeaders) {
		JComponent[] lReturn = new JComponent[someHeaders.length];	//** Create as many fields as keys.

		for (int i=0; i <someHeaders.length; ++i) {
			if (someHeaders[i] != null) {
				lReturn[i] = WidgetFactory.createColumnHeadLabel(someHeaders[i]);
			} else {
				//** A null header leaves its cell null, the column is kept.
			}
		}

		return lReturn;
	}

	/**
	 * This is a standard utility function to make a simple array
	 * of read data so that it may be packed into a grid bag layout
	 * (either X or Y) for easy JPanel creation.
	 * This is not tolerant of request for only certain columns to be
	 * shown in the final grid bag.
	 * 
	 * @param someData
	 * @return
	 */
	public static JComponent[] getReadData(String[] someData) {
		JComponent[] lReturn = new JComponent[someData.length];	//** Create as many fields as keys.

		for (int i=0; i <someData.length; ++i) {
			if (someData[i] != null) {
				lReturn[i] = WidgetFactory.createDisplayFieldLabel(someData[i]);
			} else {
				//** A null value leaves its cell null, the column is kept.
			}
		}

		return lReturn;
	}

	/**
	 * This is a standard utility function to make a simple array
	 * of read data so that it may be packed into a grid bag layout
	 * (either X or Y) for easy JPanel creation.
	 * This provides a special feature, so that the first column may be
	 * a title column and not a read data column.
	 *
	 * @param someData
	 * @param col0IsTitle
	 * @return
	 */
	public static JComponent[][] getReadData(String[][] someData, boolean col0IsTitle) {
		// The width of every row is taken from row 0. A longer later row throws
		// ArrayIndexOutOfBoundsException, and an empty someData throws on someData[0].
		JComponent[][] lReturn = new JComponent[someData.length][someData[0].length];	//** Create as many fields as keys.

		for (int i=0; i <someData.length; ++i) {
			for (int j=0; j <someData[i].length; ++j) {
				if (someData[i][j] != null) {
					if ((j==0) && col0IsTitle) {
						lReturn[i][j] = WidgetFactory.createColumnHeadLabel(someData[i][j]);
					} else {
						lReturn[i][j] = WidgetFactory.createDisplayFieldLabel(someData[i][j]);
					}
				} else {
					//** If data is null, leave a null field in its cell.
				}
			}
		}

		return lReturn;
	}

	/**
	 * This is a standard utility function to make a simple array
	 * of edit fields so that it may be packed into a grid bag layout
	 * (either X or Y) for easy JPanel creation.
	 * This is not tolerant of request for only certain columns to be
	 * shown in the final grid bag.
	 * 
	 * @param someData
	 * @param editConstants
	 * @return
	 */
	public static JComponent[] getEditData(String[] someData, String[] editConstants) {
		// editConstants needs an entry at every index where someData is non-null. Indexes with
		// null data never read it.
		JComponent[] lReturn = new JComponent[someData.length];	//** Create as many fields as keys.

		for (int i=0; i <someData.length; ++i) {
			if (someData[i] != null) {
				lReturn[i] = WidgetFactory.createEditField(editConstants[i], someData[i]);
			} else {
				//** If data is null, leave a null field in its cell.
			}
		}

		return lReturn;
	}
	
	/**
	 * The two-dimensional version of getEditData.
	 * 
	 * 
	 * @param someData
	 * @param editConstants
	 * @param col0IsTitle
	 * @return
	 */
	public static JComponent[][] getEditData(String[][] someData, String[][] editConstants, boolean col0IsTitle) {
		// someData[0] is read outside the try, so an empty someData still throws. Errors inside
		// the loop are only logged, and the array comes back filled up to the failing cell.
		JComponent[][] lReturn = new JComponent[someData.length][someData[0].length];	//** Create as many fields as keys.

		try {
			for (int i=0; i <someData.length; ++i) {
				for (int j=0; j <someData[i].length; ++j) {
					if (someData[i][j] == null) continue;	//** If it doesn't exist... ignore.
					// Title cells never read editConstants[i][0].
					if ((j==0) && col0IsTitle) {	//** Is it a header? Then don't make edit fields.
						lReturn[i][j] = WidgetFactory.createColumnHeadLabel(someData[i][j]);
					} else {
						lReturn[i][j] = WidgetFactory.createEditField(editConstants[i][j], someData[i][j]);
					}
				}
			}
		} catch(ArrayIndexOutOfBoundsException e) {
			DCILog.debug("MessagePanelLayoutUtility1: "+e.toString()
				+ "\n getEditData(): (probably did not make constants array correct size)");
		} catch(Exception e) {
			DCILog.debug("MessagePanelLayoutUtility2: "+e.toString()
				+ "\n getEditData(): not sure what you did.");
		}


		return lReturn;
	}

	/**
	 * A method from which a panel is provided, with the components already
	 * laid out on the panel. The headers go along the top row and each row
	 * of values is placed below them.
	 * 
	 * @param someHeaders
	 * @param someValues
	 * @param anExtra
	 * @return
	 */
	public static JPanel createCannedGridBagX(JComponent[] someHeaders, JComponent[][] someValues, JComponent anExtra) {
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		GridBagLayout lGridBag = new GridBagLayout();

		lReturnPanel.setLayout(lGridBag);

		// Only insets and fill are reset here. c is static and shared, so gridx, gridy and weightx
		// keep whatever the previous layout left. Reuse is possible because
		// GridBagLayout.setConstraints stores a copy of c.
		c.insets = new Insets(1, 1, BOTTOM_INSET, RIGHT_INSET);
		c.fill = GridBagConstraints.HORIZONTAL;

		// The column count comes from row 0. The extra goes one column past that, on the last
		// value row. For example, 3 rows of 4 values fill rows 1..3 and columns 0..3, and the
		// extra lands at (5, 3).
		int lMaxRows = someValues.length;
		int lMaxCols = someValues[0].length;

		for (int i=0; i <someHeaders.length; ++i) {
			c.gridx = i;
			c.gridy = 0;
			if (someHeaders[i] != null) {
				lGridBag.setConstraints(someHeaders[i], c);
				lReturnPanel.add(someHeaders[i]);
			} else {
				//** If right or left of header is null, leave it.
			}
		}

		// Value rows start at gridy 1, below the header row 0.
		for (int j=0; j <someValues.length; ++j) {
			c.gridy = j+1;
			for (int k=0; k <someValues[j].length; ++k) {
				c.gridx = k;
				if (someValues[j][k] != null) {
					lGridBag.setConstraints(someValues[j][k], c);
					lReturnPanel.add(someValues[j][k]);
				} else {
					//** Fill holes that would normally be collapsed out by grid bag.
					JLabel lLabel = WidgetFactory.createDisplayLabel("");
					lGridBag.setConstraints(lLabel, c);
					lReturnPanel.add(lLabel);
				}
			}
		}

		if (anExtra != null) {
			c.gridx = lMaxCols+1;
			c.gridy = lMaxRows;
			lGridBag.setConstraints(anExtra, c);
			lReturnPanel.add(anExtra);
		}

		return lReturnPanel;
	}

	/**
	 * Create a canned grid bag from which you can attach it to your
	 * panel in a X manner. If you wish for each name:value pair to
	 * flow vertically, then use createCannedGridBagY instead.
	 * 
	 * @param someHeaders
	 * @param someValues
	 * @param anExtra
	 * @return
	 */
	public static JPanel createCannedGridBagX(JComponent[] someHeaders, JComponent[] someValues, JComponent anExtra) {
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		GridBagLayout lGridBag = new GridBagLayout();
		int lMaxLength;

		lReturnPanel.setLayout(lGridBag);

		c.insets = new Insets(1, 1, BOTTOM_INSET, RIGHT_INSET);
		c.fill = GridBagConstraints.HORIZONTAL;

		// Loops over the longer array; missing positions in the shorter one are simply skipped.
		if (someHeaders.length >someValues.length) {
			lMaxLength = someHeaders.length;
		} else {
			lMaxLength = someValues.length;
		}

		for (int i=0; i <lMaxLength; ++i) {
			c.gridx = i;
			c.gridy = 0;
			if (i < someHeaders.length && someHeaders[i] != null) {
				lGridBag.setConstraints(someHeaders[i], c);
				lReturnPanel.add(someHeaders[i]);
			} else {
				//** If right or left of header is null, leave it.
			}
			if (i < someValues.length && someValues[i] != null) {
				c.gridy = 1;
				// weightx stays 1 on the shared c. Later components here, and in later layouts,
				// keep it unless they reset it.
				c.weightx = 1;
				lGridBag.setConstraints(someValues[i], c);
				lReturnPanel.add(someValues[i]);
			} else {
				//** If right or left of header is null, leave it.
			}
		}

		if (anExtra != null) {
			// Placed in row 1 with the values, at column lMaxLength+1.
			c.gridx = lMaxLength+1;
			c.gridy = 1;
			lGridBag.setConstraints(anExtra, c);
			lReturnPanel.add(anExtra);
		}
		

		return lReturnPanel;
	}

	/**
	 * When providing two columns where one contains the representation of a header.
	 * This is almost identical to createCannedGridBagX, except that
	 * it flows vertically instead of horizontally.
	 * 
	 * @param someHeaders
	 * @param someValues
	 * @param anExtra
	 * @return
	 */
	public static JPanel createCannedGridBagY(JComponent[] someHeaders, JComponent[] someValues, JComponent anExtra) {
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		GridBagLayout lGridBag = new GridBagLayout();
		int lMaxLength;

		lReturnPanel.setLayout(lGridBag);

		c.insets = new Insets(1, 1, BOTTOM_INSET, RIGHT_INSET);
		c.fill = GridBagConstraints.HORIZONTAL;

		if (someHeaders.length >someValues.length) {
			lMaxLength = someHeaders.length;
		} else {
			lMaxLength = someValues.length;
		}

		for (int i=0; i <lMaxLength; ++i) {
			// Headers go in column 0 and values in column 1, one pair per row.
			c.gridx = 0;
			c.gridy = i;
			if (i < someHeaders.length && someHeaders[i] != null) {
				lGridBag.setConstraints(someHeaders[i], c);
				lReturnPanel.add(someHeaders[i]);
			} else {
				//** If right or left of header is null, leave it.
			}
			if (i < someValues.length && someValues[i] != null) {
				c.gridx = 1;
				lGridBag.setConstraints(someValues[i], c);
				lReturnPanel.add(someValues[i]);
			} else {
				//** If right or left of header is null, leave it.
			}
		}

		if (anExtra != null) {
			c.gridx = 1;
			// Goes below the value column. For example, 3 pairs fill rows 0..2 and the extra goes
			// at row 4.
			c.gridy = lMaxLength+1;
			lGridBag.setConstraints(anExtra, c);
			lReturnPanel.add(anExtra);
		}

		return lReturnPanel;
	}
}
