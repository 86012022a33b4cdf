/*
 * Bean descriptor for VCdbChart that hands two property descriptors, a locale resource path and
 * four icon names to the base chart descriptor.
 */
package com.klg.jclass.chart.db.vcafe;

import com.klg.jclass.beans.JCPropertyDescriptor;
import com.klg.jclass.chart.beans.BaseChartBI;

/**
 * VCdbChart BeanInfo class.  Provides the dataBinding and
 * dataBindingConfig property descriptors and the icons for VCdbChart.
 */

public class VCdbChartBeanInfo extends BaseChartBI {
	
	/**
	 * Each descriptor pairs a property name with the class name of the editor that edits it.
	 */
	protected static final JCPropertyDescriptor[] vc_properties =
	{
		new JCPropertyDescriptor("dataBinding",
			"symantec.itools.db.beans.binding.NameEditor"),

		new JCPropertyDescriptor("dataBindingConfig",
			"com.klg.jclass.chart.db.DataBindingConfigEditor"),
	};

	protected static final String[] vc_icons = new String[] {
	"VCdbChart16.gif","VCdbChart16.gif","VCdbChart32.gif","VCdbChart32.gif"};

    public VCdbChartBeanInfo ()
    {
        super (vc_properties, null, 
			":com.klg.jclass.chart.beans.resources.LocaleBeanInfo", 
			vc_icons);
    }
	
 }
