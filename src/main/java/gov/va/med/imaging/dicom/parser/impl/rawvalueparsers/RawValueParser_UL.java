/*
 * Decodes a UL element's raw bytes into one Long value in the transfer syntax's byte order, and
 * stores it back on the element when parseRawValue runs.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_UL;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;
import gov.va.med.imaging.dicom.parser.impl.TransferSyntaxUidUtility;

public class RawValueParser_UL 
extends RawValueParser<Long, DataElement_UL>
{

	/**
	 * 
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_UL(
		DataElementFactory factory,
		DataElement_UL dataElement)
	{
		super(factory, dataElement);
	}
	
	@Override
	public void parseRawValue()
	throws DicomFormatException
	{
		// The helper's result is stored without the int cast that the SL parser applies, so it is
		// not sign-extended.
		getDataElement().setValue(TransferSyntaxUidUtility.makeUnsignedLongFrom4Bytes(getFactory().getTransferSyntaxUid().isLittleEndian(), getDataElement().getRawValue()));
	}
}
