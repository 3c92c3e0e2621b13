/*
 * Forwards each java.util.logging record to LogSink, using the logger name as tag and
 * LogLevelMapper for the level; flush and close do nothing.
 */
package log

import java.util.logging.Handler
import java.util.logging.LogRecord

internal object LogHandler : Handler() {
    override fun publish(record: LogRecord) {
        LogSink.log(
            tag = record.loggerName,
            level = LogLevelMapper.levelOf(record),
            message = record.message,
            throwable = record.thrown
        )
    }

    override fun flush() {}
    override fun close() {}
}
