package gov.va.med.imaging.dicom.parser.io;

import gov.va.med.imaging.dicom.dataset.elements.DataElement;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_UN;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.TransferSyntaxUidUtility;

import java.io.IOException;

/**
 * Reads the items of an encapsulated value, one at a time, in the stream's byte order.
 */
public class DataElementReader
{
	private final DataElementLimitedInputStream inputStream;

	/**
	 * @param inputStream
	 * @param factory the factory of the data set; items carry no VR, so each is read as UN
	 */
	public DataElementReader(DataElementLimitedInputStream inputStream, DataElementFactory factory)
	{
		// The factory is not kept; the byte order comes from the stream's transfer syntax alone.
		this.inputStream = inputStream;
	}

	/**
	 * Reads the next item: tag group and element, value length and value.
	 * 
	 * @return the item, or null at the sequence delimitation item (FFFE,E0DD) or at the end of
	 *         the stream
	 * @throws IOException
	 */
	public DataElement<?> readNextDataElement()
	throws IOException
	{
		// readNBytes returns fewer bytes at the end of the stream instead of throwing, so a short
		// tail ends reading as null.
		byte[] header = inputStream.readNBytes(8);
		if(header.length < 8)
			return null;

		boolean littleEndian = inputStream.getTransferSyntaxUid().isLittleEndian();
		int group = TransferSyntaxUidUtility.makeUnsignedIntFrom2Bytes(littleEndian, header);
		int element = TransferSyntaxUidUtility.makeUnsignedIntFrom2Bytes(littleEndian, header, 2);
		// The delimiter's 4-byte length is already in the header, so nothing more is read for it.
		if(group == 0xFFFE && element == 0xE0DD)
			return null;

		// The cast to int turns lengths above 0x7FFFFFFF negative, and the allocation below then
		// throws.
		int valueLength = (int)TransferSyntaxUidUtility.makeUnsignedLongFrom4Bytes(littleEndian, header, 4);
		byte[] value = new byte[valueLength];
		// Unlike the header, a value cut short by the end of the stream throws EOFException.
		inputStream.readFully(value);
		return new DataElement_UN(valueLength, value);
	}
}
