/*
 * Connects UT data elements to the shared string parser; this class adds no members and overrides
 * nothing, so RawValueParser_String does all the work.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_UT;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;

public class RawValueParser_UT 
extends RawValueParser_String<DataElement_UT>
{

	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_UT(
			DataElementFactory factory,
			DataElement_UT dataElement)
	{
		// The factory and element are passed up unchanged.
		super(factory, dataElement);
	}

}
