/*
 * Connects PN data elements to the shared string parser; RawValueParser_String does all the
 * parsing, since this class adds and overrides nothing.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_PN;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;

public class RawValueParser_PN
extends RawValueParser_String<DataElement_PN>
{

	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_PN(
			DataElementFactory factory,
			DataElement_PN dataElement)
	{
		// The factory and element are passed up unchanged.
		super(factory, dataElement);
	}

}
