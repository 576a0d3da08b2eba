package gov.va.med.imaging.dicom.exceptions;

/**
 * Raised when pixel data is interpreted before its height, width and bit layout are set.
 */
public class RawPixelInterpretationValuesNotSetException
extends DicomFormatException
{
	/**
	 * The message names the five values that setRawPixelInterpretationValues takes.
	 */
	public RawPixelInterpretationValuesNotSetException()
	{
		super("The raw pixel interpretation values (height, width, bits allocated, bits stored, high bit) are not set.");
	}
}
