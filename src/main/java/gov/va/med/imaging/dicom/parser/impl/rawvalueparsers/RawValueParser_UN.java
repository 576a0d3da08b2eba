/*
 * Connects UN data elements to RawValueParser_Identity; this class adds no members and overrides
 * nothing, so all handling is inherited.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_UN;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;

public class RawValueParser_UN
extends RawValueParser_Identity<DataElement_UN>
{

	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_UN(
			DataElementFactory factory,
			DataElement_UN dataElement)
	{
		// The factory and element are passed up unchanged.
		super(factory, dataElement);
	}

}
