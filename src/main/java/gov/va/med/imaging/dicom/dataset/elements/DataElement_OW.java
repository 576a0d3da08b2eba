package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Other word (OW) pixel data.
 */
public class DataElement_OW
extends DataElement_PixelData
{
	/**
	 * The value length is counted in bytes, two for each 16-bit word.
	 */
	public DataElement_OW(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}
}
