package net.lorralin;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.Settings;

/**
 * Writer for HTTP/2 frames.
 */
public interface FrameWriter extends Closeable {

    /**
     * Sends the connection preface.
     */
    void connectionPreface() throws IOException;

    /**
     * Writes the given settings to the peer.
     */
    void settings(Settings settings) throws IOException;

    /**
     * Informs peer that an additional {@code windowSizeIncrement} bytes can be sent on {@code
     * streamId}, or the connection if {@code streamId} is zero.
     */
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    /**
     * Send a connection heartbeat.
     *
     * @param ack Indicates whether acknowledgement of a received ping.
     * @param payload1 Client provided parameter.
     * @param payload2 Client provided parameter.
     */
    void ping(boolean ack, int payload1, int payload2) throws IOException;

    /**
     * Tells the peer to stop creating streams for this connection.
     *
     * @param lastGoodStreamId the last stream ID processed.
     * @param errorCode reason for connection shutdown.
     * @param debugData encoded debug data
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData)
        throws IOException;

    /**
     * Write data to the peer.
     *
     * @param outFinished true to indicate this is the last data to be transmitted on the stream.
     * @param streamId stream id.
     * @param source the buffer to read data from.
     * @param byteCount number of bytes to read from source.
     */
    void data(boolean outFinished, int streamId, okio.Buffer source, int byteCount)
        throws IOException;

    /**
     * Acknowledges the given settings.
     */
    void ackSettings(Settings settings) throws IOException;

    /**
     * Sends the header block that opens stream streamId. When outFinished is true, no data follows
     * from this side. associatedStreamId names the stream that led to this one, as in
     * Handler2.headers. headerBlock holds the header entries in order.
     */
    void synStream(boolean outFinished, boolean inFinished, int streamId,
                   int associatedStreamId, List<Header> headerBlock)
            throws IOException;

    /** Attempt to explicitly flush any buffered calls. */
    void flush() throws IOException;

    /**
     * Resets the stream.
     *
     * @param streamId stream to reset.
     * @param errorCode reason to reset the stream
     */
    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    /**
     * Describe the size limit for a data frame.
     */
    int maxDataLength();
}
