/*
 * Asks a list of image header parsers, one at a time and in list order, for an image's orientation
 * or type, and returns the first real answer. The miss value is -1 for orientation and
 * ImageType.UNKNOWN for type. Each public method wraps its source in a one-method callback (g_2
 * for ints, h_2 for types) and hands it to d or h, which do the looping. Between parsers each
 * callback puts the source back for the next one: streams are reset to a mark, descriptor streams
 * are reopened through the rewinder, and buffers go through z3.a_2.d. An IOException from a parser
 * ends the search and propagates.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import i3.b_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import o3.b0_2;

public abstract class ImageHeaderParserUtils {

    /**
     * Callback that runs one parser against a captured source and yields an orientation, or -1
     * when that parser has no answer.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same shape as g_2, but yields an image type, with UNKNOWN as the miss value.
     */
    private interface h_2
    {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    };

    /**
     * Returns the first result other than -1, so earlier parsers take precedence. An empty list,
     * or one where every parser answers -1, gives -1. Example: answers -1, 6, 3 give 6, and the
     * third parser is never called.
     */
    private static int d(List<ImageHeaderParser> parsers, g_2 callback) throws IOException
    {
        for(int i = 0, size = parsers.size(); i < size; ++i)
        {
            final int result = callback.a(parsers.get(i));
            if(result != -1)
            {
                return result;
            }
        }

        return -1;
    }

    /**
     * Same first-hit search as d, keyed on UNKNOWN instead of -1.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback) throws IOException
    {
        for(int i = 0, size = parsers.size(); i < size; ++i)
        {
            final ImageHeaderParser.ImageType result = callback.a(parsers.get(i));
            if(result != ImageHeaderParser.ImageType.UNKNOWN)
            {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers,
                                     final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool)
            throws IOException {
        // Each parser gets a new FileInputStream over the descriptor returned by rewindAndGet, so
        // no parser reads from a stream another parser already consumed.
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                b0_2 is = null;
                try {
                    FileInputStream inputStream =
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor());
                    is = new b0_2(inputStream, byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        is.j();
                    }
                    // In finally, so this second rewindAndGet happens whether the parser returned
                    // or threw.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientation(final List<ImageHeaderParser> parsers, InputStream is,
                                     final b_2 byteArrayPool) throws IOException
    {
        // A null stream short-circuits to -1 without calling any parser.
        if(is == null)
        {
            return -1;
        }

        // mark/reset is how this overload rewinds between parsers, so a stream without mark
        // support is wrapped in b0_2 first.
        if(!is.markSupported())
        {
            is = new b0_2(is, byteArrayPool);
        }

        // Per the InputStream contract, reset back to this mark is only guaranteed while a parser
        // has read no more than 5242880 bytes.
        is.mark(5242880);

        // Final copy of is: the anonymous class can only capture an effectively final local, and
        // is may have been reassigned above.
        final InputStream markedStream = is;

        return d(parsers, new g_2()
        {
            @Override
            public int a(ImageHeaderParser parser) throws IOException
            {
                try
                {
                    return parser.getOrientation(markedStream, byteArrayPool);
                }
                finally
                {
                    // Runs even when the parser throws; on a normal return it puts the stream back
                    // at the mark so the next parser starts from the same byte.
                    markedStream.reset();
                }
            }
        });
    }

    public static int getOrientation(final List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer,
                                     final b_2 byteArrayPool) throws IOException
    {
        // A null buffer gives -1 with no parser called.
        if(byteBuffer == null)
        {
            return -1;
        }

        return d(parsers, new g_2()
        {
            @Override
            public int a(ImageHeaderParser parser) throws IOException
            {
                try
                {
                    return parser.getOrientation(byteBuffer, byteArrayPool);
                }
                finally
                {
                    // Runs after every parser, whether it returned or threw, before d moves on or
                    // the exception leaves.
                    z3.a_2.d(byteBuffer);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                      final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool)
            throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                b0_2 is = null;
                try {
                    FileInputStream inputStream =
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor());
                    is = new b0_2(inputStream, byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.j();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> parsers, InputStream is,
                                                      final b_2 byteArrayPool) throws IOException
    {
        // A null stream yields UNKNOWN without consulting parsers; the rest mirrors the stream
        // overload of getOrientation.
        if(is == null)
        {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if(!is.markSupported())
        {
            is = new b0_2(is, byteArrayPool);
        }

        is.mark(5242880);

        final InputStream markedStream = is;

        return h(parsers, new h_2()
        {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException
            {
                try
                {
                    return parser.getType(markedStream);
                }
                finally
                {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Takes no pool, because parser.getType(ByteBuffer) is called without one.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException
    {
        if(byteBuffer == null)
        {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(parsers, new h_2()
        {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException
            {
                try
                {
                    return parser.getType(byteBuffer);
                }
                finally
                {
                    z3.a_2.d(byteBuffer);
                }
            }
        });
    }
}
