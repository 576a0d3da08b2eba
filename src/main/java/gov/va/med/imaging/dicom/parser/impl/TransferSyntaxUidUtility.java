package gov.va.med.imaging.dicom.parser.impl;

/**
 * Reads numbers and words from raw bytes in a transfer syntax's byte order.
 */
public class TransferSyntaxUidUtility
{
	/**
	 * The unsigned number in the first 2 bytes.
	 */
	public static int makeUnsignedIntFrom2Bytes(boolean littleEndian, byte[] bytes)
	{
		return makeUnsignedIntFrom2Bytes(littleEndian, bytes, 0);
	}

	/**
	 * The unsigned number in the 2 bytes from offset.
	 */
	public static int makeUnsignedIntFrom2Bytes(boolean littleEndian, byte[] bytes, int offset)
	{
		// The cast is exact, because two bytes reach at most 0xFFFF.
		return (int)makeUnsignedLongFromBytes(littleEndian, bytes, offset, 2);
	}

	/**
	 * The unsigned number in the first 4 bytes.
	 */
	public static long makeUnsignedLongFrom4Bytes(boolean littleEndian, byte[] bytes)
	{
		return makeUnsignedLongFrom4Bytes(littleEndian, bytes, 0);
	}

	/**
	 * The unsigned number in the 4 bytes from offset.
	 */
	public static long makeUnsignedLongFrom4Bytes(boolean littleEndian, byte[] bytes, int offset)
	{
		// Returns long so that 0xFFFFFFFF stays positive.
		return makeUnsignedLongFromBytes(littleEndian, bytes, offset, 4);
	}

	/**
	 * The unsigned number in the count bytes (at most 4) from offset.
	 */
	static long makeUnsignedLongFromBytes(boolean littleEndian, byte[] bytes, int offset, int count)
	{
		long value = 0;
		// Builds the number high byte first, so little endian reads from the last byte back; &
		// 0xFF stops negative bytes from sign-extending. Bytes FE FF FF FF little endian give
		// 0xFFFFFFFE.
		for(int index = 0; index < count; index++)
			value = (value << 8) | (bytes[offset + (littleEndian ? count - 1 - index : index)] & 0xFF);
		return value;
	}

	/**
	 * Puts each 2-byte word high byte first, in place: the bytes of each word are swapped when
	 * the syntax is little endian; big endian words stand so already.
	 */
	public static void intepretByteArrayAsWordArray(boolean littleEndian, byte[] bytes)
	{
		// Big endian words already stand high byte first.
		if(!littleEndian)
			return;
		// An odd last byte has no partner and stays where it is.
		for(int index = 0; index + 1 < bytes.length; index += 2)
		{
			byte low = bytes[index];
			bytes[index] = bytes[index + 1];
			bytes[index + 1] = low;
		}
	}
}
