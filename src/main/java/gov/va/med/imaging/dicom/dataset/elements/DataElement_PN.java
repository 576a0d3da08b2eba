/*
 * Person name element; its String value is set by a parser from the raw bytes.
 */
package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Person name (PN).
 */
public class DataElement_PN
extends DataElement<String>
{
	public DataElement_PN(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
