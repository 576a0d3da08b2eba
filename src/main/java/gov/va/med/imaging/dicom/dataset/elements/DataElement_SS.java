package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Signed short (SS): a 2-byte signed integer.
 */
public class DataElement_SS
extends DataElement<Integer>
{
	/**
	 * Two raw bytes, so the value ranges from -32768 to 32767.
	 */
	public DataElement_SS(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
