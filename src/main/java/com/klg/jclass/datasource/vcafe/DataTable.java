/*
 * Mirrors a query navigator as a data table: at construction and on requery, the navigator's rows
 * are copied into the inherited row store, with shorts turned into integers and byte streams into
 * byte arrays. Inserts, deletes, cancels and saves go back to the navigator. Before acting on a
 * bookmark, moveToRow positions the navigator on the matching row, and through positionDataSet it
 * positions each parent navigator first. Model events are switched off around most navigator
 * calls, and an exception that the metadata holds in eventException is cleared and rethrown after
 * the call. materializeTable builds child tables for one parent bookmark.
 */
package com.klg.jclass.datasource.vcafe;

import com.klg.jclass.datasource.BaseMetaData;
import com.klg.jclass.datasource.ColumnModel;
import com.klg.jclass.datasource.DataModelEvent;
import com.klg.jclass.datasource.DataModelException;
import com.klg.jclass.datasource.DataModelListener;
import com.klg.jclass.datasource.DataTableModel;
import com.klg.jclass.datasource.IdeDataTable;
import com.klg.jclass.datasource.IdeMetaData;
import com.klg.jclass.datasource.LocaleBundle;
import com.klg.jclass.datasource.MetaDataModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

import javax.swing.tree.TreeNode;

import symantec.itools.db.beans.binding.PersistentObject;
import symantec.itools.db.beans.binding.PositionOutOfRangeException;
import symantec.itools.db.beans.binding.QueryNavigator;

    public class DataTable extends IdeDataTable
{
    static final long serialVersionUID = 390182651094628189L;

    /**
     * The navigator this table copies from and writes back to; every edit, delete and save goes
     * through it.
     */
    protected QueryNavigator  dataSet;

    
    public DataTable(MetaDataModel metadata, 
            QueryNavigator dataset
            ) throws DataModelException
    {
        super(metadata);
        init(dataset, metadata);
    }
    
