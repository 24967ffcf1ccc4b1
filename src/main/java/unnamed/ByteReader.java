/*
 * Input for parsers: unsigned reads throw at end of input, while read and skip return counts.
 */
package unnamed;

/**
 * Reads big-endian unsigned values and raw bytes from a source.
 */
public interface ByteReader {
    int getUInt16() throws EndOfInputException;

    short getUInt8() throws EndOfInputException;

    int read(byte[] buffer, int length);

    long skip(long count);
}
