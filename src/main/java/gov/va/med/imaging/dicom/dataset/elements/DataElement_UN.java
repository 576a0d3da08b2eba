package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Unknown (UN): the raw bytes are the value.
 */
public class DataElement_UN
extends DataElement<byte[]>
{
	/**
	 * DataElementReader returns each encapsulated item as this type, whatever it holds.
	 */
	public DataElement_UN(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
