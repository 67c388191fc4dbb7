/*
 * Reads the stream to its end into memory and decodes the bytes with the given charset. The stream
 * is not closed here.
 */
package ru.fenvavo.vitrinalibrary.network.util;

import com.google.common.io.ByteSource;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class StreamUtils {

    public static String streamToString(InputStream is, Charset charset) throws IOException {
        return ByteSource.wrap(ByteStreams.toByteArray(is)).asCharSource(charset).read();
    }
}
