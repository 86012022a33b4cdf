/*
 * Chart bean that takes its data from a named binding: setDataBinding looks the name up, tries the
 * inherited binding with the binding's model, and at run time falls back to using that model as
 * the data source. A null name, an unknown name or any exception clears the data source, and
 * finalize detaches the name that getDataBinding reads from native metadata.
 */
package com.klg.jclass.chart.db.vcafe;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.db.DataChart;
import com.klg.jclass.datasource.util.IDEDataBinding;
import com.klg.jclass.datasource.vcafe.VCafeDataBinding;

import java.beans.Beans;

public class VCdbChart extends DataChart {

	public VCdbChart() {
		super();
		setSize(104, 0);
	}
	protected void finalize() throws java.lang.Throwable
	{
		IDEDataBinding.detach( getDataBinding() );
		
		super.finalize();
				
	}

	public String getDataBinding()
	{
		return (String)super.getNativeMetaData();
	}
	

	public void setDataBinding( String dataBinding)
	{
		try
		{
			if( dataBinding != null) {
				IDEDataBinding db = VCafeDataBinding.getBinding( dataBinding );
				if( db != null) {
					// Only when the inherited binding returns false, and only outside design time,
					// is the model set directly as the data source.
					if (!setDataBinding(db.getDataModel(), null))
						if(! Beans.isDesignTime())
							setDataSource(db.getDataModel());
				} else {
					setDataSource((ChartDataModel)null);
				}
			} else {
				setDataSource((ChartDataModel)null);
			}
		}
		catch (Exception e )
		{
			e.printStackTrace();
			setDataSource((ChartDataModel)null);
		}
	}
	
}
