/*
 * Builds a fixed demonstration of the image-composition helpers in RenderUtility. Two icons loaded
 * when the renderer is created are joined with AppendIcon and OverlayIcon for each region and
 * quadrant descriptor. They are joined again for an unknown descriptor, for empty icons and with
 * the inputs swapped. draw installs a locally built stub wrapper as currentMessage instead of
 * looking one up on the node view. initialize then adds five titled panels side by side, each a
 * column of labels beside a column of composed icons.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.wrappers.IconOverRendereringMessageWrapper;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class IconOverRendereringRenderer extends AbstractRendererPanel implements IRenderer {

	private IconOverRendereringMessageWrapper messageData;

	/**
	 * Loaded once per renderer instance and passed as the base input to almost every composition
	 * below; secondaryImage is the usual overlay or appended input.
	 */
	private ImageIcon baseImage = DCIImages.getIcon("testBase.gif"); 

	private ImageIcon secondaryImage = DCIImages.getIcon("testSecondary.gif"); 

	public IconOverRendereringRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		// No node-view lookup happens here and getMessage never returns null, so super.draw always
		// runs whatever messages the node view holds.
		currentMessage = getMessage();
		super.draw(aNodeView);
	}

	protected void initialize() {

		// All icons are composed in this one pass from the two image fields; nothing here reads
		// message data.
		super.add(getIconPanel());

	}

	private JPanel getIconPanel() {

		JPanel lReturnPanel = new JPanel();
		// Because the row count is nonzero, GridLayout derives the column count from the number of
		// components, so the five panels added below sit in a single row in this order.
		lReturnPanel.setLayout(new GridLayout(1, 6, 1, 1));

		lReturnPanel.add(getIconsRegionAppend());
		lReturnPanel.add(getIconsRegionOverlay());
		lReturnPanel.add(getIconsQuadrantOverlay());
		lReturnPanel.add(getIconsAppendErrors());
		lReturnPanel.add(getIconsOverlayErrors());

		return lReturnPanel;

	}

	/**
	 * Exercises AppendIcon with inputs outside the normal case. Each case is a label cell followed
	 * by a result cell, so the 3x2 grid holds three cases: bad descriptor, zero-size images and a
	 * swapped base.
	 */
	private JPanel getIconsAppendErrors() {

		JPanel lReturnPanel = WidgetFactory.createTitlePanel("Append Errors Cond.");
		lReturnPanel.setLayout(new GridLayout(3, 2, 5, 5));
		JPanel lSize0;
		// A no-argument ImageIcon holds no image, which serves as the zero-size input in the row
		// below.
		ImageIcon lEmptyIcon = new ImageIcon();
		// A descriptor not used anywhere else in this class, passed to exercise the
		// unknown-descriptor path.
		String lBadDescriptor = "UnknownDescriptor";
		lReturnPanel.add(new JLabel("Bad Descriptor"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(baseImage, secondaryImage, lBadDescriptor)));

		// The zero-size results share one grid cell through a horizontal BoxLayout, each preceded
		// by a tag: b empties the base, s empties the secondary, bs empties both.
		lSize0 = WidgetFactory.createNormalPanel();
		lSize0.setLayout(new BoxLayout(lSize0, BoxLayout.X_AXIS));

		lReturnPanel.add(WidgetFactory.createNormalLabel("0 Sz Images"));
		lReturnPanel.add(lSize0);
		lSize0.add(WidgetFactory.createNormalLabel("b "));
		lSize0.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(lEmptyIcon, secondaryImage, "NorthRegion")));
		lSize0.add(WidgetFactory.createNormalLabel(" s "));
		lSize0.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(baseImage, lEmptyIcon, "NorthRegion")));
		lSize0.add(WidgetFactory.createNormalLabel(" bs"));
		lSize0.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(lEmptyIcon, lEmptyIcon, "NorthRegion")));
		
		lReturnPanel.add(WidgetFactory.createNormalLabel("Smaller Base"));
		// The arguments are swapped here so that secondaryImage becomes the base, which is the
		// case the row labels Smaller Base.
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(secondaryImage, baseImage, "NorthRegion")));
		
		
		return lReturnPanel;

	}
	/**
	 * Mirrors getIconsAppendErrors case for case but calls OverlayIcon, so the two error panels
	 * can be compared row by row.
	 */
	private JPanel getIconsOverlayErrors() {

		JPanel lReturnPanel = WidgetFactory.createTitlePanel("Overlay Error Cond.");
		lReturnPanel.setLayout(new GridLayout(3, 2, 5, 5));
		JPanel lSize0;
		ImageIcon lEmptyIcon = new ImageIcon();
		String lBadDescriptor = "UnknownDescriptor";
		lReturnPanel.add(new JLabel("Bad Descriptor"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, lBadDescriptor)));

		lSize0 = WidgetFactory.createNormalPanel();
		lSize0.setLayout(new BoxLayout(lSize0, BoxLayout.X_AXIS));

		lReturnPanel.add(WidgetFactory.createNormalLabel("0 Sz Images"));
		lReturnPanel.add(lSize0);
		lSize0.add(WidgetFactory.createNormalLabel("b "));
		lSize0.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(lEmptyIcon, secondaryImage, "NorthRegion")));
		lSize0.add(WidgetFactory.createNormalLabel(" s "));
		lSize0.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, lEmptyIcon, "NorthRegion")));
		lSize0.add(WidgetFactory.createNormalLabel(" bs"));
		lSize0.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(lEmptyIcon, lEmptyIcon, "NorthRegion")));
		
		lReturnPanel.add(WidgetFactory.createNormalLabel("Smaller Base"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(secondaryImage, baseImage, "NorthRegion")));
		
		
		return lReturnPanel;

	}

	/**
	 * Each single-region row composes from the untouched baseImage. The All row feeds every result
	 * back in as the next base, so one icon accumulates appends for North, South, East and West in
	 * that order.
	 */
	private JPanel getIconsRegionAppend() {

		JPanel lReturnPanel = WidgetFactory.createTitlePanel("Region Append");
		// Five rows: one for All plus one for each of the four regions.
		lReturnPanel.setLayout(new GridLayout(5, 2, 5, 5));
		lReturnPanel.add(new JLabel("All"));
		ImageIcon lImageIcon =  RenderUtility.AppendIcon(baseImage, secondaryImage, "NorthRegion");
		lImageIcon =  RenderUtility.AppendIcon(lImageIcon, secondaryImage, "SouthRegion");
		lImageIcon =  RenderUtility.AppendIcon(lImageIcon, secondaryImage, "EastRegion");
		lImageIcon =  RenderUtility.AppendIcon(lImageIcon, secondaryImage, "WestRegion");
		lReturnPanel.add(WidgetFactory.createLabelIcon(lImageIcon));

		lReturnPanel.add(new JLabel("North"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(baseImage, secondaryImage, "NorthRegion")));
		
		lReturnPanel.add(new JLabel("East"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(baseImage, secondaryImage, "EastRegion")));
		
		lReturnPanel.add(new JLabel("South"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(baseImage, secondaryImage, "SouthRegion")));
		
		lReturnPanel.add(new JLabel("West"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.AppendIcon(baseImage, secondaryImage, "WestRegion")));

		WidgetFactory.fixPreferredSizeTitledBorder(lReturnPanel);
		return lReturnPanel;

	}

	/**
	 * Uses the same pattern as the region panels, with quadrant descriptors. The All icon stacks
	 * four overlays, starting from baseImage.
	 */
	private JPanel getIconsQuadrantOverlay() {

		JPanel lReturnPanel = WidgetFactory.createTitlePanel("Quadrant Overlay");
		lReturnPanel.setLayout(new GridLayout(5, 2, 5, 5));
		lReturnPanel.add(new JLabel("All"));
		ImageIcon lImageIcon =  RenderUtility.OverlayIcon(baseImage, secondaryImage, "QuadrantI");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "QuandrantII");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "QuadrantIII");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "QuadrantIV");
		lReturnPanel.add(WidgetFactory.createLabelIcon(lImageIcon));

		lReturnPanel.add(new JLabel("I"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "QuadrantI")));
		
		lReturnPanel.add(new JLabel("II"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "QuandrantII")));
		
		lReturnPanel.add(new JLabel("III"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "QuadrantIII")));
		
		lReturnPanel.add(new JLabel("IV"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "QuadrantIV")));

		WidgetFactory.fixPreferredSizeTitledBorder(lReturnPanel);
		return lReturnPanel;

	}

	/**
	 * Region overlay adds CenterRegion, so the grid needs six rows, one for All and five for the
	 * single regions. The All chain applies five overlays, in the order North, East, South, West,
	 * Center.
	 */
	private JPanel getIconsRegionOverlay() {

		JPanel lReturnPanel = WidgetFactory.createTitlePanel("Region Overlay");
		lReturnPanel.setLayout(new GridLayout(6, 2, 5, 5));
		lReturnPanel.add(new JLabel("All"));
		ImageIcon lImageIcon =  RenderUtility.OverlayIcon(baseImage, secondaryImage, "NorthRegion");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "EastRegion");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "SouthRegion");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "WestRegion");
		lImageIcon =  RenderUtility.OverlayIcon(lImageIcon, secondaryImage, "CenterRegion");
		lReturnPanel.add(WidgetFactory.createLabelIcon(lImageIcon));

		lReturnPanel.add(new JLabel("North"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "NorthRegion")));
		
		lReturnPanel.add(new JLabel("East"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "EastRegion")));
		
		lReturnPanel.add(new JLabel("South"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "SouthRegion")));
		
		lReturnPanel.add(new JLabel("West"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "WestRegion")));

		lReturnPanel.add(new JLabel("Center"));
		lReturnPanel.add(WidgetFactory.createLabelIcon(RenderUtility.OverlayIcon(baseImage, secondaryImage, "CenterRegion")));
		
		WidgetFactory.fixPreferredSizeTitledBorder(lReturnPanel);
		return lReturnPanel;

	}


	/**
	 * A new wrapper around a new StringMessage is built on every call. The stub text is its only
	 * content, so what this renderer shows never depends on received data.
	 */
	private IconOverRendereringMessageWrapper getMessage() {

		StringMessage lMessage = new StringMessage("IconOverRendereringStub");
		IconOverRendereringMessageWrapper lReturnWrapper = new IconOverRendereringMessageWrapper();
		lReturnWrapper.setWrapperMessage(lMessage);

		return lReturnWrapper;

	}


}
