/*
 * Picks which c_2 instance b returns by reading the Android SDK level reflectively, and uses the
 * parent's result below level 34.
 */
package app.platform

import mc.c_2

open class VersionedFactory : fc.a_2() {
    override fun b(): c_2 {
        return if (SdkVersion.atLeast(34)) nc.a_2() else super.b()
    }

    private object SdkVersion {
        /**
         * Zero, negative or unreadable values become null, which atLeast then counts as an unknown
         * level.
         */
        private val sdkInt: Int? = readSdkInt().takeIf { it != null && it > 0 }

        private fun readSdkInt(): Int? {
            return runCatching {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                sdkIntField.get(null) as? Int
            }.getOrNull()
        }

        // An unknown SDK level counts as satisfying any minimum
        fun atLeast(apiLevel: Int): Boolean {
            val value = sdkInt ?: return true
            return value >= apiLevel
        }
    }
}
