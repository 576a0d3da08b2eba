package gov.va.med.imaging.dicom.dataset.elements;

/**
 * A data element: its value length, its raw bytes and the value parsed from them.
 */
public abstract class DataElement<T>
{
	/**
	 * May be -1 for an undefined length, so it need not equal rawValue.length.
	 */
	private final int valueLength;
	private byte[] rawValue;
	/**
	 * Stays null until a parser sets it.
	 */
	private T value;

	/**
	 * @param valueLength the value length; -1 is the undefined length 0xFFFFFFFF
	 * @param rawValue
	 */
	public DataElement(int valueLength, byte[] rawValue)
	{
		this.valueLength = valueLength;
		this.rawValue = rawValue;
	}

	public int getValueLength()
	{
		return valueLength;
	}

	public byte[] getRawValue()
	{
		return rawValue;
	}

	/**
	 * Replaces the bytes only; valueLength keeps its first value.
	 */
	public void setRawValue(byte[] rawValue)
	{
		this.rawValue = rawValue;
	}

	public T getValue()
	{
		return value;
	}

	public void setValue(T value)
	{
		this.value = value;
	}
}
