package gov.va.med.imaging.dicom.parser.io;

import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;

import java.io.DataInputStream;

/**
 * The stream over one data element's value, with the transfer syntax whose byte order it is
 * read in.
 */
public class DataElementLimitedInputStream
extends DataInputStream
{
	private final TransferSyntaxUid transferSyntaxUid;

	public DataElementLimitedInputStream(DataInputStream inputStream, TransferSyntaxUid transferSyntaxUid)
	{
		// DataInputStream reads big endian, so the reader takes raw bytes and converts them in
		// this syntax's order.
		super(inputStream);
		this.transferSyntaxUid = transferSyntaxUid;
	}

	public TransferSyntaxUid getTransferSyntaxUid()
	{
		return transferSyntaxUid;
	}
}
