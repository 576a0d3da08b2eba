package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_SL;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;
import gov.va.med.imaging.dicom.parser.impl.TransferSyntaxUidUtility;

/**
 * Reads one 4-byte value in the syntax's byte order through the unsigned helper, cast to int so
 * that it is sign-extended.
 */
public class RawValueParser_SL 
extends RawValueParser<Long, DataElement_SL>
{
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_SL(
		DataElementFactory factory,
		DataElement_SL dataElement)
	{
		super(factory, dataElement);
	}
	
	/* (non-Javadoc)
	 * @see gov.va.med.imaging.dicom.parser.impl.RawValueParser#parseRawValue()
	 */
	@Override
	public void parseRawValue()
	throws DicomFormatException 
	{
		// Only the first 4 bytes are decoded; any further values in a multi-valued element are not
		// read.
		getDataElement().setValue((long)(int)TransferSyntaxUidUtility.makeUnsignedLongFrom4Bytes(getFactory().getTransferSyntaxUid().isLittleEndian(), getDataElement().getRawValue()));
	}

}
