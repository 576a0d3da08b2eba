package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.elements.DataElement_OW;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException_OW;
import gov.va.med.imaging.dicom.exceptions.RawPixelInterpretationValuesNotSetException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawDataToPixelTransformer;
import gov.va.med.imaging.dicom.parser.impl.TransferSyntaxUidUtility;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for OW pixel data; words are reordered to the transfer syntax's byte order at parse time,
 * and images are built lazily on request.
 */
public class RawValueParser_OW 
extends RawValueParser_NativePixelDataElement<DataElement_OW>
{
	private List<BufferedImage> bufferedImages = null;
	
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_OW(
		DataElementFactory factory,
		DataElement_OW dataElement)
	{
		super(factory, dataElement);
	}
	
	/* (non-Javadoc)
	 * @see gov.va.med.imaging.dicom.parser.impl.RawValueParser#parseRawValue()
	 */
	@Override
	public void parseRawValue()
	throws DicomFormatException 
	{
		// A missing value is replaced by an empty array, so later callers never see a null raw
		// value.
		if(getDataElement().getRawValue() == null)
			getDataElement().setRawValue(new byte[0]);
		else
		{
			// OW values are 16-bit words, so an odd byte count cannot be split into words and is
			// rejected.
			if ((getDataElement().getRawValue().length % 2) > 0)
				throw new DicomFormatException_OW("The length of the raw value array must be an even number of bytes and it is not.");
			
			// interpret the bytes as words in the byte order of the transfer syntax
			TransferSyntaxUidUtility.intepretByteArrayAsWordArray(
					getFactory().getTransferSyntaxUid().isLittleEndian(),
					getDataElement().getRawValue());
		}
	}

	/**
	 * 
	 * @return
	 * @throws DicomFormatException
	 */
	public synchronized List<BufferedImage> getBufferedImages()
	throws DicomFormatException, RawPixelInterpretationValuesNotSetException
	{
		// encapsulated data must be handled with the getEncapsulatedPixelData 
		//   which uses ImageIO
		if(getFactory().getTransferSyntaxUid().isEncapsulated()) 
			return null;
		
		// if the raw pixels have not been transformed into a list of BufferedImage then do it now
		if(bufferedImages == null)
		{
			// bitsAllocated and bitsStored must be set before the raw pixels can be interpreted
			if((getDataElement().getBitsAllocated() == 0) || (getDataElement().getBitsStored() == 0))
				throw new RawPixelInterpretationValuesNotSetException();

			int rawPixels[] = getRawPixels();

			DataBuffer dataBuffer = new DataBufferInt(rawPixels, rawPixels.length);
			// The raster has one int per pixel and a single band masked to the bitsStored low bits;
			// it is copied into a 16-bit gray image below.
			WritableRaster raster = WritableRaster.createPackedRaster(dataBuffer, getDataElement().getWidth(), 
					getDataElement().getHeight(), getDataElement().getWidth(), 
					new int[] {(1 << getDataElement().getBitsStored()) - 1}, new Point(0,0));

			// i think this is correct, but cannot confirm at this time...
			//  need an image to confirm
			BufferedImage bufferedImage = new BufferedImage(getDataElement().getWidth(), getDataElement().getHeight(), BufferedImage.TYPE_USHORT_GRAY);
			bufferedImage.setData(raster);

			// Assigned only once the image is made, so a call that throws is retried by the next.
			bufferedImages = new ArrayList<BufferedImage>();
			bufferedImages.add(bufferedImage);
		}
		
		return bufferedImages;
	}

	/**
	 * Pixel data do not have a specified interpretation, only when the PhotometricInterpretation is known can
	 * the raw bytes be interpretted as the image.  Returns the raw bytes transformed into an int pixel array.
	 *  
	 * @throws DicomFormatException 
	 */
	public int[] getRawPixels() 
	throws DicomFormatException
	{
		// The true flag sets the transformer up differently from the OB parser's default one.
		RawDataToPixelTransformer transformer = new RawDataToPixelTransformer(true);  
			
		return transformer.transformRawByteDataToIntPixelArray(getDataElement().getRawValue(), getDataElement().getHeight(), getDataElement().getWidth(),
				getDataElement().getBitsAllocated(), getDataElement().getBitsStored(), getDataElement().getHighBit());
	}

}
