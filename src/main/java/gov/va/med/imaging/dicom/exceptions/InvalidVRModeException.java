package gov.va.med.imaging.dicom.exceptions;

/**
 * Raised when a value representation does not fit the transfer syntax's VR mode.
 */
public class InvalidVRModeException
extends DicomFormatException
{
}
