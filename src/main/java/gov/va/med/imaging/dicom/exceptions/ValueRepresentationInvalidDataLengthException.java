package gov.va.med.imaging.dicom.exceptions;

/**
 * Raised when a data element's value length is not allowed for its value representation.
 */
public class ValueRepresentationInvalidDataLengthException
extends DicomFormatException
{
	/**
	 * A subclass of DicomFormatException; the message carries the length that was refused.
	 */
	public ValueRepresentationInvalidDataLengthException(String message)
	{
		super(message);
	}
}
