package gov.va.med.imaging.dicom.parser.impl.rawvalueparsers;

import gov.va.med.imaging.dicom.dataset.TransferSyntaxUid;
import gov.va.med.imaging.dicom.dataset.elements.DataElement;
import gov.va.med.imaging.dicom.dataset.elements.DataElement_OB;
import gov.va.med.imaging.dicom.exceptions.DicomFormatException;
import gov.va.med.imaging.dicom.exceptions.InvalidVRException;
import gov.va.med.imaging.dicom.exceptions.InvalidVRModeException;
import gov.va.med.imaging.dicom.exceptions.RawPixelInterpretationValuesNotSetException;
import gov.va.med.imaging.dicom.exceptions.ValueRepresentationInvalidDataLengthException;
import gov.va.med.imaging.dicom.parser.impl.DataElementFactory;
import gov.va.med.imaging.dicom.parser.impl.RawDataToPixelTransformer;
import gov.va.med.imaging.dicom.parser.impl.TransferSyntaxUidUtility;
import gov.va.med.imaging.dicom.parser.io.DataElementLimitedInputStream;
import gov.va.med.imaging.dicom.parser.io.DataElementReader;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Parser for OB pixel data; frames are built lazily on first request and cached, so later calls
 * return the same list.
 */
public class RawValueParser_OB 
extends RawValueParser_NativePixelDataElement<DataElement_OB>
{
	private List<BufferedImage> bufferedImages = null;
	
	/**
	 * @param factory
	 * @param dataElement
	 */
	public RawValueParser_OB(
		DataElementFactory factory,
		DataElement_OB dataElement)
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
		// the pixel data is interpreted on demand, not here
	}

	/**
	 * Presents a list of byte-array fragments as one continuous stream, so a frame split over
	 * several items can be given to ImageIO as a single input.
	 */
	class ByteArrayListInputStream
	extends InputStream
	{
		
		private final List<ByteArrayInputStream> fragmentStreams;
		private int streamIndex = 0;
		
		ByteArrayListInputStream(
			List<byte[]> fragments)
		{
			this.fragmentStreams = new ArrayList<ByteArrayInputStream>();
			for(byte [] fragmentBuffer : fragments)
				fragmentStreams.add(new ByteArrayInputStream(fragmentBuffer));
		}

		/**
		 * Only the single-byte read is overridden; bulk reads from InputStream fall back to
		 * repeated calls of this method.
		 */
		@Override
		public int read()
		throws IOException 
		{
			int value = -1;
			// advance the stream until a value is read or there are no more streams to read
			while(value < 0 && streamIndex < fragmentStreams.size())
			{
				// A fragment returning -1 is exhausted, so the index moves on; empty fragments are
				// skipped the same way. Once every fragment is used up, -1 is returned for good.
				value = fragmentStreams.get(streamIndex).read();
				if(value < 0)
					streamIndex++;
			}
			return value;
		}
		
	}

	/**
	 * 
	 * @return
	 * @throws DicomFormatException
	 * @throws IOException 
	 * @throws InvalidVRException 
	 * @throws InvalidVRModeException 
	 * @throws RawPixelInterpretationValuesNotSetException 
	 */
	public List<BufferedImage> getImageFrames()
	throws DicomFormatException, IOException, InvalidVRModeException, InvalidVRException, RawPixelInterpretationValuesNotSetException
	{
		// Encapsulated syntaxes are decoded by ImageIO; native ones are unpacked into a raster
		// from the raw words.
		if(getFactory().getTransferSyntaxUid().isEncapsulated())
		{
			return getEncapsulatedPixelData(); 
		}
		else
			return getBufferedImages();
	}
	
	private List<BufferedImage> frames = null;
	
	/**
	 * Encapsulated image data includes the BASIC OFFSET TABLE, which is an item that
	 * describes the frame boundaries and can be used to extract individual frames.  This method
	 * parses the item and extracts the encapsulated image data based on the frame boundaries.
	 * <br>
	 * This parser interprets the data and creates a list of images.
	 * 
	 * @return
	 * @throws DicomFormatException
	 * @throws IOException
	 * @throws InvalidVRModeException
	 * @throws InvalidVRException
	 */
	public synchronized List<BufferedImage> getEncapsulatedPixelData()
	throws DicomFormatException, IOException, InvalidVRModeException, InvalidVRException
	{
		// if the pixel data is not encapsulated, return null
		if(!getFactory().getTransferSyntaxUid().isEncapsulated())
			return null;
		
		// Parsed once and cached under the method's lock; a null result is not cached, so parsing
		// is retried on the next call.
		if(frames == null)
			frames = parseEncapsulatedPixelData();
		
		return frames;
	}
	
	/**
	 * Returns null when the syntax is not encapsulated; otherwise returns one image per frame. An
	 * element ImageIO cannot decode is null.
	 */
	private List<BufferedImage> parseEncapsulatedPixelData()
	throws DicomFormatException, IOException, InvalidVRModeException, InvalidVRException
	{
		List<BufferedImage> frameList = null;
		List<Long> offsetTable = null;
		
		TransferSyntaxUid transferSyntax = getFactory().getTransferSyntaxUid();
		// if the pixel data is not encapsulated, return null
		if(transferSyntax.isEncapsulated())
		{
			// make sure the data element length is 0xffffffff
			if(getDataElement().getValueLength() != -1)
				throw new ValueRepresentationInvalidDataLengthException("An encapsulated transfer syntax pixel data MUST have a length of 0xffffffff.");
		
			// make a stream that wraps the raw value of the data element
            DataElementLimitedInputStream parsingInputStream = 
                    new DataElementLimitedInputStream(
                            new DataInputStream(
                                    new ByteArrayInputStream(getDataElement().getRawValue())), 
                                        getFactory().getTransferSyntaxUid());
            // The first item read is taken as the offset table and every later item as a pixel
            // fragment, so the order of reads matters.
            DataElementReader pixelDataReader = 
            	new DataElementReader(parsingInputStream, getFactory());
            
            // the basic offset table should be the first data element
            DataElement<?> offsetTableDataElement = pixelDataReader.readNextDataElement();
            // parse the offset table
            offsetTable = parseOffsetTable(offsetTableDataElement);
            // if there were no offsets the parsing of the pixel data is easy
            if(offsetTable == null || offsetTable.size() == 0)
            {
				// With an empty offset table, every remaining fragment is concatenated into one
				// image, so a multi-frame file yields just one entry here.
				getLogger().finer("DataElement_OB, found no offset table, parsing pixel data as 1 fragment in 1 frame.");
            	// read the rest of the pixel data as a single frame with a single fragment
                frameList = new ArrayList<BufferedImage>(1);
				List<byte[]> fragments = new ArrayList<byte[]>();
                DataElement<?> pixelDataFragment = pixelDataReader.readNextDataElement();
                while(pixelDataFragment != null)
                {
                	fragments.add(pixelDataFragment.getRawValue());
                	pixelDataFragment = pixelDataReader.readNextDataElement();
                }
				
                // read the fragments as a stream that looks like one big stream
				InputStream imageInputStream = new ByteArrayListInputStream(fragments);
				// create the buffered image through Java ImageIO
	            BufferedImage frame = ImageIO.read(imageInputStream);
	            frameList.add(frame);
            }
            else
            {
                // if there were offsets then the fragments are grouped into frames using the offset table
                frameList = new ArrayList<BufferedImage>(offsetTable.size());
                Iterator<Long> offsetTableIterator = offsetTable.iterator();
                // Taking the first entry is safe because the list was checked to be non-empty. The
                // first offset is normally 0, so the first fragment opens frame one.
                Long nextOffset = offsetTableIterator.next();
                // Running sum of the items read, 8-byte item headers included, compared against
                // the offset table, which counts from the first item after it.
                long totalOffset = 0;
                List<byte[]> fragments = new ArrayList<byte[]>();
                // pixelDataFragment is an item, i.e., it includes the item tag and length (8 bytes)
                DataElement<?> pixelDataFragment = pixelDataReader.readNextDataElement();
                while(pixelDataFragment != null)
                {
                	// if this frame offset is greater or equal to the next frame offset, interpret the frame and clear the fragments
                	if(totalOffset >= nextOffset)
                	{
                		// Guards the first pass, where no fragment has yet been collected.
                		if(fragments.size() > 0)
                		{
            				// read the fragments as a stream that looks like one big stream
            				InputStream imageInputStream = new ByteArrayListInputStream(fragments);
            				// create the buffered image through Java ImageIO
            	            BufferedImage frame = ImageIO.read(imageInputStream);
            	            frameList.add(frame);
                		}
                		fragments.clear();
                		// the boundary after this one; with none left, no further boundary
                		nextOffset = offsetTableIterator.hasNext() ? offsetTableIterator.next() : Long.MAX_VALUE;
                	}
                	// add the fragment for the offset just read
                	fragments.add(pixelDataFragment.getRawValue());
                	totalOffset += 8 + pixelDataFragment.getValueLength();
                	pixelDataFragment = pixelDataReader.readNextDataElement();
                }
                
                // Flushes the fragments of the last frame, which no following fragment closes.
                if(fragments.size() > 0)
                {
    				// read the fragments as a stream that looks like one big stream
    				InputStream imageInputStream = new ByteArrayListInputStream(fragments);
    				// create the buffered image through Java ImageIO
    	            BufferedImage frame = ImageIO.read(imageInputStream);
    	            frameList.add(frame);
                }
            }
		}
		
		return frameList;
	}
	
	/**
	 * Parse the offset table and return as a list of Longs.  If there is no offset table 
	 * (i.e., the item length = 0), return null.
	 * 
	 * @param offsetTableDataElement
	 * @return
	 */
	private List<Long> parseOffsetTable(DataElement<?> offsetTableDataElement)
	{
		// A zero-length first item means the offset table is absent; the caller treats null and an
		// empty list alike.
		if(offsetTableDataElement.getValueLength() == 0)
			return null;
		
		List<Long> fragmentOffsets = new ArrayList<Long>();
		TransferSyntaxUid transferSyntax = getFactory().getTransferSyntaxUid();
		
		byte [] rawOffsetTable = offsetTableDataElement.getRawValue();
		// Each entry is 4 bytes in the syntax's byte order; trailing bytes short of 4 are ignored.
		// Example: a 12-byte table gives 3 offsets.
		for(int fragmentIndex=0; fragmentIndex<rawOffsetTable.length/4; fragmentIndex++)
		{
			fragmentOffsets.add(
				new Long(
					TransferSyntaxUidUtility.makeUnsignedLongFrom4Bytes(
						transferSyntax.isLittleEndian(), 
						rawOffsetTable,
						fragmentIndex*4)));
		}
		
		return fragmentOffsets;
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
		//   since imageIO must be used
		if(getFactory().getTransferSyntaxUid().isEncapsulated()) 
			return null;
		
		// if the raw pixels not been transformed into a list of BufferedImage then do it now
		if(bufferedImages == null)
		{
			// bitsStored must be set before the raw pixels can be interpreted
			if(getDataElement().getBitsStored() == 0)
				throw new RawPixelInterpretationValuesNotSetException();

			// Unpacks one int per pixel; bitsStored must already be non-zero, as checked above.
			int rawPixels[] = getRawPixels();

			DataBuffer dataBuffer = new DataBufferInt(rawPixels, rawPixels.length);
			// Packed raster with one int per pixel and a single band masked to the bitsStored low
			// bits, sized width by height; the buffer must hold at least width*height ints.
			WritableRaster raster = 
				WritableRaster.createPackedRaster(dataBuffer, getDataElement().getWidth(), getDataElement().getHeight(), 
						getDataElement().getWidth(), new int[] {(1 << getDataElement().getBitsStored()) - 1}, new Point(0,0));

			// i think this is correct, but cannot confirm at this time...
			//  need an image to confirm
			BufferedImage bufferedImage = new BufferedImage(getDataElement().getWidth(), getDataElement().getHeight(), BufferedImage.TYPE_BYTE_GRAY);
			// setData copies the raster into the image's own 8-bit gray storage.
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
	 * @throws DicomFormatException 
	 */
	public int[] getRawPixels() 
	throws DicomFormatException
	{
		RawDataToPixelTransformer transformer = new RawDataToPixelTransformer();  
			
		// Reads height, width and the bit layout from the element, so those must be set before
		// this is called.
		return transformer.transformRawByteDataToIntPixelArray(getDataElement().getRawValue(), getDataElement().getHeight(), getDataElement().getWidth(),
				getDataElement().getBitsAllocated(), getDataElement().getBitsStored(), getDataElement().getHighBit());
	}

}
