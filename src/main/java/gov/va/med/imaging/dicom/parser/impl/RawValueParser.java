package gov.va.med.imaging.dicom.parser.impl;

import gov.va.med.imaging.dicom.dataset.elements.DataElement;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;

import java.util.logging.Logger;

/**
 * Parses the raw value of a data element into its value, in the factory's transfer syntax.
 */
public abstract class RawValueParser<T, E extends DataElement<T>>
{
	/**
	 * The factory's transfer syntax sets the byte order of every parse.
	 */
	private final DataElementFactory factory;
	private final E dataElement;
	/**
	 * Named after the runtime subclass, since getClass is the concrete parser.
	 */
	private final Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser(
		DataElementFactory factory,
		E dataElement)
	{
		this.factory = factory;
		// The element is kept, not copied; parsing sets its value in place.
		this.dataElement = dataElement;
	}

	public DataElementFactory getFactory()
	{
		return factory;
	}

	public E getDataElement()
	{
		return dataElement;
	}

	public Logger getLogger()
	{
		return logger;
	}

	/**
	 * Sets the data element's value from its raw value.
	 */
	public abstract void parseRawValue()
	throws DicomFormatException;
}
