/*
 * Tests how RawValueParser_OB splits encapsulated JPEG pixel data into frames. Real JPEGs are
 * built with ImageIO and each is cut into two fragments. The fragments are wrapped as
 * little-endian items after a basic offset table item and are closed by a sequence delimiter. The
 * tests check the frame count, the frame size and the gray level. Undefined length (-1) is
 * expected, and a defined length must be refused.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_OB;
import gov.va.med.imaging.dicom.exceptions.ValueRepresentationInvalidDataLengthException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

public class EncapsulatedPixelDataTest
{
	private static final DataElementFactory JPEG = new DataElementFactory(TransferSyntaxUid.JPEGBaseline);

	/** A JPEG of one gray level, split in two fragments. */
	private static byte[][] jpegFragments(int width, int height, int gray)
	throws IOException
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
		// Every sample gets one gray level, so any pixel tells which frame it came from.
		Arrays.fill(((DataBufferByte)image.getRaster().getDataBuffer()).getData(), (byte)gray);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		byte[] jpeg = out.toByteArray();
		// Cutting at byte 100 makes each frame span two items, so the parser must join fragments
		// before decoding.
		return new byte[][] {Arrays.copyOf(jpeg, 100), Arrays.copyOfRange(jpeg, 100, jpeg.length)};
	}

	/** Items (FFFE,E000) holding the values, then the sequence delimitation item (FFFE,E0DD). */
	private static byte[] items(byte[]... values)
	{
		// 1000 bytes must hold every header and value passed in; the copy below trims the array to
		// what was written.
		ByteBuffer buffer = ByteBuffer.allocate(1000).order(ByteOrder.LITTLE_ENDIAN);
		for(byte[] value : values)
			buffer.putInt(0xE000FFFE).putInt(value.length).put(value);
		buffer.putInt(0xE0DDFFFE).putInt(0);
		return Arrays.copyOf(buffer.array(), buffer.position());
	}

	@Test
	public void oneFrameWithoutOffsetTable()
	throws Exception
	{
		byte[][] jpeg = jpegFragments(16, 8, 90);
		// The empty first item is an offset table with no entries, so both fragments must form a
		// single frame.
		RawValueParser_OB parser = new RawValueParser_OB(JPEG, new DataElement_OB(-1, items(new byte[0], jpeg[0], jpeg[1])));
		List<BufferedImage> frames = parser.getImageFrames();
		assertEquals(1, frames.size());
		assertEquals(16, frames.get(0).getWidth());
		assertEquals(8, frames.get(0).getHeight());
	}

	@Test
	public void framesSplitByTheOffsetTable()
	throws Exception
	{
		byte[][] first = jpegFragments(8, 8, 40);
		byte[][] second = jpegFragments(8, 8, 200);
		// Offsets count from the first item after the table: frame one starts at 0, and frame two
		// starts after frame one's two items. Each of those items is 8 header bytes plus its
		// fragment, hence 16 plus both fragment lengths.
		byte[] offsetTable = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
			.putInt(0).putInt(16 + first[0].length + first[1].length).array();
		RawValueParser_OB parser = new RawValueParser_OB(JPEG, 
			new DataElement_OB(-1, items(offsetTable, first[0], first[1], second[0], second[1])));
		List<BufferedImage> frames = parser.getImageFrames();
		assertEquals(2, frames.size());
		// JPEG is lossy, so the gray levels are compared within a delta of 2.
		assertEquals(40, frames.get(0).getRaster().getSample(4, 4, 0), 2);
		assertEquals(200, frames.get(1).getRaster().getSample(4, 4, 0), 2);
	}

	@Test
	public void definedLengthIsRefused()
	{
		// A value length of 8 instead of -1 must be rejected for encapsulated data.
		RawValueParser_OB parser = new RawValueParser_OB(JPEG, new DataElement_OB(8, items()));
		assertThrows(ValueRepresentationInvalidDataLengthException.class, () -> parser.getImageFrames());
	}
}
