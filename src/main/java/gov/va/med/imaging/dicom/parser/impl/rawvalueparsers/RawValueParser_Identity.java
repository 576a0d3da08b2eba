/*
 * Parser for elements whose value is the raw bytes themselves: parseRawValue sets the value to the
 * array the element already holds, without reading the transfer syntax.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;

/**
 * Keeps the raw value as the value.
 */
public class RawValueParser_Identity<E extends DataElement<byte[]>>
extends RawValueParser<byte[], E>
{
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_Identity(
		DataElementFactory factory,
		E dataElement)
	{
		super(factory, dataElement);
	}

	@Override
	public void parseRawValue()
	{
		// No copy is made, so later writes through either reference show in both.
		getDataElement().setValue(getDataElement().getRawValue());
	}
}
