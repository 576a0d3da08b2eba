/*
 * Tests the value parsers for numbers, strings and UN. The parse helper runs parseRawValue and
 * reads back the element's value, so each assertion covers both parsing and storing. The same four
 * bytes are read in both byte orders to pin down endianness and sign.
 */
package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;
import gov.va.med.imaging.dicom.dataset.elements.DataElement;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_PN;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_SH;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_SL;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_SS;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_UL;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_UN;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_UT;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawValueParser;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ValueParsersTest
{
	private static final DataElementFactory LITTLE = new DataElementFactory(TransferSyntaxUid.ExplicitVRLittleEndian);
	private static final DataElementFactory BIG = new DataElementFactory(TransferSyntaxUid.ExplicitVRBigEndian);
	/**
	 * Read little endian these bytes are 0xFFFFFFFE; read big endian they are 0xFEFFFFFF.
	 */
	private static final byte[] FE_FF_FF_FF = {(byte)0xFE, (byte)0xFF, (byte)0xFF, (byte)0xFF};

	private static <T> T parse(RawValueParser<T, ? extends DataElement<T>> parser)
	throws DicomFormatException
	{
		parser.parseRawValue();
		return parser.getDataElement().getValue();
	}

	@Test
	public void numbersFollowTheByteOrderAndSign()
	throws DicomFormatException
	{
		// UL stays unsigned in a Long, so 0xFFFFFFFE is 4294967294, not -2.
		assertEquals(Long.valueOf(0xFFFFFFFEL), parse(new RawValueParser_UL(LITTLE, new DataElement_UL(4, FE_FF_FF_FF))));
		assertEquals(Long.valueOf(0xFEFFFFFFL), parse(new RawValueParser_UL(BIG, new DataElement_UL(4, FE_FF_FF_FF))));
		// SL reads the same bytes as signed: 0xFFFFFFFE is -2, and the big-endian int literal
		// 0xFEFFFFFF is -16777217, widened to Long.
		assertEquals(Long.valueOf(-2), parse(new RawValueParser_SL(LITTLE, new DataElement_SL(4, FE_FF_FF_FF))));
		assertEquals(Long.valueOf(0xFEFFFFFF), parse(new RawValueParser_SL(BIG, new DataElement_SL(4, FE_FF_FF_FF))));
		// With length 2 only FE FF count: little endian that is 0xFFFE, which is -2, and big
		// endian 0xFEFF, which is -257.
		assertEquals(Integer.valueOf(-2), parse(new RawValueParser_SS(LITTLE, new DataElement_SS(2, FE_FF_FF_FF))));
		assertEquals(Integer.valueOf(-257), parse(new RawValueParser_SS(BIG, new DataElement_SS(2, FE_FF_FF_FF))));
	}

	@Test
	public void stringsDropTrailingPaddingOnly()
	throws DicomFormatException
	{
		// é and ô are one byte each in ISO-8859-1, so they come back intact; only the trailing
		// space goes.
		assertEquals("Doe^J\u00e9r\u00f4me", parse(new RawValueParser_PN(LITTLE, new DataElement_PN(14, "Doe^J\u00e9r\u00f4me ".getBytes(StandardCharsets.ISO_8859_1)))));
		// The leading space and the backslash stay; the trailing space and NUL are stripped.
		assertEquals(" A\\B", parse(new RawValueParser_SH(LITTLE, new DataElement_SH(6, " A\\B \0".getBytes(StandardCharsets.ISO_8859_1)))));
		// A value made only of padding becomes the empty string.
		assertEquals("", parse(new RawValueParser_UT(LITTLE, new DataElement_UT(2, " \0".getBytes(StandardCharsets.ISO_8859_1)))));
	}

	@Test
	public void unKeepsTheRawBytes()
	throws DicomFormatException
	{
		byte[] raw = {0, 1, (byte)0xFF, ' '};
		// assertSame requires the UN value to be the raw array itself; the next line checks its
		// bytes were left unchanged.
		assertSame(raw, parse(new RawValueParser_UN(LITTLE, new DataElement_UN(4, raw))));
		assertArrayEquals(new byte[] {0, 1, (byte)0xFF, ' '}, raw);
	}
}
