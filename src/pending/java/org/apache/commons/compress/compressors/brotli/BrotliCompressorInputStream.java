/*
 * Presents the commons-compress input stream surface for Brotli data, but holds no
 * BrotliInputStream. Each stream method calls the matching BrotliInputStream method on a null
 * reference, so none of them returns. The methods a and toString simply throw null. skip is the
 * only method with a different body.
 */
package org.apache.commons.compress.compressors.brotli;

import java.io.IOException;

import org.apache.commons.compress.compressors.CompressorInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.compress.utils.InputStreamStatistics;
import org.brotli.dec.BrotliInputStream;

/**
 * Placeholder Brotli stream: there is no underlying decoder, so every
 * operation fails with a NullPointerException.
 */
public class BrotliCompressorInputStream extends CompressorInputStream implements InputStreamStatistics {

    /**
     * The call on the null-cast reference throws first, so the following throw null is never
     * reached; it only gives the method a path that ends without a return value.
     */
    @Override
    public final int available() throws IOException {
        ((BrotliInputStream) null).available();
        throw null;
    }

    @Override
    public final void close() throws IOException {
        ((BrotliInputStream) null).close();
        throw null;
    }

    @Override
    public final long a() {
        throw null;
    }

    @Override
    public final synchronized void mark(int readLimit) {
        ((BrotliInputStream) null).mark(readLimit);
        throw null;
    }

    @Override
    public final boolean markSupported() {
        ((BrotliInputStream) null).markSupported();
        throw null;
    }

    @Override
    public final int read() throws IOException {
        ((BrotliInputStream) null).read();
        throw null;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        ((BrotliInputStream) null).read(b);
        throw null;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        ((BrotliInputStream) null).read(b, off, len);
        throw null;
    }

    @Override
    public final synchronized void reset() throws IOException {
        ((BrotliInputStream) null).reset();
        throw null;
    }

    /**
     * skip does not touch a BrotliInputStream; it passes a null stream and the requested count n
     * to IOUtils.e and returns that result.
     */
    @Override
    public final long skip(long n) throws IOException {
        return IOUtils.e(null, n);
    }

    @Override
    public final String toString() {
        throw null;
    }

}
