/*
 * Pixel data element that also carries the height, width and bit layout a parser needs to turn its
 * raw bytes into pixels. All five stay 0 until setRawPixelInterpretationValues stores them
 * together in one call.
 */
package gov.va.med.imaging.dicom.dataset.elements;

/**
 * Pixel data, with the values needed to interpret its raw bytes as pixels; each is 0 until set.
 */
public abstract class DataElement_PixelData
extends DataElement<byte[]>
{
	private int height;
	private int width;
	private int bitsAllocated;
	private int bitsStored;
	private int highBit;

	public DataElement_PixelData(int valueLength, byte[] rawValue)
	{
		super(valueLength, rawValue);
	}

	/**
	 * Height comes before width, so (2, 3, ...) means 2 rows of 3 pixels; highBit is the top bit
	 * of the stored bits inside each cell.
	 */
	public void setRawPixelInterpretationValues(int height, int width, int bitsAllocated, int bitsStored, int highBit)
	{
		this.height = height;
		this.width = width;
		this.bitsAllocated = bitsAllocated;
		this.bitsStored = bitsStored;
		this.highBit = highBit;
	}

	public int getHeight()
	{
		return height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getBitsAllocated()
	{
		return bitsAllocated;
	}

	public int getBitsStored()
	{
		return bitsStored;
	}

	public int getHighBit()
	{
		return highBit;
	}
}
