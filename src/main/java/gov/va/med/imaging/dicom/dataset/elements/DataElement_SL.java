package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Signed long (SL): a 4-byte signed integer.
 */
public class DataElement_SL
extends DataElement<Long>
{
	/**
	 * Held as a Long, though the raw value is 4 signed bytes.
	 */
	public DataElement_SL(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
