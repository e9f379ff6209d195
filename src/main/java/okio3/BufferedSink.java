package okio3;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public interface BufferedSink extends Sink {
    Buffer buffer();

    OutputStream outputStream();

    /**
     * Pushes all buffered bytes to the underlying sink without flushing that sink.
     */
    BufferedSink emit() throws IOException;

    BufferedSink emitCompleteSegments() throws IOException;

    BufferedSink write(ByteString byteString) throws IOException;

    BufferedSink write(byte[] source) throws IOException;

    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

    long writeAll(Source source) throws IOException;

    BufferedSink write(Source source, long byteCount) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    BufferedSink writeUtf8CodePoint(int codePoint) throws IOException;

    BufferedSink writeString(String string, Charset charset) throws IOException;

    BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException;

    BufferedSink writeByte(int value) throws IOException;

    /**
     * Big-endian, low 16 bits only; writeShortLe writes the same bytes reversed.
     */
    BufferedSink writeShort(int value) throws IOException;

    BufferedSink writeShortLe(int value) throws IOException;

    BufferedSink writeInt(int value) throws IOException;

    BufferedSink writeIntLe(int value) throws IOException;

    BufferedSink writeLong(long value) throws IOException;

    BufferedSink writeLongLe(long value) throws IOException;

    /**
     * Writes ASCII digits, e.g. -42 becomes the bytes '-', '4', '2'.
     */
    BufferedSink writeDecimalLong(long value) throws IOException;

    /**
     * Lowercase hex with no prefix or sign, e.g. -1 becomes sixteen 'f's.
     */
    BufferedSink writeHexadecimalUnsignedLong(long value) throws IOException;
}
