/*
 * Runs four parsers the way a library caller would and prints what each returns. It parses a
 * person name, an unsigned long and a small native OW image under the explicit little-endian
 * syntax. It then parses one JPEG frame from an encapsulated OB under JPEG Baseline. The first
 * three calls use parseRawValue and then read the element or the parser. The OB frame is taken
 * straight from getImageFrames.
 */
import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_OB;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_OW;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_PN;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_UL;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.rawvalueparsers.RawValueParser_OB;
import gov.va.med.imaging.dicom.parser.impl.rawvalueparsers.RawValueParser_OW;
import gov.va.med.imaging.dicom.parser.impl.rawvalueparsers.RawValueParser_PN;
import gov.va.med.imaging.dicom.parser.impl.rawvalueparsers.RawValueParser_UL;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Parses a few raw values as a caller of the library does, and prints what comes back.
 */
public class RawValueParsersExample
{
	public static void main(String[] args)
	throws Exception
	{
		// Explicit VR little endian sets the byte order that the UL and OW values below are read
		// in.
		DataElementFactory factory = new DataElementFactory(TransferSyntaxUid.ExplicitVRLittleEndian);
		System.out.println("transfer syntax " + factory.getTransferSyntaxUid().getUid());

		// The two trailing NULs pad the name to 10 bytes, the value length passed in.
		DataElement_PN name = new DataElement_PN(10, "Doe^Jane\0\0".getBytes("ISO-8859-1"));
		new RawValueParser_PN(factory, name).parseRawValue();
		System.out.println("PN: " + name.getValue());

		// Read low byte first, the bytes 00 01 00 00 make 0x00000100, so this should print 256.
		DataElement_UL number = new DataElement_UL(4, new byte[] {0x00, 0x01, 0x00, 0x00});
		new RawValueParser_UL(factory, number).parseRawValue();
		System.out.println("UL: " + number.getValue());

		// 2 x 3 pixels, 12 bits stored in 16-bit little endian words
		DataElement_OW pixels = new DataElement_OW(12, new byte[] {0, 0, 0, 4, 0, 8, (byte)0xFF, 0x0F, 1, 0, 2, 0});
		// The arguments are height 2 and width 3, so the six 16-bit words form 2 rows of 3 pixels.
		// Read little endian they are 0, 0x400, 0x800, 0x0FFF, 1 and 2, and the 12 stored bits
		// keep each of them whole.
		pixels.setRawPixelInterpretationValues(2, 3, 16, 12, 11);
		RawValueParser_OW pixelParser = new RawValueParser_OW(factory, pixels);
		pixelParser.parseRawValue();
		// Only one image is built for this single frame, so index 0 is the whole picture.
		BufferedImage image = pixelParser.getBufferedImages().get(0);
		System.out.println("OW image: " + image.getWidth() + " x " + image.getHeight() + ", pixels " + Arrays.toString(pixelParser.getRawPixels()));

		// one JPEG in an encapsulated OB: an empty offset table item, the JPEG item, the delimiter
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// An all-black 32 x 16 gray image is encoded so the frame's size can be checked after
		// decoding.
		ImageIO.write(new BufferedImage(32, 16, BufferedImage.TYPE_BYTE_GRAY), "jpg", jpeg);
		// The 24 extra bytes are three 8-byte item headers: the offset table item, the JPEG item
		// and the delimiter.
		ByteBuffer items = ByteBuffer.allocate(24 + jpeg.size()).order(ByteOrder.LITTLE_ENDIAN);
		// Each tag goes in as one little-endian int, so 0xE000FFFE is written FE FF 00 E0, which
		// is group FFFE, element E000. The offset table item has length 0, so it lists no frame
		// offsets.
		items.putInt(0xE000FFFE).putInt(0).putInt(0xE000FFFE).putInt(jpeg.size()).put(jpeg.toByteArray()).putInt(0xE0DDFFFE).putInt(0);
		// This syntax is marked encapsulated, so OB pixel data is read as items of compressed
		// frames.
		DataElementFactory jpegFactory = new DataElementFactory(TransferSyntaxUid.JPEGBaseline);
		// The value length -1 stands for undefined length, which encapsulated data needs;
		// EncapsulatedPixelDataTest expects a defined length to be refused.
		BufferedImage frame = new RawValueParser_OB(jpegFactory, new DataElement_OB(-1, items.array())).getImageFrames().get(0);
		System.out.println("OB frame (" + jpegFactory.getTransferSyntaxUid().getUid() + "): " + frame.getWidth() + " x " + frame.getHeight());
	}
}
