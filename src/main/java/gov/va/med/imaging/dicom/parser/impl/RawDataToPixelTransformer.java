package gov.va.med.imaging.dicom.parser.impl;

import gov.va.med.imaging.dicom.exceptions.DicomFormatException;

/**
 * Turns raw pixel data into one int per pixel, from its bit layout.
 */
public class RawDataToPixelTransformer
{
	private final boolean highByteFirst;

	/**
	 * Reads the bytes of each pixel cell low byte first, as they stand in the stream.
	 */
	public RawDataToPixelTransformer()
	{
		this(false);
	}

	/**
	 * @param highByteFirst true when the bytes of each pixel cell stand high byte first
	 */
	public RawDataToPixelTransformer(boolean highByteFirst)
	{
		this.highByteFirst = highByteFirst;
	}

	/**
	 * Each pixel is a cell of bitsAllocated bits (whole bytes); its value is the bitsStored bits
	 * whose top bit is highBit, so the bits above highBit are dropped.
	 */
	public int[] transformRawByteDataToIntPixelArray(byte[] rawData, int height, int width, int bitsAllocated, int bitsStored, int highBit)
	throws DicomFormatException
	{
		// 16 bits give 2 bytes per cell. makeUnsignedLongFromBytes reads at most 4 bytes.
		int bytesPerCell = bitsAllocated / 8;
		int[] pixels = new int[height * width];
		// Checked before reading, so a short value throws DicomFormatException rather than an
		// index error. Extra bytes are ignored.
		if(rawData.length < pixels.length * bytesPerCell)
			throw new DicomFormatException("The raw value holds " + rawData.length + " bytes, too few for " + 
				pixels.length + " pixels of " + bitsAllocated + " bits allocated.");

		// 1L keeps 32 stored bits from overflowing int; 12 bits give mask 0xFFF.
		long mask = (1L << bitsStored) - 1;
		for(int pixelIndex = 0; pixelIndex < pixels.length; pixelIndex++)
		{
			// The littleEndian argument is !highByteFirst, so by default each cell is read low
			// byte first.
			long cell = TransferSyntaxUidUtility.makeUnsignedLongFromBytes(!highByteFirst, rawData, pixelIndex * bytesPerCell, bytesPerCell);
			// The shift puts the lowest stored bit at bit 0. Stored 12 with high bit 11 gives
			// shift 0, so cell 0xF123 yields 0x123.
			pixels[pixelIndex] = (int)((cell >>> (highBit + 1 - bitsStored)) & mask);
		}
		return pixels;
	}
}
