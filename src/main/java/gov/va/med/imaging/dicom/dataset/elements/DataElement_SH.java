/*
 * Short string element; its String value is set by a parser from the raw bytes.
 */
package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Short string (SH).
 */
public class DataElement_SH
extends DataElement<String>
{
	public DataElement_SH(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
