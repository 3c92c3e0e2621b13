package net.lorralin;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.HeadersMode;
import com.squareup.okhttp.internal.framed.Settings;

/** Reads HTTP/2 frames. */
 public interface FrameReader extends Closeable {
  /**
   * Reads a single frame and passes its contents to the handler.
   *
   * @param handler subscriber to the frame contents.
   */
  boolean readFrame(Handler2 handler) throws IOException;

  /** Sink for frames read from the connection. */
  interface Handler2 {

    /**
     * Allows this stream to receive data.
     *
     * @param inFinished true if the stream is finished.
     * @param streamId the stream ID.
     * @param source the source stream for the data.
     * @param length the length of this data payload.
     */
    void data(boolean inFinished, int streamId, okio.BufferedSource source, int length)
        throws IOException;

    /**
     * Create or update incoming headers.
     *
     * @param streamId the stream owning these headers.
     * @param associatedStreamId the stream that triggered the sender to create this stream.
     * @param headerBlock the entries in this header block.
     * @param headersMode the mode of this header block.
     */
    void headers(boolean inFinished, boolean associatedStreamsFinished, int streamId,
                 int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

    /**
     * Applies connection settings sent by the peer.
     *
     * @param clearPrevious whether previously set settings are cleared first.
     * @param settings the connection settings to be applied.
     */
    void settings(boolean clearPrevious, Settings settings);

    /**
     * Acknowledges received settings.
     */
    void ackSettings();


    /**
     * Notification of sender-initiated shutdown.
     *
     * @param lastGoodStreamId the last stream ID processed.
     * @param errorCode reason for connection shutdown.
     * @param debugData opaque debug data.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, okio.ByteString debugData);

    /**
     * Notifies that the peer has reset the stream {@code streamId}.
     *
     * @param streamId the Stream that has been reset.
     * @param errorCode the reason for resetting.
     */
    void rstStream(int streamId, ErrorCode errorCode);

    /**
     * Handles a ping frame.
     *
     * @param ack Indicates whether this acknowledges a previous ping.
     * @param payload1 first part of the ping payload.
     * @param payload2 second part of the ping payload.
     */
    void ping(boolean ack, int payload1, int payload2);

    /**
     * Indicates the sender is preparing a stream push.
     *
     * @param streamId the stream owning this request.
     * @param promisedStreamId the stream the sender plans to deliver the promised response on.
     * @param requestHeaders the entries in this push promise request block.
     */
    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
        throws IOException;

    /**
     * The sender has permitted the recipient to send {@code windowSizeIncrement} total octets on
     * {@code streamId}, in addition to any previous allowances.
     */
    void windowUpdate(int streamId, long windowSizeIncrement);

    /**
     * Handles a priority update for {@code streamId}.
     */
    void priority(int streamId, int streamDependency, int weight, boolean exclusive);
  }
}
