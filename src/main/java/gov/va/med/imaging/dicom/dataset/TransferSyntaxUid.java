package gov.va.med.imaging.dicom.dataset;

/**
 * The transfer syntaxes known to the parsers, with the byte order of their values and whether
 * their pixel data is encapsulated.
 */
public enum TransferSyntaxUid
{
	/**
	 * The second argument is the byte order of values, the third whether pixel data is
	 * encapsulated.
	 */
	ImplicitVRLittleEndian("1.2.840.10008.1.2", true, false),
	ExplicitVRLittleEndian("1.2.840.10008.1.2.1", true, false),
	/**
	 * This is the only big endian syntax here.
	 */
	ExplicitVRBigEndian("1.2.840.10008.1.2.2", false, false),
	/**
	 * Only this syntax is encapsulated; its pixel data is a run of items.
	 */
	JPEGBaseline("1.2.840.10008.1.2.4.50", true, true);

	private final String uid;
	private final boolean littleEndian;
	private final boolean encapsulated;

	private TransferSyntaxUid(String uid, boolean littleEndian, boolean encapsulated)
	{
		this.uid = uid;
		this.littleEndian = littleEndian;
		this.encapsulated = encapsulated;
	}

	public String getUid()
	{
		return uid;
	}

	public boolean isLittleEndian()
	{
		return littleEndian;
	}

	public boolean isEncapsulated()
	{
		return encapsulated;
	}
}
