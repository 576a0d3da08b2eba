package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_SS;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;
import gov.va.med.imaging.dicom.parser.impl.TransferSyntaxUidUtility;

/**
 * Reads one 2-byte value in the syntax's byte order through the unsigned helper, cast to short
 * so that negative values are sign-extended.
 */
public class RawValueParser_SS 
extends RawValueParser<Integer, DataElement_SS>
{
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_SS(
		DataElementFactory factory,
		DataElement_SS dataElement)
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
		// Only the first 2 bytes are decoded; for example, the bytes FF FF give -1.
		getDataElement().setValue((int)(short)TransferSyntaxUidUtility.makeUnsignedIntFrom2Bytes(getFactory().getTransferSyntaxUid().isLittleEndian(), getDataElement().getRawValue()));
	}

}