    /**
     * Builds a table tied to the parent row given by parentRowBookmark, as materializeTable does
     * for child levels.
     */
    public DataTable(MetaDataModel metadata, 
            QueryNavigator dataset,
            long parentRowBookmark
            ) throws DataModelException
    {
        super(metadata, parentRowBookmark);
        init(dataset, metadata);
    }
    
/**
  * internal construction of the table
  * all constructors should call this method
  */
    private void init(QueryNavigator dataset,
                     MetaDataModel metadata) throws DataModelException
    {
        // Any failure while copying, including a null navigator, surfaces as code 107.
        try {
            dataSet = dataset;
            
            this.metaData = metadata;
                
            copyTable();
        }
        catch(Exception e) {
            throw  new DataModelException(107, e);
        }
    }


/**
* DataModelDataTable implementation
*/
    public long addRow(DataModelListener listener) throws DataModelException{
        // check for Insert allowed
        ColumnModel cm = metaData.getColumnObject(
                metaData.getColumnIdentifier(0));
        // Insert permission is checked against the table of the first column; the check is skipped
        // when that column has no model.
        if(cm != null && 
            !metaData.getInsertAllowed(cm.getTableName())) {
                Exception nestedException = 
                        new Exception(LocaleBundle.string("Insert Not Allowed"));
                throw new DataModelException 
                (1, nestedException );
        }

        // When fireDataModelEvent returns false, -1 is returned and no row is added.
        if(!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(), 
                listener, this, -1L, "", 1)))
            return -1L;
        // add row to rowset
        dataSet.navigate(7, null);
	
        // The stored exception is cleared before it is rethrown as code 1, so a later call does
        // not report it again.
        if (((MetaData)metaData).eventException != null)
        {
            Exception context = ((MetaData)metaData).eventException;
            ((MetaData)metaData).eventException = null;

            throw new DataModelException(1, context);
        }

        // The result is read from inherited state, not from the navigate call.
        return bookmarkOfLastRowAdded;
    }

    public void cancelRowChanges(DataModelListener listener, long bookmark)
        throws DataModelException
    {

        // A refused event makes the cancel a no-op; otherwise getRowInternal reverts the navigator
        // row and then runs the base class cancel.
        if(!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(), 
                listener, this, bookmark, "",
                    8)))
            return;
        getRowInternal(listener, bookmark);
    }

   
    
    public boolean commitRow(DataModelListener listener, long bookmark)
        throws DataModelException
    {

        if(!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(), 
                listener, this, bookmark, "",
                10)))
            return false;
        
        // Rows with status 4 or 5 are reported as committed without any save.
        if (getRowStatus(bookmark) == 4 ||
                (getRowStatus(bookmark) == 5) )

            return true;

		try {
			saveRow(bookmark);
		}
		catch(Exception e) {
			// Save failures are wrapped with code 10.
			throw new DataModelException(10, e);
		}
		return true;
    }

    /**
     * A Short becomes an Integer (Short 7 becomes Integer 7), and the metadata reads a
     * ByteArrayInputStream into a byte array; any other value, null included, passes through
     * unchanged.
     */
    private Object convertToProperObjectType(Object obj)
		throws DataModelException
	{
		if (obj instanceof Short)
			return new Integer(((Short) obj).shortValue());
		else if (obj instanceof ByteArrayInputStream)
			return ((BaseMetaData) getMetaData()).createByteArrayFromBinaryStream((InputStream)obj);
		else
			return obj;
	}
	
	
    public void copyTable() {
        // Rows 0 to rowCount-1 are appended in navigator order; when one row fails, its exception
        // is printed and the loop continues.
        int rowCount = dataSet.getTotalNumberOfRows();
        
            PersistentObject ide_row = null;
            Object[] data = null;

            for (int ii = 0; ii<rowCount; ++ii) {
                try {
                    ide_row = (PersistentObject)dataSet.getElementAt(ii);
                }
                catch (PositionOutOfRangeException posx)
                {
                    posx.printStackTrace();
                }
                try {
                	data = duplicateIdeRow(ide_row);
                    this.addInternalRow(data);
                } catch (DataModelException dx) {
                    dx.printStackTrace();
                }
            }
        }

	 public Object createNewRow() throws DataModelException {
        // A new row is an empty array with one slot per metadata column, so 3 columns give {null,
        // null, null}.
        int columnCount = this.metaData.getColumnCount();
        return new Object[columnCount];
    }


    public void deleteRow(DataModelListener listener, long bookmark)
        throws DataModelException
    {
        // check for Delete allowed
        ColumnModel cm = metaData.getColumnObject(
                metaData.getColumnIdentifier(0));
        // Delete permission is checked the same way as inserts in addRow, but it fails with code
        // 5.
        if(cm != null && 
            !metaData.getDeleteAllowed(cm.getTableName())) {
                Exception nestedException = 
                        new Exception(LocaleBundle.string("Delete Not Allowed"));
                throw new DataModelException 
                (5, nestedException );
        }

        if(!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(), 
                listener, this, bookmark, "",
                5)))
            return;

        
        // Events stay off during delete and saveAll so that these navigator changes fire no model
        // events.
        this.turnOffDataModelEvents();
        this.dataSet.delete();
        this.dataSet.saveAll();
        this.turnOnDataModelEvents();
                                
        // Unlike addRow, only the stored exception's text is kept, and the thrown exception
        // carries the bookmark and code 102.
        if (((MetaData)metaData).eventException != null)
        {
            Exception context = new Exception(((MetaData)metaData).eventException.toString());
            ((MetaData)metaData).eventException = null;

            throw new DataModelException(bookmark, "", this, 102, context);
        }
		((IdeMetaData)this.getMetaData()).requeryCurrentRowAndBelow (this, this);
		}       

    private Object[] duplicateIdeRow(PersistentObject ide_row)
	    	throws DataModelException
	{
		// Each table column is mapped to its navigator column by name through the metadata, so the
		// two column orders need not match.
		int columnCount = this.metaData.getColumnCount();

		Object obj;
		Object[] newRow = new Object[columnCount];

		String ColumnName;
		
		for (int ii = 0; ii < newRow.length; ++ii) {
			ColumnName = getMetaData().getColumnIdentifier(ii);
			obj = 	ide_row.getValueAsObject(
						((MetaData)getMetaData()).getIdeColumnIndexFromName(ColumnName), 
						1);							
			newRow[ii] = convertToProperObjectType(obj);							
		}		
	    return newRow;
	}

   public Object[] duplicateRow(int rowLocation) 
        throws DataModelException
    {
        PersistentObject ide_row;
        try {
            // rowLocation is a navigator position; an out-of-range position becomes code 107.
            ide_row = (PersistentObject) dataSet.getElementAt(rowLocation);
        } catch (PositionOutOfRangeException e) {
            throw new DataModelException (107, e);
        }

		Object[] newRow = duplicateIdeRow(ide_row);

        return newRow;
    }
   public Object getCell2(long bookmark, String columnName)
        throws DataModelException
    {
        // The column is found by name, and the value is read from navigator row 0 and converted as
        // in copyTable.
        int columnIndex = ((MetaData)getMetaData()).getIdeColumnIndexFromName(
        	columnName);
        Object obj = dataSet.getValue(0, columnIndex);
        return convertToProperObjectType(obj);
   

   }


   /**
    * Status 2 rows are deleted from the navigator, all others have their changes undone; either
    * way the navigator is saved before the base class cancels. Exceptions are rethrown as code 107.
    */
   private void getRowInternal(DataModelListener listener, long bookmark)
        throws DataModelException {
        try {
            // moveToRow returns early for status 2 rows, so those rows are deleted at whatever
            // position the navigator already holds.
            moveToRow(bookmark);
            
            turnOffDataModelEvents();

            if (getRowStatus(bookmark) != 2)
            {
                dataSet.undoChanges();
            }
            else
            {
                dataSet.delete();
            }
            
            dataSet.save();
            turnOnDataModelEvents();

            super.cancelRowChanges(listener, bookmark);
       

        } catch(Exception sqle) {
            throw new DataModelException(107, sqle);
        } finally {
            // Events are switched back on even when a call above throws.
            turnOnDataModelEvents();
        }
    }

	
    /**
     * metaDataTreeNode must be a MetaDataModel whose native metadata is the child QueryNavigator;
     * this table is positioned on bookmark before the child table is built.
     */
    public  DataTableModel materializeTable(DataModelListener listener,
             long bookmark, TreeNode metaDataTreeNode)
        throws DataModelException {

		//
		// generate a new Table
        // This will populate the rows from the childQueryNavigator
		//
		MetaDataModel metaDataModelClone = (MetaDataModel) metaDataTreeNode;
		moveToRow(bookmark);
		
		DataTableModel childTableChild = new DataTable(metaDataModelClone, 
			(QueryNavigator) metaDataModelClone.getNativeMetaData(), bookmark);
        
        metaDataModelClone.setCurrentDataTable(childTableChild);
		
        // The child's current bookmark is its first row, or -1 when the child has no rows.
        long currentRow = -1;
        if ( childTableChild.first()) {
            currentRow = childTableChild.getCurrentBookmark();
        }
        
        metaDataModelClone.setCurrentBookmark(currentRow);
        
        // The data model's position is then set back to this table's row.
        getMetaData().getDataModel().moveToRow(listener, this, bookmark);
        
		return childTableChild;

	}	



  
     public void moveToRow(long bookmark)
    
    {
        // The current table and bookmark are recorded even for status 2 rows, which are not
        // located in the navigator.
        metaData.setCurrentDataTable(this);
        metaData.setCurrentBookmark(bookmark);

        if (getRowStatus(bookmark) == 2)
        {
            return;
        }
		// The code compares a 0-based store index with getCurrentRowNumber but passes index+1 to
		// go_to; for store index 2, go_to(3) runs unless the navigator already reports 2.
		int currentRow  = store.getIndex(bookmark);

		currentRow++;
		this.turnOffDataModelEvents();

		// Ancestor navigators are positioned before this one.
		positionDataSet();
		
		if (dataSet.getCurrentRowNumber() != (currentRow - 1)) {
			dataSet.go_to(currentRow);
		}
		this.turnOnDataModelEvents();


     }
     
     
    private void positionDataSet()
    {
		// The recursion climbs to the root, where either parent is null, and then positions each
		// parent navigator on the way back down; failures are printed, not thrown.
		MetaDataModel mdm = (MetaDataModel) metaData.getParent();
        DataTable parentDataTable = (DataTable)this.getParent(); 
        
		if (mdm == null || parentDataTable == null)		//	we're at top of tree
			return;
		
		parentDataTable.positionDataSet();
		
        try {
            QueryNavigator qn = (QueryNavigator) mdm.getNativeMetaData();
			int currentRow;
			// parentRow is looked up in the parent table's store, with the same index+1 rule as
			// moveToRow.
			currentRow  = parentDataTable.store.getIndex(parentRow);
			
            parentDataTable.getMetaData().setCurrentDataTable(parentDataTable);
            parentDataTable.getMetaData().setCurrentBookmark(parentRow);
			currentRow++;
			if ( qn.getCurrentRowNumber() != (currentRow - 1) )
					qn.go_to( currentRow );
		} catch (Exception e) {
            String msg = "positionDataSet(): " + e.toString();
            System.out.println(msg);
        }  
    }

    /**
     * Does nothing: a single row is never reloaded.
     */
    public void refreshRow(long bookmark) throws DataModelException
    {
    }
    
    /**
     * Clears all local row state and bookmark maps, restarts the navigator with events off, copies
     * its rows again and discards the child data sets; it returns this same table.
     */
    public DataTableModel requeryLevel() throws DataModelException {
        store.clear();
        logicallyDeletedRows.clear();
        updatedRows.clear();
        insertedRows.clear();
        ideRowIndexToBookmarkMap.clear();
        
        this.turnOffDataModelEvents();
        dataSet.restart();
        this.turnOnDataModelEvents();
        
        this.copyTable();

        ((IdeMetaData)this.getMetaData()).cleanChildDataSets();
        
        return this;
    }

    public void requeryRow(DataModelListener listener, long bookmark)
        throws DataModelException
    {
        if(!fireDataModelEvent(new DataModelEvent(metaData.getDataModel(), 
                listener, this, bookmark, "",
                3)))
            return;

		int rowStatus = getRowStatus(bookmark);
		
        // The row's store index is kept under its bookmark while the requery runs and is removed
        // afterwards, even when the requery fails.
        Long key = new Long(bookmark);
        int currentRow  = store.getIndex(bookmark);				
        rowIndexBeforeEvent.put(key, new Integer(currentRow));
        
        try {
            // Status 2 rows are reverted the way a cancel is; other rows go through restoreRow.
            if (rowStatus == 2) {
                getRowInternal(listener, bookmark);
            }
            else {
                this.restoreRow(bookmark);
            }
        } finally {
            rowIndexBeforeEvent.remove(key);
        }

    }
   
    public void saveRow(long bookmark)
		throws DataModelException
	{
		//
		// save is called from commitRow
		//
		store.getIndex(bookmark);

		// need to determine if we need to delete row from IDE
		if (getRowStatus(bookmark) == 3)
		{
			// Status 3 rows are deleted from the navigator before saving; other rows use
			// saveAll(5), and its SQL errors become code 107.
			this.dataSet.delete();
			this.dataSet.saveAll();
		}
		else	{
			try {
				this.dataSet.saveAll(5);
			}
			catch(SQLException e){
				throw new DataModelException(107, e);
			}
		}		

		// An exception stored on the metadata during the save is cleared and rethrown as text with
		// code 107.
		if (((MetaData)metaData).eventException != null)
		{
			Exception context = new Exception(((MetaData)metaData).eventException.toString());
			((MetaData)metaData).eventException = null;

			throw new DataModelException(107, context);
		}
	}

  
    public void setValueAt(long bookmark, String columnName, Object value)
        throws DataModelException
    {
				
    	// The value is written at navigator row 0, in the column found by name.
    	int row = 0;
		int column = ((MetaData) getMetaData()).getIdeColumnIndexFromName(columnName);			
		this.dataSet.setValue(value, row, column);
			

    }

	   
   
    private void turnOffDataModelEvents()
    {
        // This switches events off for the whole data model, not only for this table.
        getMetaData().getDataModel().enableDataModelEvents(false);
    }
	
      private void turnOnDataModelEvents()
    {
        getMetaData().getDataModel().enableDataModelEvents(true);
    }
	

}
