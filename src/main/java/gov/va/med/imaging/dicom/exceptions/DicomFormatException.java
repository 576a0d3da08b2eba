package gov.va.med.imaging.dicom.exceptions;

/**
 * Raised when a raw value does not follow the DICOM format.
 */
public class DicomFormatException
extends Exception
{
	/**
	 * A checked exception: every caller of parseRawValue must catch or declare it.
	 */
	public DicomFormatException()
	{
		super();
	}

	public DicomFormatException(String message)
	{
		super(message);
	}
}
