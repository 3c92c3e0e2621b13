package app.orientation

/**
 * Enum describing screen orientation
 */
enum class Orientation {
    /**
     * Sent to OrientationCallback when entering fullscreen (LANDSCAPE) or leaving it (PORTRAIT).
     */
    PORTRAIT, LANDSCAPE
}
