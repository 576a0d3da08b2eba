/*
 * Tests native pixel parsing. OB bytes are read as 8-bit pixels, and OW words are read in both
 * byte orders with the bits above the high bit dropped. It also checks the OW raw length, and the
 * errors raised when interpretation values are missing or the data is too short. Each image check
 * reads band 0 of the single returned image, row by row.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_OB;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_OW;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException_OW;
import gov.va.med.imaging.dicom.exceptions.RawPixelInterpretationValuesNotSetException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

public class NativePixelDataTest
{
	private static final DataElementFactory LITTLE = new DataElementFactory(TransferSyntaxUid.ExplicitVRLittleEndian);
	private static final DataElementFactory BIG = new DataElementFactory(TransferSyntaxUid.ExplicitVRBigEndian);

	private static byte[] bytes(int... values)
	{
		byte[] result = new byte[values.length];
		for(int index = 0; index < values.length; index++)
			result[index] = (byte)values[index];
		return result;
	}

	private static int[] samples(List<BufferedImage> images)
	{
		assertEquals(1, images.size());
		BufferedImage image = images.get(0);
		// A null array makes getSamples allocate one of width times height ints.
		return image.getRaster().getSamples(0, 0, image.getWidth(), image.getHeight(), 0, (int[])null);
	}

	@Test
	public void ob8BitImage()
	throws Exception
	{
		DataElement_OB element = new DataElement_OB(8, bytes(0, 50, 100, 150, 200, 250, 255, 1));
		// 2 rows of 4 pixels, 8 bits allocated and stored, so each byte is one pixel in order; the
		// width assertion confirms 4 columns.
		element.setRawPixelInterpretationValues(2, 4, 8, 8, 7);
		RawValueParser_OB parser = new RawValueParser_OB(LITTLE, element);
		parser.parseRawValue();
		int[] expected = {0, 50, 100, 150, 200, 250, 255, 1};
		assertArrayEquals(expected, samples(parser.getImageFrames()));
		assertEquals(4, parser.getImageFrames().get(0).getWidth());
	}

	@Test
	public void owWordsInEitherByteOrder()
	throws DicomFormatException
	{
		// 12 bits stored in 16, high bit 11: the bits above it are dropped
		DataElement_OW little = new DataElement_OW(8, bytes(0xFF, 0x0F, 0x01, 0x00, 0x00, 0xF8, 0x23, 0xF1));
		little.setRawPixelInterpretationValues(2, 2, 16, 12, 11);
		RawValueParser_OW parser = new RawValueParser_OW(LITTLE, little);
		parser.parseRawValue();
		// Read low byte first, FF 0F gives 0x0FFF. 00 F8 gives 0xF800, and dropping the bits above
		// bit 11 leaves 0x800. 23 F1 gives 0xF123, which leaves 0x123.
		int[] expected = {0xFFF, 0x001, 0x800, 0x123};
		assertArrayEquals(expected, parser.getRawPixels());
		assertArrayEquals(expected, samples(parser.getBufferedImages()));

		DataElement_OW big = new DataElement_OW(4, bytes(0xFF, 0xFE, 0x12, 0x34));
		// Big endian with 16 bits stored: FF FE reads high byte first as 0xFFFE and nothing is
		// dropped.
		big.setRawPixelInterpretationValues(1, 2, 16, 16, 15);
		parser = new RawValueParser_OW(BIG, big);
		parser.parseRawValue();
		assertArrayEquals(new int[] {0xFFFE, 0x1234}, samples(parser.getBufferedImages()));
	}

	@Test
	public void owRawValueChecks()
	throws DicomFormatException
	{
		// Three bytes cannot form whole 16-bit words, so OW parsing must refuse them.
		assertThrows(DicomFormatException_OW.class, () -> new RawValueParser_OW(LITTLE, new DataElement_OW(3, new byte[3])).parseRawValue());

		DataElement_OW empty = new DataElement_OW(0, null);
		new RawValueParser_OW(LITTLE, empty).parseRawValue();
		// A null raw value with length 0 is expected to become an empty array rather than stay
		// null.
		assertEquals(0, empty.getRawValue().length);
	}

	@Test
	public void imagesNeedInterpretationValuesAndEnoughData()
	throws DicomFormatException
	{
		RawValueParser_OB unset = new RawValueParser_OB(LITTLE, new DataElement_OB(4, new byte[4]));
		// Without setRawPixelInterpretationValues the five values are still 0, so building images
		// must fail.
		assertThrows(RawPixelInterpretationValuesNotSetException.class, () -> unset.getBufferedImages());

		DataElement_OW element = new DataElement_OW(6, new byte[6]);
		// 2 x 2 pixels of 16 bits need 8 bytes but only 6 are given, so building images must fail.
		element.setRawPixelInterpretationValues(2, 2, 16, 16, 15);
		RawValueParser_OW parser = new RawValueParser_OW(LITTLE, element);
		parser.parseRawValue();
		assertThrows(DicomFormatException.class, () -> parser.getBufferedImages());
		// A second call must fail too; a failed first call must not leave a result behind that a
		// later call returns.
		assertThrows(DicomFormatException.class, () -> parser.getBufferedImages());
	}
}
