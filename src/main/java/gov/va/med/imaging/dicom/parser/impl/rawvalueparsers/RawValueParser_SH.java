/*
 * Connects SH data elements to the shared string parser; this class adds no members and overrides
 * nothing, so RawValueParser_String does all the work.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_SH;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;

public class RawValueParser_SH 
extends RawValueParser_String<DataElement_SH>
{

	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_SH(
			DataElementFactory factory,
			DataElement_SH dataElement)
	{
		// The factory and element are passed up unchanged.
		super(factory, dataElement);
	}
	

}
