package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Other byte (OB) pixel data.
 */
public class DataElement_OB
extends DataElement_PixelData
{
	/**
	 * Encapsulated data uses valueLength -1, with a raw value made of items.
	 */
	public DataElement_OB(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
