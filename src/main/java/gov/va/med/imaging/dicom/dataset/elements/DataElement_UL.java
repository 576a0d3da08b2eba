package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Unsigned long (UL): a 4-byte unsigned integer.
 */
public class DataElement_UL
extends DataElement<Long>
{
	/**
	 * A Long, so values up to 0xFFFFFFFF (4294967295) stay positive.
	 */
	public DataElement_UL(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
