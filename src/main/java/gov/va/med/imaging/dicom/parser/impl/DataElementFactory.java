package gov.va.med.imaging.dicom.parser.impl;

import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;

/**
 * Holds the transfer syntax that the data elements of one data set are read in.
 */
public class DataElementFactory
{
	private final TransferSyntaxUid transferSyntaxUid;

	/**
	 * The syntax is fixed for the factory's life; another syntax needs another factory.
	 */
	public DataElementFactory(TransferSyntaxUid transferSyntaxUid)
	{
		this.transferSyntaxUid = transferSyntaxUid;
	}

	public TransferSyntaxUid getTransferSyntaxUid()
	{
		return transferSyntaxUid;
	}
}
