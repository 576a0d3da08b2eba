package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_PixelData;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;

/**
 * Base of the pixel data parsers (OB, OW).
 */
public abstract class RawValueParser_NativePixelDataElement<E extends DataElement_PixelData>
extends RawValueParser<byte[], E>
{
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_NativePixelDataElement(
		DataElementFactory factory,
		E dataElement)
	{
		// E limits the parsers to pixel data elements, whose value is a byte array.
		super(factory, dataElement);
	}
}
