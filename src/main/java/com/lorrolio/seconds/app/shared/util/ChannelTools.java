package com.lorrolio.seconds.app.shared.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * This class is responsible to provide channels manipulation tools.
 */

public final class ChannelTools {

    public static void fastChannelCopy(final ReadableByteChannel src, final WritableByteChannel dest)
            throws IOException
    {
        final ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
        // write may take only part of the buffer, so compact keeps the unwritten bytes ahead of
        // the next read.
        while (src.read(buffer) != -1) {
            buffer.flip();
            dest.write(buffer);
            buffer.compact();
        }
        // Drain what is left in the buffer after the end of the source.
        buffer.flip();
        // A single write may be partial, so loop until nothing is left.
        while (buffer.hasRemaining())
            dest.write(buffer);
    }

}
