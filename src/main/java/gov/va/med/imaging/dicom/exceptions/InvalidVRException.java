package gov.va.med.imaging.dicom.exceptions;

/**
 * Raised when a value representation is not known.
 */
public class InvalidVRException
extends DicomFormatException
{
}
