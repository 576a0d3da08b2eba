package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;

import java.nio.charset.StandardCharsets;

/**
 * Reads the raw value as ISO-8859-1 text, without the trailing spaces and NULs that pad DICOM
 * strings; leading spaces and backslashes stay.
 */
public class RawValueParser_String<E extends DataElement<String>>
extends RawValueParser<String, E>
{
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_String(
		DataElementFactory factory,
		E dataElement)
	{
		super(factory, dataElement);
	}

	@Override
	public void parseRawValue()
	{
		byte[] rawValue = getDataElement().getRawValue();
		// The raw value must not be null here.
		int length = rawValue.length;
		// A value that is all padding gives an empty string, not null.
		while(length > 0 && (rawValue[length - 1] == ' ' || rawValue[length - 1] == 0))
			length--;
		// ISO-8859-1 maps each byte to one char, so length bytes give length chars.
		getDataElement().setValue(new String(rawValue, 0, length, StandardCharsets.ISO_8859_1));
	}
}
