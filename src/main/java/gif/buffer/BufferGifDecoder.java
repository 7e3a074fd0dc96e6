/*
 * Decodes a GIF held in a ByteBuffer into an animated drawable resource for a Glide-style decode
 * pipeline. handles accepts a buffer only when animation is not disabled in the options and the
 * registered header parsers report the GIF type. decode borrows a HeaderParser from a shared pool,
 * resets it onto a read-only little-endian view of the buffer, and passes it to decodeBuffer.
 * decodeBuffer parses the header, picks a bitmap config and a power-of-two sample size, decodes
 * the first frame and wraps the frame decoder in a GifDrawable. The parser goes back to the pool
 * in a finally block, whether decoding returns a resource, returns null or throws.
 */
package gif.buffer;

import app.wallpaper4.ProtocolAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import db.room.LoveDao;

import engine.StateCallback;

import gifdecoder.FrameDecoder;
import gifdecoder.Header;
import gifdecoder.HeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import load.DecodeFormat;
import load.DecodeOptions;
import load.ResourceDecoder;

import pool.GroupSelectHandler;
import pool.Listener;

import resource.DrawableResource;

import util.LogClock;

public final class BufferGifDecoder implements ResourceDecoder {
    public static final ProtocolAdapter defaultFactory = new ProtocolAdapter(7);
    /**
     * A static pool is shared by every decoder instance, which is why decode locks on it while
     * taking a parser.
     */
    public static final ParserPool DEFAULT_PARSER_POOL = new ParserPool(0);
    public final Context appContext;
    public final ArrayList parsers;
    public final ProtocolAdapter decoderFactory;
    public final LoveDao decoderContext;
    public final ParserPool parserPool;

    public BufferGifDecoder(Context context, ArrayList arrayList, Listener listener, GroupSelectHandler groupSelectHandler) {
        ProtocolAdapter protocolAdapter = defaultFactory;
        this.appContext = context.getApplicationContext();
        this.parsers = arrayList;
        this.decoderFactory = protocolAdapter;
        this.decoderContext = new LoveDao(17, listener, groupSelectHandler);
        this.parserPool = DEFAULT_PARSER_POOL;
    }

    public final DrawableResource decodeBuffer(ByteBuffer byteBuffer, int width, int height, HeaderParser parser, DecodeOptions options) {
        int mode = LogClock.mode;
        SystemClock.elapsedRealtimeNanos();
        try {
            Header header = parser.parseHeader();
            // A header with no frames or a nonzero status counts as undecodable, and the method
            // returns null instead of throwing.
            if (header.frameCount <= 0 || header.status != 0) {
                if (!Log.isLoggable("BufferGifDecoder", 2)) {
                    return null;
                }
                SystemClock.elapsedRealtimeNanos();
                return null;
            }
            // RGB_565 is chosen only when the options ask for PREFER_RGB_565; any other format
            // value gets ARGB_8888.
            Bitmap.Config config = options.get(ProfileDeleteDialogListener.decodeFormat) == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            // Integer ratio of source to target size on the tighter axis: a 400x300 GIF into
            // 100x100 gives min(3, 4) = 3; a zero target width or height throws
            // ArithmeticException.
            int min = Math.min(header.height / height, header.width / width);
            ProtocolAdapter protocolAdapter = this.decoderFactory;
            LoveDao loveDao = this.decoderContext;
            protocolAdapter.getClass();
            // The sample size is rounded down to a power of two and kept at least 1: ratio 3 gives
            // highestOneBit 2, and ratio 0 (target larger than source) gives 1.
            FrameDecoder frameDecoder = new FrameDecoder(loveDao, header, byteBuffer, Math.max(1, min == 0 ? 0 : Integer.highestOneBit(min)));
            frameDecoder.setDefaultBitmapConfig(config);
            // step to the first frame before decoding it
            frameDecoder.framePointer = (frameDecoder.framePointer + 1) % frameDecoder.header.frameCount;
            // frameCount is known to be positive from the check above, so the modulo that advances
            // the pointer cannot divide by zero.
            Bitmap firstFrame = frameDecoder.getNextFrame();
            // Without a first frame there is nothing to show, so null is returned.
            if (firstFrame == null) {
                if (Log.isLoggable("BufferGifDecoder", 2)) {
                    SystemClock.elapsedRealtimeNanos();
                }
                return null;
            }
            com.bumptech.glide.yTHXZ glide = com.bumptech.glide.yTHXZ.nlaQ2(appContext);
            // The already decoded first frame is handed on with the frame decoder and target size,
            // so the drawable has a frame before later ones are loaded.
            ModifyProfileCoroutine modifyProfileCoroutine = new ModifyProfileCoroutine(glide, frameDecoder, width, height, firstFrame);
            FrameLoader frameLoader = new FrameLoader(modifyProfileCoroutine);
            GifDrawable gifDrawable = new GifDrawable(frameLoader);
            DrawableResource resource = new DrawableResource(gifDrawable, 1);
            if (!Log.isLoggable("BufferGifDecoder", 2)) {
                return resource;
            }
            SystemClock.elapsedRealtimeNanos();
            return resource;
        } catch (Throwable th) {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
            throw th;
        }
    }

    @Override
    public final StateCallback decode(Object obj, int width, int height, DecodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        ParserPool parserPool = this.parserPool;
        HeaderParser parser;
        // The pool is static and shared, so polling and resetting happen under its lock to keep
        // two threads from getting the same parser.
        synchronized (parserPool) {
            parser = (HeaderParser) parserPool.pool.poll();
            if (parser == null) {
                parser = new HeaderParser();
            }
            // A pooled parser still holds the previous buffer, block bytes, header and block size,
            // and each is cleared before reuse.
            parser.rawData = null;
            Arrays.fill(parser.block, (byte) 0);
            parser.header = new Header();
            parser.blockSize = 0;
            // Parsing moves the read-only view's position and not the caller's buffer, and the
            // view is rewound to the start.
            parser.rawData = byteBuffer.asReadOnlyBuffer();
            ((Buffer) parser.rawData).position(0);
            // GIF stores its multi-byte fields little-endian, so the view is set to that byte
            // order.
            parser.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeBuffer(byteBuffer, width, height, parser, options);
        } finally {
            // Releasing in finally returns the parser even when decodeBuffer throws.
            this.parserPool.release(parser);
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        // The disableAnimation check runs first, so the header parsers are never consulted when
        // animation is off.
        return !((Boolean) options.get(ProfileDeleteDialogListener.disableAnimation)).booleanValue() && com.bumptech.glide.dQfJj.w4dAR(this.parsers, byteBuffer) == ImageHeaderParser$ImageType.GIF;
    }
}
