package gov.va.med.imaging.dicom.exceptions;

/**
 * Raised when an OW raw value cannot be read as 16-bit words.
 */
public class DicomFormatException_OW
extends DicomFormatException
{
	/**
	 * A subclass, so catching DicomFormatException also catches this one.
	 */
	public DicomFormatException_OW(String message)
	{
		super(message);
	}
}
