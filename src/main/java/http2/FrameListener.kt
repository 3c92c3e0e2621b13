package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/** Listener to receive callbacks when data is obtained  */
interface FrameListener {
    /** Receive headers from the remote peer  */
    fun onHeaders(
        streamId: Int,
        responseHeaders: List<Header>,
        inFinished: Boolean
    ): Boolean

    /** Receive data from the remote peer  */
    @Throws(IOException::class)
    fun onData(
        streamId: Int,
        source: BufferedSource,
        byteCount: Int,
        inFinished: Boolean
    ): Boolean

    /** The remote peer reset `streamId` with `errorCode`  */
    fun onReset(
        streamId: Int,
        errorCode: ErrorCode
    )

    /** Receive a new request from the remote peer  */
    fun onRequest(
        streamId: Int,
        requestHeaders: List<Header>
    ): Boolean

    companion object {
        /**
         * Listener that accepts everything: each Boolean callback returns true and resets are
         * ignored.
         */
        @JvmField
        val NO_OP: FrameListener = object : FrameListener {
            override fun onHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            @Throws(IOException::class)
            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Skipping byteCount bytes moves the read position past this frame's payload even
                // though the data is discarded.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onReset(
                streamId: Int,
                errorCode: ErrorCode
            ) {
            }

            override fun onRequest(
                streamId: Int,
                requestHeaders: List<Header>
            ): Boolean {
                return true
            }
        }
    }
}
