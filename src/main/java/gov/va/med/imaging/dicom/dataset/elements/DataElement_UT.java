/*
 * Unlimited text element; its String value is set by a parser from the raw bytes.
 */
package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Unlimited text (UT).
 */
public class DataElement_UT
extends DataElement<String>
{
	public DataElement_UT(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
