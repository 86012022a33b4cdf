package com.telvenix.dci.sm.messaging.test;

/**
 * A simple test object for DCI application testing.  
 *
 */
public class TestObject 
{
    /**
     * No equals is defined, so two instances are equal only when they are the same object.
     */
    private String testAttribute;
    
    /**
     * Set an attribute in the object
     *@param aString    The attribute to set
     */
    public void testSetObjectMethod (String aString)
    {
        testAttribute = aString;
    }
    
     /**
     *Get an attribute in the object
     */
  String testGetObjectMethod ()
    {
        return testAttribute;
    }
}
